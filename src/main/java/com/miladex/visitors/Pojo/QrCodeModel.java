package com.miladex.visitors.Pojo;

/**
 * Visitor details read from a scanned QR code (JSON with these keys). When the code carries no
 * name, QrAndCameraActivity adds a photo of the visiting card: its cache path and gallery uri.
 */
public class QrCodeModel {
    public String name;
    public String company;
    public String designation;
    public String phone;
    public String email;
    public String website;
    public String address;
    public String city;
    public String state;
    public String visitorImage;
    public String visitorImageGallery;

    public String getName() {
        return name;
    }
}
