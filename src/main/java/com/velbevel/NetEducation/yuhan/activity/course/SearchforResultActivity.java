/*
 * Shows search results in course, teacher and school sections, and keeps a local history of search
 * terms. On creation it fills the box from the "searchkey" extra and sends a config request and a
 * keyword search through the presenter. onSuccess then parses the search payload and shows or
 * hides each section. The keyboard's search action runs the search again with the typed text, or
 * with the hint when the box is empty. Before that search it moves the term to the newest row of
 * the search_data table.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.SearchForResultCourseAdapter;
import com.velbevel.NetEducation.yuhan.adapter.SearchForResultSchoolAdapter;
import com.velbevel.NetEducation.yuhan.adapter.SearchForResultTeacherAdapter;
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.dbhelper.DBHelper;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeGetSearchConfigBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeSearchBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.InputMethodUtils;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchforResultActivity extends NoTitleBaseActivty implements BaseView {
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Receives this activity as its BaseView, and this activity's onSuccess handles the search
     * responses.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    @BindView(R.id.back)
    TextView back;
    /**
     * Stored search titles, newest first because they are ordered by id descending; it is rebuilt
     * at creation and on each search action.
     */
    private List<String> titlelist;
    @BindView(R.id.coursely)
    LinearLayout coursely;
    @BindView(R.id.lv_course)
    ListView lv_course;
    @BindView(R.id.morecoursely)
    LinearLayout morecoursely;
    @BindView(R.id.tv_coursecount)
    TextView tv_coursecount;
    private List<HomeSearchBean.VideoListBean> videoListBeans;
    private SearchForResultCourseAdapter searchForResultCourseAdapter;
    @BindView(R.id.teacherly)
    LinearLayout teacherly;
    @BindView(R.id.lv_teacher)
    ListView lv_teacher;
    private List<HomeSearchBean.TeacherListBean> teacherListBeans;
    private SearchForResultTeacherAdapter searchForResultTeacherAdapter;
    @BindView(R.id.moreteacherly)
    LinearLayout moreteacherly;
    @BindView(R.id.schoolly)
    LinearLayout schoolly;
    @BindView(R.id.lv_school)
    ListView lv_school;
    @BindView(R.id.moreschoolly)
    LinearLayout moreschoolly;
    @BindView(R.id.tv_moreschool)
    TextView tv_moreschool;
    @BindView(R.id.tv_moreteacher)
    TextView tv_moreteacher;
    private List<HomeSearchBean.SchoolListBean> schoolListBeans;
    private SearchForResultSchoolAdapter searchForResultSchoolAdapter;
    private HomeSearchBean.HomeSearch homeSearchList;
    /**
     * Set only when the launching intent carries a non-empty "hint" extra; the search action uses
     * it as the term when the box is empty.
     */
    private String hint;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_searchforresult;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The config request carries no parameters; onSuccess acts only on HomeSearchBean
        // responses, so any other response type is ignored there.
        myPresenter.homegetSearchConfig(new HashMap<String, Object>());
        editText.setText(getIntent().getStringExtra("searchkey"));
        // The first search uses the raw extra: unlike the editor action, it neither falls back to
        // the hint nor records history.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", getIntent().getStringExtra("searchkey"));
        myPresenter.homesearch(map);
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("hint"))) {
            editText.setHint(getIntent().getStringExtra("hint"));
            hint = getIntent().getStringExtra("hint");
        }
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey;
                    searchKey = textView.getText().toString();
                    // Hint fallback: with an empty box and hint "math", searchKey becomes the hint
                    // text set earlier, and the box is filled with "math" so it shows the term
                    // being searched; with no hint, an empty string is searched and stored.
                    if (searchKey.length() == 0 && !EmptyUtil.isEmpty(hint)) {
                        searchKey = textView.getHint().toString();
                        editText.setText(hint);
                    }
                    // getReadableDatabase normally hands back the same writable database, so the
                    // delete and insert below run on it.
                    DBHelper dbHelper = new DBHelper(SearchforResultActivity.this, "NetEducation", null, 1);
                    SQLiteDatabase sq = dbHelper.getReadableDatabase();
                    final String[] columns = new String[]
                            {"title"};
                    String orderBy = "id desc";
                    Cursor cursor = sq.query("search_data", columns, null, null, null, null, orderBy, null);
                    titlelist = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        titlelist.add(cursor.getString(cursor.getColumnIndex("title")));
                    }
                    cursor.close();
                    // Removing an existing row with the same title before inserting keeps each
                    // term once and gives it the highest id, the top of the id-desc order;
                    // searching "java" with history [java, c] leaves a single "java" row, now
                    // newest.
                    if (titlelist.contains(searchKey)) {
                        sq.delete("search_data", "title=?", new String[]
                                {searchKey});
                    }
                    ContentValues values = new ContentValues();
                    values.put("title", searchKey);
                    String table = "search_data";
                    String nullColumnHack = null;
                    sq.insert(table, nullColumnHack, values);
                    // The database is closed before the network search starts; the presenter call
                    // does not touch it.
                    sq.close();
                    Map<String, Object> map = new HashMap<>();
                    map.put("keyword", searchKey);
                    myPresenter.homesearch(map);
                    InputMethodUtils.hideKeyboard(editText);
                    // Returning true consumes the search action; any other IME action returns
                    // false so default handling still runs.
                    return true;
                }
                return false;
            }
        });
        // At creation the history titles are loaded newest first into titlelist, here from the
        // shihuiyun database.
        DBHelper dbHelper = new DBHelper(this, "shihuiyun", null, 1);
        SQLiteDatabase sq = dbHelper.getReadableDatabase();
        final String[] columns = new String[]
                {"title"};
        String orderBy = "id desc";
        Cursor cursor = sq.query("search_data", columns, null, null, null, null, orderBy, null);
        titlelist = new ArrayList<>();
        while (cursor.moveToNext()) {
            titlelist.add(cursor.getString(cursor.getColumnIndex("title")));
        }
        cursor.close();
        sq.close();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccess(Object pojo) {
        if (pojo instanceof HomeSearchBean) {
            // Code "200" renders results; "999" opens the login screen; any other code shows the
            // server's message.
            if (((HomeSearchBean) pojo).getCode().equals("200")) {
                String decodeData = null;
                try {
                    // If decoding throws, the response is ignored and the sections stay as they
                    // were.
                    decodeData = M.getDecodeData(Constant.Request_Key, ((HomeSearchBean) pojo).getData());
                    Log.e("返回参数", decodeData);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The three blocks below apply one rule each to videos, teachers and schools,
                // building a new adapter only for a section that has items.
                homeSearchList = new Gson().fromJson(decodeData, HomeSearchBean.HomeSearch.class);
                // A section is hidden when its list is missing or empty. Its "more" row shows only
                // when the count is present and the list has at least 3 items: with 2 videos and
                // count "12" the row stays hidden, with 3 it shows "12".
                if (EmptyUtil.isEmpty(homeSearchList.video_list)) {
                    coursely.setVisibility(View.GONE);
                } else if (homeSearchList.video_list.size() == 0) {
                    coursely.setVisibility(View.GONE);
                } else {
                    coursely.setVisibility(View.VISIBLE);
                    searchForResultCourseAdapter = new SearchForResultCourseAdapter(homeSearchList.video_list, this);
                    lv_course.setAdapter(searchForResultCourseAdapter);
                    if (EmptyUtil.isEmpty(homeSearchList.video_count)) {
                        morecoursely.setVisibility(View.GONE);
                    } else if (homeSearchList.video_list.size() < 3) {
                        morecoursely.setVisibility(View.GONE);
                    } else {
                        morecoursely.setVisibility(View.VISIBLE);
                        tv_coursecount.setText(homeSearchList.video_count);
                    }
                }
                if (EmptyUtil.isEmpty(homeSearchList.teacher_list)) {
                    teacherly.setVisibility(View.GONE);
                } else if (homeSearchList.teacher_list.size() == 0) {
                    teacherly.setVisibility(View.GONE);
                } else {
                    teacherly.setVisibility(View.VISIBLE);
                    searchForResultTeacherAdapter = new SearchForResultTeacherAdapter(homeSearchList.teacher_list, this);
                    lv_teacher.setAdapter(searchForResultTeacherAdapter);
                    if (EmptyUtil.isEmpty(homeSearchList.teacher_count)) {
                        moreteacherly.setVisibility(View.GONE);
                    } else if (homeSearchList.teacher_list.size() < 3) {
                        moreteacherly.setVisibility(View.GONE);
                    } else {
                        moreteacherly.setVisibility(View.VISIBLE);
                        tv_moreteacher.setText(homeSearchList.teacher_count);
                    }
                }
                if (EmptyUtil.isEmpty(homeSearchList.school_list)) {
                    schoolly.setVisibility(View.GONE);
                } else if (homeSearchList.school_list.size() == 0) {
                    schoolly.setVisibility(View.GONE);
                } else {
                    schoolly.setVisibility(View.VISIBLE);
                    searchForResultSchoolAdapter = new SearchForResultSchoolAdapter(homeSearchList.school_list, this);
                    lv_school.setAdapter(searchForResultSchoolAdapter);
                    if (EmptyUtil.isEmpty(homeSearchList.school_count)) {
                        moreschoolly.setVisibility(View.GONE);
                    } else if (homeSearchList.school_list.size() < 3) {
                        moreschoolly.setVisibility(View.GONE);
                    } else {
                        moreschoolly.setVisibility(View.VISIBLE);
                        tv_moreschool.setText(homeSearchList.school_count);
                    }
                }
            } else {
                HomeSearchBean homeGetSearchConfigBean = (HomeSearchBean) pojo;
                if (homeGetSearchConfigBean.getCode().equals("999")) {
                    OpenUtil.openLoginActivity(this, LoginActivity.class);
                } else {
                    ToolUtil.showTip(homeGetSearchConfigBean.getMsg());
                }
            }
        }

    }

    /**
     * Failures leave the screen as it was; no message is shown.
     */
    @Override
    public void onFailed(String errorMsg) {
    }

}
