/*
 * Shows one teacher's profile as a single scrolling page of four stacked sections (profile,
 * courses, comments, bottom block), with a tab bar that both jumps to a section and follows the
 * one in view. onCreate inflates the sections into the bound container and wires the click, tab
 * and scroll listeners. initData asks the presenter for the teacher keyed by the "id" intent
 * extra, and onSuccess fills the sections from the decoded reply. The same onSuccess also handles
 * follow and unfollow replies by flipping isCollect, which the follow button reads to choose its
 * next request. The isScroll flag tells the scroll callback whether the movement came from a
 * finger or from a tab jump.
 */
package com.velbevel.NetEducation.yuhan.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.TeacherDetailsCommentAdapter;
import com.velbevel.NetEducation.yuhan.adapter.TeacherDetailsCourseAdapter;
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.CircleImageView;
import com.velbevel.NetEducation.yuhan.widght.CustomScrollView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollGridView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollListView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollWebView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherDetailsActivity1 extends NoTitleBaseActivty implements BaseView {

    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    @BindView(R.id.titleRight)
    LinearLayout titleRight;
    @BindView(R.id.container)
    LinearLayout container;
    private LinearLayout ll_web;
    private NoScrollWebView web;
    /**
     * True after a finger touches the scroll view and false after a tab is picked, so only touch
     * scrolling moves the tab indicator.
     */
    private boolean isScroll;
    private TextView click_open;
    private TextView click_close;
    /**
     * Tab labels in display order; index i here matches tab position i and anchorList entry i.
     */
    private String[] titles = new String[]{"教师", "课程", "评价"};
    /**
     * Section views in container order; entries 0 to 2 are the tab targets and entry 3 is the
     * bottom block, which no tab points to.
     */
    private List<View> anchorList = new ArrayList<View>();
    /**
     * Last tab index pushed to the indicator, so repeated scroll events for the same section don't
     * move it again.
     */
    private int lastPos = 0;
    private LinearLayoutManager mManager;
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private View view;
    private View view1;
    private View view2;
    private View view3;
    private TextView tv_coursecount;
    private TextView tv_collectcount;
    private ImageView iv_follow;
    private TextView tv_follow;
    private TextView tv_schoolname;
    private NoScrollGridView rv_latestcourse;
    private NoScrollListView rv_comment;
    private CircleImageView iv_head;
    private TextView tv_username;
    private LinearLayout click_follow;
    private TeacherDetailsCommentAdapter teacherDetailsCommentAdapter;
    private TeacherDetailsCourseAdapter teacherDetailsCourseAdapter;
    private TeacherDetailBean.TeacherDetail teacherDetail;
    private TextView click_commentmore;
    private TextView click_coursemore;
    private LinearLayout coursemorely;
    private LinearLayout commentmorely;
    /**
     * Replies to every request sent through this presenter come back through onSuccess, since this
     * activity is the BaseView passed in.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * "1" means the teacher is followed and any other value means not; it stays "0" until the
     * detail reply reports otherwise.
     */
    private String isCollect = "0";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_teacherdetails;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so each section's root layout attributes are dropped and
        // addView gives it the container's default params.
        view = LayoutInflater.from(this).inflate(R.layout.layout_teacherinfo, null);
        view1 = LayoutInflater.from(this).inflate(R.layout.layout_courselist, null);
        view2 = LayoutInflater.from(this).inflate(R.layout.layout_comment, null);
        view3 = LayoutInflater.from(this).inflate(R.layout.layout_bottom, null);

        // The order of addView sets the vertical order that the anchor tops and the scroll lookup
        // rely on.
        container.addView(view);
        container.addView(view1);
        container.addView(view2);
        container.addView(view3);

        anchorList.add(view);
        anchorList.add(view1);
        anchorList.add(view2);
        anchorList.add(view3);

        iv_head = view.findViewById(R.id.iv_head);
        tv_username = view.findViewById(R.id.tv_username);
        tv_coursecount = view.findViewById(R.id.tv_coursecount);
        tv_collectcount = view.findViewById(R.id.tv_collectcount);
        iv_follow = view.findViewById(R.id.iv_follow);
        tv_follow = view.findViewById(R.id.tv_follow);
        tv_schoolname = view.findViewById(R.id.tv_schoolname);
        web = view.findViewById(R.id.web);
        ll_web = view.findViewById(R.id.ll_web);
        click_close = view.findViewById(R.id.click_close);
        click_open = view.findViewById(R.id.click_open);
        click_follow = view.findViewById(R.id.click_follow);

        rv_latestcourse = view1.findViewById(R.id.rv_latestcourse);
        click_coursemore = view1.findViewById(R.id.click_coursemore);
        coursemorely = view1.findViewById(R.id.coursemorely);

        rv_comment = view2.findViewById(R.id.rv_comment);
        click_commentmore = view2.findViewById(R.id.click_commentmore);
        commentmorely = view2.findViewById(R.id.commentmorely);

        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sends an unfollow when isCollect is "1", otherwise a follow; isCollect itself changes
        // only when a success reply arrives in onSuccess.
        click_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollect.equals("1")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("teacher_id", getIntent().getStringExtra("id"));
                    myPresenter.delTeacherCollection(map);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("teacher_id", getIntent().getStringExtra("id"));
                    myPresenter.addTeacherCollection(map);
                }
            }
        });

        // Both "more" buttons open a full list screen, passing on the same teacher id this screen
        // was started with.
        click_coursemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherDetailsActivity1.this, TeacherCourseListActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });

        click_commentmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherDetailsActivity1.this, TeacherCommentListActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });

        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.blue_37A0FC));
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.text2), ContextCompat.getColor(this, R.color.blue_37A0FC));
        //创建ScrollView伸缩监听
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取屏幕高度
                int srceenHeight = getScreenHeight();
                //获取状态栏的高度
                int statusBarHeight = getStatusBarHeight(TeacherDetailsActivity1.this);
                //通知栏高度，此处用tablayout的高度
                int mTabLayoutHeight = mTabLayout.getHeight();
                //最底部的View
                View lastView = anchorList.get(anchorList.size() - 1);
                // The listener removes itself, so its body runs on the first layout pass only.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        //Tablayout加监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cleared before the smooth scroll so the scroll callback leaves the indicator on
                // the tab just picked.
                isScroll = false;
                int Position = tab.getPosition();
                // The section's top inside the container is used directly as the scroll target.
                int top = anchorList.get(Position).getTop();
                scrollView.smoothScrollTo(0, top);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN re-enables tracking; returning false leaves the event to the
                // scroll view so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });

        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                if (isScroll) {
                    // Searches from the last tab upward and takes the first section whose top,
                    // less a 10 px margin, is above the scroll offset. With tops 0, 800 and 1500,
                    // top 900 fails 900 > 1490 and passes 900 > 790, giving tab 1, while top 5
                    // falls through to tab 0 because 5 > -10. The bottom block at index 3 is never
                    // checked.
                    for (int i = titles.length - 1; i >= 0; i--) {

                        if (top > anchorList.get(i).getTop() - 10) {
                            Log.e("位移", i + "");
                            Log.e("位移1", top + "");
                            Log.e("位移2", anchorList.get(i).getTop() - 10 + "");
                            setScrollPos(i);
                            break;
                        }
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        // Only the teacher id from the intent is sent; the reply is handled in onSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", getIntent().getStringExtra("id"));
        myPresenter.teacherdetail(map);
    }

    //设置Tablayout
    private void initTab() {
        // Each call appends three tabs, and the only caller is the successful detail reply, so the
        // tabs appear only after data has arrived.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]).setTag(0));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]).setTag(1));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[2]).setTag(2));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object o) {
        // Detail replies arrive as TeacherDetailBean and follow or unfollow replies as BaseBean.
        if (o instanceof TeacherDetailBean) {
            TeacherDetailBean bean = (TeacherDetailBean) o;
            if (bean.getCode().equals("200")) {
                try {
                    // The data field is decoded with the shared request key before Gson parses it;
                    // a failure while decoding, parsing or filling views jumps to the catch and
                    // leaves the page as far as it got.
                    String decodeData = M.getDecodeData(Constant.Request_Key, ((TeacherDetailBean) o).getData());
                    Log.e("返回参数", decodeData);
                    teacherDetail = new Gson().fromJson(decodeData, TeacherDetailBean.TeacherDetail.class);
                    initTab();
                    Glide.with(mContext).load(teacherDetail.avatar).into(iv_head);
                    tv_username.setText(teacherDetail.name);
                    tv_coursecount.setText(teacherDetail.courseCount + "门课程");
                    tv_collectcount.setText(teacherDetail.collectCount + "人关注");
                    // An empty isCollect keeps the current follow state and icon unchanged.
                    if (!EmptyUtil.isEmpty(teacherDetail.isCollect)) {
                        if (teacherDetail.isCollect.equals("1")) {
                            Glide.with(mContext).load(R.drawable.shoucang_02).into(iv_follow);
                            tv_follow.setText("已关注");
                            isCollect = "1";
                        } else {
                            Glide.with(mContext).load(R.drawable.shoucang_03).into(iv_follow);
                            tv_follow.setText("关注");
                            isCollect = "0";
                        }
                    }

                    tv_schoolname.setText(teacherDetail.schoolName);
                    // The teacher's info text is wrapped in a styled div and then placed inside a
                    // full page whose viewport and max-width rules keep images within the screen
                    // width.
                    String html = "<div style=\"margin-left:0px; " +
                            "margin-bottom:5px; " +
                            "font-size:20px; " +
                            "color:#010101; " +
                            "text-align:left;\">" + teacherDetail.info + "</div>";
                    WebSettings wm = web.getSettings();
                    // Fixing text zoom at 100 stops the system font scale from enlarging the text,
                    // so the collapsed height computed below still fits about nine lines.
                    wm.setTextZoom(100);
                    // The base URL lets relative links and image paths in the info text resolve
                    // against the server address.
                    web.loadDataWithBaseURL(Constant.Base_Url, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + html, "text/html", "utf-8", null);
                    // Collapsed height of roughly nine text lines. With the default font size of
                    // 16 this gives 9 * (16 + 5) = 189 CSS pixels, scaled by screen density into
                    // device pixels. Both buttons reuse h, so collapsing restores exactly this height.
                    final int h = (int) (9 * (web.getSettings().getDefaultFontSize() + 5) * getResources().getDisplayMetrics().density);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, h);
                    // The info block starts collapsed to height h.
                    ll_web.setLayoutParams(params);
                    click_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, h);
                            ll_web.setLayoutParams(params);
                            click_close.setVisibility(View.GONE);
                            click_open.setVisibility(View.VISIBLE);
                        }
                    });

                    click_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expanding sets MATCH_PARENT height; collapsing returns to h, and
                            // each button hides itself and shows the other.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            ll_web.setLayoutParams(params);
                            click_close.setVisibility(View.VISIBLE);
                            click_open.setVisibility(View.GONE);
                        }
                    });

                    // An adapter and the "more courses" row are set only when the list is non-null
                    // and non-empty; otherwise the row is hidden.
                    if (!EmptyUtil.isEmpty(teacherDetail.courseList)) {
                        if (teacherDetail.courseList.size()>0)
                        {
                            teacherDetailsCourseAdapter = new TeacherDetailsCourseAdapter(teacherDetail.courseList, mContext);
                            rv_latestcourse.setAdapter(teacherDetailsCourseAdapter);
                            coursemorely.setVisibility(View.VISIBLE);
                        }else {
                            coursemorely.setVisibility(View.GONE);
                        }

                    }else {
                        coursemorely.setVisibility(View.GONE);
                    }

                    // Comments follow the same rule as courses: no adapter and a hidden "more" row
                    // when the list is absent or empty.
                    if (!EmptyUtil.isEmpty(teacherDetail.commentList)) {
                        if (teacherDetail.commentList.size()>0)
                        {
                            teacherDetailsCommentAdapter = new TeacherDetailsCommentAdapter(teacherDetail.commentList, mContext);
                            rv_comment.setAdapter(teacherDetailsCommentAdapter);
                            commentmorely.setVisibility(View.VISIBLE);
                        }else {
                            commentmorely.setVisibility(View.GONE);
                        }
                    }else {
                        commentmorely.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        }else if (o instanceof BaseBean) {
            // The follow reply carries no new state, so on code 200 the icon, label and isCollect
            // are flipped from the value held when the request was sent.
            BaseBean bean = (BaseBean) o;
            if (bean.getCode().equals("200")) {
                if (isCollect.equals("1")) {
                    Glide.with(mContext).load(R.drawable.shoucang_03).into(iv_follow);
                    tv_follow.setText("关注");
                    isCollect = "0";
                } else {
                    Glide.with(mContext).load(R.drawable.shoucang_02).into(iv_follow);
                    tv_follow.setText("已关注");
                    isCollect = "1";
                }
                ToolUtil.showTip(bean.getMsg());
            } else if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }

        }
    }

    @Override
    public void onFailed(String msg) {

    }

    //设置Tab滑动的位置
    private void setScrollPos(int pos) {
        // The indicator moves only on a change of section, but lastPos is updated on every call.
        if (lastPos != pos) {
            // setScrollPosition moves the indicator and tab text state without selecting the tab,
            // so onTabSelected does not fire and start another smooth scroll.
            mTabLayout.setScrollPosition(pos, 0, true);
        }
        lastPos = pos;
    }

    /**
     * 获取屏幕的高度
     */
    private int getScreenHeight() {
        // Full display height in pixels from the display metrics.
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(Context context){
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId > 0){
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
