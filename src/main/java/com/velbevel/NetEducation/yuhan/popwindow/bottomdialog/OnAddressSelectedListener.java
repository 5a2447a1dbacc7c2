package com.velbevel.NetEducation.yuhan.popwindow.bottomdialog;

/**
 * Called once the last level of a region pick is chosen. A level the region table does not have
 * is passed as null.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(ProvinceCityCountyTownBean province, ProvinceCityCountyTownBean city,
                           ProvinceCityCountyTownBean county, ProvinceCityCountyTownBean street);
}
