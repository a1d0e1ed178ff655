package com.miladex.visitors.Database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One product row. Reads come back as Pojo.ProductModel; writes take this class.
 */
@Entity(tableName = "ProductTBL")
public class ProductEntity {

    @PrimaryKey(autoGenerate = true)
    public long pid;
    @ColumnInfo(name = "product_name")
    public String productName;
    @ColumnInfo(name = "product_price")
    public String price;
    @ColumnInfo(name = "product_description")
    public String description;
    @ColumnInfo(name = "product_image")
    public String image;
    @ColumnInfo(name = "product_image_name")
    public String imageName;
    @ColumnInfo(name = "product_isImage")
    public String isImage;
    @ColumnInfo(name = "product_isImage_two")
    public String isImageTwo;
    @ColumnInfo(name = "product_selected")
    public String selected;

    // ProductActivity clears these too; ProductTBL has no column for them.
    @Ignore
    public String category;
    @Ignore
    public String createdAt;

    public void setPid(long pid) { this.pid = pid; }
}
