/*
 * Shows the user's My_ExamasTiMuShouCang_Bean collection entries page by page and lets a row ask
 * for its entry to be removed. Loading goes through daTa, which onResume and both refresh
 * listeners call, while initData stays empty. onSuccess handles two result types: a list result is
 * appended to datalist and given to the adapter, and a TiXian_Bean with code "200" clears the list
 * and loads page 1 again. The adapter is one field instance, so quXiao, registered on it in
 * onResume, sends MyPresenter.myExmsQuXiaoShouCang the entry's question_id.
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
import com.velbevel.NetEducation.yuhan.Exams.bean.My_ExamasTiMuShouCang_Bean;
import com.velbevel.NetEducation.yuhan.Exams.examsadapter.Exams_MyTiMuShouCang_Adapter;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.vip.bean.TiXian_Bean;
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

/*题目收藏的*/
public class Exams_TiMuShouCang_Fragment extends BaseRecyclerFragment implements BaseView, Exams_MyTiMuShouCang_Adapter.quXiaoShouCang {
    /**
     * Twenty entries per request; page starts at 1 and goes back to 1 on every resume and refresh.
     */
    private int limit = 20;
    private int page = 1;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Entries loaded since the last reset; onResume, refresh and a "200" TiXian_Bean all clear it.
     */
    List<My_ExamasTiMuShouCang_Bean.DatalistBean.CollectionListBean> datalist = new ArrayList<>();


    /**
     * getBaseAdapter returns this same object, so the interface set on it in onResume belongs to
     * the adapter getBaseAdapter hands out.
     */
    Exams_MyTiMuShouCang_Adapter exams_myTiMuShouCang_adapter = new Exams_MyTiMuShouCang_Adapter();

    @Override
    public int setLayoutId() {
        return R.layout.fragment_exams__ti_mu_shou_cang;
    }

    @Override
    public void onResume() {
        // Every resume starts again from an empty list and page 1, so coming back to this fragment
        // reloads the first page instead of keeping old rows.
        super.onResume();
        exams_myTiMuShouCang_adapter.setItemOnClickInterface(this);
        datalist.clear();
        page = 1;
        daTa();
    }

    /**
     * Sends the current limit and page; after two load-mores from a resume it asks for page 3.
     */
    private void daTa() {
        Log.i("返回参数题目收藏列表", "initData: 1");
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        myPresenter.myExmsTiMuShouCang(map);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Left empty; requests are made by daTa.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String jsonString) {
        // Only logs; page keeps its incremented value, so a load-more that failed at page 3 is
        // followed by a request for page 4.
        Log.i("TAG", "onFailed: " + jsonString);
    }
    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return exams_myTiMuShouCang_adapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof My_ExamasTiMuShouCang_Bean) {
            My_ExamasTiMuShouCang_Bean examasList_bean = (My_ExamasTiMuShouCang_Bean) result;
            // A list result whose code is not "200" is dropped without a toast, unlike a
            // TiXian_Bean.
            if (examasList_bean.getCode().equals("200")) {
                try {
                    String datas = M.getDecodeData(Constant.Request_Key, ((My_ExamasTiMuShouCang_Bean) result).getData());
                    Log.e("返回参数题目收藏列表", datas);
                    Gson gson = new Gson();

                    My_ExamasTiMuShouCang_Bean.DatalistBean datalistBean = gson.fromJson(datas, My_ExamasTiMuShouCang_Bean.DatalistBean.class);
                    List<My_ExamasTiMuShouCang_Bean.DatalistBean.CollectionListBean> record = datalistBean.getCollectionList();
                    // Appended to what earlier pages loaded; a null collection list throws here
                    // and reaches the catch.
                    datalist.addAll(record);
                    mAdapter.setNewData(datalist);
                    refreshLayout.finishLoadmore();
                    mAdapter.loadMoreEnd();
                    // An empty page ends the refresh indicator and disables the adapter's
                    // load-more.
                    if (record.size() == 0) {
                        refreshLayout.finishRefresh();
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (result instanceof TiXian_Bean) {
            TiXian_Bean tixian_bean = (TiXian_Bean) result;
            if (tixian_bean.getCode().equals("200")) {
                datalist.clear();
                page = 1;
                daTa();
            } else {
                Toast.makeText(getActivity(), "" + tixian_bean.getMsg(), Toast.LENGTH_SHORT).show();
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
                // Ends the indicator 2000 ms later as successful, independent of the request.
                refreshLayout.finishRefresh(2000, true);//传入false表示刷新失败
                // Clearing and resetting before daTa lets the first page replace the old rows.
                datalist.clear();
                page = 1;
                daTa();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshLayout.finishLoadmore(2000, true);//传入false表示加载失败
                // Moved first so daTa asks for the next page.
                page = page + 1;
                daTa();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Callback of the quXiaoShouCang interface registered in onResume; it sends only the entry's
     * question_id and leaves datalist as it is until a later reload.
     */
    @Override
    public void quXiao(My_ExamasTiMuShouCang_Bean.DatalistBean.CollectionListBean collectionListBeans) {
        Map<String, Object> map = new HashMap<>();
        map.put("question_id", collectionListBeans.getQuestion_id());
        myPresenter.myExmsQuXiaoShouCang(map);
    }
}
