/*
 * Serializable holder for one action: its name, numeric id, a default flag and action_whatsapp,
 * the last reached only through its public field.
 */
package com.miladex.visitors.Pojo;

import java.io.Serializable;

public 
class ActionModel implements Serializable {
    public String action_name;
    public int id;
    public Boolean isDefault;
    public String action_whatsapp;

    public String getAction_name() {
        return action_name;
    }

    /**
     * Returns a Boolean that stays null until setDefault runs, so unboxing it unchecked can throw.
     */
    public Boolean getDefault() {
        return isDefault;
    }

    /**
     * getPid and setPid read and write id.
     */
    public int getPid() {
        return id;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public void setPid(int id) {
        this.id = id;
    }
}
