/*
 * Sets up a two-tab pager of followed teachers and followed institutions. It builds the page
 * fragments, hands them to the shared pager adapter, and supplies tab titles, header text and
 * layout to the base pager activity.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.CommonBasePagerActivity;
import com.velbevel.NetEducation.yuhan.fragment.foucus.MyFocusSchoolListFragment;
import com.velbevel.NetEducation.yuhan.fragment.foucus.MyFocusTeacherListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MyFocusActivity extends CommonBasePagerActivity {

    private String type;
    private List<Fragment> list;
    private List<String> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initFragmentList() {
        // Page order here must match the title order in getmTitles: index 0 is the teacher list
        // and index 1 is the institution list.
        list = new ArrayList<>();
        list.add(new MyFocusTeacherListFragment());
        list.add(new MyFocusSchoolListFragment());
    }


    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        // Wraps whatever list holds at call time, so initFragmentList has to have run first.
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
        };
    }

    @Override
    protected String[] getmTitles() {
        return new String[]{"关注讲师", "关注机构"};
    }

    @Override
    protected String getContent() {
        return "我的关注";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myfocus;
    }
}
