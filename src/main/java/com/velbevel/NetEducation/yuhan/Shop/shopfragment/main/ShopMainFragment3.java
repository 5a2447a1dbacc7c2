/*
 * Shows the shop's orders as a tabbed pager. It hands its base class a layout, a title text, six
 * tab titles and six order-list fragments, and wraps the fragments in a BasePageFragmentAdapter on
 * the child fragment manager. Tabs and pages pair up by position, so getmTitles and
 * initFragmentList must keep the same length and order. ButterKnife binds the back control after
 * the base class builds the view, and the binding is released in onDestroyView.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopfragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopFaOrderListFragment;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment1;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment2;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment3;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment4;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.orderlist.MyShopOrderListFragment5;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.CommonBasePagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 * */
public class ShopMainFragment3 extends CommonBasePagerFragment {
    private String type;
    private List<Fragment> list;
    Unbinder unbinder;

    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    private List<String> data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The back control finishes the host activity.
     */
    @OnClick({R.id.titleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initFragmentList() {
        // This order sets the page behind each tab: index 0 is "全部", 1 is "待支付", 2 is "待发货" with
        // MyShopFaOrderListFragment, and so on through "已完成".
        list = new ArrayList<Fragment>();
        list.add(new MyShopOrderListFragment1());
        list.add(new MyShopOrderListFragment2());
        list.add(new MyShopFaOrderListFragment());
        list.add(new MyShopOrderListFragment3());
        list.add(new MyShopOrderListFragment4());
        list.add(new MyShopOrderListFragment5());
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        // getChildFragmentManager nests these pages under this fragment; the anonymous subclass
        // adds nothing to the adapter.
        return new BasePageFragmentAdapter(getChildFragmentManager(), getActivity(), list) {
        };
    }

    @Override
    protected String[] getmTitles() {
        return new String[]{"全部","待支付", "待发货", "待收货", "待评价","已完成"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the view, so binding has to follow it for titleLeft to be found.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears titleLeft and its click listener after the view is torn down.
        unbinder.unbind();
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
