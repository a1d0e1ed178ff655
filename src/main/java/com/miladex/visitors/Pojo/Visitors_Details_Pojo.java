/*
 * Plain serializable record for one visitor, holding contact, company, rating and feedback details
 * together with the linked exhibition, image and audio references, sync markers and reminder data.
 * Apart from the two long ids and the fileType list, every field is a String. One constructor
 * fills eighteen core fields in a single call, and everything else starts null and is filled
 * through setters. Several fields are public and have no accessors, so other code reads and writes
 * them directly.
 */
package com.miladex.visitors.Pojo;

import com.miladex.visitors.wifi.AttachedFile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets whole instances be written to object streams; serializing one
 * also serializes each AttachedFile held in fileType, so those elements must be serializable too.
 */
public class Visitors_Details_Pojo implements Serializable {

    /**
     * Primary key of the record; stays 0 when the no-argument constructor is used and setId is
     * never called.
     */
    private long id;
    private String name;
  	private String address;
    /**
     * Spelled compnay_name here and in its getter and setter, so any code that looks the field up
     * by name must use that exact spelling.
     */
    private String compnay_name;
    private String designation;
    private String email;
    private String phone;
    private String rating;
    private String feedback;
    private String date;
    /**
     * Numeric link to the exhibition; like id it defaults to 0 rather than null when unset.
     */
    private long exhibition_id;
    private String exhibition_name;
    /**
     * Two fields declared on one line; scan_image and exhibition_image are both set by the full
     * constructor.
     */
    private String scan_image,exhibition_image;

    private String product;
   /**
    * Five fields on one line: visitor_image, about, to_date and from_date come from the full
    * constructor, while visitor_image_back is only set through its setter.
    */
   private String visitor_image,to_date,from_date,about,visitor_image_back;

    private String visitor_image_back_gallery;
    private String visitor_image_gallery;

    /**
     * Public with no getter or setter, as are visitorImageBackByte, eventImageByte and
     * remarkAudioByte, so callers assign and read these directly.
     */
    public String visitorImageByte;
    public String visitorImageBackByte;

    /**
     * sync and sync2 are separate fields with independent accessors; setting one never changes the
     * other.
     */
    private String sync;
    private String action;

    private String fullAddress;

    private String otherPhone;
    private String otherPhone1;
    private String otherEmail;
    private String link;
    private String link2;
    private String attended;
    private String category;
    /**
     * Public yet also wrapped by getMonthlyRequirement and setMonthlyRequirement, so direct access
     * and the accessors touch the same value; ratingNew follows the same pattern.
     */
    public String monthlyRequirement;
    private String reminder;
    private String reminderTime;

    private String remarkAudio;
    private String remarkAudioGallery;

    private String sync2;
    public String ratingNew;
    private String city;

    private String region;
    private String state;
    private String website;

    private String eventImage;
    public String eventImageByte;

    public String remarkAudioByte;

    /**
     * Starts as an empty list on every instance, so readers can iterate without a null check
     * unless code reassigns this public field.
     */
    public ArrayList<AttachedFile> fileType = new ArrayList<>();

    /**
     * Leaves every String field null and both ids at 0; only fileType is initialised.
     */
    public Visitors_Details_Pojo() {
    }

    /**
     * Assigns eighteen fields from its parameters, including address, which is the third parameter
     * although it is assigned near the end. Every other String field stays null, for example
     * product, visitor_image_back, city and the Byte fields.
     */
    public Visitors_Details_Pojo(long id, String name,String address,String compnay_name,String designation, String email, String phone, String rating,String  feedback, String date,long exhibition_id,String exhibition_name,String scan_image,String visitor_image,String exhibition_image,String about,String to_date,String from_date) {
       this.id=id;
        this.name = name;
        this.compnay_name = compnay_name;
        this.designation = designation;
        this.email = email;
        this.phone = phone;
        this.rating = rating;
        this.feedback = feedback;
        this.date = date;
        this.exhibition_id = exhibition_id;
        this.exhibition_name=exhibition_name;
        this.scan_image=scan_image;
        this.visitor_image=visitor_image;
        this.address=address;
        this.exhibition_image=exhibition_image;
        this.about=about;
        this.to_date=to_date;
        this.from_date=from_date;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSync() {
        return sync;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

    public String getOtherPhone1() {
        return otherPhone1;
    }

    public void setOtherPhone1(String otherPhone1) {
        this.otherPhone1 = otherPhone1;
    }

    public String getOtherEmail() {
        return otherEmail;
    }

    public void setOtherEmail(String otherEmail) {
        this.otherEmail = otherEmail;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink2() {
        return link2;
    }

    public void setLink2(String link2) {
        this.link2 = link2;
    }

    public String getAttended() {
        return attended;
    }

    public void setAttended(String attended) {
        this.attended = attended;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMonthlyRequirement() {
        return monthlyRequirement;
    }

    public void setMonthlyRequirement(String monthlyRequirement) {
        this.monthlyRequirement = monthlyRequirement;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public String getRemarkAudio() {
        return remarkAudio;
    }

    public void setRemarkAudio(String remarkAudio) {
        this.remarkAudio = remarkAudio;
    }

    public String getRemarkAudioGallery() {
        return remarkAudioGallery;
    }

    public void setRemarkAudioGallery(String remarkAudioGallery) {
        this.remarkAudioGallery = remarkAudioGallery;
    }

    public String getSync2() {
        return sync2;
    }

    public void setSync2(String sync2) {
        this.sync2 = sync2;
    }

    public String getRatingNew() {
        return ratingNew;
    }

    public void setRatingNew(String ratingNew) {
        this.ratingNew = ratingNew;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEventImage() {
        return eventImage;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    /**
     * Back-side image path; visitor_image_back_gallery is a separate field, so setting one leaves
     * the other unchanged.
     */
    public String getVisitor_image_back() {
        return visitor_image_back;
    }

    public void setVisitor_image_back(String visitor_image_back) {
        this.visitor_image_back = visitor_image_back;
    }

    public String getVisitor_image_back_gallery() {
        return visitor_image_back_gallery;
    }

    public void setVisitor_image_back_gallery(String visitor_image_back_gallery) {
        this.visitor_image_back_gallery = visitor_image_back_gallery;
    }

    public String getVisitor_image_gallery() {
        return visitor_image_gallery;
    }

    public void setVisitor_image_gallery(String visitor_image_gallery) {
        this.visitor_image_gallery = visitor_image_gallery;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getExhibition_image() {
        return exhibition_image;
    }

    public void setExhibition_image(String exhibition_image) {
        this.exhibition_image = exhibition_image;
    }

    public String getVisitor_image() {
        return visitor_image;
    }

    public void setVisitor_image(String visitor_image) {
        this.visitor_image = visitor_image;
    }

    public String getScan_image() {
        return scan_image;
    }

    public void setScan_image(String scan_image) {
        this.scan_image = scan_image;
    }

    public String getExhibition_name() {
        return exhibition_name;
    }

    public void setExhibition_name(String exhibition_name) {
        this.exhibition_name = exhibition_name;
    }

    /**
     * Returns 0 for records built without an exhibition id.
     */
    public long getExhibition_id() {
        return exhibition_id;
    }

    public void setExhibition_id(long exhibition_id) {
        this.exhibition_id = exhibition_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompnay_name() {
        return compnay_name;
    }

    public void setCompnay_name(String compnay_name) {
        this.compnay_name = compnay_name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Unlike the other setters, returns the email it just stored, so a call can be used as an
     * expression; the value returned is the argument, not the previous email.
     */
    public String setEmail(String email) {
        this.email = email;
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * The date is kept as a String, so no parsing or format check happens here; to_date and
     * from_date are handled the same way.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Neither constructor sets product, so it stays null until setProduct is called.
     */
    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }
}
