/*
 * Shows one school's overall score together with a paged list of its comments. initData sends two
 * requests with the same school id, one for the school detail and one for a page of comments.
 * onSuccess tells the replies apart by type: it puts the detail's score into tv_score and rb_score
 * and puts the comments into the adapter. A reply code of "999" opens LoginActivity, and any other
 * code except "200" shows the reply's message.
 */
package com.velbevel.NetEducation.yuhan.fragment.school;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.SchoolGetCommentAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseNoRefreshFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseJudgelistBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SchoolDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SchoolGetCommentBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.FloatRatingBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校区评价页面
 */

public class SchoolCommentFragment extends BaseNoRefreshFragment implements BaseView {

    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.rb_score)
    FloatRatingBar rb_score;


    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * School id. It can be null when the system recreates the fragment, and initData then reads it
     * back from the arguments.
     */
    private String id;
    /**
     * The school id is kept in this field and in the fragment arguments.
     */
    public static SchoolCommentFragment getInstance(String id){
        SchoolCommentFragment schoolCommentFragment = new SchoolCommentFragment();
        schoolCommentFragment.id=id;
        // The arguments survive a system recreation of the fragment, but the id field does not,
        // which is why the id is written to both.
        Bundle args = new Bundle();
        args.putString("id", id);
        schoolCommentFragment.setArguments(args);
        return  schoolCommentFragment;
    }


    /**
     * 列表数据
     */
    private List<CourseJudgelistBean.CourseJudgelist> courseJudgelist;
    private List<CourseJudgelistBean.CourseJudgelist> data1;

    @Override
    protected void initData() {
        // The arguments are used only when the field is empty, so an id set by getInstance takes
        // precedence; with neither present, null is sent as the id.
        if (id == null && getArguments() != null) {
            id = getArguments().getString("id");
        }
        // Every call sends both requests, so the score is fetched again whenever a comment page is
        // requested through initData.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        myPresenter.schooldetail(map);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("id",id);
        map1.put("page", currentPage);
        myPresenter.schoolgetComment(map1);
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_coursereview;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new SchoolGetCommentAdapter();
    }

    /**
     * Comment rows have no child clicks handled here.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof SchoolGetCommentBean){
            if (((SchoolGetCommentBean) result).getCode().equals("200")) {
                // Refresh path, which replaces the adapter rows. If M.getDecodeData throws, data
                // stays null, Gson yields null, and the fallback shows an empty list.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    courseJudgelist = new ArrayList<>();
                    String data = null;
                    try {
                        data = M.getDecodeData(Constant.Request_Key, ((SchoolGetCommentBean) result).getData());
                        Log.e("返回参数", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    courseJudgelist = new Gson().fromJson(data, new TypeToken<List<SchoolGetCommentBean.SchoolGetComment>>() {
                    }.getType());
                    if (courseJudgelist == null) {
                        courseJudgelist = new ArrayList<>();
                    }
                    mAdapter.setNewData(courseJudgelist);
                } else {
                    courseJudgelist = new ArrayList<>();
                    // An empty data string on load-more ends paging and returns before the page
                    // counter moves; otherwise the parsed rows are appended to both data1 and the
                    // adapter.
                    if (EmptyUtil.isEmpty(((SchoolGetCommentBean) result).getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    } else {
                        String data = null;
                        try {
                            data = M.getDecodeData(Constant.Request_Key, ((SchoolGetCommentBean) result).getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        courseJudgelist = new Gson().fromJson(data, new TypeToken<List<SchoolGetCommentBean.SchoolGetComment>>() {
                        }.getType());
                        if (courseJudgelist == null) {
                            courseJudgelist = new ArrayList<>();
                        }
                        data1.addAll(courseJudgelist);
                        mAdapter.addData(courseJudgelist);
                    }

                }
                // Any rows move paging on, so 10 rows on page 3 make currentPage 4; an empty page
                // marks the end of the list.
                if (courseJudgelist.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
            else if (((SchoolGetCommentBean) result).getCode().equals("999")){
                // A code of "999" sends the user to the login screen instead of showing the
                // reply's message.
                OpenUtil.openLoginActivity(getContext(), LoginActivity.class);
            }
            else {
                ToolUtil.showTip(((SchoolGetCommentBean) result).getMsg());
            }
        }
        else if (result instanceof SchoolDetailBean){
            if (((SchoolDetailBean) result).getCode().equals("200")) {
                try {
                    String data = M.getDecodeData(Constant.Request_Key, ((SchoolDetailBean) result).getData());
                        Log.e("返回参数", data);
                        SchoolDetailBean.SchoolDetail schoolDetail = new Gson().fromJson(data, SchoolDetailBean.SchoolDetail.class);
                        // The text is shown exactly as received, while the bar gets the parsed
                        // number: "4.5" gives 4.5f, and empty text gives 0. Text that is not a
                        // number makes parseFloat throw into the catch below, so the label changes
                        // but the bar keeps its old rate.
                        tv_score.setText(schoolDetail.score);
                    if (!EmptyUtil.isEmpty(schoolDetail.score)){
                        rb_score.setRate(Float.parseFloat(schoolDetail.score));
                    }
                    else {
                        rb_score.setRate(Float.parseFloat("0"));
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            else if (((SchoolDetailBean) result).getCode().equals("999")) {
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            }
            else {
                ToolUtil.showTip(((SchoolDetailBean) result).getMsg());
            }
        }
    }

    /**
     * Failures are ignored; the score and the list stay unchanged.
     */
    @Override
    public void onFailed(String message) {

    }
}
