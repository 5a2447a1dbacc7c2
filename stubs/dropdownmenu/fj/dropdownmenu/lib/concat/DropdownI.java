// Stand-in for the dropdown menu library's listener interfaces (fj.dropdownmenu.lib).
package fj.dropdownmenu.lib.concat;

import fj.dropdownmenu.lib.pojo.DropdownItemObject;

public interface DropdownI {

    interface SingleRow {
        void onSingleChanged(DropdownItemObject item);
    }

    interface DoubleRow {
        /** An entry of the first (parent) list was chosen. */
        void onDoubleSingleChanged(DropdownItemObject item);

        /** An entry of the second (child) list was chosen. */
        void onDoubleChanged(DropdownItemObject item);
    }
}
