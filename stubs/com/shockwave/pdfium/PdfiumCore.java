// Stand-in for PdfiumCore of pdfium-android (com.github.barteksc), whose renderer needs a native library that this
// JVM cannot load; a renderer is not rebuilt. A plain stand-in: it reads the PDF it is handed, takes each page's
// size in points from the PDF's own MediaBox entries, and renders a page as a plain white area.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                content.write(buffer, 0, n);
            }
        }
        String text = new String(content.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("Not a PDF document");
        }
        List<int[]> pageSizes = new ArrayList<>();
        Matcher box = MEDIA_BOX.matcher(text);
        // Each MediaBox found anywhere in the file counts as one page, in file order. A box set
        // once on the page tree, or one kept in a compressed object stream, gives a page count and
        // sizes other than pdfium's.
        while (box.find()) {
            int width = Math.round(Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))));
            int height = Math.round(Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))));
            pageSizes.add(new int[]{width, height});
        }
        if (pageSizes.isEmpty()) {
            throw new IOException("The PDF names no page size");
        }
        return new PdfDocument(pageSizes);
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        pageSize(doc, pageIndex);
        // The page handle is just the page index, not a native page pointer.
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        return pageSize(doc, index)[0];
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        return pageSize(doc, index)[1];
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        pageSize(doc, pageIndex);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, white);
    }

    public void closeDocument(PdfDocument doc) {
        doc.pageSizes.clear();
    }

    private static int[] pageSize(PdfDocument doc, int index) {
        if (index < 0 || index >= doc.pageSizes.size()) {
            throw new IllegalArgumentException("No page " + index);
        }
        return doc.pageSizes.get(index);
    }
}
