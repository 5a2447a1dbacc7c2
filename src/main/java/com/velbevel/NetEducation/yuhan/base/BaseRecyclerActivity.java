/*
 * Base activity for a single-column list with pull-to-refresh and load-more paging. onCreate sets
 * the layout and binds the title views. initView then configures the title, the RecyclerView with
 * its refresh layout, and the adapter from getMineAdapter. Pull-down and load-more both set
 * currentPage and refreshState and then call the subclass's initData, which uses refreshState to
 * tell a fresh load from an added page.
 */
package com.velbevel.NetEducation.yuhan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public Context mContext;
    public List list = new ArrayList();
    public BaseQuickAdapter mAdapter;
    private ClassicsHeader header;
    /**
     * STATE_REFRESH after a pull-down, STATE_LOADMORE after a load-more request; set right before
     * initData.
     */
    public int refreshState = Constant.RefreshState.STATE_REFRESH;
    /**
     * Starts at 1 and is reset to 1 on pull-down; nothing in this class increases it.
     */
    public int currentPage = 1;
    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;

    @BindView(R.id.titleContentshangcheng)
    TextView titleContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        mContext = this;
        // Must come before initView, because initTitle reads titleLeft and titleContent, which are
        // null until bound.
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int setLayoutId();

    protected void initView() {
        initTitle();
        initRecycView();
        initAdapter();

    }

    public void initTitle() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleContent.setText(getContent());
    }

    private void initRecycView(){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        header = (ClassicsHeader) findViewById(R.id.header);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not pass its scroll to an enclosing
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The header view is hidden while the pull offset is 0 and shown as soon as it moves.
        // After release it is hidden again only when the offset returns to 0.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                // 下拉时触发（手指滑动表示正在下拉，当offset>0时，表示正在下拉）
                if (offset == 0)
                    BaseRecyclerActivity.this.header.setVisibility(View.GONE);
                else
                    BaseRecyclerActivity.this.header.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                if (offset == 0)
                    BaseRecyclerActivity.this.header.setVisibility(View.GONE);
            }
        });

        //解决横竖向滑动冲突
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Fields, because the down and up coordinates arrive in separate calls.
            float x1,x2,y1,y2;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = e.getX();
                    y1 = e.getY();
                }
                // Interception is decided only on finger-up. Horizontal travel below 6 px is let
                // through and travel above 60 px is claimed. Down at x=50 and up at x=120 gives
                // 70, so it returns true; up at x=90 gives 40, so neither branch applies and it
                // returns false.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    x2 = e.getX();
                    y2 = e.getY();
                    if (Math.abs(x1 - x2) < 6) {
                        return false;
                    } else if (Math.abs(x1 - x2) > 60) {
                        return true;
                    }
                }
                return false;
            }
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    /**
     * Depends on initRecycView having assigned recyclerView and refreshLayout first.
     */
    public void initAdapter() {
        mAdapter = getMineAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // Displayed by the adapter whenever it has no items.
        mAdapter.setEmptyView(View.inflate(this,R.layout.item_empty,null));

        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1, and finishRefresh runs right after initData
                // returns.
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
                BaseRecyclerActivity.this.refreshLayout.finishRefresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only refreshState changes, and currentPage is kept, so initData is where the
                // page moves forward.
                refreshState = Constant.RefreshState.STATE_LOADMORE;
                initData();
            }
        }, recyclerView);
    }

    /**
     * Used immediately by initAdapter, so it must return a non-null adapter.
     */
    @NonNull
    public abstract BaseQuickAdapter getMineAdapter();
    protected abstract String getContent();
    public abstract void initData();
    /**
     * Gets child-view clicks from the adapter, wired in initAdapter.
     */
    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
