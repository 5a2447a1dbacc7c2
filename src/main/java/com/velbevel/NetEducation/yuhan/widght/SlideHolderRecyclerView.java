/*
 * Keeps running totals of horizontal and vertical scroll deltas and, after each scroll, reports
 * the new and previous totals to a single listener.
 */
package com.velbevel.NetEducation.yuhan.widght;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that reports its scrolled offset (summed from the scroll deltas) to a listener.
 */
public class SlideHolderRecyclerView extends RecyclerView {

    public interface RecyclerViewListener {
        void onScrollChanged(SlideHolderRecyclerView recyclerView, int x, int y, int oldx, int oldy);
    }

    private RecyclerViewListener listener;
    /**
     * Totals start at 0 when the view is created and change only through onScrolled.
     */
    private int scrollX;
    private int scrollY;

    public SlideHolderRecyclerView(Context context) {
        super(context);
    }

    public SlideHolderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerViewListener(RecyclerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Old totals are captured before adding; from y 100 with dy 20, the listener gets y 120
        // and oldy 100.
        int oldX = scrollX;
        int oldY = scrollY;
        scrollX += dx;
        scrollY += dy;
        if (listener != null) {
            listener.onScrollChanged(this, scrollX, scrollY, oldX, oldY);
        }
    }
}
