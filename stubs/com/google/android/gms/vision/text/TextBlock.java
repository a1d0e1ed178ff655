// Stand-in for the Vision text API's TextBlock (play-services-vision): a paragraph the TextRecognizer found, made
// of its lines; its value is the lines joined by line breaks and its box encloses theirs.
package com.google.android.gms.vision.text;

import android.graphics.Rect;

import java.util.List;

public class TextBlock implements Text {
    private final List<Line> lines;

    TextBlock(List<Line> lines) {
        this.lines = lines;
    }

    @Override
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (Line line : lines) {
            value.append(value.length() == 0 ? "" : "\n").append(line.getValue());
        }
        return value.toString();
    }

    @Override
    public Rect getBoundingBox() {
        Rect box = new Rect(lines.get(0).getBoundingBox());
        for (Line line : lines) {
            box.union(line.getBoundingBox());
        }
        return box;
    }

    public List<? extends Text> getComponents() {
        return lines;
    }
}
