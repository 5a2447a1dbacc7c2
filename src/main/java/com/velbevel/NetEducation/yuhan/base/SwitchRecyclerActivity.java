/*
 * Activity version of the pull-to-refresh list base. onCreate sets and binds the subclass layout,
 * then wires its RecyclerView, its SmartRefreshLayout and the adapter from getBaseAdapter.
 * Pull-to-refresh and the adapter's load-more callback both call initData, and refreshState and
 * currentPage tell it which case applies. Nothing here calls initData at creation, so the first
 * load happens only on a pull, on a load-more, or on a call from the subclass.
 */
package com.velbevel.NetEducation.yuhan.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
 * 可切换的列表data基类（含下拉刷新）
 */
public abstract class SwitchRecyclerActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter mAdapter;
    /**
     * STATE_REFRESH tells initData to replace the list and STATE_LOADMORE tells it to append; the
     * field starts in refresh mode.
     */
    public int refreshState = Constant.RefreshState.STATE_REFRESH;//默认
    public LinearLayoutManager layoutManager;
    private ClassicsHeader header;
    /**
     * Reset to 1 by pull-to-refresh and not advanced here, so initData must increase it for
     * load-more to fetch later pages.
     */
    public int currentPage = 1;
    public List<String> list;
    Unbinder unbinder;
    public int mark;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        initView();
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
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The layout must contain views with the ids recyclerView, refreshLayout and header, since
        // each is used without a null check.
        header = (ClassicsHeader) findViewById(R.id.header);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // The header is shown only while the pull offset is nonzero and is hidden when the
                // offset returns to 0.
                if (offset == 0) {
                    SwitchRecyclerActivity.this.header.setVisibility(View.GONE);
                } else {
                    SwitchRecyclerActivity.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                if (offset == 0) {
                    SwitchRecyclerActivity.this.header.setVisibility(View.GONE);
                }
            }
        });
    }

    public void initAdapter() {
        mAdapter = getBaseAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // The adapter displays this inflated empty layout whenever it holds no items.
        mAdapter.setEmptyView(View.inflate(this, R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
                // Called right after initData returns, so with an asynchronous load the header
                // closes before the data arrives.
                refreshLayout.finishRefresh();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only the mode changes on load-more. currentPage stays as it was, and nothing
                // here ends the adapter's load-more state.
                refreshState = Constant.RefreshState.STATE_LOADMORE;
                initData();
            }
        }, recyclerView);
    }
}
