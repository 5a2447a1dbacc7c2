/*
 * Draws five stars side by side, each a ten-point path. Every star is painted first in EMPTY, then
 * painted again in FILLED, clipped to the share of the rate that reaches that star. Measuring uses
 * a density-based default star and gap, while drawing scales the star to the real bounds. The
 * package-private count, spacing and star size are shared with a touch-handling subclass.
 */
package com.velbevel.NetEducation.yuhan.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars filled up to a fractional rate (e.g. 3.5 fills three and a half stars).
 */
public class FloatRatingBar extends View {
    static final int STARS = 5;
    private static final int FILLED = 0xFFFF7C00;
    private static final int EMPTY = 0xFFDDDDDD;

    private float rate;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    final float defaultSize;
    final float spacing;

    public FloatRatingBar(Context context) {
        this(context, null);
    }

    public FloatRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        defaultSize = 14 * density;
        spacing = 3 * density;
    }

    public void setRate(float rate) {
        // Clamped to 0..5, so 7 shows five full stars and -1 shows none.
        this.rate = Math.max(0, Math.min(STARS, rate));
        invalidate();
    }

    public float getRate() {
        return rate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the star is 28 px and the gap 6 px, so the width is 5×28 + 4×6 = 164 px
        // plus padding; resolveSize lets the parent's spec override this.
        int w = (int) (STARS * defaultSize + (STARS - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) defaultSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STARS - 1) * spacing) / STARS;
        // Takes the smaller of the height fit and the per-star width share, and never goes below 0
        // when padding exceeds the view.
        return Math.max(0, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float top = getPaddingTop();
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left, top, size);
            paint.setColor(EMPTY);
            canvas.drawPath(star, paint);
            // Fill share of star i: for rate 3.5, stars 0–2 get 1, star 3 gets 0.5 and star 4 gets
            // 0.
            float fill = Math.max(0, Math.min(1, rate - i));
            if (fill > 0) {
                int save = canvas.save();
                // The clip keeps only the left fill part of the star for the second pass, and the
                // restore lifts it before the next star.
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILLED);
                canvas.drawPath(star, paint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        // Inner notch points sit at 40% of the outer radius.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points 36° apart, starting straight up at −90°; even k are tips on the outer
            // radius, and odd k are the notches between them.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
