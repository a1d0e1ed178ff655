/*
 * Serializable holder pairing a message with a list of attachment models and a separate image
 * string; only message has accessors.
 */
package com.miladex.visitors.Pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class WhatsappData implements Serializable {
    public String message;
    public ArrayList<AttachmentDataModel> attachment=new ArrayList<>();
    public String stoleImage;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
