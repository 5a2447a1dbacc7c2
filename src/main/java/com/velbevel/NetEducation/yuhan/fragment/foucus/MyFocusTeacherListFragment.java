/*
 * Lists the teachers the user has collected, page by page, in BaseRecyclerFragment's recycler
 * list, and reloads from page 1 whenever the fragment becomes visible. List replies are passed
 * with Constant.Request_Key to M.getDecodeData and parsed by Gson. Depending on refreshState they
 * replace or extend the rows, and data1 is kept as a same-order copy of the rows for click
 * handling. Tapping a row opens TeacherDetailsActivity1 unless isDelete is "1". The delete button
 * sends teacher_id to the presenter, and a BaseBean reply with code "200" shows its message and
 * reloads page 1.
 */
package com.velbevel.NetEducation.yuhan.fragment.foucus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.teacher.TeacherDetailsActivity1;
import com.velbevel.NetEducation.yuhan.adapter.MyFoucusTeacherAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserTeacherCollectionListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFocusTeacherListFragment extends BaseRecyclerFragment implements BaseView {

    /**
     * Built with this fragment as its BaseView, whose onSuccess receives both the list replies and
     * the delete replies.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    @Override
    public int setLayoutId() {
        return R.layout.layout_base_recycler;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        Map<String,Object> map = new HashMap<>();
        // Unlike the course review request, only the page number is sent.
        map.put("page", currentPage);
        myPresenter.userteacherCollectionList(map);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the fragment is shown, paging restarts at page 1 in refresh mode, so the rows
        // from an earlier visit are replaced.
        if(isVisibleToUser){
            currentPage = 1;
            refreshState = Constant.RefreshState.STATE_REFRESH;
            initData();
        }

    }
    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new MyFoucusTeacherAdapter();
    }

    /**
     * Latest page parsed from a reply; an empty page stops paging.
     */
    private List<UserTeacherCollectionListBean.UserTeacherCollectionList> userTeacherCollectionLists;
    /**
     * Copy of the adapter's rows in the same order, read by position on clicks; null until the
     * first successful list reply.
     */
    private List<UserTeacherCollectionListBean.UserTeacherCollectionList> data1;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.click_item:

                // An empty isDelete is treated like any value other than "1" and opens the
                // teacher's details.
                if(!EmptyUtil.isEmpty(data1.get(position).isDelete)){
                    if(data1.get(position).isDelete.equals("1")){
                        ToolUtil.showTip("该老师已下架");
                    }else{
                        Intent intent=new Intent(getActivity(),TeacherDetailsActivity1.class);
                        // The teacher reaches TeacherDetailsActivity1 under the "id" extra.
                        intent.putExtra("id",data1.get(position).teacher_id);
                        startActivity(intent);
                    }
                }else{
                    Intent intent=new Intent(getActivity(),TeacherDetailsActivity1.class);
                    intent.putExtra("id",data1.get(position).teacher_id);
                    startActivity(intent);
                }


                break;
            case R.id.btnDelete:
                Map<String,Object> map = new HashMap<>();
                // The row stays on screen until a BaseBean reply with code "200" reloads the list.
                map.put("teacher_id",data1.get(position).teacher_id);
                myPresenter.delTeacherCollection(map);
                break;
        }
    }

    @Override
    public void onSuccess(Object data) {
        if(data instanceof UserTeacherCollectionListBean){
            UserTeacherCollectionListBean utlb = (UserTeacherCollectionListBean) data;
            if(utlb.getCode().equals("200")){
                if(refreshState== Constant.RefreshState.STATE_REFRESH){
                    data1 = new ArrayList<>();
                    userTeacherCollectionLists = new ArrayList<>();
                    String s = null;
                    try {
                        // A decode failure does not return here: s stays null, Gson gives null,
                        // and the refresh shows an empty list.
                        s = M.getDecodeData(Constant.Request_Key, ((UserTeacherCollectionListBean) data).getData());
                        Log.e("返回参数",s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Type type = new TypeToken<List<UserTeacherCollectionListBean.UserTeacherCollectionList>>() {}.getType();
                    userTeacherCollectionLists = new Gson().fromJson(s,type);
                    if(userTeacherCollectionLists == null){
                        userTeacherCollectionLists = new ArrayList<>();
                    }

                    // The adapter and data1 receive the same page, so a click position indexes the
                    // matching row.
                    mAdapter.setNewData(userTeacherCollectionLists);
                    data1.addAll(userTeacherCollectionLists);
                }else{
                    String s = null;
                    userTeacherCollectionLists = new ArrayList<>();
                    // An empty data string ends paging at once, without decoding and without
                    // raising currentPage.
                    if(EmptyUtil.isEmpty(utlb.getData())){
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    try {
                        s = M.getDecodeData(Constant.Request_Key, ((UserTeacherCollectionListBean) data).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Type type = new TypeToken<List<UserTeacherCollectionListBean.UserTeacherCollectionList>>() {}.getType();
                    userTeacherCollectionLists = new Gson().fromJson(s,type);
                    if(userTeacherCollectionLists == null){
                        userTeacherCollectionLists = new ArrayList<>();
                    }

                    // Appending the same page to both lists keeps data1 aligned with the adapter.
                    data1.addAll(userTeacherCollectionLists);
                    mAdapter.addData(userTeacherCollectionLists);

                }

                // Eight teachers on page 1 move currentPage to 2; an empty page calls loadMoreEnd
                // instead.
                if(userTeacherCollectionLists.size()>0){
                    mAdapter.loadMoreComplete();
                    currentPage++;
                }else{
                    mAdapter.loadMoreEnd();
                }
            }else{
                ToolUtil.showTip(utlb.getMsg());
            }
        }else if(data instanceof BaseBean){
            BaseBean bb = (BaseBean) data;
            if(bb.getCode().equals("200")){
                // The success tip shows the server's message rather than a fixed text.
                ToolUtil.showTip(bb.getMsg());
                // Page 1 and refresh mode are set before initData so that the reload replaces
                // every row instead of appending to them.
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
            }else{
                ToolUtil.showTip(bb.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String err) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
