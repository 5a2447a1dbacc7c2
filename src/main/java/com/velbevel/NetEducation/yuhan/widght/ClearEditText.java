/*
 * Puts a clear icon in the right compound-drawable slot of a text field. The icon is attached only
 * while the field is focused and non-empty. Focus changes and text edits toggle it, and the focus
 * flag stored by onFocusChange decides whether a text edit may show it. A release touch inside the
 * icon's horizontal span empties the text.
 */
package com.velbevel.NetEducation.yuhan.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * EditText with a clear button at its right end, shown while it has focus and text; tapping the
 * button empties the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    private final Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable: an icon set in the layout is reused, and otherwise an
        // 18dp circle is built.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.LTGRAY);
            circle.setSize(size, size);
            right = circle;
        }
        // setCompoundDrawables draws with the bounds as given, so they are set once here to the
        // intrinsic size; with empty bounds the icon would not appear.
        right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        clearDrawable = right;
        setClearIconVisible(false);
        // Calls super so the field listens to its own focus; hasFocus stays false until the first
        // change arrives.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area is the strip between the start of the right padding plus icon and the
            // plain right padding. For example, width 500, padding 10 and a 36 px icon with no
            // drawable padding give x between 454 and 490.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
            }
        }
        // The event still goes to the normal handling, so cursor placement and focus keep working
        // on the icon.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

}
