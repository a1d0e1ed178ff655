/*
 * Room entity for the exhibition table: one auto-numbered row per exhibition holding its name,
 * image, address, description and date range as text. Plain getters and setters expose the fields.
 */
package com.miladex.visitors.Database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One exhibition row.
 */
@Entity(tableName = "exhibition")
public class SessionData {

    /**
     * An id of 0 on insert lets SQLite assign the next uid; in the table the column is named uid,
     * so SQL must use that name.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "uid")
    public long id;
    @ColumnInfo(name = "Exhibition_Name")
    public String name;
    @ColumnInfo(name = "Exhibition_Image")
    public String image;
    @ColumnInfo(name = "Exhibition_Address")
    public String address;
    @ColumnInfo(name = "Exhibition_About")
    public String about;
    /**
     * Both dates are plain strings; the database keeps whatever text the caller sets and checks
     * nothing.
     */
    @ColumnInfo(name = "From_Date")
    public String fromDate;
    @ColumnInfo(name = "To_Date")
    public String toDate;

    public long getId() { return id; }
    public String getName() { return name; }
    public void setId(long id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setImage(String image) { this.image = image; }
    public void setAddress(String address) { this.address = address; }
    public void setAbout(String about) { this.about = about; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }

    public String getImage() { return image; }
    public String getAbout() { return about; }
    public String getFromDate() { return fromDate; }
    public String getToDate() { return toDate; }
}
