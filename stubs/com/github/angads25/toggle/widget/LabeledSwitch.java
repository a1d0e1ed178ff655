// Stand-in for com.github.angads25:toggle (not served here): a switch drawn as a rounded track with a
// thumb and an ON/OFF label. A tap flips it and tells the listener.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.angads25.toggle.model.ToggleableView;

/**
 * Draws fixed teal and grey colours with ON/OFF text and reads no XML attributes, unlike the
 * library's LabeledSwitch, which takes its colours and labels from them.
 */
public class LabeledSwitch extends ToggleableView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    public boolean performClick() {
        isOn = !isOn;
        invalidate();
        if (onToggledListener != null) {
            onToggledListener.onSwitched(this, isOn);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), height = getHeight(), radius = height / 2;
        paint.setColor(isOn ? Color.rgb(0, 150, 136) : Color.rgb(158, 158, 158));
        canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(isOn ? width - radius : radius, radius, radius * 0.8f, paint);
        paint.setTextSize(height * 0.4f);
        canvas.drawText(isOn ? "ON" : "OFF", isOn ? (width - height) / 2 : (width + height) / 2,
                radius - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
