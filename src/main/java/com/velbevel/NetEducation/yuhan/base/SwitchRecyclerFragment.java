/*
 * Base for list fragments with pull-to-refresh. onCreateView inflates the subclass layout and
 * resets paging. initView then wires the RecyclerView and refresh header and attaches the subclass
 * adapter, before initData loads the first page. A pull calls initData with currentPage back at 1
 * and refreshState set to STATE_REFRESH. Reaching the end of the list calls it with STATE_LOADMORE
 * and currentPage unchanged. Subclasses may change the layout manager and call initAdapter again
 * to swap adapters, which registers both load listeners again on the new adapter.
 */
package com.velbevel.NetEducation.yuhan.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.List;

/**
 * 可切换的列表 fragment基类（含下拉刷新）：子类可以换布局管理器后再调 initAdapter 换适配器
 */
public abstract class SwitchRecyclerFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter mAdapter;
    /**
     * The subclass can read this in initData to tell a fresh first page from an appended one;
     * every path here that calls initData sets it first.
     */
    public int refreshState = Constant.RefreshState.STATE_REFRESH;//默认
    public View view;
    public LinearLayoutManager layoutManager;
    private ClassicsHeader header;
    /**
     * The page to request; this class only ever sets it to 1, on view creation and on
     * pull-to-refresh.
     */
    public int currentPage = 1;
    public List<String> list;
    Unbinder unbinder;
    public int mark;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain recyclerView, refreshLayout and header.
        view = View.inflate(getActivity(), setLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        // Reset because the fragment object can outlive its view, so a rebuilt view would
        // otherwise start from the last page loaded.
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        initView();
        initData();
        return view;
    }

    @NonNull
    /*获取Adapter*/
    public abstract BaseQuickAdapter getBaseAdapter();

    public abstract int setLayoutId();

    //设置adapter点击事件
    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    //获取数据
    protected abstract void initData();

    public void initView() {
        // The RecyclerView and refresh layout must be found before initAdapter uses them.
        initRecycView();
        initAdapter();
    }

    private void initRecycView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        header = (ClassicsHeader) view.findViewById(R.id.header);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Offset 0 means the header is fully retracted, so it is hidden; any pull distance
                // shows it.
                if (offset == 0) {
                    SwitchRecyclerFragment.this.header.setVisibility(View.GONE);
                } else {
                    SwitchRecyclerFragment.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // After release, the header is hidden again once it has slid back to offset 0.
                if (offset == 0) {
                    SwitchRecyclerFragment.this.header.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the adapter from getBaseAdapter() and attaches it; called again when the list is
     * switched to another adapter.
     */
    public void initAdapter() {
        mAdapter = getBaseAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // The adapter shows this view while its data list is empty.
        mAdapter.setEmptyView(View.inflate(getActivity(), R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
                // Ends the refresh animation as soon as initData returns.
                refreshLayout.finishRefresh();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage is left as it is here, so any step to the next page belongs to the
                // subclass.
                refreshState = Constant.RefreshState.STATE_LOADMORE;
                initData();
            }
        }, recyclerView);
    }

}
