package com.miladex.visitors.wifi;

import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;

import java.io.Serializable;

/**
 * Header of an exhibition transfer, sent as an object ahead of the image bytes. fileName is the
 * image's name (null when no image follows) and progress the number of visitors sent after it.
 */
public class FileMeta implements Serializable {
    public String fileName;
    public int progress;
    public Exhibition_Details_Pojo details;
}
