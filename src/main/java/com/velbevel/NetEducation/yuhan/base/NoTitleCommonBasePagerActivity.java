/*
 * Tabbed pager activity whose titles are set at run time rather than returned by an abstract
 * method. onCreate sets and binds the layout and calls initTitle, which does nothing by default,
 * and the pager is not built at this point. The subclass must call setGetmTitles and then
 * initViewPager. initViewPager fills the tab bar and keeps it in step with the ViewPager, while
 * click_position tracks the current page.
 */
package com.velbevel.NetEducation.yuhan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.entity.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * 带tablayout的activity 基类
 */
public abstract class NoTitleCommonBasePagerActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public CommonTabLayout mtabLayout;
    public Context mContext;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Stays null until setGetmTitles runs, and tl_2 reads its length, so initViewPager must come
     * after setGetmTitles.
     */
    private String[] getmTitles = null;
    /**
     * Holds the last page chosen by a tab click or a swipe, and initViewPager reopens that page
     * when it runs again. It is -1 until the first choice, so a first call passes -1, which
     * ViewPager clamps to page 0.
     */
    private int click_position = -1;
    /**
     * With four entries here, at most four titles are allowed.
     */
    private int[] mIconUnselectIds = {
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1,
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1};
    private int[] mIconSelectIds = {
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1,
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1};
    public TextView titleContent;
    public LinearLayout titleLeft;
    Random mRandom = new Random();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * 获取布局
     */
    protected abstract int setLayoutId();


    protected void initView() {
        initTitle();
    }


    protected void initTitle() {

    }

    public void setGetmTitles(String[] titles) {
        getmTitles = null;
        getmTitles = titles;
    }

    /**
     * 获取适配器
     */
    protected abstract BasePageFragmentAdapter getPagerAdapter();

    public void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mtabLayout = (CommonTabLayout) findViewById(R.id.vptable);

        BasePageFragmentAdapter pagerAdapter = getPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        //标题
        tl_2();
        viewPager.setCurrentItem(click_position);
    }

    private void tl_2() {
        // Clearing lets a later initViewPager call replace the tabs with a new set of titles.
        if (mTabEntities.size() > 0) {
            mTabEntities.clear();
        }
        for (int i = 0; i < getmTitles.length; i++) {
            mTabEntities.add(new TabEntity(getmTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mtabLayout.setTabData(mTabEntities);
        mtabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position is recorded before the pager moves, so a rebuild through
                // initViewPager restores the same page.
                click_position = position;
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes also record the position and move the tab highlight.
                click_position = position;
                mtabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
