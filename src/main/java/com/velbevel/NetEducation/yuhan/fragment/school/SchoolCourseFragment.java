/*
 * Shows a paged grid of one school's courses and opens a course's detail screen when its item is
 * tapped. initData sends the school id and currentPage to the presenter. onSuccess then replaces
 * or appends rows, depending on refreshState, and keeps data1 in step with the adapter so that
 * clicks can look items up by position. currentPage moves on only when a page has rows, and a
 * BaseBean reply with code "200" reloads the grid from page 1.
 */
package com.velbevel.NetEducation.yuhan.fragment.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.adapter.SchoolCourseAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseNoRefreshGirdFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SchoolGetCourseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校区课程页面
 */

public class SchoolCourseFragment extends BaseNoRefreshGirdFragment implements BaseView {

private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * 列表数据
     */
    private List<SchoolGetCourseBean.SchoolGetCourse> schoolGetCourses;
    private List<SchoolGetCourseBean.SchoolGetCourse> data1;
    private GridLayoutManager layoutManager;
    private View footView;
    /**
     * School id. It can be null after the system recreates the fragment, and initData then
     * restores it from the arguments.
     */
    private String id;
    /**
     * The school id is kept in this field and in the fragment arguments.
     */
    public static SchoolCourseFragment getInstance(String id){
        SchoolCourseFragment schoolCourseFragment = new SchoolCourseFragment();
        schoolCourseFragment.id=id;
        Bundle args = new Bundle();
        // The arguments survive a system recreation of the fragment, while this field does not, so
        // the id is stored in both places.
        args.putString("id", id);
        schoolCourseFragment.setArguments(args);
        return  schoolCourseFragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_schoolcourse;
    }



    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new SchoolCourseAdapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                //跳转课程详情页
                Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                // data1 follows the adapter order, so position selects the id of the tapped
                // course.
                intent.putExtra("id",data1.get(position).id);
                startActivity(intent);
                break;
            // Taps on any other child view do nothing.
            default:
        }
    }

    @Override
    public void initData() {
        // The arguments are read only when the field is empty, so an id passed to getInstance
        // takes precedence.
        if (id == null && getArguments() != null) {
            id = getArguments().getString("id");
        }
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("page",currentPage);
        myPresenter.schoolgetCourse(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object result) {
            if (result instanceof SchoolGetCourseBean){
                if (((SchoolGetCourseBean) result).getCode().equals("200")) {
                    // Refresh path. If M.getDecodeData throws, data stays null, Gson returns null,
                    // and the fallback leaves an empty grid, with data1 emptied to match.
                    if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                        data1 = new ArrayList<>();
                        schoolGetCourses = new ArrayList<>();
                        String data = null;
                        try {
                            data = M.getDecodeData(Constant.Request_Key, ((SchoolGetCourseBean) result).getData());
                            Log.e("返回参数", data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        schoolGetCourses = new Gson().fromJson(data, new TypeToken<List<SchoolGetCourseBean.SchoolGetCourse>>() {
                        }.getType());
                        if (schoolGetCourses == null) {
                            schoolGetCourses = new ArrayList<>();
                        }
                        mAdapter.setNewData(schoolGetCourses);
                        data1.addAll(schoolGetCourses);
                    } else {
                        schoolGetCourses = new ArrayList<>();
                        // There is no early return on this branch: the list stays empty, so the
                        // size check below also calls loadMoreEnd.
                        if (EmptyUtil.isEmpty(((SchoolGetCourseBean) result).getData())) {
                            mAdapter.loadMoreEnd();
                        } else {
                            String data = null;
                            try {
                                data = M.getDecodeData(Constant.Request_Key, ((SchoolGetCourseBean) result).getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            schoolGetCourses = new Gson().fromJson(data, new TypeToken<List<SchoolGetCourseBean.SchoolGetCourse>>() {
                            }.getType());
                            if (schoolGetCourses == null) {
                                schoolGetCourses = new ArrayList<>();
                            }
                            data1.addAll(schoolGetCourses);
                            mAdapter.addData(schoolGetCourses);
                        }

                    }
                    // A page with rows completes loading and advances paging, so 6 courses on page
                    // 2 make the next request ask for page 3; an empty page ends paging.
                    if (schoolGetCourses.size() > 0) {
                        mAdapter.loadMoreComplete();
                        currentPage++;
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    ToolUtil.showTip(((SchoolGetCourseBean) result).getMsg());
                }
            }
            else if (result instanceof BaseBean){
            // A successful BaseBean reply resets to page 1 in refresh state and requests the grid
            // again, replacing all rows.
            if (((BaseBean) result).getCode().equals("200")) {
                ToolUtil.showTip("成功");
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
            } else {
                ToolUtil.showTip(((BaseBean) result).getMsg());
            }
        }
    }

    /**
     * Failures are ignored; the grid and the page counter stay as they were.
     */
    @Override
    public void onFailed(String message) {
        
    }
}
