/*
 * Shows the shop's order list as six swipeable pages, one fragment per order status, under the
 * titles from getmTitles. initFragmentList fills the fragment list that getPagerAdapter hands to
 * the pager adapter, so it has to run before the adapter is built. After setup the pager jumps to
 * the tab named by the "page" extra.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopFaOrderListFragment;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment1;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment2;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment3;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment4;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment5;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.CommonBasePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class MyShopOrderListActivity extends CommonBasePagerActivity {

    private List<Fragment> list;
    private String type;
    private List<String> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so viewPager is in use only once set up; the default 0 opens
        // 全部, and an index counts from zero through the titles, so 2 opens 待发货.
        int page = getIntent().getIntExtra("page", 0);
        viewPager.setCurrentItem(page);
    }

    @Override
    protected void initFragmentList() {
        // Fragment order must match getmTitles position by position; the third page,
        // MyShopFaOrderListFragment, pairs with 待发货.
        list = new ArrayList<>();
        list.add(new MyShopOrderListFragment1());
        list.add(new MyShopOrderListFragment2());
        list.add(new MyShopFaOrderListFragment());
        list.add(new MyShopOrderListFragment3());
        list.add(new MyShopOrderListFragment4());
        list.add(new MyShopOrderListFragment5());
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
        };
    }

    @Override
    protected String[] getmTitles() {
        return new String[]{"全部", "待支付", "待发货", "待收货", "已评价", "已完成"};
    }

    @Override
    protected String getContent() {
        return "商城订单";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myorderlist;
    }

}
