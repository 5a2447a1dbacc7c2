/*
 * Clips drawing to a rounded rectangle covering the whole view before the image draws, rebuilding
 * the path on every draw from the current type and radius.
 */
package com.velbevel.NetEducation.yuhan.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners: by default the two top corners, with setType(TYPE_ROUND) all
 * four; the radius is setRoundRadius (px).
 */
public class ImageViewRoundOval extends AppCompatImageView {
    public static final int TYPE_TOP = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_TOP;
    /**
     * Radius in pixels, not scaled by density.
     */
    private int roundRadius = 10;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public ImageViewRoundOval(Context context) {
        super(context);
    }

    public ImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        float r = roundRadius;
        // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left. Any type
        // other than TYPE_ROUND, not only TYPE_TOP, rounds just the top two corners.
        float[] radii = type == TYPE_ROUND
                ? new float[]{r, r, r, r, r, r, r, r}
                : new float[]{r, r, r, r, 0, 0, 0, 0};
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // The clip is undone once the image is drawn, so it affects nothing else on the canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
