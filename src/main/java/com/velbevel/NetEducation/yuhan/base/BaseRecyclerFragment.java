/*
 * Base fragment for one pull-to-refresh list. onCreateView inflates and binds the subclass layout,
 * then wires a RecyclerView, a SmartRefreshLayout and the subclass adapter. Resume,
 * pull-to-refresh and the adapter's load-more callback all call initData, and refreshState and
 * currentPage tell it which case applies. The layout must hold views with the ids recyclerView,
 * refreshLayout and header.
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
 * 简单加载列表 fragment基类
 */
public abstract class BaseRecyclerFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter mAdapter;
    /**
     * Tells initData whether to replace the list (STATE_REFRESH, set on resume and on pull) or to
     * append to it (STATE_LOADMORE).
     */
    public int refreshState = Constant.RefreshState.STATE_REFRESH;//默认
    public View view;//缓存
    public LinearLayoutManager layoutManager;
    private ClassicsHeader header;
    /**
     * Reset to 1 on resume and on refresh and never advanced here, so initData must move it
     * forward for load-more to reach a new page.
     */
    public int currentPage = 1;
    public List<String> list;
    Unbinder unbinder;
    public int mark;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in this field because initRecycView looks up its children
        // through it.
        view = View.inflate(getActivity(), setLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1 in refresh mode, which rebuilds the list.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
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
                // The header shows only during a nonzero pull and is hidden at offset 0, so it
                // stays out of sight while the list is at rest.
                if (offset == 0) {
                    BaseRecyclerFragment.this.header.setVisibility(View.GONE);
                } else {
                    BaseRecyclerFragment.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // On release only hiding matters: the header goes once it has retracted to offset
                // 0.
                if (offset == 0) {
                    BaseRecyclerFragment.this.header.setVisibility(View.GONE);
                }
            }
        });
    }

    public void initAdapter() {
        mAdapter = getBaseAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.setEmptyView(View.inflate(getActivity(), R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
                // finishRefresh runs as soon as initData returns, so with an asynchronous load the
                // header closes before the data arrives.
                refreshLayout.finishRefresh();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more only switches the mode. currentPage is left unchanged, and nothing
                // here ends the adapter's load-more state.
                refreshState = Constant.RefreshState.STATE_LOADMORE;
                initData();
            }
        }, recyclerView);
    }
}
