/*
 * Pairs a product's pid and name with a Boolean selection flag.
 */
package com.miladex.visitors.Pojo;

public 
class ProductSelectModel {
    public String product_name;
    public Boolean isSelected;
    public long pid;

    public long getPid() {
        return pid;
    }

    public String getProduct_name() {
        return product_name;
    }

    /**
     * Returns null until setSelected runs, so unboxing it unchecked throws.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
