/*
 * Holds one visitor row as public String fields plus a private int uid and a long visitId. Two
 * sets of getters read them: plain getters named after their fields, and alias getters that expose
 * the same fields under other names. Because aliases share fields, a value written once shows up
 * under several names, for example host through getHost, getDate and getVisitDate. No constructor
 * is declared, so every String starts null and the numbers start at zero until set.
 */
package com.miladex.visitors.Database;

public class VisitorRecord {
    private static final String TAG = "Visitors_Database";
    /**
     * Only setUid writes uid; other code reads it through getUid or, widened to long, through
     * getId.
     */
    private int uid;

    public String qrCode;

    /**
     * getExhibitionId returns this value.
     */
    public long visitId;

    public String uuid;

    public String phone;

    public String email;

    public String hostName;

    public String host;

    public String name;

    public String company;

    public String visitorType;

    public String zone;

    public String entryTime;

    public String exitTime;

    public String purpose;

    public String remarks;

    public String department;

    public String location;

    public String image;

    public String status;

    public String otp;

    public String extra;

    public String vehicle;

    public String plateNumber;

    public String photoPath;

    public String label;

    public String memo;

    public String joinDate;

    public String keyNumber;

    public String additionalInfo;

    public String comment;

    public String description;

    public String reference;

    public String category;

    public String tag;

    public String address;

    public String time;

    public String note;

    public String scanImage;

    public String badgeNumber;

    public String cardNumber;

    public String gate;

    public String hostEmail;

    public String idNumber;

    public String jobTitle;

    public String kioskId;

    public String getRemarks() {
        return remarks;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCompany() {
        return company;
    }

    public String getHost() {
        return host;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getExitTime() {
        return exitTime;
    }

    public String getHostName() {
        return hostName;
    }

    public String getLocation() {
        return location;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getZone() {
        return zone;
    }

    public String getDepartment() {
        return department;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getVisitorType() {
        return visitorType;
    }

    public int getUid() {
        return uid;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    // The screens and services name the columns differently (Kotlin screens, BackUpService, the
    // original column names); each getter below reads the field that holds that column.
    public long getId() { return uid; }
    public long getExhibitionId() { return visitId; }
    public String getVisitorName() { return name; }
    public String getCompanyName() { return company; }
    /**
     * getDesignation reads the phone field and getPhoneNumber reads entryTime; go by the field
     * each getter returns, not by matching names.
     */
    public String getDesignation() { return phone; }
    public String getPhoneNumber() { return entryTime; }
    public String getEmailAddress() { return email; }
    public String getRating() { return purpose; }
    public String getDate() { return host; }
    public String getVisitDate() { return host; }
    public String getFeedback() { return hostName; }
    public String getVisitorImage() { return label; }
    public String getVisitorImageBack() { return memo; }
    public String getVisitorImageGallery() { return note; }
    public String getVisitorImageBackGallery() { return otp; }
    public String getRegion() { return plateNumber; }
    public String getProduct() { return qrCode; }
    /**
     * getAction, getActionToBeTaken and getRemarks all return remarks, and getAttended,
     * getAttendedBy and getStatus all return status, so each group always agrees.
     */
    public String getAction() { return remarks; }
    public String getActionToBeTaken() { return remarks; }
    public String getAttended() { return status; }
    public String getAttendedBy() { return status; }
    /**
     * getAddress and getFullAddress return time, the same value as getTime; the address field
     * itself has no getter here.
     */
    public String getAddress() { return time; }
    public String getFullAddress() { return time; }
    public String getCity() { return uuid; }
    public String getState() { return visitorType; }
    /**
     * getLink, getLinkFront and getLocation share location, while getLinkBack shares image with
     * getImage, so the front and back links sit in two different fields.
     */
    public String getLink() { return location; }
    public String getLinkFront() { return location; }
    /**
     * The sync marker lives in extra.
     */
    public String getSync() { return extra; }
    public String getLinkBack() { return image; }
    public String getOtherPhone() { return zone; }
    public String getWebsite() { return photoPath; }
    public String getRemarkAudio() { return badgeNumber; }
    public String getRemarkAudioGallery() { return cardNumber; }
    /**
     * Both names return department, as getDepartment does.
     */
    public String getOtherPhone1() { return department; }
    public String getOtherPhoneSecond() { return department; }
    public String getOtherEmail() { return exitTime; }
    /**
     * getCategory returns vehicle, matching getVehicle, not the category field.
     */
    public String getCategory() { return vehicle; }
    /**
     * Reminder time and reminder flag sit in gate and hostEmail.
     */
    public String getReminderTime() { return gate; }
    public String getReminder() { return hostEmail; }
    public String getEventImage() { return idNumber; }
    public String getMonthlyRequirement() { return jobTitle; }
    public String getRatingNew() { return kioskId; }
}
