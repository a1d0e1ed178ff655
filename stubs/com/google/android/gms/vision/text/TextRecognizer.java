// Stand-in for the Vision text recognizer (play-services-vision): the real one runs an OCR engine inside Google
// Play services, which do not exist on this machine. This one reads, for every frame, the text blocks the run
// gives with the camera's picture: the text file next to the picture named by the system property
// "visitors.camera.image" (card.jpg -> card.txt), one block per paragraph, one line per line. The blocks are laid
// out top to bottom in the frame.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TextRecognizer extends Detector<TextBlock> {
    private static final int LINE_HEIGHT = 40;
    private static final int CHARACTER_WIDTH = 20;

    private TextRecognizer() {
    }

    @Override
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        String picture = System.getProperty("visitors.camera.image");
        if (picture == null) {
            return blocks;
        }
        File text = new File(picture.replaceFirst("\\.[^./]*$", "") + ".txt");
        String content;
        try {
            content = new String(java.nio.file.Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return blocks;
        }
        int top = 0;
        for (String paragraph : content.split("\\R\\s*\\R")) {
            List<Line> lines = new ArrayList<>();
            for (String line : paragraph.split("\\R")) {
                if (!line.trim().isEmpty()) {
                    lines.add(new Line(line.trim(), new Rect(0, top, line.trim().length() * CHARACTER_WIDTH, top + LINE_HEIGHT)));
                    top += LINE_HEIGHT;
                }
            }
            if (!lines.isEmpty()) {
                blocks.append(blocks.size(), new TextBlock(lines));
                top += LINE_HEIGHT;
            }
        }
        return blocks;
    }

    @Override
    public boolean isOperational() {
        return true;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
