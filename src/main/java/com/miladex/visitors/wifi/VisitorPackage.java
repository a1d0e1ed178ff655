package com.miladex.visitors.wifi;

import com.miladex.visitors.Pojo.Visitors_Details_Pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Header of a visitor transfer, sent as an object ahead of the visitors' files. The files follow
 * in visitor order, each visitor's in its fileType order, sized by their fileSize.
 */
public class VisitorPackage implements Serializable {
    public ArrayList<Visitors_Details_Pojo> visitors = new ArrayList<>();
}
