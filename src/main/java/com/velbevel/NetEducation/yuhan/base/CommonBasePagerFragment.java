/*
 * Fragment counterpart of the tabbed pager. onCreateView inflates the subclass layout and runs
 * initFragmentList, initViewPager and initTitle in that order. initViewPager sets the adapter from
 * getPagerAdapter, fills a CommonTabLayout from getmTitles and links it both ways with the
 * ViewPager. No ButterKnife binding happens here, so views are found through the cached root view.
 */
package com.velbevel.NetEducation.yuhan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.entity.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 有标题 带tablayout的viewpage fragment
 */
public abstract class CommonBasePagerFragment extends Fragment {
    public ViewPager viewPager;
    public Context mContext;
    private CommonTabLayout mtabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View view;
    /**
     * Shared by index with mIconSelectIds, and with six entries getmTitles may return at most six
     * titles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    public TextView titleContent;
    public String type_state;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and cached in view, which every findViewById in this class
        // goes through.
        view = View.inflate(getActivity(), setLayoutId(), null);
        initView();
        return view;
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
        titleContent = (TextView) view.findViewById(R.id.titleContentshangcheng);
        // The title view is used without a null check here, so the layout must contain
        // titleContentshangcheng.
        titleContent.setText(getContent());
    }

    /**
     * 获取适配器
     */
    protected abstract BasePageFragmentAdapter getPagerAdapter();

    /**
     * 初始化适配器数据源(请先初始化)
     */
    protected abstract void initFragmentList();

    private void initViewPager() {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mtabLayout = (CommonTabLayout) view.findViewById(R.id.vptable);
        BasePageFragmentAdapter pagerAdapter = getPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        //标题
        tl_2();
        // Runs after tl_2, whose last step selects page 1, so the fragment opens on page 0.
        viewPager.setCurrentItem(0);
    }

    private void tl_2() {
        // Clearing first means that when the view is created again, the tabs are replaced rather
        // than a second set being added.
        mTabEntities.clear();
        for (int i = 0; i < getmTitles().length; i++) {
            mTabEntities.add(new TabEntity(getmTitles()[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mtabLayout.setTabData(mTabEntities);
        mtabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab clicks move the pager and page changes move the tab highlight, so either
                // control keeps the other in step.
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
                mtabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // initViewPager overrides this at once with setCurrentItem(0).
        viewPager.setCurrentItem(1);
    }

}
