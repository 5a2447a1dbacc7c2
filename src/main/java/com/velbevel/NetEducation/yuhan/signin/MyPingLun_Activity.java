/*
 * Lists the current user's comments in a paged list from BaseRecyclerActivity. initData asks the
 * presenter for page currentPage with limit 2000, and onResume calls it, so the list reloads
 * whenever the screen comes back into view. onSuccess decodes the data string and, unlike the
 * clock-in list, parses it straight into a JSON array of DataBean. A refresh replaces the rows;
 * any other result appends them. Tapping a comment opens the detail screen of the clock-in record
 * that the comment belongs to.
 */
package com.velbevel.NetEducation.yuhan.signin;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.signin.adapter.MyPingLun_Adapter;
import com.velbevel.NetEducation.yuhan.signin.bean.MyPingLun_Bean;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPingLun_Activity extends BaseRecyclerActivity implements BaseView {


    private MyPresenter myPresenter;
    /**
     * Rows currently shown; onItemChildClick indexes it by adapter position.
     */
    private List<MyPingLun_Bean.DatalistBean.DataBean> courseJudgelist;

    public MyPingLun_Activity() {
        myPresenter = new MyPresenter(this);
    }

    @Override
    public void initData() {
        // The same parameters as the clock-in list: page, limit "2000" and is_pc "2".
        Map<String, Object> param = new HashMap<>();
        param.put("page", currentPage);
        param.put("limit", "2000");
        param.put("is_pc", "2");
        myPresenter.myPingLun(param);  //我的评论
    }

    @Override
    public void showLoading() {}
    @Override
    public void hideLoading() {}

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a new request for the current page.
        initData();
    }


    /**
     * Rows from the latest response; null whenever decoding or parsing produced nothing.
     */
    private List<MyPingLun_Bean.DatalistBean.DataBean> data1;
    @Override
    public void onSuccess(Object result) {
        if (result instanceof MyPingLun_Bean) {
            MyPingLun_Bean bean = (MyPingLun_Bean) result;
            if (bean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    courseJudgelist = new ArrayList<>();
                    String datalist = null;
                    try {
                        datalist = M.getDecodeData(Constant.Request_Key, ((MyPingLun_Bean) result).getData());
                        Log.e("返回参数", "我的评论列表：" + datalist);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds DataBean objects instead of plain maps.
                    courseJudgelist = gson.fromJson(datalist, new TypeToken<List<MyPingLun_Bean.DatalistBean.DataBean>>() {   }.getType());
                    mAdapter.setNewData(courseJudgelist);

                } else {
                    List<MyPingLun_Bean.DatalistBean.DataBean> data = null;
                    String datalist = null;
                    try {
                        datalist = M.getDecodeData(Constant.Request_Key, ((MyPingLun_Bean) result).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    // Parsed as a bare array, the same as the refresh branch.
                    data = gson.fromJson(datalist, new TypeToken<List<MyPingLun_Bean.DatalistBean.DataBean>>() {   }.getType());
                    data1 = data;
                    mAdapter.addData(data);
                    // Reading the adapter's list back keeps courseJudgelist aligned with every
                    // appended row, so click positions still match.
                    courseJudgelist = mAdapter.getData();
                }

                //判断下一页是否有数据
                if (data1 != null && data1.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage ++;
                } else {
                    mAdapter.loadMoreEnd();
                }

            }else{
                // Concatenating with "" turns a null message into the text "null".
                Toast.makeText(mContext, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }
    @Override
    public void onFailed(String error) {}



    @Override
    protected String getContent() {
        return "我的评论";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_ping_lun;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyPingLun_Adapter();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(MyPingLun_Activity.this, DaKaXiangQing_Activity.class);
        intent.putExtra("type", "1");
        // The id comes from the comment's clock object, so the detail screen shows the record that
        // was commented on, with type "1".
        intent.putExtra("id", "" + courseJudgelist.get(position).getClock().getId());
        startActivity(intent);
    }
}
