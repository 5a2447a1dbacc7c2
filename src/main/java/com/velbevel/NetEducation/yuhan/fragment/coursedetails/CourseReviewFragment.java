/*
 * Shows a course's score as text and on a FloatRatingBar, then pages through the course's reviews
 * in the recycler list that BaseRecyclerFragment provides. initData sends the course id and
 * currentPage to the presenter, and the reply arrives in onSuccess. There its data string is
 * passed with Constant.Request_Key to M.getDecodeData, and Gson parses the result into review
 * rows. A refresh replaces the adapter's rows and a load-more appends them, and currentPage
 * advances only after a non-empty page. A reply code of "999" opens LoginActivity, and any other
 * non-200 code shows the reply's message.
 */
package com.velbevel.NetEducation.yuhan.fragment.coursedetails;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.Fg_CourseJudgelist_Adapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseJudgelistBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.FloatRatingBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseReviewFragment extends BaseRecyclerFragment implements BaseView {

    /**
     * Built with this fragment as its BaseView, the interface whose onSuccess below handles the
     * reply beans.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Course id sent with every review request; it is set only by getInstance or restored in
     * onCreate.
     */
    private String id;

    /**
     * getInstance sets fields directly rather than through arguments, so when the fragment is
     * recreated id and score are read back from the state written in onSaveInstanceState.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            id = savedInstanceState.getString("id");
            score = savedInstanceState.getString("score");
        }
    }

    /**
     * Pairs with onCreate: the "id" and "score" keys written here are the ones read back there, so
     * renaming a key on one side loses the value when the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id",id);
        outState.putString("score",score);
    }

    /**
     * id and score are written to the saved state, so both are kept when the fragment is recreated.
     */
    public static CourseReviewFragment getInstance(String id, String score){
        CourseReviewFragment courseReviewFragment = new CourseReviewFragment();
        courseReviewFragment.id = id;
        courseReviewFragment.score = score;
        return courseReviewFragment;
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_coursereview;
    }
    /**
     * Both views are assigned by CourseReviewFragment_ViewBinding and set back to null on unbind,
     * so they can be used only while the fragment is bound.
     */
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.rb_score)
    FloatRatingBar rb_score;
    /**
     * Shown as-is in tv_score and, when non-empty, parsed into the rating bar's value.
     */
    private String score;
    /**
     * Rows parsed from the latest refresh reply; this same list object is handed to the adapter.
     */
    private List<CourseJudgelistBean.CourseJudgelist> courseJudgelist;
    /**
     * Holds only the latest page, whether from a refresh or a load-more; its size decides whether
     * paging continues.
     */
    private List<CourseJudgelistBean.CourseJudgelist> data1;

    @Override
    protected void initData() {
        // The raw string is shown even when empty, while the bar below needs a number.
        tv_score.setText(score);
        // A non-empty score must parse as a float: "4.5" sets the bar to 4.5, and an empty score
        // falls back to 0.
        if(!EmptyUtil.isEmpty(score)) {
            rb_score.setRate(Float.parseFloat(score));
        }else{
            rb_score.setRate(Float.parseFloat("0"));
        }

        // This fragment raises currentPage only in onSuccess, after a non-empty page, so a
        // repeated request asks for the next page.
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("page",currentPage);
        myPresenter.coursejudgelist(map);
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new Fg_CourseJudgelist_Adapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onSuccess(Object data) {
        // Replies of any other type are ignored.
        if(data instanceof CourseJudgelistBean){
            CourseJudgelistBean ccb = (CourseJudgelistBean) data;
            // Code "200" is success, "999" sends the user to log in, and any other code shows the
            // reply's message.
            if(ccb.getCode().equals("200")){
                // refreshState is set outside this class; STATE_REFRESH replaces every row, and
                // any other state appends.
                if(refreshState== Constant.RefreshState.STATE_REFRESH){
                    data1 = new ArrayList<>();
                    courseJudgelist = new ArrayList<>();
                    String s = null;
                    // If decoding throws, the response is skipped and the list is left as it was.
                    try {
                        s = M.getDecodeData(Constant.Request_Key, ((CourseJudgelistBean) data).getData());
                        Log.e("返回参数",s);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    Type type = new TypeToken<List<CourseJudgelistBean.CourseJudgelist>>() {}.getType();
                    // Gson returns null for a null or empty string, so the check below turns that
                    // into an empty list for the adapter.
                    courseJudgelist = new Gson().fromJson(s,type);
                    if(courseJudgelist == null){
                        courseJudgelist = new ArrayList<>();
                    }
                    data1 = courseJudgelist;

                    // setNewData replaces the adapter's rows with this list and drops the earlier
                    // pages.
                    mAdapter.setNewData(courseJudgelist);
                }else{
                    // Load-more: unlike the refresh branch, a decode failure does not return, so s
                    // stays null, Gson gives null, and the empty page that results ends paging.
                    String s = null;
                    try {
                        s = M.getDecodeData(Constant.Request_Key, ((CourseJudgelistBean) data).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Type type = new TypeToken<List<CourseJudgelistBean.CourseJudgelist>>() {}.getType();
                    data1 = new Gson().fromJson(s,type);
                    if(data1 == null){
                        data1 = new ArrayList<>();
                    }
                    // addData appends after the rows already shown.
                    mAdapter.addData(data1);
                }
                // Ten reviews on page 1 move currentPage to 2; an empty page calls loadMoreEnd and
                // leaves currentPage unchanged.
                if(data1.size()>0){
                    mAdapter.loadMoreComplete();
                    currentPage++;
                }else{
                    mAdapter.loadMoreEnd();
                }
            }else if(ccb.getCode().equals("999")){
                OpenUtil.openLoginActivity(getContext(), LoginActivity.class);
            }else{
                ToolUtil.showTip(ccb.getMsg());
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
