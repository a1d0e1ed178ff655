/*
 * Lists, adds, changes and deletes stored categories, each identified by an int id.
 */
package com.miladex.visitors.Database;

import com.miladex.visitors.Pojo.CategoryModel;

import java.util.List;

/**
 * Reads return CategoryModel while writes take CategoryEntity.
 */
public interface CategoryDao {
    List<CategoryModel> getAll();

    void insert(CategoryEntity category);

    void insertAll(CategoryEntity... category);

    void update(CategoryEntity category);

    void deleteById(int categoryId);
}
