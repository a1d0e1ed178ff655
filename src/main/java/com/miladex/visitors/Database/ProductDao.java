/*
 * Declares the Room operations on ProductTBL: batch insert, delete by pid, full update, setting
 * product_selected for one pid, and reading all rows as ProductModel objects.
 */
package com.miladex.visitors.Database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.miladex.visitors.Pojo.ProductModel;

import java.util.List;

@Dao
public interface ProductDao {
    @Insert
    void insertAll(ProductEntity... products);

    /**
     * Wraps a single product in the varargs call, so it uses the same transaction path as a batch.
     */
    default void insert(ProductEntity product) { insertAll(product); }

    @Query("Update ProductTBL set product_selected = :s WHERE pid = :id ")
    void updateSelected(long id, String s);

    @Query("DELETE FROM ProductTBL WHERE pid = :id")
    void deleteById(long id);

    @Update
    void update(ProductEntity product);

    @Query ("SELECT pid, product_name, product_price, product_description,product_image," +
            "product_image_name,product_isImage,product_selected,product_isImage_two FROM ProductTBL")
    List<ProductModel> getAll();
}
