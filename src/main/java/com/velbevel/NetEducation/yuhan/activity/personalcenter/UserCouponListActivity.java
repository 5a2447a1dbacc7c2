/*
 * Fills the coupon pager with three fragments, one for each coupon state. The fragments and the
 * three titles are kept in the same order, so the fragment and title at each position describe one
 * tab.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.v4.app.Fragment;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.CommonBasePagerActivity;
import com.velbevel.NetEducation.yuhan.fragment.coupons.MyCouponListFragment1;
import com.velbevel.NetEducation.yuhan.fragment.coupons.MyCouponListFragment2;
import com.velbevel.NetEducation.yuhan.fragment.coupons.MyCouponListFragment3;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券: one tab per coupon state, 1 unused, 2 used, 3 expired.
 */
public class UserCouponListActivity extends CommonBasePagerActivity {
    private List<Fragment> list;

    @Override
    protected void initFragmentList() {
        // Builds a fresh list on each call. getPagerAdapter reads this field, so initFragmentList
        // must run before it.
        list = new ArrayList<>();
        list.add(new MyCouponListFragment1());
        list.add(new MyCouponListFragment2());
        list.add(new MyCouponListFragment3());
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        // The empty braces create an anonymous subclass, which is needed because
        // BasePageFragmentAdapter is abstract.
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
        };
    }

    @Override
    protected String[] getmTitles() {
        return new String[]{"未使用", "已使用", "已过期"};
    }

    @Override
    protected String getContent() {
        return "优惠券";
    }

    @Override
    protected int setLayoutId() {
        // Reuses the order list's tab-and-pager layout.
        return R.layout.activity_myorderlist;
    }
}
