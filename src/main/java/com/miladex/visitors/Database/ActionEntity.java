package com.miladex.visitors.Database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One action row. Reads come back as Pojo.ActionModel; writes take this class.
 */
@Entity(tableName = "ActionTBL")
public class ActionEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "action_name")
    public String actionName;
    @ColumnInfo(name = "action_whatsapp")
    public String actionWhatsapp;
    public Boolean isDefault;
}
