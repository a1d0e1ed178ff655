package com.miladex.visitors.Database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One category row. Reads come back as Pojo.CategoryModel; writes take this class.
 */
@Entity(tableName = "CategoryTBL")
public class CategoryEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "category_name")
    public String categoryName;
}
