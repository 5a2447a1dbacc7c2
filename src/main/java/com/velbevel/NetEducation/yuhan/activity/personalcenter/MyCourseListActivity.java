/*
 * Lists the user's courses page by page, filtered by two dropdowns: a teaching-mode column
 * (lv1/btn1) and a two-level category column pair (lv2/btn2). initView calls sort(). sort() fills
 * the mode column at once and requests the category tree; the tree's reply builds both category
 * columns in onSuccess. Every filter choice and every onResume resets to page 1 in refresh state
 * and calls usercourse(), which sends type, categoryid and page. Course replies replace or append
 * adapter rows the same way as in the comment list. data1 mirrors those rows so that row buttons
 * can find their course by position.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.MyCourseListAdapter;
import com.velbevel.NetEducation.yuhan.base.SwitchRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseCategoryBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserCourseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.ion.ViewInject;
import fj.dropdownmenu.lib.ion.ViewUtils;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课堂
 */
public class MyCourseListActivity extends SwitchRecyclerActivity implements BaseView, DropdownI.SingleRow, DropdownI.DoubleRow {

    private MyPresenter myPresenter;
    /**
     * Holds the same rows as the adapter, in the same order; both row-button handlers read the
     * course from it by position.
     */
    private List<UserCourseBean.UserCourse> data1;
    private List<UserCourseBean.UserCourse> userCourses;

    private GridSpacingItemDecoration gridSpacingItemDecoration;
    @ViewInject(R.id.btn1)
    @BindView(R.id.btn1)
    DropdownButton btn1;
    @ViewInject(R.id.kaoshijiexi_btn2)
    @BindView(R.id.kaoshijiexi_btn2)
    DropdownButton btn2;
    @BindView(R.id.mask)
    View mask;
    @ViewInject(R.id.lv1)
    @BindView(R.id.lv1)
    DropdownColumnView lv1;
    @ViewInject(R.id.lv2)
    @BindView(R.id.lv2)
    DropdownColumnView lv2;
    @BindView(R.id.titleContentshangcheng)
    TextView titleContent;
    /**
     * Fixed teaching-mode options with ids 0 to 3. onSingleChanged finds the chosen item here by
     * text and sends its id as type.
     */
    private List<DropdownItemObject> sortitemType1;
    /**
     * Empty at first, so early requests send no type. Choosing 全部 sets it to "0", which is then
     * sent like any other mode.
     */
    private String type = "";
    private String categoryname = "";
    /**
     * Sent as categoryid only when non-empty. It is set by a right-column choice and cleared by
     * the left-column 全部.
     */
    private String categoryid = "";
    /**
     * Holds the left-column category that onDoubleSingleChanged remembers, together with
     * categoryid1. It is applied only if the right-column 全部 is picked next.
     */
    private String categoryname1 = "";
    private String categoryid1 = "";
    private List<DropdownItemObject> sortitemType;
    /**
     * Category tree from the last category reply. The category callbacks search it by title, so
     * they depend on that reply having arrived.
     */
    private List<CourseCategoryBean.CourseCategory> courseCategories;
    private int typeView = 1;

    public MyCourseListActivity() {
        super();
        myPresenter = new MyPresenter(this);
    }

    @Override
    public void initView() {
        // The base setup runs first. The dropdown library is then set up with the mask view before
        // sort() configures lv1 and the buttons.
        super.initView();
        titleContent.setText("我的课堂");
        DropdownUtils.init(MyCourseListActivity.this, mask);
        ViewUtils.injectViews(MyCourseListActivity.this, mask);
        sort();
    }

    @Override
    protected void initData() {
        // Same request as onResume, built from the current filters and currentPage.
        usercourse();
    }

    @Override
    @NonNull
    public BaseQuickAdapter getBaseAdapter() {
        return new MyCourseListAdapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

            case R.id.click_evaluation:// 评价
                // A course opens the evaluation screen only when isDelete is empty, and the whole
                // course object is passed as the extra. Otherwise a tip is shown.
                if(EmptyUtil.isEmpty(data1.get(position).isDelete)){
                    Intent intent = new Intent(MyCourseListActivity.this, CourseEvaluationActivity.class);
                    intent.putExtra("UserCourse", data1.get(position));
                    startActivity(intent);
                }else {
                    ToolUtil.showTip("该课程已下架");
                }
                break;
            case R.id.click_study:// 跳转课程详情界面
                if(EmptyUtil.isEmpty(data1.get(position).isDelete)){
                    // Opens the detail screen with only the course id, under the same isDelete
                    // rule as evaluation.
                    Intent intent = new Intent(MyCourseListActivity.this, CourseDetailsActivity.class).putExtra("id", data1.get(position).id);
                    startActivity(intent);
                }else {
                    ToolUtil.showTip("该课程已下架");
                }

                break;
            default:
                break;
        }
    }

    @OnClick({R.id.titleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                // The title bar's back button simply closes the screen.
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次进入界面  默认请求一次网络（更新数据）
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        usercourse();
    }


    public void sort() {
        Map<String, Object> map = new HashMap<>();
        // The category request goes out first. Its reply fills lv2 later in onSuccess, while lv1
        // is filled straight away from the fixed list below.
        myPresenter.coursecategory(map);
        sortitemType1 = new ArrayList<>();
        DropdownItemObject itemObject1 = new DropdownItemObject(0, "全部", "全部");
        sortitemType1.add(itemObject1);
        DropdownItemObject itemObject = new DropdownItemObject(1, "点播课", "点播课");
        sortitemType1.add(itemObject);
        DropdownItemObject itemObject2 = new DropdownItemObject(2, "直播课", "直播课");
        sortitemType1.add(itemObject2);
        DropdownItemObject itemObject3 = new DropdownItemObject(3, "线下课", "线下课");
        sortitemType1.add(itemObject3);

        lv1.setSingleRow(this).setSingleRowList(sortitemType1, 0)
                .setButton(btn1)
                .show();
        // The buttons show the filter names until a choice replaces them.
        btn1.setText("授课方式");
        btn2.setText("课程分类");
    }


    // 获取我的课堂的列表
    public void usercourse() {
        Map<String, Object> map = new HashMap<>();
        // A filter is added only when set, so an empty type or categoryid is left out of the
        // request; page is always sent.
        if (!EmptyUtil.isEmpty(type)) {
            map.put("type", type);// 课程类型:1点播课，2直播课，3线下课
        }

        if (!EmptyUtil.isEmpty(categoryid)) {
            map.put("categoryid", categoryid);
        }
        map.put("page", currentPage);
        myPresenter.usercourse(map);
    }


    @Override
    public void onSuccess(Object object) {
        if (object instanceof UserCourseBean) {
            if (((UserCourseBean) object).getCode().equals("200")) {
                // Refresh replaces the adapter data and rebuilds data1; the other branch appends a
                // load-more page to both.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    userCourses = new ArrayList<>();
                    String decodeString = null;
                    try {
                        decodeString = M.getDecodeData(Constant.Request_Key, ((UserCourseBean) object).getData());
                        Log.e("返回参数", decodeString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();

                    Type strLstType = new TypeToken<List<UserCourseBean.UserCourse>>() {
                    }.getType();
                    userCourses = gson.fromJson(decodeString, strLstType);
                    if (userCourses == null) {
                        userCourses = new ArrayList<>();
                    }
                    mAdapter.setNewData(userCourses);
                    data1.addAll(userCourses);

                } else {
                    userCourses = new ArrayList<>();
                    // An empty load-more reply ends paging and returns early, which skips the page
                    // increment below.
                    if (!EmptyUtil.isEmpty(((UserCourseBean) object).getData())) {// 判断是不为空
                        String decodeString = null;
                        try {
                            decodeString = M.getDecodeData(Constant.Request_Key, ((UserCourseBean) object).getData());
                            Log.e("返回参数", decodeString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        Type strLstType = new TypeToken<List<UserCourseBean.UserCourse>>() {
                        }.getType();
                        userCourses = gson.fromJson(decodeString, strLstType);
                        if (userCourses == null) {
                            userCourses = new ArrayList<>();
                        }
                        mAdapter.addData(userCourses);
                        data1.addAll(userCourses);
                    } else {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                }
                // Example: page 1 returning 8 courses calls loadMoreComplete and sets currentPage
                // to 2. A page that parses to an empty list calls loadMoreEnd instead.
                if (userCourses.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (((UserCourseBean) object).getCode().equals("999")) {
                // 跳转到登录页面
                OpenUtil.openLoginActivity(MyCourseListActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((UserCourseBean) object).getMsg());
            }
        } else if (object instanceof CourseCategoryBean) {
            if (((CourseCategoryBean) object).getCode().equals("200")) {
                courseCategories = new ArrayList<>();
                String decodeString = null;
                try {
                    decodeString = M.getDecodeData(Constant.Request_Key, ((CourseCategoryBean) object).getData());
                    Log.e("返回参数", decodeString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();

                Type strLstType = new TypeToken<List<CourseCategoryBean.CourseCategory>>() {
                }.getType();
                courseCategories = gson.fromJson(decodeString, strLstType);

                List<DropdownItemObject> partient = new ArrayList<>();
                List<DropdownItemObject> partient1 = new ArrayList<>();
                // The left column starts with 全部 (id -1). Then comes one entry per category, with
                // the list index as id and the category id as value.
                DropdownItemObject ctgry_0 = new DropdownItemObject(-1, "全部", "全部");
                partient.add(ctgry_0);
                for (int i = 0; i < courseCategories.size(); i++) {
                    DropdownItemObject partient_0 = new DropdownItemObject(i, courseCategories.get(i).title, courseCategories.get(i).id);
                    partient.add(partient_0);
                    // Assumes each category has a non-null child list. Example: a category at
                    // index 0 with children A and B adds (0,-1,全部), (0,0,A) and (0,1,B) to the
                    // right column. A category with no children adds nothing there.
                    if (courseCategories.get(i).child.size() > 0) {
                        for (int j = 0; j < courseCategories.get(i).child.size(); j++) {
                            if (j == 0) {
                                DropdownItemObject ctgry_1 = new DropdownItemObject(i, -1, "全部", "全部");
                                partient1.add(ctgry_1);
                            }
                            // The child title is stored as both text and value; onDoubleChanged
                            // finds the child by this value.
                            DropdownItemObject ctgry_1 = new DropdownItemObject(i, j, courseCategories.get(i).child.get(j).title, courseCategories.get(i).child.get(j).title);
                            partient1.add(ctgry_1);
                        }
                    }
                }
                // The category columns are built only from a "200" reply; other codes leave lv2
                // unconfigured.
                lv2.setDoubleRow(this).setSingleRowList(partient, -1).setDoubleRowList(partient1, -1)
                        .setButton(btn2)
                        .show();
            }
        }
    }

    @Override
    public void onFailed(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_mycourselist;
    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onSingleChanged(DropdownItemObject item) {
        for (int i = 0; i < sortitemType1.size(); i++) {
            // Example: choosing 直播课 matches the entry with id 2, so type becomes "2" and btn1
            // shows 直播课. Choosing 全部 sets type to "0" and restores the button label.
            if (sortitemType1.get(i).getText().equals(item.text)) {
                currentPage = 1;
                if (item.text.equals("全部")) {
                    btn1.setText("授课方式");
                } else {
                    btn1.setText(item.text);
                }
                type = String.valueOf(sortitemType1.get(i).id);
                refreshState = Constant.RefreshState.STATE_REFRESH;
                usercourse();
                break;
            }
        }
    }

    @Override
    public void onDoubleSingleChanged(DropdownItemObject item) {
        // The left-column 全部 clears the category filter and reloads at once.
        if (item.getText().equals("全部")) {
            btn2.setText("课程分类");
            categoryid = "";
            currentPage = 1;
            refreshState = Constant.RefreshState.STATE_REFRESH;
            usercourse();
        }

        // A left-column category only remembers its id and title by matching the title; no request
        // is sent until the right column is picked.
        for (int i = 0; i < courseCategories.size(); i++) {
            if (courseCategories.get(i).title.equals(item.text)) {
                categoryid1 = courseCategories.get(i).id;
                categoryname1 = courseCategories.get(i).title;
            }
        }
    }


    @Override
    public void onDoubleChanged(DropdownItemObject item) {
        // The right-column 全部 applies the remembered parent category as the filter and shows its
        // name on btn2.
        if (item.text.equals("全部")) {
            btn2.setText(categoryname1);
            categoryid = categoryid1;
            currentPage = 1;
            refreshState = Constant.RefreshState.STATE_REFRESH;
            usercourse();
        } else {
            for (int i = 0; i < courseCategories.size(); i++) {
                for (int j = 0; j < courseCategories.get(i).child.size(); j++) {
                    // Matches the child by title against item.value. Each match sets categoryid
                    // and sends its own page-1 request.
                    if (courseCategories.get(i).child.get(j).title.equals(item.value)) {
                        categoryid = courseCategories.get(i).child.get(j).id;
                        categoryname = courseCategories.get(i).child.get(j).title;
                        currentPage = 1;
                        refreshState = Constant.RefreshState.STATE_REFRESH;
                        usercourse();
                    }
                }
            }
        }
    }
}
