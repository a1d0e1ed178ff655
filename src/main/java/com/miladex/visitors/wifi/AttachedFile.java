package com.miladex.visitors.wifi;

import java.io.Serializable;

/**
 * One file sent with a visitor: its name, its size in bytes as text, and its type ("front",
 * "back", "audio" or "event").
 */
public class AttachedFile implements Serializable {
    public String fileName;
    public String fileSize;
    public String type;
}
