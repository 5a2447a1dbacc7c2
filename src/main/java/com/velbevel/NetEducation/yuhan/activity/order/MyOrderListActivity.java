/*
 * Shows the user's orders as five swipeable tabs, one list fragment per tab, under the title 我的订单
 * (My orders). initFragmentList builds the fragments, getPagerAdapter hands that same list to the
 * pager, and getmTitles gives the tab titles in matching order. A starting intent can choose the
 * opening tab with a "page" extra.
 */
package com.velbevel.NetEducation.yuhan.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.CommonBasePagerActivity;
import com.velbevel.NetEducation.yuhan.fragment.orderlist.MyOrderListFragment1;
import com.velbevel.NetEducation.yuhan.fragment.orderlist.MyOrderListFragment2;
import com.velbevel.NetEducation.yuhan.fragment.orderlist.MyOrderListFragment3;
import com.velbevel.NetEducation.yuhan.fragment.orderlist.MyOrderListFragment4;
import com.velbevel.NetEducation.yuhan.fragment.orderlist.MyOrderListFragment5;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends CommonBasePagerActivity {
    private List<Fragment> list;
    private List<String> data;
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives 0, the first tab. The index follows the title order, so page 2
        // opens the third tab, 已付款 (paid).
        int page = getIntent().getIntExtra("page", 0);
        viewPager.setCurrentItem(page);
    }

    @Override
    protected void initFragmentList() {
        // The order must match getmTitles: fragment 1 sits under 全部 (all) and fragment 5 under 已取消
        // (cancelled).
        list = new ArrayList<>();
        list.add(new MyOrderListFragment1());
        list.add(new MyOrderListFragment2());
        list.add(new MyOrderListFragment3());
        list.add(new MyOrderListFragment4());
        list.add(new MyOrderListFragment5());

    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        // Passes the list exactly as initFragmentList built it, so that method must run before
        // this one or the adapter receives null.
        return new BasePageFragmentAdapter(getSupportFragmentManager(), MyOrderListActivity.this, list) {
        };
    }

    @Override
    protected String[] getmTitles() {
        return new String[]{"全部", "待支付", "已付款", "已退款", "已取消"};
    }

    @Override
    protected String getContent() {
        return "我的订单";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myorderlist;
    }


}
