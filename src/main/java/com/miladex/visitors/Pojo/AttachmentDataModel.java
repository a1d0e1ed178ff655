/*
 * Gson model for one email attachment: the JSON key attachment fills data, and isImage marks
 * whether it is an image.
 */
package com.miladex.visitors.Pojo;

import com.google.gson.annotations.SerializedName;

public
class AttachmentDataModel {

    @SerializedName("isImage")
    public Boolean isImage;
    @SerializedName("attachment")
    public String data;

    public AttachmentDataModel(Boolean isImage, String data){
        this.isImage = isImage;
        this.data = data;
    }

}
