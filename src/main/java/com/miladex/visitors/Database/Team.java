package com.miladex.visitors.Database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "team")
public class Team {

    private static final String TAG = "Team_Database";


    /**
     * Because of autoGenerate, inserting with uid 0 gets a new key, which is why TeamDaoImpl binds
     * this value through nullif.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;
    @ColumnInfo(name = "Name")
    public String name;
    @ColumnInfo(name = "Image")
    public String image;
    @ColumnInfo(name = "Designation")
    public String designation;

    @ColumnInfo(name = "Exhibition_Id")
    public long exhibitionId;
    @ColumnInfo (name = "Exhibition_Name")
    public String exhibitionName;

    public Team() {
    }

    public String getDesignation() {
        return designation;
    }

    public String getName() {
        return name;
    }

    public int getUid() {
        return uid;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setExhibitionId(long exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
