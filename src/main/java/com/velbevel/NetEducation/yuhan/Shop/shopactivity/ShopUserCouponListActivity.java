/*
 * Shows the user's coupons on three pages: fragments 1, 2 and 3 pair by index with the tabs 未使用,
 * 已使用 and 已过期 (unused, used, expired). initFragmentList fills list, which getPagerAdapter then
 * hands to the adapter, so the list has to be built first.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.coupons.MyShopCouponListFragment1;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.coupons.MyShopCouponListFragment2;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.coupons.MyShopCouponListFragment3;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.CommonBasePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopUserCouponListActivity extends CommonBasePagerActivity {
    private List<Fragment> list;
    private String type;
    private List<String> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initFragmentList() {
        // The order here must match getmTitles, since pages and tab titles are paired by position.
        list = new ArrayList<>();
        list.add(new MyShopCouponListFragment1());
        list.add(new MyShopCouponListFragment2());
        list.add(new MyShopCouponListFragment3());
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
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
        // Reuses the order list layout.
        return R.layout.activity_myorderlist;
    }
}
