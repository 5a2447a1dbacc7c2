/*
 * Runs a search entry screen: it lists past searches from the local search_data table as tags and,
 * once the presenter's search-config reply succeeds, a row of hot keywords whose first entry
 * becomes the input hint. Every way of starting a search (the keyboard search action, a history
 * tag or a hot tag) works the same way. It deletes any search_data row with that title, inserts
 * the title again, opens SearchforResultActivity with the term as "searchkey" and the hint as
 * "hint" when one is known, and finishes this screen. The hint field is set by the config callback
 * and read by every search path. The delete control clears all history and rebuilds the history
 * area.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.ContentValues;
import android.content.Intent;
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
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.dbhelper.DBHelper;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeGetSearchConfigBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeSearchBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends NoTitleBaseActivty implements View.OnClickListener, BaseView {

    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.mHistoryFlowLayout)
    TagFlowLayout mHistoryFlowLayout;
    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.mHotFlowLayout)
    TagFlowLayout mHotFlowLayout;
    /**
     * Created with this activity as its view, so the result of homegetSearchConfig is handled in
     * onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Filled only from a config reply with code "200"; its first keyword supplies hint.
     */
    private List<HomeGetSearchConfigBean.HomeGetSearchConfig> homeGetSearchConfigList;
    /**
     * Keyword shown as the input hint; it stays null until a config reply brings at least one
     * entry, and each search path forwards it only when it is not empty.
     */
    private String hint;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @BindView(R.id.back)
    TextView back;

    @BindView(R.id.lv_course)
    ListView lv_course;
    @BindView(R.id.morecoursely)
    LinearLayout morecoursely;
    @BindView(R.id.lv_teacher)
    ListView lv_teacher;
    @BindView(R.id.moreteacherly)
    LinearLayout moreteacherly;
    @BindView(R.id.tv_moreteacher)
    TextView tv_moreteacher;
    @BindView(R.id.lv_school)
    ListView lv_school;
    @BindView(R.id.moreschoolly)
    LinearLayout moreschoolly;
    @BindView(R.id.tv_moreschool)
    TextView tv_moreschool;
    @BindView(R.id.tv_coursecount)
    TextView tv_coursecount;
    @BindView(R.id.historyLay)
    LinearLayout historyLay;

    @BindView(R.id.hotLayout)
    LinearLayout hotLayout;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.coursely)
    LinearLayout coursely;
    @BindView(R.id.teacherly)
    LinearLayout teacherly;
    @BindView(R.id.schoolly)
    LinearLayout schoolly;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Requests the search config with an empty parameter map; the reply fills the hot tags and
        // hint in onSuccess.
        myPresenter.homegetSearchConfig(new HashMap<>());
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; the listener returns false in every
                // case, so the event is not reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = v.getText().toString();
                    // Nothing typed: search for the suggested hot keyword instead
                    if (text == null || text.length() == 0) {
                        // With an empty field and a known hot keyword, the input's hint becomes
                        // the search term and is also written into the field; with no hint, the
                        // empty text is searched and stored as it is.
                        if (!EmptyUtil.isEmpty(hint)) {
                            text = v.getHint().toString();
                            editText.setText(hint);
                        }

                    }

                    // Reads the current history titles, ordered by descending id, so the term can
                    // be checked against them before it is stored.
                    DBHelper helper = new DBHelper(SearchActivity.this, "NetEducation", null, 1);
                    SQLiteDatabase database = helper.getReadableDatabase();
                    Cursor cursor = database.query("search_data", new String[]{"title"}, null, null, null,
                            null, "id desc", null);
                    titlelist = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        titlelist.add(cursor.getString(cursor.getColumnIndex("title")));
                    }
                    cursor.close();
                    String finalText = text;
                    // Deleting any existing row before the insert below keeps each title stored
                    // once, as a freshly inserted row. Example: with history [java, c], searching
                    // "c" deletes the "c" row and inserts "c" again, so it still appears once.
                    if (titlelist.contains(text)) {
                        database.delete("search_data", "title=?", new String[]{finalText});
                    }
                    ContentValues values = new ContentValues();
                    values.put("title", text);
                    database.insert("search_data", null, values);
                    database.close();
                    Intent intent = new Intent(SearchActivity.this, SearchforResultActivity.class);
                    intent.putExtra("searchkey", text);
                    if (!EmptyUtil.isEmpty(hint)) {
                        intent.putExtra("hint", hint);
                    }


                    // Finishing here removes the search screen from the back stack, so pressing
                    // back on the results screen does not return to it.
                    startActivity(intent);
                    finish();
                }
                return false;
            }
        });
        // Initial history load on creation; the titles are kept in titlelist and drawn by
        // initHistoryTag after the delete listener is attached.
        DBHelper helper = new DBHelper(SearchActivity.this, "NetEducation", null, 1);
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.query("search_data", new String[]{"title"}, null, null, null,
                null, "id desc", null);
        titlelist = new ArrayList<>();
        while (cursor.moveToNext()) {
            titlelist.add(cursor.getString(cursor.getColumnIndex("title")));
        }
        cursor.close();
        database.close();
        initEvent();
        initHistoryTag(titlelist);
    }

    private void initEvent() {
        delete.setOnClickListener(this);

        initData();
    }

    @Override
    public void onClick(View v) {
        // Deletes every row of search_data and then re-reads the table, which yields an empty
        // list, so initHistoryTag hides the history section.
        if (v.getId() == R.id.delete) {
            DBHelper helper = new DBHelper(SearchActivity.this, "NetEducation", null, 1);
            SQLiteDatabase database = helper.getReadableDatabase();
            database.delete("search_data", null, null);
            Cursor cursor = database.query("search_data", new String[]{"title"}, null, null, null,
                    null, "id desc", null);
            titlelist = new ArrayList<>();
            while (cursor.moveToNext()) {
                titlelist.add(cursor.getString(cursor.getColumnIndex("title")));
            }
            cursor.close();
            database.close();

            initHistoryTag(titlelist);
        }
    }

    /**
     * Titles from the latest read of search_data, ordered by descending id; replaced with a new
     * list on each read.
     */
    private List<String> titlelist;

    /**
     * A null or empty list hides the history section. Otherwise both the tags and the click
     * listener use the same list, so a tag's position maps directly to its title.
     */
    private void initHistoryTag(List<String> list) {
        if (list == null || list.size() == 0) {
            historyLay.setVisibility(View.GONE);
        } else {
            mHistoryFlowLayout.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflates R.layout.tv as a TextView without attaching it, leaving the flow
                    // layout to add it.
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv,
                            mHistoryFlowLayout, false);
                    tv.setText(s.toString());
                    return tv;
                }
            });
            mHistoryFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Stores the tapped title exactly as a typed search does (delete, then
                    // insert), then opens the results screen with it.
                    DBHelper helper = new DBHelper(SearchActivity.this, "NetEducation", null, 1);
                    SQLiteDatabase database = helper.getReadableDatabase();
                    database.delete("search_data", "title=?", new String[]{list.get(position)});
                    ContentValues values = new ContentValues();
                    values.put("title", list.get(position));
                    database.insert("search_data", null, values);
                    database.close();
                    Intent intent = new Intent(SearchActivity.this, SearchforResultActivity.class);
                    intent.putExtra("searchkey", list.get(position));
                    if (!EmptyUtil.isEmpty(hint)) {
                        intent.putExtra("hint", hint);
                    }
                    startActivity(intent);
                    finish();

                    return false;
                }
            });
        }


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object object) {
        // Only search-config replies are handled: code "200" fills the hot tags, "999" opens the
        // login screen, and any other code shows the server's message.
        if (object instanceof HomeGetSearchConfigBean) {
            if (((HomeGetSearchConfigBean) object).getCode().equals("200")) {
                homeGetSearchConfigList = new ArrayList<>();
                List<String> hotlist = new ArrayList<>();
                String original = null;
                try {
                    // The data field is decoded with the request key into JSON text; if decoding
                    // throws, original stays null and the exception is only printed.
                    original = M.getDecodeData(Constant.Request_Key, ((HomeGetSearchConfigBean) object).getData());
                    Log.e("返回参数", original);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A TypeToken carries the generic List element type to Gson, which a plain class
                // literal cannot express.
                homeGetSearchConfigList = new Gson().fromJson(original, new TypeToken<List<HomeGetSearchConfigBean.HomeGetSearchConfig>>() {
                }.getType());
                // When there are no entries, the hot section is hidden and hint stays unset.
                if (EmptyUtil.isEmpty(homeGetSearchConfigList)) {
                    hotLayout.setVisibility(View.GONE);
                } else {
                    if (homeGetSearchConfigList.size() == 0) {
                        hotLayout.setVisibility(View.GONE);
                    } else {
                        hotLayout.setVisibility(View.VISIBLE);
                        // The first keyword becomes both the visible hint and the hint passed on
                        // by searches. Example: entries [a, b, c] give hint "a" and hot tags a, b,
                        // c in that order.
                        editText.setHint(homeGetSearchConfigList.get(0).keyword);
                        hint = homeGetSearchConfigList.get(0).keyword;
                        for (int i = 0; i < homeGetSearchConfigList.size(); i++) {
                            hotlist.add(homeGetSearchConfigList.get(i).keyword);
                        }
                        mHotFlowLayout.setAdapter(new TagAdapter<String>(hotlist) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv,
                                        mHotFlowLayout, false);
                                tv.setText(s.toString());
                                return tv;
                            }
                        });
                        // Uses the same store-and-open flow as a history tag; the listener indexes
                        // hotlist by tag position.
                        mHotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                DBHelper helper = new DBHelper(SearchActivity.this, "NetEducation", null, 1);
                                SQLiteDatabase database = helper.getReadableDatabase();
                                database.delete("search_data", "title=?", new String[]{hotlist.get(position)});
                                ContentValues values = new ContentValues();
                                values.put("title", hotlist.get(position));
                                database.insert("search_data", null, values);
                                database.close();
                                Intent intent = new Intent(SearchActivity.this, SearchforResultActivity.class);
                                intent.putExtra("searchkey", hotlist.get(position));
                                if (!EmptyUtil.isEmpty(hint)) {
                                    intent.putExtra("hint", hint);
                                }
                                startActivity(intent);
                                finish();
                                return false;
                            }
                        });
                    }

                }


            } else {
                HomeGetSearchConfigBean homeSearchBean = (HomeGetSearchConfigBean) object;
                if (homeSearchBean.getCode().equals("999")) {
                    OpenUtil.openLoginActivity(this, LoginActivity.class);
                } else {
                    ToolUtil.showTip(homeSearchBean.getMsg());
                }
            }
        }
    }

    /**
     * Failures are ignored, so hint stays unset and no hot tags are built.
     */
    @Override
    public void onFailed(String info) {

    }
}
