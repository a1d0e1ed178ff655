/*
 * Serializable holder for one exhibition: a long id, then name, image, address, about text and a
 * date range, each a String. It can be filled at once through the seven-argument constructor or
 * field by field after the empty one. Every field is private, so access goes only through the
 * getters and setters.
 */
package com.miladex.visitors.Pojo;

import java.io.Serializable;

public class Exhibition_Details_Pojo implements Serializable{
    private long id;
    private String exhibition_name;
    private String exhibition_image;
    private String exhibition_address;
    private String exhibition_about;
    /**
     * Dates are plain strings, and no format is checked here.
     */
    private String from_date;
    private String to_date;

    public Exhibition_Details_Pojo() {
    }

    /**
     * Arguments run id, name, image, address, about, from date, to date; the six Strings after id
     * compile in any order, so swapping two of them goes unnoticed.
     */
    public Exhibition_Details_Pojo(long id, String exhibition_name, String exhibition_image, String exhibition_address, String exhibition_about, String from_date, String to_date) {
        this.id = id;
        this.exhibition_name = exhibition_name;
        this.exhibition_image = exhibition_image;
        this.exhibition_address = exhibition_address;
        this.exhibition_about = exhibition_about;
        this.from_date = from_date;
        this.to_date = to_date;
    }

    public String getExhibition_about() {
        return exhibition_about;
    }

    public String getExhibition_address() {
        return exhibition_address;
    }

    public String getExhibition_image() {
        return exhibition_image;
    }

    public String getExhibition_name() {
        return exhibition_name;
    }

    public String getFrom_date() {
        return from_date;
    }

    public long getId() {
        return id;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setExhibition_about(String exhibition_about) {
        this.exhibition_about = exhibition_about;
    }

    public void setExhibition_address(String exhibition_address) {
        this.exhibition_address = exhibition_address;
    }

    public void setExhibition_image(String exhibition_image) {
        this.exhibition_image = exhibition_image;
    }

    public void setExhibition_name(String exhibition_name) {
        this.exhibition_name = exhibition_name;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }
}
