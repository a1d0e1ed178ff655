/*
 * Serializable holder pairing a category name with its int id, reachable both as public fields and
 * through getters and setters.
 */
package com.miladex.visitors.Pojo;

import java.io.Serializable;

public 
class CategoryModel implements Serializable {
    public String category_name;
    public int id;

    public String getCategory_name() {
        return category_name;
    }

    public int getId() {
        return id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
