/*
 * Builds the shop home screen: a title bar, an image banner, a two-column grid of goods groups, a
 * horizontal list of hot goods, and a tabbed ViewPager with one GoodsCategoryListFragment1 per
 * category. onCreateView binds the views through ButterKnife, looks up the pager, tabs, refresh
 * layout and app bar in initViewPager, configures the lists and asks MyPresenter.shophome for
 * data; a pull to refresh asks again. onSuccess fills every part of the screen from one response,
 * and each later response rebuilds the adapters and category pages. onDestroyView releases the
 * binding and clears rootView, which onSuccess checks so that a response arriving after that is
 * dropped.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopfragment.main;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.ShopMainGoodsGroupAdapter;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.ShopMainGoodsHotAdapter;
import com.velbevel.NetEducation.yuhan.Shop.shopfragment.fragment.GoodsCategoryListFragment1;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopHomeBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopMainFragment1 extends Fragment implements BaseView {
    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    @BindView(R.id.titleContentshangcheng)
    TextView titleContent;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_hotmarket)
    RecyclerView rv_hotmarket;
    @BindView(R.id.rv_goodsrecommend)
    RecyclerView rv_goodsrecommend;
    /**
     * Returned by ButterKnife.bind and released once in onDestroyView.
     */
    Unbinder unbinder;
    private View rootView;
    /**
     * Banner image URLs in the same order as the response's banner list, so a banner click
     * position indexes that list.
     */
    private ArrayList<String> list_path;
    public LinearLayoutManager layoutManager1;
    public GridLayoutManager gridLayoutManager;

    public GridLayoutManager gridLayoutManager1;
        private MyPresenter myPresenter = new MyPresenter(this);
    private ViewPager viewPager;
    private SlidingTabLayout mtabLayout;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader header;
    private AppBarLayout appbar;
    /**
     * Tab titles; entry i names the page built from list entry i.
     */
    private String[] mTitle;
    private ShopMainGoodsGroupAdapter shopMainGoodsGroupAdapter;
    private ShopMainGoodsHotAdapter shopMainGoodsHotAdapter;
    /**
     * goods_category and list are filled in the same loop, so they stay the same length and order.
     */
    private List<String> goods_category;
    private List<Fragment> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.shop_fragment_main1, null);
        // Binding must come before the title is set, since titleContent is only assigned by the
        // binding class.
        unbinder = ButterKnife.bind(this, rootView);
        titleContent.setText("商城");
        Map<String, Object> map = new HashMap<>();

        // The response is handled in onSuccess, which also uses viewPager, mtabLayout and appbar
        // as assigned by initViewPager.
        myPresenter.shophome(map);

        // initViewPager has to run before the refresh listener is set below, because it is what
        // assigns refreshLayout.
        initViewPager();

        //网格列表自身不纵向滚动
        gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_hotmarket.setLayoutManager(gridLayoutManager);
        // The decoration's column count matches the grid's two columns.
        rv_hotmarket.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));
        layoutManager1 = new LinearLayoutManager(getActivity());
        rv_goodsrecommend.setLayoutManager(layoutManager1);
        // The hot goods list scrolls sideways.
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //加载数据请求网络
                myPresenter.shophome(new HashMap<>());
                // The refresh indicator is closed right after the request is sent, without waiting
                // for onSuccess.
                refreshLayout.finishRefresh();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep unbind from being called twice, which the binding class
        // rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // A response that arrives after this sees a null rootView and is ignored by onSuccess.
        rootView = null;
    }

    protected BasePageFragmentAdapter getPagerAdapter() {
        // Pages are managed by the child fragment manager, so the category fragments are nested
        // inside this one.
        return new BasePageFragmentAdapter(getChildFragmentManager(), getActivity(), list) {
        };
    }

    public void initAppbar() {
        // The casts require appbar to sit directly in a CoordinatorLayout whose behavior is an
        // AppBarLayout.Behavior, or they throw.
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // Returning true lets the user drag the app bar itself to collapse or expand it.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    @OnClick({R.id.titleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                // The back button in the title bar closes the whole host activity.
                getActivity().finish();
                break;
        }
    }
    private void initViewPager() {
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        mtabLayout = (SlidingTabLayout) rootView.findViewById(R.id.vptable);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        header = (ClassicsHeader) rootView.findViewById(R.id.header);
        appbar = (AppBarLayout) rootView.findViewById(R.id.appbar);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            // The header is hidden while the pull offset is 0 and shown for any other offset; for
            // example, a pull to offset 40 shows it and a return to 0 hides it again.
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                if (offset == 0) {

                    // The outer class name is needed because the callback parameter header shadows
                    // the field.
                    ShopMainFragment1.this.header.setVisibility(View.GONE);
                } else {
                    ShopMainFragment1.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // On release it is only ever hidden, once the offset is back to 0.
                if (offset == 0) {
                    ShopMainFragment1.this.header.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof ShopHomeBean) {
            if (rootView == null) {
                return;
            }
            ShopHomeBean mallHomeBean = (ShopHomeBean) result;
            if (mallHomeBean.getCode().equals("200")) {
                try {
                    // Everything below runs inside one try, so an exception partway through stops
                    // the remaining setup while the parts already applied, such as the banner,
                    // stay on screen.
                    String temp = M.getDecodeData(Constant.Request_Key, ((ShopHomeBean) result).getData());
                    Log.e("返回参数", temp);
                    Gson gson = new Gson();
                    final ShopHomeBean.ShopHome shopHome = gson.fromJson(temp, ShopHomeBean.ShopHome.class);
                    list_path = new ArrayList<>();
                    for (int i = 0; i < shopHome.banner.size(); i++) {
                        list_path.add(shopHome.banner.get(i).image_url);
                    }
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new ToolUtil.MyLoader());
                    banner.setImages(list_path);
                    banner.setBannerAnimation(Transformer.Default);
                    banner.setDelayTime(3000);
                    banner.isAutoPlay(true);
                    // start is called only after images, loader, animation and timing are set.
                    banner.setIndicatorGravity(6).start();

                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Scope "0" opens MyWebViewActivity; scope "1" and any other value do
                            // nothing.
                            if (shopHome.banner.get(position).scope.equals("0")) {
                                Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                                intent.putExtra("title", "资讯");
                                intent.putExtra("url", "");
                                startActivity(intent);
                            } else if (shopHome.banner.get(position).scope.equals("1")) {

                            }
                        }
                    });
                    shopMainGoodsGroupAdapter = new ShopMainGoodsGroupAdapter(shopHome.goods_group, getActivity());
                    rv_hotmarket.setAdapter(shopMainGoodsGroupAdapter);
                    shopMainGoodsHotAdapter = new ShopMainGoodsHotAdapter(shopHome.goods_hot, getActivity());
                    rv_goodsrecommend.setAdapter(shopMainGoodsHotAdapter);
                    goods_category = new ArrayList<>();

                    list = new ArrayList<>();
                    for (int i = 0; i < shopHome.goods_category.size(); i++) {
                        goods_category.add(shopHome.goods_category.get(i).title);
                        // group_id is passed as an empty string, so the category list leaves it
                        // out of its request; three categories give three tabs and three pages.
                        list.add(GoodsCategoryListFragment1.getInstance(shopHome.goods_category.get(i).id, ""));
                    }
                    mTitle = goods_category.toArray(new String[goods_category.size()]);
                    BasePageFragmentAdapter adapter = getPagerAdapter();
                    // Each successful response installs a new pager adapter with freshly created
                    // category fragments.
                    viewPager.setAdapter(adapter);
                    mtabLayout.setViewPager(viewPager, mTitle);
                    // Marks the first tab as selected after the titles are set.
                    mtabLayout.onPageSelected(0);
                    initAppbar();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mallHomeBean.getCode().equals("99")) {
                com.velbevel.NetEducation.yuhan.utils.OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else
                ToolUtil.showTip(mallHomeBean.getMsg());

        }

    }

    /**
     * A failed request leaves the screen as it was.
     */
    @Override
    public void onFailed(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
