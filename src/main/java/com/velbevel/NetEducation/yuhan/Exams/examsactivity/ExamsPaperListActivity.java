/*
 * Shows a paged list of exam papers for the category id passed in the "id" intent extra, with a
 * difficulty dropdown and a category popup that narrow the list. Every request goes through
 * MyPresenter, and every answer comes back to onSuccess, which branches on the response type:
 * paper pages, course categories, or the question categories that feed the popup. usercourse
 * builds the paper request from shared state: first_cat_id, second_cat_id, level and the inherited
 * currentPage. Each filter change therefore first resets currentPage to 1 and refreshState to
 * refresh, then calls usercourse. onResume does the same, so the list is reloaded from page 1
 * whenever the activity returns to the foreground.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsactivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.Exams.bean.ShiTiFenLei_Bean;
import com.velbevel.NetEducation.yuhan.Exams.examsadapter.ExamsPaperListAdapter;
import com.velbevel.NetEducation.yuhan.Exams.examsadapter.Popu_Adapter;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.SwitchRecyclerActivity;
import com.velbevel.NetEducation.yuhan.gsonadapter.MapTypeAdapter;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsCateListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsPaperListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

public class ExamsPaperListActivity extends SwitchRecyclerActivity implements BaseView, DropdownI.SingleRow, Popu_Adapter.DianJi {

    private MyPresenter myPresenter = new MyPresenter(this);
    @ViewInject(R.id.lv1)
    @BindView(R.id.lv1)
    DropdownColumnView lv1;
    @ViewInject(R.id.btn1)
    @BindView(R.id.btn1)
    DropdownButton btn1;
    @ViewInject(R.id.lv2)
    @BindView(R.id.lv2)
    DropdownColumnView lv2;
    @ViewInject(R.id.kaoshijiexi_btn2)
    @BindView(R.id.kaoshijiexi_btn2)
    DropdownButton btn2;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.poputitle)
    LinearLayout poputitle;
    @BindView(R.id.titleContentshangcheng)
    TextView titleContent;
    /**
     * Holds only the most recently decoded page; its size decides whether paging continues.
     */
    private List<ExamsPaperListBean.ExamsDataBean> paperList;
    /**
     * Collects every item shown, in adapter order, so onItemChildClick can look an item up by its
     * list position.
     */
    private List<ExamsPaperListBean.ExamsDataBean> data1;
    private GridSpacingItemDecoration gridSpacingItemDecoration;
    private List<DropdownItemObject> sortitemType1;
    private String type = "";
    private String type2 = "";
    /**
     * A new popup replaces this on each click of btn2, and Data dismisses whichever one is
     * current.
     */
    private PopupWindow popupWindow;
    private String categoryname = "";
    private String categoryid = "";
    private String categoryname1 = "";
    private String categoryid1 = "";
    private int typeView = 1;
    private List<ExamsCateListBean.CateList> catListBeans;
    private List<DropdownItemObject> sortitemType;
    private List<String> stringList;
    /**
     * Parent category id from the "id" intent extra. It is always put in the request, even when
     * the extra is absent and this is null.
     */
    private String first_cat_id = "";
    /**
     * Set from the popup choice in Data. It is empty until then, and usercourse leaves it out of
     * the request while empty.
     */
    private String second_cat_id = "";
    /**
     * Holds the id of the chosen difficulty item as a string; empty until a choice is made.
     */
    private String level="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category id must be read before getFenLei, which sends it as "pid".
        first_cat_id = getIntent().getStringExtra("id");
        Log.e("tag","first_cat_id===="+first_cat_id);
        getFenLei();
    }

    @Override
    public void initView() {
        super.initView();
        titleContent.setText("考试");
        DropdownUtils.init(this, mask);
        ViewUtils.injectViews(this, mask);
        first_cat_id = getIntent().getStringExtra("id");
        sort();
        getFenLei();
    }

    private void getFenLei() {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("pid",first_cat_id);
        myPresenter.getFenLei(jsonMap);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_mycourselist;
    }

    @Override
    protected void initData() {
        usercourse();
    }

    //设置适配器
    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new ExamsPaperListAdapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                // data1 shares the adapter's positions: a refresh restarts both, and a load-more
                // appends the same page to both. The paper id is passed as a string under "id".
                startActivity(new Intent(ExamsPaperListActivity.this, ExamsDetailsActivity.class).putExtra("id",String.valueOf(data1.get(position).id)));
                break;
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @OnClick({R.id.titleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重置加载状态
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        first_cat_id = getIntent().getStringExtra("id");
        // Reloads page 1 with the current filters, so the list is fetched again when the user
        // comes back from a detail screen.
        usercourse();
    }

    public void sort() {
        myPresenter.coursecategory(new HashMap<String, Object>());
        // 难度级别
        sortitemType1 = new ArrayList<>();
        // Item ids 0–3 equal their positions in sortitemType1. onSingleChanged copies the id into
        // level.
        DropdownItemObject itemObject = new DropdownItemObject(0, "全部", "全部");
        sortitemType1.add(itemObject);

        DropdownItemObject itemObject1 = new DropdownItemObject(1, "简单", "简单");
        sortitemType1.add(itemObject1);

        DropdownItemObject itemObject2 = new DropdownItemObject(2, "普通", "普通");
        sortitemType1.add(itemObject2);

        DropdownItemObject itemObject3 = new DropdownItemObject(3, "困难", "困难");
        sortitemType1.add(itemObject3);


        // Registers this activity so a choice calls onSingleChanged, starts with index 0 ("全部")
        // selected, and ties the column to btn1, whose label is then replaced below.
        lv1.setSingleRow(this)
                .setSingleRowList(sortitemType1, 0)
                .setButton(btn1).show();
        btn1.setText("难度级别");
        btn2.setText("试题分类");
    }


    /**
     * Optional filters are added only when EmptyUtil finds them non-empty. Example: after choosing
     * "困难" with no popup choice, on page 1, the map holds first_cat_id, level "3", limit "10" and
     * page 1, and second_cat_id is absent. limit is sent as a string but page as an int.
     */
    public void usercourse() {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("first_cat_id", first_cat_id);
        if (!EmptyUtil.isEmpty(second_cat_id)) {
            jsonMap.put("second_cat_id", second_cat_id);
        }
        if (!EmptyUtil.isEmpty(level)) {
            jsonMap.put("level", level);
        }
        jsonMap.put("limit", "10");
        jsonMap.put("page", currentPage);
        myPresenter.examspaperList(jsonMap);
    }

    @Override
    @RequiresApi(api = 19)
    public void onSuccess(Object response) {
        if (response instanceof ExamsPaperListBean) {
            ExamsPaperListBean examsPaperListBean = (ExamsPaperListBean) response;
            if (examsPaperListBean.getCode() == 200) {
                // A refresh replaces the adapter contents and restarts data1; any other state is
                // treated as load-more and appends.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    paperList = new ArrayList<>();
                    String str = null;
                    try {
                        // The payload is decoded with Constant.Request_Key before Gson parses it.
                        // If decoding throws, str stays null, Gson returns null for it, and the
                        // check below turns that into an empty list.
                        str = M.getDecodeData(Constant.Request_Key, examsPaperListBean.data + "");
                        Log.e("返回参数", str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Gson gson = new Gson();
                    Type type = new TypeToken<List<ExamsPaperListBean.ExamsDataBean>>() {
                    }.getType();
                    paperList = gson.fromJson(str, type);
                    if (paperList == null) {
                        paperList = new ArrayList<>();
                    }
                    mAdapter.setNewData(paperList);
                    data1.addAll(paperList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    paperList = new ArrayList<>();
                    // An empty payload on load-more ends paging at once and returns, so the size
                    // check below is skipped and currentPage is unchanged.
                    if (EmptyUtil.isEmpty(examsPaperListBean.data)) {
                        mAdapter.loadMoreEnd();
                        return;
                    } else {
                        String str = null;
                        try {
                            str = M.getDecodeData(Constant.Request_Key, examsPaperListBean.data + "");
                            Log.e("返回参数", str);
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final Gson gson = new Gson();
                        Type type = new TypeToken<List<ExamsPaperListBean.ExamsDataBean>>() {
                        }.getType();
                        paperList = gson.fromJson(str, type);
                        if (paperList == null) {
                            paperList = new ArrayList<>();
                        }

                    }
                    mAdapter.addData(paperList);
                    data1.addAll(paperList);
                    mAdapter.notifyDataSetChanged();
                }
                // A non-empty page advances currentPage for the next load-more. For example, a
                // first page of 10 items moves it from 1 to 2, while an empty page calls
                // loadMoreEnd and leaves it as it was.
                if (paperList.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (examsPaperListBean.getCode() == 999) {
                OpenUtil.openLoginActivity(ExamsPaperListActivity.this, LoginActivity.class);
            } else {
                ToolUtil.showTip(examsPaperListBean.getMsg());
            }
        } else if (response instanceof ExamsCateListBean) {
            ExamsCateListBean bean = (ExamsCateListBean) response;
            // This bean's code is compared as the string "200", whereas the paper bean's code is
            // compared as an int.
            if (bean.getCode().equals("200")) {
                catListBeans = new ArrayList<>();
                String str = null;
                try {
                    str = M.getDecodeData(Constant.Request_Key, bean.getData() + "");
                    Log.e("返回参数", str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The decoded JSON is read as a map of lists through MapTypeAdapter. The
                // "cat_list" entry is then serialized back to JSON and parsed a second time as a
                // list of CateList.
                Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, List<ExamsCateListBean.CateList>>>() {
                }.getType(), new MapTypeAdapter()).create();
                Map<String, List<ExamsCateListBean.CateList>> stringListMap = new HashMap<>();
                stringListMap = gson.fromJson(str, new TypeToken<Map<String, List<ExamsCateListBean.CateList>>>() {
                }.getType());
                catListBeans = gson.fromJson(new Gson().toJson(stringListMap.get("cat_list")), new TypeToken<List<ExamsCateListBean.CateList>>() {
                }.getType());
                List<DropdownItemObject> itemObjects = new ArrayList<>();
                for (int i = 0; i < catListBeans.size(); i++) {
                    // Each item gets its list index as id and the category id, as a string, as its
                    // third argument.
                    DropdownItemObject itemObject = new DropdownItemObject(i, catListBeans.get(i).title, "" + catListBeans.get(i).id);
                    itemObjects.add(itemObject);
                }
            }
        } else if (response instanceof ShiTiFenLei_Bean) {  // 获取试题分类
            ShiTiFenLei_Bean bean = (ShiTiFenLei_Bean) response;
            if (bean.getCode().equals("200")) {
                try {
                    // Decodes the question-category payload and reads its cat_list. Any exception
                    // here, including a parse failure, is caught below and leaves btn2 without
                    // this listener.
                    String str = M.getDecodeData(Constant.Request_Key, ((ShiTiFenLei_Bean) response).getData());
                    Log.e("返回参数考题分类", str);
                    final Gson gson = new Gson();
                    ShiTiFenLei_Bean.DatalistBean year_cat_data = gson.fromJson(str, ShiTiFenLei_Bean.DatalistBean.class);
                    List<ShiTiFenLei_Bean.DatalistBean.CatListBean> cat_list = year_cat_data.getCat_list();
                    // The listener captures this cat_list, so later clicks show the categories
                    // from the most recent successful response.
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A fresh popup and adapter are built on every click, and popupWindow
                            // is overwritten so Data dismisses the one currently shown.
                            View inflate = View.inflate(ExamsPaperListActivity.this, R.layout.layout_spinernn, null);
                            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Focusable, outside-touchable and a background drawable together let
                            // a tap outside the popup close it.
                            popupWindow.setFocusable(true);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setBackgroundDrawable(new ColorDrawable());
                            // Anchored below poputitle, shifted 80 pixels to the right, with
                            // gravity 0.
                            popupWindow.showAsDropDown(poputitle, 80, 0, 0);
                            RecyclerView popurecyclerview = (RecyclerView) inflate.findViewById(R.id.popu_recyclerview);
                            popurecyclerview.setLayoutManager(new LinearLayoutManager(ExamsPaperListActivity.this));
                            Popu_Adapter popu_adapter = new Popu_Adapter(ExamsPaperListActivity.this, cat_list);
                            // Registers this activity so a tapped category reaches Data.
                            popu_adapter.setDianJi(ExamsPaperListActivity.this);
                            popurecyclerview.setAdapter(popu_adapter);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Shows the message with the code string appended directly after it.
                Toast.makeText(ExamsPaperListActivity.this, bean.getMsg() + bean.getCode(), Toast.LENGTH_SHORT).show();
            }
        }

    }


    // 点击pop列表里面的分类
    @Override
    public void Data(ShiTiFenLei_Bean.DatalistBean.CatListBean bean) {
        // Called through Popu_Adapter.DianJi. It relies on popupWindow having been set by the btn2
        // listener that opened the popup.
        btn2.setText(bean.getTitle());
        popupWindow.dismiss();
        //重置加载状态
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        // The category id becomes the second_cat_id filter while level is kept, so both filters
        // apply together.
        second_cat_id = bean.getId()+"";
        usercourse();
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFailed(String errorMsg) {
        // Failures are only logged; currentPage and refreshState keep whatever values were set
        // before the request.
        Log.i("返回参数考题分类", "onFailed请求失败: "+ errorMsg);

    }

    @Override
    public void onSingleChanged(DropdownItemObject object) {
        // The chosen item is matched by its text. If no item in sortitemType1 has that text,
        // nothing changes and no request is sent.
        for (int i = 0; i < sortitemType1.size(); i++) {
            if (sortitemType1.get(i).getText().equals(object.text)) {
                //重置加载状态
                currentPage = 1;
                // Choosing "全部" restores the placeholder label on btn1 instead of showing the
                // item's text.
                if (object.text.equals("全部")) {
                    btn1.setText("难度级别");
                } else {
                    btn1.setText(object.text);
                }
                // level takes the item id, which is 0 for "全部".
                level = String.valueOf(sortitemType1.get(i).id);
                refreshState = Constant.RefreshState.STATE_REFRESH;
                usercourse();
                return;
            }
        }
    }
}
