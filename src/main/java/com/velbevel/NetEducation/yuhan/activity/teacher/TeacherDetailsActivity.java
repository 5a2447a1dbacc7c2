/*
 * Shows one teacher's profile as a single scrolling list tied to a three-tab bar. initData sends
 * the "id" intent extra as teacher_id through myPresenter, and onSuccess handles the reply. On a
 * 200 reply it turns the data into a TeacherDetail, then builds the tabs and attaches the list
 * adapter. The inner adapter reads the activity's teacherDetail field, so it is only created after
 * that field is set. Tabs and list stay in step both ways: picking a tab scrolls its row to the
 * top, and scrolling moves the tab indicator to the first visible row.
 */
package com.velbevel.NetEducation.yuhan.activity.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.CircleImageView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollGridView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollListView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollWebView;
import com.velbevel.NetEducation.yuhan.widght.SlideHolderRecyclerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TeacherDetailsActivity extends NoTitleBaseActivty  implements BaseView {
    @BindView(R.id.recycler_view)
    SlideHolderRecyclerView mRecyclerView;
    @BindView(R.id.tab_layout)
    TabLayout           mTabLayout;
    /**
     * Built during field initialization with this activity as its view, so it exists before
     * onCreate or initData run.
     */
    private  MyPresenter myPresenter=new MyPresenter(this);

    private TabRecyclerAdapter  mAdapter;
    private LinearLayoutManager mManager;

    /**
     * Tab labels in row order (teacher, courses, reviews). The array length also sets the list
     * size: 3 rows plus one footer.
     */
    private String[] titles = {"教师", "课程", "评价"};

    /**
     * Stays null until a 200 reply is parsed in onSuccess; every bind in TabRecyclerAdapter reads
     * it without a null check.
     */
    private TeacherDetailBean.TeacherDetail teacherDetail;
    /**
     * Both child adapters are replaced each time their row is bound, so these fields always hold
     * the most recently bound instance.
     */
    private TeacherDetailsCourseAdapter teacherDetailsCourseAdapter;
    private TeacherDetailsCommentAdapter teacherDetailsCommentAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_teacherdetails;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // Uses the "id" string extra as given; if the extra is missing, the map holds teacher_id
        // mapped to null.
        map.put("teacher_id",getIntent().getStringExtra("id"));
        myPresenter.teacherdetail(map);
    }

    /**
     * Tab tags 0, 1 and 2 match adapter positions 0, 1 and 2. This runs on every successful reply,
     * so a second success would append three more tabs.
     */
    private void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]).setTag(0));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]).setTag(1));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[2]).setTag(2));

    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof TeacherDetailBean) {
            TeacherDetailBean teacherDetailBean = (TeacherDetailBean) response;
            // The code is compared as a string; this comparison sits outside the try block, so a
            // null code would throw here.
            if (teacherDetailBean.getCode().equals("200")) {
                try {
                    // The result of M.getDecodeData, called with Constant.Request_Key and the
                    // bean's data, is parsed as JSON. A failure in that call, in parsing or in the
                    // view setup below lands in the catch, which shows a load-failure tip.
                    String datastr = M.getDecodeData(Constant.Request_Key, teacherDetailBean.getData());
                    Log.e("返回参数", datastr);
                    Gson gson = new Gson();
                    teacherDetail = gson.fromJson(datastr, TeacherDetailBean.TeacherDetail.class);
                    // Tabs are added before the selection listener is attached, so selecting the
                    // first tab during addTab does not trigger a scroll.
                    initTab();
                    mAdapter = new TabRecyclerAdapter();
                    mManager = new LinearLayoutManager(this);
                    mRecyclerView.setLayoutManager(mManager);
                    mRecyclerView.setAdapter(mAdapter);
                    // Each scroll selects the tab whose index equals the first visible row; for
                    // example, when the course row (position 1) reaches the top, tab 1 is
                    // highlighted.
                    mRecyclerView.setRecyclerViewListener(new SlideHolderRecyclerView.RecyclerViewListener() {
                        @Override
                        public void onScrollChanged(SlideHolderRecyclerView recyclerView, int x, int y, int oldx, int oldy) {
                            mTabLayout.setScrollPosition(mManager.findFirstVisibleItemPosition(), 0f, true);
                        }
                    });
                    //设置导航栏的一些属性
                    mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.blue_37A0FC));
                    // The first color is for unselected tab text and the second for the selected
                    // tab, which matches the indicator color.
                    mTabLayout.setTabTextColors(ContextCompat.getColor(this,R.color.text2),ContextCompat.getColor(this,R.color.blue_37A0FC));

                    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // An offset of 0 puts the row's top edge at the top of the list; tab
                            // position 2 jumps to the review row.
                            mManager.scrollToPositionWithOffset(tab.getPosition(), 0);
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToolUtil.showTip("数据加载失败");
                }

            } else if (teacherDetailBean.getCode().equals("999")) {
                // A "999" code opens the login screen instead of showing data; any other non-200
                // code only shows the server message.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            }
            else{
                ToolUtil.showTip(teacherDetailBean.getMsg());
            }
        }
        else if (response instanceof BaseBean) {
            // Both branches show the server message, so for a plain BaseBean the code only decides
            // nothing beyond that.
            BaseBean teacherDetailBean = (BaseBean) response;
            if (teacherDetailBean.getCode().equals("200")) {
                ToolUtil.showTip(teacherDetailBean.getMsg());

            } else {
                ToolUtil.showTip(teacherDetailBean.getMsg());
            }
        }
    }

    /**
     * The body is empty, as are showLoading and hideLoading, so a failed request or loading state
     * changes nothing on screen.
     */
    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    /**
     * Serves four fixed rows whose view type follows from position alone: teacher info, course
     * grid, review list, then a bottom spacer.
     */
    public class TabRecyclerAdapter extends RecyclerView.Adapter {
        /**
         * Type 7 is the fallback for every position other than 0 to 2, which in practice is only
         * position 3.
         */
        public static final int VIEW_TYPE_FOOTER = 7;
        public static final int VIEW_TYPE_ITEM  = 0;
        public static final int VIEW_TYPE_ITEM1 = 1;
        public static final int VIEW_TYPE_ITEM2 = 2;
        /**
         * Set by posted runnables after a row is laid out; every row writes the same two fields,
         * so the last row laid out wins.
         */
        private int itemHeight;
        private int parentHeight;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_teacherinfo,
                        parent, false);
                // The posted runnable runs after layout, when getHeight returns measured sizes
                // instead of 0.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        parentHeight = mRecyclerView.getHeight();
                        itemHeight = view.getHeight();
                    }
                });
                return new ItemViewHolder(view);
            }
            else if (viewType == VIEW_TYPE_ITEM1) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_courselist,
                        parent, false);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        parentHeight = mRecyclerView.getHeight();
                        itemHeight = view.getHeight();
                    }
                });
                return new ItemViewHolder1(view);
            } else if (viewType == VIEW_TYPE_ITEM2) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment,
                        parent, false);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        parentHeight = mRecyclerView.getHeight();
                        itemHeight = view.getHeight();
                    }
                });
                return new ItemViewHolder2(view);
            }
            // Any viewType outside 0 to 2 inflates the spacer layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bottomsplit,
                    parent, false);
            return new FooterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch is by holder class; each branch fills its row from teacherDetail.
            if (holder instanceof ItemViewHolder) {
                Glide.with(mContext).load(teacherDetail.avatar).into(((ItemViewHolder) holder).iv_head);
                ((ItemViewHolder) holder).tv_username.setText(teacherDetail.name);
                ((ItemViewHolder) holder).tv_coursecount.setText(teacherDetail.courseCount+"门课程");
                ((ItemViewHolder) holder).tv_collectcount.setText(teacherDetail.collectCount+"人关注");
                // Only the exact string "1" counts as followed; any other value shows the
                // not-followed icon and label, and a null value would throw.
                if (teacherDetail.isCollect.equals("1")){//关注
                    Glide.with(mContext).load(R.drawable.shoucang_02).into(((ItemViewHolder) holder).iv_follow);
                    ((ItemViewHolder) holder).tv_follow.setText("已关注");
                }
                else{//未关注
                    Glide.with(mContext).load(R.drawable.shoucang_03).into(((ItemViewHolder) holder).iv_follow);
                    ((ItemViewHolder) holder).tv_follow.setText("关注");
                }
                ((ItemViewHolder) holder).tv_schoolname.setText(teacherDetail.schoolName);
                ((ItemViewHolder) holder).web.loadDataWithBaseURL(Constant.Base_Url,
                        "<html><head>"
                                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />"
                                + "<style>img{max-width:100% !important;height:auto !important;}</style>"
                                + "<style>body{max-width:100% !important;}</style></head><body>" + teacherDetail.info,
                        "text/html", "utf-8", null);
                // Each bind collapses the web container to 150 raw pixels (not dp); click_open
                // expands it to MATCH_PARENT, and click_close restores the 150-pixel height.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        150);

                ((ItemViewHolder) holder).ll_web.setLayoutParams(params);
                ((ItemViewHolder) holder).click_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing hides the close control and shows the open control, so only
                        // one of the two is visible after either click.
                        LinearLayout.LayoutParams paramsd = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                150);
                        ((ItemViewHolder) holder).ll_web.setLayoutParams(paramsd);
                        ((ItemViewHolder) holder).click_close.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).click_open.setVisibility(View.VISIBLE);
                    }
                });
                ((ItemViewHolder) holder).click_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinearLayout.LayoutParams paramsp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        ((ItemViewHolder) holder).ll_web.setLayoutParams(paramsp);
                        ((ItemViewHolder) holder).click_close.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).click_open.setVisibility(View.GONE);
                    }
                });
            }
            else if (holder instanceof ItemViewHolder1) {
                // A new adapter is created from courseList on each bind of this row, so the grid
                // always reflects the current teacherDetail.
                teacherDetailsCourseAdapter = new TeacherDetailsCourseAdapter(teacherDetail.courseList,mContext);
                ((ItemViewHolder1) holder).rv_latestcourse.setAdapter(teacherDetailsCourseAdapter);
            }

            else if (holder instanceof ItemViewHolder2) {
                // Built the same way from commentList each time the review row is bound.
                teacherDetailsCommentAdapter = new TeacherDetailsCommentAdapter(teacherDetail.commentList,mContext);
                ((ItemViewHolder2) holder).rv_comment.setAdapter(teacherDetailsCommentAdapter);
            }
        }

        @Override
        public int getItemCount() {
            // 3 titles + 1 footer = 4 rows.
            return titles.length + 1;
        }

        @Override
        public int getItemViewType(int position) {
            //如果position是0,代表当前显示的是Item布局
            if (position == 0) {
                return VIEW_TYPE_ITEM;
            }
            else if (position == 1) {
                return VIEW_TYPE_ITEM1;
            }else if (position == 2) {
                return VIEW_TYPE_ITEM2;
            }
            return VIEW_TYPE_FOOTER;

        }

        class ItemViewHolder2 extends RecyclerView.ViewHolder {
            //学生评价
            private NoScrollListView rv_comment;
            private TextView click_commentmore;


            /**
             * Looks up the review list and its "more" text view inside the inflated
             * layout_comment.
             */
            public ItemViewHolder2(View itemView) {
                super(itemView);
                rv_comment=itemView.findViewById(R.id.rv_comment);
                click_commentmore=itemView.findViewById(R.id.click_commentmore);

            }
        }

        class ItemViewHolder1 extends RecyclerView.ViewHolder {
            //课程
            private NoScrollGridView rv_latestcourse;
            private TextView click_coursemore;


            /**
             * Looks up the course grid and its "more" text view inside layout_courselist.
             */
            public ItemViewHolder1(View itemView) {
                super(itemView);
                rv_latestcourse=itemView.findViewById(R.id.rv_latestcourse);
                click_coursemore=itemView.findViewById(R.id.click_coursemore);
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            //教师
      private CircleImageView iv_head;//老师头像
             private TextView tv_username;//老师名字
             private TextView tv_coursecount;//开课数
             private TextView tv_collectcount;//关注数
             private ImageView iv_follow;//关注样式
             private TextView tv_follow;//是否关注
             private TextView tv_schoolname;//学校
             private NoScrollWebView web;//详情
             private LinearLayout ll_web;
             private TextView click_close;
             private TextView click_open;


            /**
             * Caches every teacher-info view once, so onBindViewHolder can fill them without
             * repeated lookups.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                iv_head=itemView.findViewById(R.id.iv_head);
                tv_username=itemView.findViewById(R.id.tv_username);
                tv_coursecount=itemView.findViewById(R.id.tv_coursecount);
                tv_collectcount=itemView.findViewById(R.id.tv_collectcount);
                iv_follow=itemView.findViewById(R.id.iv_follow);
                tv_follow=itemView.findViewById(R.id.tv_follow);
                tv_schoolname=itemView.findViewById(R.id.tv_schoolname);
                web=itemView.findViewById(R.id.web);
                ll_web=itemView.findViewById(R.id.ll_web);
                click_close=itemView.findViewById(R.id.click_close);
                click_open=itemView.findViewById(R.id.click_open);
            }
        }

        /**
         * Binds no views; it only adds the spacer layout below the review row.
         */
        class FooterViewHolder extends RecyclerView.ViewHolder {//循环占位

            public FooterViewHolder(View itemView) {
                super(itemView);

            }
        }
    }

}
