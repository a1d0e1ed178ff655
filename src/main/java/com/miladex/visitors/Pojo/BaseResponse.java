package com.miladex.visitors.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a mail request: whether it was taken, and its message.
 */
public class BaseResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String msg;

    public boolean isStatus() {
        return status;
    }
}
