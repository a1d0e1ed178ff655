/*
 * Draws one detected text block on the overlay: a white outline around the block and each of its
 * component lines as white text, both mapped into overlay coordinates through translateX and
 * translateY. The block is kept so the capture screen can read its text when the graphic is
 * selected.
 */
package com.miladex.visitors.OCR;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.miladex.visitors.camera.GraphicOverlay;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;

import java.util.List;

public class OcrTextGraphic extends GraphicOverlay.Graphic {
    /**
     * Shared by every instance and created on the first construction, so all graphics draw with
     * the same paints.
     */
    private static Paint boxPaint;
    private static Paint textPaint;
    private final TextBlock textBlock;

    OcrTextGraphic(GraphicOverlay overlay, TextBlock text) {
        super(overlay);

        textBlock = text;

        if (boxPaint == null) {
            boxPaint = new Paint();
            boxPaint.setColor(Color.WHITE);
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setStrokeWidth(4.0f);
        }

        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(54.0f);
        }

        // Called after textBlock is assigned, so any draw it triggers already has the block.
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (textBlock == null) {
            return;
        }

        RectF rect = new RectF(textBlock.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, boxPaint);

        List<? extends Text> components = textBlock.getComponents();
        for (Text component : components) {
            float left = translateX(component.getBoundingBox().left);
            float bottom = translateY(component.getBoundingBox().bottom);
            // Each line's text starts at its box's left edge with its baseline on the box's
            // bottom.
            canvas.drawText(component.getValue(), left, bottom, textPaint);
        }
    }

    public TextBlock getTextBlock() {
        return textBlock;
    }
}
