/*
 * Groups the Gson models for the customer details exchange: CustomerDetailsReq carries the device
 * and app data sent, CustomerDetailsRes the account flags and limits received, and getEmailDetails
 * wraps an EmailData with its attachment list. Each field's @SerializedName key fixes its JSON
 * name, so Java field names can change freely, but changing a key changes which JSON the field
 * matches. Every field also carries @Expose, so all of them take part even when Gson is built to
 * skip unexposed fields.
 */
package com.miladex.visitors.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerDetailsModel {

    /**
     * Primitive boolean and int fields read false and 0 when their key is absent from the JSON, so
     * a missing flag looks the same as one sent as false.
     */
    public static class CustomerDetailsRes implements Serializable {
        /**
         * activestatus and status are separate keys with separate fields; isActivestatus and
         * isStatus each read one of them.
         */
        @SerializedName("activestatus")
        @Expose
        private boolean activestatus;
        /**
         * The key is CustomerID with capitals; Gson matches keys case-sensitively, so a lowercase
         * customerid would leave this at 0.
         */
        @SerializedName("CustomerID")
        @Expose
        private int customerID;
        @SerializedName("email_service")
        @Expose
        private boolean emailService;
        /**
         * Expiry date, title and message are plain strings; this class does no parsing of the
         * date.
         */
        @SerializedName("expiry_date")
        @Expose
        private String expiryDate;
        @SerializedName("google_drive")
        @Expose
        private boolean googleDrive;
        /**
         * Read from the maxvisitor key; getMaxvisitor and setMaxvisitor reach it.
         */
        @SerializedName("maxvisitor")
        @Expose
        private int maxVisitor;
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("status")
        @Expose
        private boolean status;
        @SerializedName("expiry_Title")
        @Expose
        private String expiry_Title;
        /**
         * The key expiry_message fills exprity_message, and its accessors keep that spelling.
         */
        @SerializedName("expiry_message")
        @Expose
        private String exprity_message;
        /**
         * import is a Java keyword, so the key maps to a field named importFeature.
         */
        @SerializedName("import")
        @Expose
        private boolean importFeature;

        public boolean isImportFeature() {
            return importFeature;
        }

        public void setImportFeature(boolean importFeature) {
            this.importFeature = importFeature;
        }

        public String getExpiry_Title() {
            return expiry_Title;
        }

        public void setExpiry_Title(String expiry_Title) {
            this.expiry_Title = expiry_Title;
        }

        public String getExprity_message() {
            return exprity_message;
        }

        public void setExprity_message(String exprity_message) {
            this.exprity_message = exprity_message;
        }

        public boolean isActivestatus() {
            return activestatus;
        }

        public void setActivestatus(boolean activestatus) {
            this.activestatus = activestatus;
        }

        /**
         * Accessor names follow the JSON keys while the fields use camelCase; isGoogle_drive
         * returns googleDrive.
         */
        public boolean isGoogle_drive() {
            return googleDrive;
        }

        public void setGoogle_drive(boolean googleDrive) {
            this.googleDrive = googleDrive;
        }

        public int getCustomerID() {
            return customerID;
        }

        public void setCustomerID(int customerID) {
            this.customerID = customerID;
        }

        public boolean isEmail_service() {
            return emailService;
        }

        public void setEmail_service(boolean emailService) {
            this.emailService = emailService;
        }

        public String getExpiry_date() {
            return expiryDate;
        }

        public void setExpiry_date(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public int getMaxvisitor() {
            return maxVisitor;
        }

        public void setMaxvisitor(int maxVisitor) {
            this.maxVisitor = maxVisitor;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

    }


    /**
     * Request body: every field is a String except the int customerID, which is sent under the key
     * CustomerID, the same key the response uses.
     */
    public static class CustomerDetailsReq implements Serializable {
        @SerializedName("appversion")
        @Expose
        private String appversion;
        @SerializedName("CustomerID")
        @Expose
        private int customerID;
        /**
         * imei, android_version, device_model and device_type are sent as given; nothing here
         * fills or checks them.
         */
        @SerializedName("imei")
        @Expose
        private String imei;
        @SerializedName("android_version")
        @Expose
        private String android_version;
        @SerializedName("device_model")
        @Expose
        private String device_model;
        @SerializedName("device_type")
        @Expose
        private String device_type;
        @SerializedName("token")
        @Expose
        private String token;

        public String getAppversion() {
            return appversion;
        }

        public void setAppversion(String appversion) {
            this.appversion = appversion;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getCustomerID() {
            return customerID;
        }

        public void setCustomerID(int customerID) {
            this.customerID = customerID;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getAndroid_version() {
            return android_version;
        }

        public void setAndroid_version(String android_version) {
            this.android_version = android_version;
        }

        public String getDevice_model() {
            return device_model;
        }

        public void setDevice_model(String device_model) {
            this.device_model = device_model;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

    }

    /**
     * Wrapper with a lowercase name whose status Boolean is null rather than false when the key is
     * missing; data holds the email payload.
     */
    public static class getEmailDetails implements Serializable {
        @SerializedName("data")
        @Expose
        private EmailData data;
        @SerializedName("status")
        @Expose
        private Boolean status;

        public EmailData getData() {
            return data;
        }

        public void setData(EmailData data) {
            this.data = data;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

    }
    /**
     * One email record: sender, subject and body text, created and updated dates kept as strings,
     * the owning customer under fk_CustomerID, and a list of attachments.
     */
    public static class EmailData implements Serializable {
        /**
         * Each list entry is an AttachmentDataModel filled from its own isImage and attachment
         * keys; the list stays null when the key is absent.
         */
        @SerializedName("attachment")
        @Expose
        private ArrayList<AttachmentDataModel> attachment;
        @SerializedName("body")
        @Expose
        private String body;
        @SerializedName("created_date")
        @Expose
        private String created_date;
        /**
         * An int, so it reads 0 when the key is absent.
         */
        @SerializedName("fk_CustomerID")
        @Expose
        private int fk_CustomerID;
        @SerializedName("id")
        @Expose
        private int id;
        /**
         * A record-level isImage key, separate from the isImage inside each attachment entry.
         */
        @SerializedName("isImage")
        @Expose
        private Boolean isImage;
        @SerializedName("senderName")
        @Expose
        private String senderName;
        @SerializedName("sender_email")
        @Expose
        private String sender_email;
        @SerializedName("subject")
        @Expose
        private String subject;
        @SerializedName("updated_date")
        @Expose
        private String updated_date;

        /**
         * Returns the list object held here, so changes made through it alter this record.
         */
        public ArrayList<AttachmentDataModel> getAttachment() {
            return attachment;
        }

        public void setAttachment(ArrayList<AttachmentDataModel> attachment) {
            this.attachment = attachment;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public int getFk_CustomerID() {
            return fk_CustomerID;
        }

        public void setFk_CustomerID(int fk_CustomerID) {
            this.fk_CustomerID = fk_CustomerID;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Named getImage, not getIsImage; returns the Boolean, which may be null.
         */
        public Boolean getImage() {
            return isImage;
        }

        public void setImage(Boolean image) {
            isImage = image;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getSender_email() {
            return sender_email;
        }

        public void setSender_email(String sender_email) {
            this.sender_email = sender_email;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }

    }
}
