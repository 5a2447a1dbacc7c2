/*
 * Loads and shows a paged list of clock-in records for one course and lesson through MyPresenter,
 * and opens the detail or publish screens from it. setKeShiid stores the lesson id in the "data"
 * SharedPreferences and sets the static context1. setUserVisibleHint reads that id back into sid
 * when the page becomes visible, then sends the list request. The presenter answers through the
 * BaseView callbacks. onSuccess parses the response with Gson, shows or hides the publish button
 * from isClock, and either replaces or appends adapter rows depending on refreshState. The publish
 * ImageView belongs to the host and arrives only through getInstance, which onSuccess relies on
 * without a null check.
 */
package com.velbevel.NetEducation.yuhan.signin.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.signin.DaKaXiangQing_Activity;
import com.velbevel.NetEducation.yuhan.signin.FaBuDaKa_Activity;
import com.velbevel.NetEducation.yuhan.signin.adapter.DaKaJiLu_Adapter;
import com.velbevel.NetEducation.yuhan.signin.bean.DaKaJiLu_Bean;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.PictureSelectorUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打卡记录
 */
// 实现BaseView
public  class DaKaJiLu_Fragment extends BaseRecyclerFragment implements BaseView {

    public static Context context1;
    /**
     * The presenter is given this fragment as its BaseView, so request results come back through
     * onSuccess and onFailed.
     */
    private  MyPresenter myPresenter = new MyPresenter(this);
    private  static DaKaJiLu_Fragment dk ;
    private  ImageView daka_tianjia_imgeview;
    private String kechengid = "";
    private String keshiid = "";
    private String sid;
    /**
     * Sent as the "limit" field, asking for up to 2000 records per page.
     */
    private String num = "2000";
    private static Bundle bundle;
    private static ImageView daka_tianjia_img;
    private static RecyclerView daka_tupian_recyclerview;
    private  List<DaKaJiLu_Bean.DatalistBean.DataBean> clockRecords;
    private  List<DaKaJiLu_Bean.DatalistBean.DataBean> data1;
    private List<LocalMedia> selectList = new ArrayList<>();
    private PictureSelectorUtil pictureSelectorUtil = new PictureSelectorUtil();

    /**
     * Builds a new fragment and sets the host's publish view and course id on it; the static dk is
     * replaced on every call.
     */
    public static DaKaJiLu_Fragment getInstance(Context context1, ImageView daka_tianjia_imgeview, String kechengid){
        dk = new DaKaJiLu_Fragment();

        dk.daka_tianjia_imgeview = daka_tianjia_imgeview;
        dk.kechengid = kechengid;
        return dk;
    }
    @Override
    protected void initData() {

    }

    // 重写setUserVisibleHint 监听该Fragment是否可视
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // context1 stays null until setKeShiid has run, so before that sid keeps its current
        // value, which starts as null.
        if (context1 != null) {
            SharedPreferences release_daka_sp = context1.getSharedPreferences("data", Context.MODE_PRIVATE);
            //调取课时id
            sid  = release_daka_sp.getString("keshiid", "");
        }
        // Each time the page becomes visible, the list is requested again from currentPage with a
        // limit of "2000". The hidden branch skips a missing daka_tianjia_imgeview.
        if (isVisibleToUser) {
            Map<String, Object> map2 = new HashMap<>();
            map2.put("course_id",kechengid);
            map2.put("section_id", sid);
            // currentPage comes from BaseRecyclerFragment and only advances in onSuccess after a
            // non-empty page.
            map2.put("page", currentPage);
            map2.put("limit", num);
            map2.put("is_pc", "2");
            myPresenter.daKaJiLu(map2);
        } else if (daka_tianjia_imgeview != null) {
            daka_tianjia_imgeview.setVisibility(View.GONE);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click listener is attached only when getInstance supplied a view; otherwise this
        // fragment offers no publish action.
        if (daka_tianjia_imgeview != null) {
            //发布打卡
            daka_tianjia_imgeview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FaBuDaKa_Activity.class);
                    intent.putExtra("kecheng", kechengid);
                    // sid is read at click time, so it carries the lesson id last loaded in
                    // setUserVisibleHint.
                    intent.putExtra("keshi", sid);
                    startActivity(intent);

                }
            });
        }

    }

    /**
     * Keeps the lesson last chosen in the directory (SharedPreferences "data", "keshiid"), where
     * this list and FaBuDaKa_Activity read it.
     */
    public static void setKeShiid(Context context, String kechengid) {
        context1 = context;
        // apply writes to disk in the background, but the next getString on the same preferences
        // already sees the new value.
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("keshiid", kechengid).apply();
    }

    @Override
    public int setLayoutId() {

        return R.layout.fragment_da_ka_ji_lu;
    }



    public static void setIma(List<LocalMedia> selectList, Context context) {
        // Shows the compressed path of the first selected item in a toast; an empty list shows
        // nothing.
        if (selectList.size() > 0) {
            Toast.makeText(context, "2："+selectList.get(0).getCompressPath(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new DaKaJiLu_Adapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes clockRecords, so that list must stay in the adapter's order.
        Intent intent = new Intent(getActivity(), DaKaXiangQing_Activity.class);
        intent.putExtra("type", "1");
        // Concatenating with "" passes the id as a String extra, whatever type getId returns.
        intent.putExtra("id", ""+ clockRecords.get(position).getId());
        startActivity(intent);
    }

    /**
     * Presenter调取成功
     * @param o 请求成功的返回数据
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof DaKaJiLu_Bean) {//打卡记录列表
            DaKaJiLu_Bean daKaJiLu = (DaKaJiLu_Bean) o;
            // Only code "200" is handled here; any other code shows the server's msg in a toast.
            if(daKaJiLu.getCode().equals("200")){

                // The decoded payload is an object holding the records and the isClock flag. On
                // refresh it replaces the list; on the other path its records are appended.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {

                    data1 = new ArrayList<>();
                    clockRecords = new ArrayList<>();
                    DaKaJiLu_Bean.DatalistBean datalistBean = null;

                    String dataString = null;
                    try {
                        // If decoding throws, the exception is only printed and dataString stays
                        // null.
                        dataString = M.getDecodeData(Constant.Request_Key, ((DaKaJiLu_Bean) o).getData());
                        Log.e("返回参数", "打卡记录列表：" + dataString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    datalistBean = gson.fromJson(dataString, DaKaJiLu_Bean.DatalistBean.class);


                    //是否显示发布打卡按钮
                    if (datalistBean.getIsClock() == 1) {
                        daka_tianjia_imgeview.setVisibility(View.VISIBLE);
                    } else {
                        daka_tianjia_imgeview.setVisibility(View.GONE);
                    }
                    List<DaKaJiLu_Bean.DatalistBean.DataBean> data = datalistBean.getData();

                    // The page's records are copied into clockRecords, which becomes the adapter's
                    // list, so positions in onItemChildClick match the rows.
                    clockRecords.addAll(data);
                    mAdapter.setNewData(clockRecords);
                } else {
                    String dataString = null;
                    try {
                        dataString = M.getDecodeData(Constant.Request_Key, ((DaKaJiLu_Bean) o).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    // On this path the page's records are appended to the adapter but not to
                    // clockRecords.
                    data1 = gson.fromJson(dataString, DaKaJiLu_Bean.DatalistBean.class).getData();

                    mAdapter.addData(data1);
                }

                // A non-empty data1 completes this load and moves currentPage to the next page. An
                // empty one tells the adapter there is no more to load.
                if (data1.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            }else{
                Toast.makeText(getActivity(), ""+daKaJiLu.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Presenter调取失败
     * @param e 请求失败的返回数据
     */
    @Override
    public void onFailed(String e) {
        // A failure is only logged; the list and the publish button stay as they were.
        Log.i("返回数据", "onFailed打卡记录列表请求失败: " + e);
    }
}
