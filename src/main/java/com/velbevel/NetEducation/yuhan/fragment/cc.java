/*
 * Declares an empty public class cc with no fields or methods.
 */
package com.velbevel.NetEducation.yuhan.fragment;

public class cc {}
