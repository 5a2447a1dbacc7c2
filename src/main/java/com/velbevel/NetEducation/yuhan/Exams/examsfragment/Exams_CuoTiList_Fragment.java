/*
 * Shows the user's My_ExamasCuoList_Bean records as a list that grows one page at a time. initData
 * sends the current limit and page to MyPresenter.myExmsCuoList, and the BaseView callbacks
 * onSuccess and onFailed handle the results. On a "200" result the data string goes through
 * M.getDecodeData with Constant.Request_Key and is parsed with Gson. Its records are appended to
 * datalist, which is then given to the adapter. Pull-to-refresh clears datalist and sets page to
 * 1, load-more increments page and onFailed steps it back, so page and datalist are shared between
 * the listeners and the callbacks.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsfragment;

import com.velbevel.NetEducation.yuhan.Constant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Exams.bean.My_ExamasCuoList_Bean;
import com.velbevel.NetEducation.yuhan.Exams.examsadapter.Exams_MyCuotiList_Adapter;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Exams_CuoTiList_Fragment extends BaseRecyclerFragment implements BaseView {
    /**
     * Page size sent as "limit" on every request; only page changes between requests, starting at
     * 1.
     */
    private int limit =20;
    private int page=1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    /**
     * Built at field initialization with this fragment as its BaseView.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    /**
     * Holds every page loaded since the last refresh; only the refresh listener clears it.
     */
    List<My_ExamasCuoList_Bean.DatalistBean.RecordListBean> datalist = new ArrayList<>();


    @Override
    public int setLayoutId() {
        return R.layout.fragment_exams__cuo_ti_list;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void initData() {
        // A new map each call, read from the fields at that moment: the second load-more after the
        // first page sends limit 20 and page 3.
        Map<String,Object> map = new HashMap<>();
        map.put("limit",limit);
        map.put("page",page);
        myPresenter.myExmsCuoList(map);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String jsonString) {
        // Undoes a load-more increment: a failed request for page 3 leaves page at 2, and the next
        // load-more asks for 3 again. Page never drops below 1.
        if (page > 1) {
            page = page - 1;
        }
    }
    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new Exams_MyCuotiList_Adapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof My_ExamasCuoList_Bean) {
            My_ExamasCuoList_Bean examasList_bean = (My_ExamasCuoList_Bean) result;
            // The code is compared as the string "200"; any other code shows the bean's msg in a
            // toast and leaves datalist unchanged.
            if (examasList_bean.getCode().equals("200")) {
                try {
                    String datas = M.getDecodeData(Constant.Request_Key, ((My_ExamasCuoList_Bean) result).getData());
                    Log.e("返回参数错题记录", datas);
                    Gson gson = new Gson();

                    My_ExamasCuoList_Bean.DatalistBean datalistBean = gson.fromJson(datas, My_ExamasCuoList_Bean.DatalistBean.class);
                    List<My_ExamasCuoList_Bean.DatalistBean.RecordListBean> recordListBeans = datalistBean.getRecordList();
                    // Appends rather than replaces; a null record list makes addAll throw, which
                    // ends in the catch below.
                    datalist.addAll(recordListBeans);
                    mAdapter.setNewData(datalist);

                    refreshLayout.finishLoadmore();
                    // Pages come through the refresh layout's load-more. The adapter's own
                    // load-more would ask for the same page again, so it is ended after every
                    // page, and an empty page switches it off.
                    mAdapter.loadMoreEnd();
                    if ( recordListBeans.size()==0){
                        refreshLayout.finishRefresh();
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }

                } catch (Exception e) {
                    // Any failure while reading or parsing the data ends both the refresh and
                    // load-more indicators as failed.
                    e.printStackTrace();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "" + examasList_bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Both listeners are installed once the views are bound.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ends the refresh indicator 2000 ms later as successful, without waiting for the
                // request's outcome.
                refreshLayout.finishRefresh(2000, true);//传入false表示刷新失败
                // The list is emptied and page reset before the request, so the first page
                // replaces the old rows instead of being appended to them.
                datalist.clear();
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshLayout.finishLoadmore(2000, true);//传入false表示加载失败
                // Incremented before initData so the request asks for the next page; onFailed
                // reverses it.
                page = page + 1;
                initData();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on that having run.
        unbinder.unbind();
    }
}
