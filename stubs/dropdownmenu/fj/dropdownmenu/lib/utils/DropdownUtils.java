// Stand-in for the dropdown menu library's DropdownUtils (fj.dropdownmenu.lib): prepares the
// mask that covers the screen while a column is open; a tap on it closes the column.
package fj.dropdownmenu.lib.utils;

import android.content.Context;
import android.view.View;

import fj.dropdownmenu.lib.view.DropdownColumnView;

public final class DropdownUtils {
    private DropdownUtils() {
    }

    public static void init(Context context, View mask) {
        mask.setVisibility(View.GONE);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DropdownColumnView.closeOpen();
            }
        });
    }

    public static void initFragment(Context context, Object fragment, View view, View mask) {
        init(context, mask);
    }
}
