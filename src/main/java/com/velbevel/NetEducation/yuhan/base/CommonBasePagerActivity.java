/*
 * Base activity that pairs a ViewPager with a CommonTabLayout under a title bar. onCreate sets and
 * binds the subclass layout, then runs initFragmentList, initViewPager and initTitle in that
 * order, so the pages exist before getPagerAdapter is used. Tab clicks and page swipes are
 * mirrored onto each other, and the opening page comes from the intent extra "position".
 */
package com.velbevel.NetEducation.yuhan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
public abstract class CommonBasePagerActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public CommonTabLayout mtabLayout;
    public Context mContext;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Read by tab index together with mIconSelectIds, so getmTitles may return at most five titles
     * or building the tabs runs past the array.
     */
    private int[] mIconUnselectIds = {
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1,
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1,
            R.drawable.tab_home_selector1};
    private int[] mIconSelectIds = {
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1,
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1,
            R.drawable.tab_home_selector1};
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

    protected abstract String getContent();

    /**
     * 标题
     **/
    protected abstract String[] getmTitles();


    protected void initView() {
        initFragmentList();
        initViewPager();
        initTitle();
    }

    protected void initTitle() {
        // The title view is optional and is skipped when absent, but titleLeft is used without a
        // check, so the layout must contain a view with id titleLeft.
        titleContent = (TextView) findViewById(R.id.titleContentshangcheng);
        titleLeft = (LinearLayout) findViewById(R.id.titleLeft);
        if (titleContent != null) {
            titleContent.setText(getContent());
        }
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back area simply closes this activity.
                finish();
            }
        });
    }

    /**
     * 获取适配器
     */
    protected abstract BasePageFragmentAdapter getPagerAdapter();

    /**
     * 初始化适配器数据源(请先初始化)
     */
    protected abstract void initFragmentList();

    public void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mtabLayout = (CommonTabLayout) findViewById(R.id.vptable);

        BasePageFragmentAdapter pagerAdapter = getPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        //标题
        tl_2();
        // Runs after tl_2, so this intent value, which defaults to 0, decides the opening page
        // over the 1 set inside tl_2.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    private void tl_2() {
        // getmTitles is called twice on every pass, so each call must return the same titles.
        for (int i = 0; i < getmTitles().length; i++) {
            // Each TabEntity takes title i with the selected and unselected icons at the same
            // index.
            mTabEntities.add(new TabEntity(getmTitles()[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mtabLayout.setTabData(mTabEntities);
        mtabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab click moves the pager, and onPageSelected then sets the same tab on the
                // tab layout, which keeps both in step.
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
                // Swipes update the highlighted tab, so the tab bar follows the pager whichever
                // side starts the change.
                mtabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setCurrentItem(1);
    }

}
