/*
 * Turns touch positions into whole-star ratings, reusing the parent's star size, spacing and
 * count, and feeds them back through setRate.
 */
package com.velbevel.NetEducation.yuhan.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Star rating that shows a fractional score and, while clickable, lets the user tap or drag to a
 * whole number of stars, reported to the OnRatingChangeListener.
 */
public class RatingBar extends FloatRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setStar(float star) {
        setRate(star);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not clickable, no touch is consumed and the bar only shows its rate.
        if (!isClickable()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float size = starSize();
            float x = event.getX() - getPaddingLeft();
            // The slot width is star plus gap. With 28 px stars and 6 px gaps, x = 40 gives
            // ceil(40/34) = 2; x at or left of the padding gives 0, which is raised to 1 below.
            int stars = (int) Math.ceil(x / (size + spacing));
            stars = Math.max(1, Math.min(STARS, stars));
            // The listener fires only when the whole-star value changes, not on every move event.
            if (stars != getRate()) {
                setRate(stars);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(stars);
                }
            }
            // Down, move and up are all consumed here, so the base class never sees them; other
            // actions fall through below.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
