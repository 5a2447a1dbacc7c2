/*
 * Centred text with 12dp padding at the sides and 6dp at top and bottom, each converted by screen
 * density and truncated to whole pixels.
 */
package com.velbevel.NetEducation.yuhan.shuxing;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The view of one Tag inside a SingleTagView.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
        int padH = (int) (12 * getResources().getDisplayMetrics().density);
        int padV = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
    }
}
