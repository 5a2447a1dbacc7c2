/*
 * After the circular clipped image is drawn, strokes a white ring 2dp wide around it.
 */
package com.velbevel.NetEducation.yuhan.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Round user avatar with a thin white ring around it.
 */
public class ImageViewPlus extends CircleImageView {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageViewPlus(Context context) {
        this(context, null);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        ring.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius shrinks by half the stroke so the whole ring lies inside the view; at density
        // 2 the stroke is 4 px and the inset is 2 px.
        float half = ring.getStrokeWidth() / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - half, ring);
    }
}
