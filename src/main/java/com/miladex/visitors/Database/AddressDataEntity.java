package com.miladex.visitors.Database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One postal code with its district and state.
 */
@Entity(tableName = "AddressDataTBL")
public class AddressDataEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "pin_code")
    public int pinCode;
    public String district;
    public String state;
}
