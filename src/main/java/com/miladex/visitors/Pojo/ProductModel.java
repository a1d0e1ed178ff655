/*
 * Serializable holder for one product: a long pid, then name, price, description, image, image
 * name, two image flags and a selection value, all Strings. Fields are public, so callers can
 * bypass the accessors.
 */
package com.miladex.visitors.Pojo;

import java.io.Serializable;

public class ProductModel implements Serializable{
    public long pid;
    public String product_name;
    /**
     * Price is a String, so any arithmetic needs the caller to parse it first.
     */
    public String product_price;
    public String product_description;
    public String product_image;
    public String product_image_name;
    /**
     * product_isImage_two is a separate flag; only product_isImage has the second accessor pair.
     */
    public String product_isImage_two;
    public String product_isImage;
    /**
     * Selection is stored as a String, not a Boolean as in ProductSelectModel.
     */
    public String product_selected;

    /**
     * getIs_image and setIs_image are aliases for product_isImage, the same field that
     * getProduct_isImage and setProduct_isImage use, so writing through either pair changes both.
     */
    public String getIs_image() {
        return product_isImage;
    }

    public long getPid() {
        return pid;
    }

    public String getProduct_description() {
        return product_description;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getProduct_image_name() {
        return product_image_name;
    }

    public String getProduct_isImage() {
        return product_isImage;
    }

    public String getProduct_isImage_two() {
        return product_isImage_two;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getProduct_selected() {
        return product_selected;
    }

    public void setIs_image(String is_image) {
        this.product_isImage = is_image;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setProduct_description(String product_description) {
        this.product_description = product_description;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public void setProduct_image_name(String product_image_name) {
        this.product_image_name = product_image_name;
    }

    public void setProduct_isImage(String product_isImage) {
        this.product_isImage = product_isImage;
    }

    public void setProduct_isImage_two(String product_isImage_two) {
        this.product_isImage_two = product_isImage_two;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setProduct_selected(String product_selected) {
        this.product_selected = product_selected;
    }
}
