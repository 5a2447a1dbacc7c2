package com.velbevel.NetEducation.yuhan.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, one page each, in list order. The pages it
 * leaves are removed, so a pager given a new adapter shows the new adapter's fragments.
 */
public abstract class BasePageFragmentAdapter extends FragmentStatePagerAdapter {
    protected Context mContext;
    protected List<Fragment> mFragments;

    public BasePageFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        mContext = context;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
