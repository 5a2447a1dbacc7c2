/*
 * Shows the current user's clock-in records in the paged list that BaseRecyclerActivity provides.
 * Each onResume asks the presenter for page currentPage with limit 2000, and the presenter's
 * result comes back through onSuccess. The data string is decoded with Constant.Request_Key and
 * parsed by Gson into DataBean rows. On refresh those rows replace the adapter's contents;
 * otherwise they are appended. clockRecords follows the adapter's rows so that an item click can
 * open the detail screen with the right record id.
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
import com.velbevel.NetEducation.yuhan.signin.adapter.MyDaKaJiLu_Adapter;
import com.velbevel.NetEducation.yuhan.signin.bean.MyDaKajILu_Bean;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDaKa_Activity extends BaseRecyclerActivity implements BaseView {


    /**
     * Created with this activity as its BaseView, so responses arrive in onSuccess and onFailed.
     */
    private MyPresenter myPresenter;
    /**
     * Rows currently shown; onItemChildClick reads ids from it by adapter position.
     */
    private List<MyDaKajILu_Bean.DatalistBean.DataBean> clockRecords;
    /**
     * Rows from the latest response; their count decides whether more pages may follow.
     */
    private List<MyDaKajILu_Bean.DatalistBean.DataBean> data1;

    public MyDaKa_Activity() {
        myPresenter = new MyPresenter(this);
    }

    /**
     * Nothing loads here; the request is sent from onResume instead, so each return to this screen
     * fetches again.
     */
    @Override
    public void initData() {
        
    }
    @Override
    public void showLoading() {}
    @Override
    public void hideLoading() {}
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> param = new HashMap<>();
        // currentPage comes from the base class and only moves forward after a non-empty response.
        param.put("page", currentPage);
        param.put("limit", "2000");
        param.put("is_pc", "2");
        myPresenter.myDaKaJiLu(param);  //我的打卡记录
    }


    @Override
    public void onSuccess(Object result) {
        if (result instanceof MyDaKajILu_Bean) {
            MyDaKajILu_Bean bean = (MyDaKajILu_Bean) result;
            // The code is compared as the string "200"; any other value shows the server message
            // in a toast.
            if (bean.getCode().equals("200")) {
                // The base class's refreshState chooses between replacing the list and appending
                // to it.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    clockRecords = new ArrayList<>();
                    String datalist = null;
                    try {
                        // If decoding throws, the stack trace is printed and datalist stays null
                        // for the parse below.
                        datalist = M.getDecodeData(Constant.Request_Key, ((MyDaKajILu_Bean) result).getData());
                        Log.e("返回参数", "我的打卡列表：" + datalist);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    Gson gson1 = new Gson();
                    // On refresh, the payload is parsed as a DatalistBean whose data holds the
                    // rows. The other branch parses it the same way.
                    MyDaKajILu_Bean.DatalistBean json1 = gson1.fromJson(datalist, MyDaKajILu_Bean.DatalistBean.class);
                    List<MyDaKajILu_Bean.DatalistBean.DataBean> data = json1.getData();
                    clockRecords.addAll(data);
                    // The freshly parsed rows become the whole list shown.
                    mAdapter.setNewData(clockRecords);

                } else {
                    // Load-more branch: the new page is added after the rows already shown.
                    List<MyDaKajILu_Bean.DatalistBean.DataBean> data = null;
                    String datalist = null;
                    try {
                        datalist = M.getDecodeData(Constant.Request_Key, ((MyDaKajILu_Bean) result).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    MyDaKajILu_Bean.DatalistBean json = gson.fromJson(datalist, MyDaKajILu_Bean.DatalistBean.class);
                    data = json.getData();
                    data1 = data;
                    mAdapter.addData(data);
                    // Reading the adapter's list back keeps clockRecords aligned with every loaded
                    // row, so click positions still match after appends.
                    clockRecords = mAdapter.getData();
                }

                //判断下一页是否有数据
                if (data1.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage ++;
                } else {
                    mAdapter.loadMoreEnd();
                }

            }else{
                // Concatenating with "" turns a null message into the text "null" rather than
                // passing null.
                Toast.makeText(mContext, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * Failures are ignored; the list keeps whatever it last showed.
     */
    @Override
    public void onFailed(String error) {}

    @Override
    protected String getContent() {
        // Text handed to BaseRecyclerActivity for this screen.
        return "我的打卡";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_da_ka;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        // A new adapter is made on each call.
        return new MyDaKaJiLu_Adapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // DaKaXiangQing_Activity receives type "3" from this list, while the comment list sends
        // "1".
        Intent intent = new Intent(MyDaKa_Activity.this, DaKaXiangQing_Activity.class);
        intent.putExtra("type", "3");
        // position indexes clockRecords, so that list must match the adapter's data. The id is
        // sent as a string.
        intent.putExtra("id", "" + clockRecords.get(position).getId());
        startActivity(intent);
    }
}
