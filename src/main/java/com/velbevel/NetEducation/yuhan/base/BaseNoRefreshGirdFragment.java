/*
 * Base fragment for a two-column grid with load-more paging and no pull-to-refresh. onCreateView
 * inflates the subclass layout, binds ButterKnife fields, resets the paging state, builds the grid
 * RecyclerView and its adapter, and then asks initData for the first page. Each load-more request
 * calls initData again with refreshState set to STATE_LOADMORE.
 */
package com.velbevel.NetEducation.yuhan.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.utils.GridSpacingItemDecoration;

import java.util.List;

public abstract class BaseNoRefreshGirdFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {

    public View view;
    Unbinder unbinder;
    public List<String> list;
    public RecyclerView recyclerView;
    public BaseQuickAdapter mAdapter;
    public GridLayoutManager layoutManager;
    public int currentPage = 1;
    public int refreshState = Constant.RefreshState.STATE_REFRESH;
    public int mark;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the activity without a parent; the inflater and container passed in are
        // not used.
        view = View.inflate(getActivity(), setLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        // The page resets to 1 and refreshState resets to refresh every time the view is
        // recreated.
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        // Runs after initView, so initData finds recyclerView and mAdapter already assigned.
        initView();
        initData();
        return view;
    }

    public abstract int setLayoutId();

    protected abstract void initData();
    public void initView() {
        initRecycView();
        initAdapter();
    }

    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    private void initRecycView(){
        // The layout must contain this id, or recyclerView stays null and the calls below fail.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Two columns; the decoration below receives the same 2, so keep both in step.
        layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));
        recyclerView.setLayoutManager(layoutManager);
    }

    public void initAdapter() {
        mAdapter = getBaseAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.setEmptyView(View.inflate(getActivity(),R.layout.item_empty,null));
        mAdapter.setOnItemChildClickListener(this);
        // Keeps the adapter from showing its headers while the empty view is displayed.
        mAdapter.setHeaderAndEmpty(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage is not touched here, so initData decides which page comes next.
                refreshState = Constant.RefreshState.STATE_LOADMORE;
                initData();
            }
        }, recyclerView);
    }

    /**
     * initAdapter uses the result straight away, so it must not be null.
     */
    @NonNull
    public abstract BaseQuickAdapter getBaseAdapter();
}
