/*
 * Holder for one team member: id, image, name and designation, plus the exhibition the member
 * belongs to, both by id and by a stored name. Unlike Exhibition_Details_Pojo it does not
 * implement Serializable, and nothing here keeps exhibition_name consistent with exhibition_id.
 */
package com.miladex.visitors.Pojo;

public class Team_Details_Pojo {
    private long id;
    private String image;
    private String name;
    private String designation;
    private long exhibition_id;
    private String exhibition_name;

    public Team_Details_Pojo() {
    }

    /**
     * Arguments run id, image, name, designation, exhibition id, exhibition name; image, name and
     * designation are adjacent Strings, so a swap among them still compiles.
     */
    public Team_Details_Pojo(long id, String image, String name, String designation, long exhibition_id, String exhibition_name) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.designation = designation;
        this.exhibition_id = exhibition_id;
        this.exhibition_name = exhibition_name;
    }

    public String getDesignation() {
        return designation;
    }

    public long getExhibition_id() {
        return exhibition_id;
    }

    public String getExhibition_name() {
        return exhibition_name;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setExhibition_id(long exhibition_id) {
        this.exhibition_id = exhibition_id;
    }

    public void setExhibition_name(String exhibition_name) {
        this.exhibition_name = exhibition_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
