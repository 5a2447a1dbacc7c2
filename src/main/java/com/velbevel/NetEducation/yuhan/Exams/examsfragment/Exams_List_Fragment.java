/*
 * Lists the user's My_ExamsList_Bean records, loading them in pages through MyPresenter.myExmsList
 * with the current limit and page. onSuccess takes a "200" result and passes its data string
 * through M.getDecodeData with Constant.Request_Key. It parses that with Gson into a record list
 * and appends the list to datalist before handing datalist to the adapter; other codes are shown
 * in a toast. The refresh listener on myexamslistSmartrefreshlayout restarts from page 1 with an
 * empty list, load-more moves to the next page, and onFailed moves back one page.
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
import com.velbevel.NetEducation.yuhan.Exams.bean.My_ExamsList_Bean;
import com.velbevel.NetEducation.yuhan.Exams.examsadapter.Exams_MyExamsList_adapter;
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

/*考试题列表*/
public class Exams_List_Fragment extends BaseRecyclerFragment implements BaseView {
    /**
     * Twenty rows per request; page is 1-based and is the only parameter that changes.
     */
    private int limit =20;
    private int page=1;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView myexamslistRecyclerview;
    @BindView(R.id.header)
    ClassicsHeader myexamslistHeader;
    /**
     * The layout's refreshLayout view; the listeners and the catch block use this field.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout myexamslistSmartrefreshlayout;
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Accumulates every page since the last refresh and is the list passed to the adapter each
     * time.
     */
    private List<My_ExamsList_Bean.DatalistBean.RecordListBean> datalist = new ArrayList<>();


    @Override
    public int setLayoutId() {
        return R.layout.fragment_exams__list;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void initData() {
        // Built fresh per request from the fields: after one load-more it sends limit 20, page 2.
        Map<String,Object> map = new HashMap<>();
        map.put("limit",limit);
        map.put("page",page);
        myPresenter.myExmsList(map);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String jsonString) {
        // Steps back the page that load-more moved to, so retrying asks for it again; page 1 stays
        // at 1.
        if (page > 1) {
            page = page - 1;
        }
    }
    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        // Returns a new adapter on each call.
        return new Exams_MyExamsList_adapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof My_ExamsList_Bean) {
            My_ExamsList_Bean examsList_bean = (My_ExamsList_Bean) result;
            // Only the string "200" counts as success; otherwise the bean's msg goes to a toast.
            if (examsList_bean.getCode().equals("200")) {
                try {
                    String datas = M.getDecodeData(Constant.Request_Key, ((My_ExamsList_Bean) result).getData());
                    Log.e("返回参数", datas);
                    Gson gson = new Gson();
                    My_ExamsList_Bean.DatalistBean examasList_bean_data = gson.fromJson(datas, My_ExamsList_Bean.DatalistBean.class);
                    List<My_ExamsList_Bean.DatalistBean.RecordListBean> recordListBeans = examasList_bean_data.getRecordList();
                    // New records go after the ones already held, so rows from earlier pages stay
                    // in the list.
                    datalist.addAll(recordListBeans);
                    mAdapter.setNewData(datalist);

                    // refreshLayout is not declared in this class, so it is the inherited field,
                    // not the myexamslistSmartrefreshlayout bound in onCreateView.
                    refreshLayout.finishLoadmore();
                    mAdapter.loadMoreEnd();
                    // An empty page stops the refresh indicator and turns off the adapter's own
                    // load-more.
                    if ( recordListBeans.size()==0){
                        refreshLayout.finishRefresh();
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures end both indicators on the bound layout as failed.
                    myexamslistSmartrefreshlayout.finishRefresh(false);
                    myexamslistSmartrefreshlayout.finishLoadmore(false);
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "" + examsList_bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The listeners go on the bound myexamslistSmartrefreshlayout once the views are bound.
        myexamslistSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the indicator after 2000 ms as a success, whatever the request returns.
                myexamslistSmartrefreshlayout.finishRefresh(2000, true);
                // Emptying the list and resetting page before the request makes the first page
                // replace the old rows.
                datalist.clear();
                page = 1;
                initData();
            }
        });
        myexamslistSmartrefreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                myexamslistSmartrefreshlayout.finishLoadmore(2000, true);
                // page moves first so the request fetches the next page.
                page = page + 1;
                initData();
            }
        });
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a second call would throw from the binding's
        // unbind.
        unbinder.unbind();
    }
}
