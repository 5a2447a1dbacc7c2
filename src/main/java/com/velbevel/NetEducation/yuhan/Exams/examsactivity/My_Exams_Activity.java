/*
 * Builds the "my exams" screen as a three-tab pager: exam records, wrong-answer records and saved
 * questions. The base pager activity takes the tab titles from getmTitles and the pages from
 * getPagerAdapter, which wraps the fragment list made in initFragmentList. The titles and
 * fragments are matched by position, so both must keep the same order.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsactivity;

import android.support.v4.app.Fragment;

import com.velbevel.NetEducation.yuhan.Exams.examsfragment.Exams_CuoTiList_Fragment;
import com.velbevel.NetEducation.yuhan.Exams.examsfragment.Exams_List_Fragment;
import com.velbevel.NetEducation.yuhan.Exams.examsfragment.Exams_TiMuShouCang_Fragment;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.CommonBasePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class My_Exams_Activity extends CommonBasePagerActivity {
    /**
     * Stays null until initFragmentList runs, so the adapter gets the pages only if that method
     * runs before getPagerAdapter.
     */
    private List<Fragment> list;

    @Override
    protected String[] getmTitles() {
        // Index 0 to 2 names the fragment at the same index in the list.
        return new String[]{"考试记录", "错题记录", "题目收藏"};
    }

    @Override
    protected void initFragmentList() {
        list=new ArrayList<>();
        list.add(new Exams_List_Fragment());
        list.add(new Exams_CuoTiList_Fragment());
        list.add(new Exams_TiMuShouCang_Fragment());
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        // Created as an empty anonymous subclass of BasePageFragmentAdapter, with the fragment
        // manager, this activity and the page list.
        BasePageFragmentAdapter basePageFragmentAdapter=new BasePageFragmentAdapter(getSupportFragmentManager(),this,list) {
        };
        return basePageFragmentAdapter;
    }

    @Override
    protected String getContent() {
        return "我的考试";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my__exams_;
    }
}
