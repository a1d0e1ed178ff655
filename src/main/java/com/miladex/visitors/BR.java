package com.miladex.visitors;

/**
 * Variable ids of this module's binding layouts, which declare no variables; the data binding
 * compiler normally generates this class.
 */
public class BR {
    public static final int _all = 0;
}
