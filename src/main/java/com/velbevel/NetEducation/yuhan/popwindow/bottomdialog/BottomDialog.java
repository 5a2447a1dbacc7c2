/*
 * Puts an AddressSelector into a dialog with no title that spans the screen width at a fixed 320dp
 * height and sits at the bottom. Each setter passes straight through to the selector. Nothing here
 * dismisses the dialog when a pick completes or when the close icon is tapped; that is left to the
 * listeners.
 */
package com.velbevel.NetEducation.yuhan.popwindow.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog at the bottom of the screen holding an AddressSelector.
 */
public class BottomDialog extends Dialog {
    private final AddressSelector selector;

    public BottomDialog(Context context) {
        super(context);
        // Must run before setContentView, since Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        Window window = getWindow();
        if (window != null) {
            // Converts 320dp to pixels with the screen density; at density 3.0 that is 960 pixels.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 320, context.getResources().getDisplayMetrics()));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    /**
     * Fires when the close icon is tapped; the dialog stays open unless the listener dismisses it.
     */
    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        selector.setSelectorAreaPositionListener(listener);
    }

    public void setTextSize(float size) {
        selector.setTextSize(size);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        selector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }
}
