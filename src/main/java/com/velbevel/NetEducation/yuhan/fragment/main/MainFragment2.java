/*
 * Shows a paged list of courses filtered by three dropdowns (teaching mode, a two-level course
 * category, and sort order), and can switch between a one-column list and a two-column grid.
 * initView builds the mode and sort menus and asks the presenter for categories, which fill the
 * category menu when they arrive in onSuccess. Each filter change stores a field (type, categoryid
 * or sequence), resets currentPage to 1 with the refresh state, and calls courselist, which sends
 * those fields to the presenter. onSuccess tells course pages from category trees by bean class.
 * It replaces or appends adapter data according to refreshState, and moves currentPage on only
 * when a page held items. data1 mirrors the adapter's items so a row click can find its course id
 * by position.
 */
package com.velbevel.NetEducation.yuhan.fragment.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.course.SearchActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.Main2Adapter;
import com.velbevel.NetEducation.yuhan.adapter.Main2Adapter2;
import com.velbevel.NetEducation.yuhan.base.SwitchRecyclerFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseCategoryBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseJudgelistBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourselistBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseView is how MyPresenter hands back results through onSuccess, and the two DropdownI
 * interfaces receive picks from the three dropdown columns.
 */
public class MainFragment2 extends SwitchRecyclerFragment implements BaseView, DropdownI.SingleRow, DropdownI.DoubleRow {
    @ViewInject(R.id.btn1)
    @BindView(R.id.btn1)
    DropdownButton btn1;
    @ViewInject(R.id.btn2)
    @BindView(R.id.btn2)
    DropdownButton btn2;
    @ViewInject(R.id.btn3)
    @BindView(R.id.btn3)
    DropdownButton btn3;
    @ViewInject(R.id.lv1)
    @BindView(R.id.lv1)
    DropdownColumnView lv1;
    @ViewInject(R.id.lv2)
    @BindView(R.id.lv2)
    DropdownColumnView lv2;
    @ViewInject(R.id.lv3)
    @BindView(R.id.lv3)
    DropdownColumnView lv3;
    @BindView(R.id.iv_titleRight)
    ImageView iv_titleRight;
    @BindView(R.id.iv_switchlist)
    ImageView iv_switchlist;
    @BindView(R.id.click_switchlist)
    LinearLayout click_switchlist;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.titleContentgai2)
    TextView titleContent;
    /**
     * Holds the page most recently decoded in onSuccess; its size decides whether paging goes on.
     */
    private List<CourselistBean.Courselist> courselists;
    private List<CourseCategoryBean.CourseCategory> courseCategories;
    private List<DropdownItemObject> sortitemType,sortitemType1;
    /**
     * Every course shown so far, in adapter order: rebuilt on refresh, extended on load-more, and
     * indexed by position in onItemChildClick.
     */
    private List<CourselistBean.Courselist> data1;
    /**
     * Built with this fragment as its view, so every request's result comes back through onSuccess
     * or onFailed.
     */
    private MyPresenter myPresenter=new MyPresenter(this);
    /**
     * Teaching-mode id as a string. Empty means the filter is left out of the request; sort() uses
     * a non-empty value as an index into sortitemType1, so it must be "0" to "3".
     */
    private String type="";
    private String categoryname="";
    /**
     * categoryname1 and categoryid1 hold the first-level category picked last, which a
     * second-level "全部" later applies; categoryid is the value actually sent.
     */
    private String categoryname1="";
    private String categoryid="";
    private String categoryid1="";
    /**
     * Id of the chosen sort entry; "0" matches the entry lv3 preselects, and courselist always
     * sends it.
     */
    private String sequence="0";
    /**
     * 1 means the linear list with Main2Adapter, 2 means the two-column grid with Main2Adapter2.
     */
    private int typeView=1;
    private int firstSwitch=0;
    /**
     * Kept so the list branch of onViewClicked can remove the same decoration the grid branch
     * added.
     */
    private GridSpacingItemDecoration gridSpacingItemDecoration;
    @Override
    public int setLayoutId() {
        return R.layout.fragment_main2;
    }
    /**
     * Preselects a teaching mode from outside. "2" and "3" match the ids of the live and offline
     * entries built in sort(). Before the view exists only type is kept: sort() labels btn1 and
     * initData() loads with it.
     */
    public void setType(String type){
        this.type=type;
        if (btn1 == null) {
            return;
        }
        if ("2".equals(type)){
            btn1.setText("直播课");
        }else if ("3".equals(type)){
            btn1.setText("线下课");
        }else {
            btn1.setText("授课方式");
        }
        // Page 1 and STATE_REFRESH make onSuccess replace the adapter data instead of appending to
        // it.
        currentPage = 1;
        refreshState= Constant.RefreshState.STATE_REFRESH;
        initData();
    }
    /**
     * sort() reads lv1, lv3, btn1 and btn3, so it runs only after both view injections.
     */
    @Override
    public void initView() {
        super.initView();
        titleContent.setText("课堂");
        DropdownUtils.initFragment(getActivity(),this,view,mask);
        ViewUtils.injectFragmentViews(this,view,mask);
        sort();
    }

    @Override
    protected void initData() {
        courselist();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        // onViewClicked sets typeView before initAdapter, so the adapter built here matches the
        // layout manager just installed.
        if (typeView==1){
            return new Main2Adapter();
        }else{
        return new Main2Adapter2();}
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                // position indexes data1, which holds the same courses in the same order as the
                // adapter.
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("id",data1.get(position).id));
                break;

        }
    }
    @OnClick({R.id.click_switchlist,R.id.titleRight
    })public void onViewClicked(View view){
        switch (view.getId()){
            // Both branches reset paging and reload, then swap the icon, the layout manager and
            // the adapter; only the grid branch adds a spacing decoration, and the list branch
            // removes it.
            case R.id.click_switchlist:
                //类型切换
                if (typeView==2){
                    currentPage = 1;
                    refreshState= Constant.RefreshState.STATE_REFRESH;
                    initData();
                    typeView=1;
                    Glide.with(getActivity()).load(R.drawable.liebiao_01).into(iv_switchlist);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.removeItemDecoration(gridSpacingItemDecoration);
                    initAdapter();
                }else {
                    currentPage = 1;
                    refreshState= Constant.RefreshState.STATE_REFRESH;
                    initData();
                    typeView=2;
                    Glide.with(getActivity()).load(R.drawable.liebiao_02).into(iv_switchlist);
                    // Two spans with 15 spacing, matching the two-column GridLayoutManager set
                    // below.
                    gridSpacingItemDecoration=new GridSpacingItemDecoration(2, 15, false);
                    recyclerView.addItemDecoration(gridSpacingItemDecoration);
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    initAdapter();
                }
                break;
            case R.id.titleRight:
                OpenUtil.openActivity(getActivity(), SearchActivity.class);
                break;
        }
    }

    public void sort(){
        // Categories arrive later in onSuccess, which builds the lv2 menu then; the two fixed
        // menus are built right away.
        myPresenter.coursecategory(new HashMap<String, Object>());
        sortitemType1 = new ArrayList<>();
        // Entries are added in id order, so each id equals its index: id 2 sits at index 2.
        // onSingleChanged turns the id into type.
        DropdownItemObject menuItemOb = new DropdownItemObject(0, "全部", "全部");
        sortitemType1.add(menuItemOb);
        menuItemOb = new DropdownItemObject(1, "点播课", "点播课");
        sortitemType1.add(menuItemOb);
        menuItemOb = new DropdownItemObject(2, "直播课", "直播课");
        sortitemType1.add(menuItemOb);
        menuItemOb = new DropdownItemObject(3, "线下课", "线下课");
        sortitemType1.add(menuItemOb);
        lv1.setSingleRow(this).setSingleRowList(sortitemType1, 0).setButton(btn1).show();
        // A type given by setType before the view existed names its entry.
        if (EmptyUtil.isEmpty(type)){
            btn1.setText("授课方式");
        } else {
            // Example: type "3" parses to 3, so sortitemType1.get(3) labels btn1 "线下课".
            btn1.setText(sortitemType1.get(Integer.parseInt(type)).text);
        }
        sortitemType=new ArrayList<>();
        DropdownItemObject menuItemOb1 = new DropdownItemObject(0, "智能排序", "智能排序");
        sortitemType.add(menuItemOb1);
        menuItemOb1 = new DropdownItemObject(1, "最热排序", "最热排序");
        sortitemType.add(menuItemOb1);
        menuItemOb1 = new DropdownItemObject(2, "最新排序", "最新排序");
        sortitemType.add(menuItemOb1);
        menuItemOb1 = new DropdownItemObject(3, "价格升序", "价格升序");
        sortitemType.add(menuItemOb1);
        menuItemOb1 = new DropdownItemObject(4, "价格降序", "价格降序");
        sortitemType.add(menuItemOb1);
        // lv3 starts on index 0, the same entry that the default sequence "0" names.
        lv3.setSingleRow(this).setSingleRowList(sortitemType, 0).setButton(btn3).show();
    }
    public void courselist(){
        // type and categoryid are sent only when non-empty, while sequence and page always go.
        // Example: type "2", categoryid "", sequence "1", page 1 gives {type=2, sequence=1,
        // page=1}.
        Map<String,Object> lm=new HashMap<>();
        if (!(EmptyUtil.isEmpty(type))){
            lm.put("type",type);
        }
        if (!(EmptyUtil.isEmpty(categoryid))){
            lm.put("categoryid",categoryid);
        }
        lm.put("sequence",sequence);
        lm.put("page",currentPage);
        myPresenter.courselist(lm);

    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object o) {
        // Response code "200" is handled as data, "999" opens the login screen, and any other code
        // shows the message.
        if (o instanceof CourselistBean){
            CourselistBean courselistBean=((CourselistBean)o);
            if (courselistBean.getCode().equals("200")){
                if (refreshState== Constant.RefreshState.STATE_REFRESH){
                    data1 = new ArrayList<>();
                    courselists=new ArrayList<>();
                    // If decoding throws, deDatastr stays null; Gson returns null for null input,
                    // which the check below turns into an empty list.
                    String deDatastr = null;
                    try {
                        deDatastr = M.getDecodeData(Constant.Request_Key, ((CourselistBean) o).getData());
                        Log.e("返回参数", deDatastr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    courselists = gson.fromJson(deDatastr, new TypeToken<List<CourselistBean.Courselist>>(){}.getType());
                    if (courselists == null) {
                        courselists = new ArrayList<>();
                    }
                    mAdapter.setNewData(courselists);
                    data1.addAll(courselists);
                }else {
                    // In load-more, an empty data string ends paging at once, before any decoding,
                    // and leaves currentPage unchanged.
                    courselists=new ArrayList<>();
                    if (EmptyUtil.isEmpty(courselistBean.getData())){
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String deDatastr = null;
                    try {
                        deDatastr = M.getDecodeData(Constant.Request_Key, ((CourselistBean) o).getData());
                        Log.e("返回参数", deDatastr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    courselists = gson.fromJson(deDatastr, new TypeToken<List<CourselistBean.Courselist>>(){}.getType());
                    if (courselists == null) {
                        courselists = new ArrayList<>();
                    }
                    mAdapter.addData(courselists);
                    data1.addAll(courselists);
                }

                // Example: page 1 returns 10 courses, so loading completes and currentPage becomes
                // 2; if page 2 returns 0, loading ends and currentPage stays 2.
                if (courselists.size()>0){
                    mAdapter.loadMoreComplete();
                    currentPage++;
                }else {
                    mAdapter.loadMoreEnd();
                }
            }else if (courselistBean.getCode().equals("999")){
                OpenUtil.openLoginActivity(getContext(), LoginActivity.class);
            }else {
                ToolUtil.showTip(courselistBean.getMsg());
            }
        }else if (o instanceof CourseCategoryBean){
            if(((CourseCategoryBean)o).getCode().equals("200")){
                courseCategories=new ArrayList<>();
                String deDatastr = null;
                try {
                    deDatastr = M.getDecodeData(Constant.Request_Key, ((CourseCategoryBean) o).getData());
                    Log.e("返回参数", deDatastr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                courseCategories = gson.fromJson(deDatastr,
                        new TypeToken<List<CourseCategoryBean.CourseCategory>>(){}.getType());
                List<DropdownItemObject> students=new ArrayList<>();
                List<DropdownItemObject> classs=new ArrayList<>();
                // First-level entries use the category's list index as id and its server id as
                // value; the leading "全部" entry takes id -1.
                DropdownItemObject itemObject=new DropdownItemObject(-1,"全部","1群补");
                students.add(itemObject);
                for (int i = 0; i < courseCategories.size(); i++) {
                    itemObject=new DropdownItemObject(i,courseCategories.get(i).title,courseCategories.get(i).id);
                    students.add(itemObject);
                    // A category with children gets a leading "全部" entry (i, -1) and then one
                    // entry (i, j) per child, with the child title as value. Childless categories
                    // add no second-level entries.
                    if (courseCategories.get(i).child.size()>0){
                        for (int j = 0; j <courseCategories.get(i).child.size() ; j++) {
                            if (j==0){
                                DropdownItemObject itemObject1 = new DropdownItemObject(i, -1, "全部", "全部");
                                classs.add(itemObject1);
                            }
                            DropdownItemObject itemObject1 = new DropdownItemObject(i, j, courseCategories.get(i).child.get(j).title, courseCategories.get(i).child.get(j).title);
                            classs.add(itemObject1);
                        }
                    }
                }

                // -1 leaves both levels unselected at first.
                lv2.setDoubleRow(this).setSingleRowList(students, -1).setDoubleRowList(classs, -1).setButton(btn2).show();
                btn2.setText("课程分类");
            }
        }
    }
    @Override
    public void onFailed(String meg) {

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the views are bound; lv1 stands in for all three columns.
        if (lv1 == null) {
            return;
        }
        // The dropdown columns are shown only while this page is visible and hidden otherwise.
        if (isVisibleToUser) {
            lv1.setVisibility(View.VISIBLE);
            lv2.setVisibility(View.VISIBLE);
            lv3.setVisibility(View.VISIBLE);
        } else {
            lv1.setVisibility(View.GONE);
            lv2.setVisibility(View.GONE);
            lv3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSingleChanged(DropdownItemObject item) {
        // lv1 and lv3 both report here, so the item is matched by text, first against the mode
        // list and then against the sort list; the first match wins. Picking "全部" sets type to
        // "0", which courselist then sends, because it is not empty.
        for (int i = 0; i <sortitemType1.size() ; i++) {
            if (sortitemType1.get(i).getText().equals(item.text)){
                currentPage = 1;
                if (item.text.equals("全部")){
                    btn1.setText("授课方式");
                }else {
                    btn1.setText(item.text);
                }
                type=String.valueOf(sortitemType1.get(i).id);
                refreshState= Constant.RefreshState.STATE_REFRESH;
                courselist();
                return;
            }
        }
        for (int i = 0; i <sortitemType.size() ; i++) {
            if (sortitemType.get(i).getText().equals(item.text)){
                sequence=String.valueOf(sortitemType.get(i).id);
                currentPage = 1;
                btn3.setText(item.text);
                refreshState= Constant.RefreshState.STATE_REFRESH;
                courselist();
                return;
            }
        }

    }

    /**
     * Only "全部" reloads straight away. Any other first-level pick just records categoryid1 and
     * categoryname1 (the last title match wins), and no request goes out until a second-level item
     * is picked.
     */
    @Override
    public void onDoubleSingleChanged(DropdownItemObject item) {
        //第一级菜单选择事件
        if (item.getText().equals("全部")){
            btn2.setText("课程分类");
            categoryid="";
            //刷新课程列表
            currentPage = 1;
            refreshState= Constant.RefreshState.STATE_REFRESH;
            courselist();
        }
        for (int i = 0; i <courseCategories.size() ; i++) {
            if (courseCategories.get(i).title.equals(item.text)){
                categoryid1=courseCategories.get(i).id;
                categoryname1=courseCategories.get(i).title;
            }
        }
    }

    /**
     * A second-level "全部" applies the parent recorded in onDoubleSingleChanged. Any other item is
     * matched by child title under that parent, and the first match sends the request.
     */
    @Override
    public void onDoubleChanged(DropdownItemObject item) {
        //第二级菜单选择事件
        if (item.text.equals("全部")){
            btn2.setText(categoryname1);
            categoryid=categoryid1;
            //刷新课程列表
            currentPage = 1;
            refreshState= Constant.RefreshState.STATE_REFRESH;
            courselist();
        }else {
            for (int i = 0; i <courseCategories.size() ; i++) {
                for(int j = 0; j <courseCategories.get(i).child.size() ; j++) {
                    // The parent must be the one recorded in categoryid1, and item.value is the
                    // child title as built in onSuccess.
                    if (courseCategories.get(i).id.equals(categoryid1) && courseCategories.get(i).child.get(j).title.equals(item.value)) {
                        categoryid = courseCategories.get(i).child.get(j).id;
                        categoryname = courseCategories.get(i).child.get(j).title;
                        //刷新课程列表
                        currentPage = 1;
                        refreshState = Constant.RefreshState.STATE_REFRESH;
                        courselist();
                        return;
                    }
                }
            }
        }
    }
}
