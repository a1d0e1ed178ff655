package com.miladex.visitors.Database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One exhibition row. The fields carry other names than their columns: email holds the image,
 * phone the address, address the about text, city the from-date and pincode the to-date.
 */
@Entity(tableName = "exhibition")
public class SessionData {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "uid")
    public long id;
    @ColumnInfo(name = "Exhibition_Name")
    public String name;
    @ColumnInfo(name = "Exhibition_Image")
    public String email;
    @ColumnInfo(name = "Exhibition_Address")
    public String phone;
    @ColumnInfo(name = "Exhibition_About")
    public String address;
    @ColumnInfo(name = "From_Date")
    public String city;
    @ColumnInfo(name = "To_Date")
    public String pincode;

    public long getId() { return id; }
    public String getName() { return name; }
    public void setId(long id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setEmail(String email) { this.email = email; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setAddress(String address) { this.address = address; }
    public void setCity(String city) { this.city = city; }
    public void setPincode(String pincode) { this.pincode = pincode; }

    // The Kotlin screens read the columns under their own names.
    public String getImage() { return email; }
    public String getAbout() { return address; }
    public String getFromDate() { return city; }
    public String getToDate() { return pincode; }
}
