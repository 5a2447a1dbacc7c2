package com.velbevel.NetEducation.yuhan.popwindow.bottomdialog;

/**
 * One entry of the region table in assets/cn_region.json. The table is flat: provinces have
 * parent_id "0", and every other entry names the entry one level up.
 */
public class ProvinceCityCountyTownBean {
    public String id;
    public String name;
    public String parent_id;
}
