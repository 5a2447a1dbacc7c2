/*
 * Shows a teacher's comments as a paged list: each resume resets to page 1 and requests the
 * comments for the teacher id from the launching Intent through MyPresenter. The presenter answers
 * through onSuccess, which turns the reply's data string into a list with Gson. On a refresh that
 * list replaces the adapter's rows; on a later load it is appended. A parallel list, data1, is
 * kept in step with the adapter so that a tapped row's position finds its comment, whose id opens
 * CourseDetailsActivity. Code "999" sends the user to login, and other codes show the reply's
 * message.
 */
package com.velbevel.NetEducation.yuhan.activity.teacher;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.TeacherGetCommentAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherGetCommentBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherCommentListActivity extends BaseRecyclerActivity implements BaseView {
    private String searchKey;
    private List<TeacherGetCommentBean.TeacherGetComment> teacherGetCommentList;
    private MyPresenter myPresenter = new MyPresenter(this);
    private String organizationId;
    /**
     * Holds the same items in the same order as the adapter rows, so a position from
     * onItemChildClick indexes the matching comment; it is recreated on each refresh and extended
     * on each later page.
     */
    private List<TeacherGetCommentBean.TeacherGetComment> data1;
    private int click_position;
    private String sequence = "0";


    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new TeacherGetCommentAdapter();
    }

    @Override
    public void initData() {
        // The Intent extra "id" is sent as teacher_id, and currentPage selects the page, so the
        // same method serves both the first load and each load-more.
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id",getIntent().getStringExtra("id"));
        map.put("page",currentPage);
        myPresenter.teachergetComment(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting both values before requesting makes every return to this screen reload from
        // page 1 and replace the list rather than append to it.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }



    @Override
    protected String getContent() {
        return "全部评价";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                Intent intent = new Intent(this, CourseDetailsActivity.class);
                // The comment's own id is passed on as the course id for the details screen.
                intent.putExtra("id", data1.get(position).id);
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof TeacherGetCommentBean) {
            // Only code "200" fills the list; any other code goes to the login or message branch
            // below.
            if (((TeacherGetCommentBean) data).getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    teacherGetCommentList = new ArrayList<>();
                    String result = null;
                    try {
                        // The string from M.getDecodeData, keyed with Constant.Request_Key, is
                        // what Gson parses below; if the call throws, result stays null.
                        result = M.getDecodeData(Constant.Request_Key, ((TeacherGetCommentBean) data).getData());
                        Log.e("返回参数",result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Gson returns null for a null or empty input string, so a failed step above
                    // ends in the empty-list fallback instead of a null list.
                    teacherGetCommentList = new Gson().fromJson(result, new TypeToken<List<TeacherGetCommentBean.TeacherGetComment>>() {
                    }.getType());
                    if (teacherGetCommentList == null) {
                        teacherGetCommentList = new ArrayList<>();
                    }
                    // setNewData replaces every row, and data1 was just recreated, so the two
                    // lists start equal again.
                    mAdapter.setNewData(teacherGetCommentList);
                    data1.addAll(teacherGetCommentList);
                } else {
                    // An empty data field on a later page stops paging at once, without touching
                    // currentPage.
                    if (EmptyUtil.isEmpty(((TeacherGetCommentBean) data).getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }

                    String result = null;
                    try {
                        result = M.getDecodeData(Constant.Request_Key, ((TeacherGetCommentBean) data).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    teacherGetCommentList = new Gson().fromJson(result, new TypeToken<List<TeacherGetCommentBean.TeacherGetComment>>() {
                    }.getType());
                    if (teacherGetCommentList == null) {
                        teacherGetCommentList = new ArrayList<>();
                    }
                    // Appending to data1 and the adapter in the same order keeps their positions
                    // aligned.
                    data1.addAll(teacherGetCommentList);
                    mAdapter.addData(teacherGetCommentList);
                }
                // A non-empty page advances the counter: after page 1 returns items, currentPage
                // becomes 2 and the next load-more asks for page 2; an empty page marks the end
                // instead.
                if (teacherGetCommentList.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            }else{
                // Code "999" opens LoginActivity; any other non-"200" code shows the server's
                // message.
                if (((TeacherGetCommentBean) data).getCode().equals("999")){
                    OpenUtil.openLoginActivity(this, LoginActivity.class);
                }else{
                    ToolUtil.showTip(((TeacherGetCommentBean) data).getMsg());
                }
            }
        } else if (data instanceof BaseBean) {
            // Replies that are a BaseBean but not a TeacherGetCommentBean show their message for
            // code "200" and for unknown codes alike, and only "999" opens login.
            if (((BaseBean) data).getCode().equals("200")) {
                ToolUtil.showTip(((BaseBean) data).getMsg());
            }else if (((BaseBean) data).getCode().equals("999")){
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            }else{
                ToolUtil.showTip(((BaseBean) data).getMsg());
            }

        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String error) {

    }


}
