/*
 * Shows the detail page of one school, found by the "id" string extra. onCreate asks the presenter
 * for the school's detail, and initFragmentList builds four tab fragments keyed by the same id.
 * Presenter results come back through onSuccess. A SchoolDetailBean fills the header and the
 * follow button. A plain BaseBean is the result of a follow or unfollow request. The fields type
 * and collectcount are shared by the detail result, the tv_follow click and the follow result: the
 * click picks add or delete from type, and a successful result flips type and moves the count.
 * Scrolling the app bar fades the title bar and swaps the back icon at the halfway point.
 */
package com.velbevel.NetEducation.yuhan.activity.school;

import com.velbevel.NetEducation.yuhan.Constant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.HomeCouponListActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.CommonBasePagerActivity;
import com.velbevel.NetEducation.yuhan.fragment.school.SchoolCommentFragment;
import com.velbevel.NetEducation.yuhan.fragment.school.SchoolCourseFragment;
import com.velbevel.NetEducation.yuhan.fragment.school.SchoolInfoFragment;
import com.velbevel.NetEducation.yuhan.fragment.school.SchoolTeacherFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SchoolDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.CircleImageView;
import com.google.gson.Gson;

import fj.dropdownmenu.lib.ion.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc     机构详情
 */

public class SchoolDetailsActivity extends CommonBasePagerActivity implements BaseView {

    /**
     * Built with this activity as its BaseView, so every request sent here answers through
     * onSuccess or onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    //跳转机构详情
    private String id = "";

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @ViewInject(R.id.iv_logo)
    @BindView(R.id.iv_logo)
    CircleImageView iv_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_schoolname)
    TextView tv_schoolname;
    @BindView(R.id.tv_follow)
    TextView tv_follow;

    private String score;

    /**
     * Follow state: "1" means followed, "0" means not followed, and "-1" means the detail has not
     * yet reported isCollect. Any value other than "1" makes a tv_follow click send an add
     * request.
     */
    private String type = "-1";
    //收藏数
    private int collectcount = 0;
    @BindView(R.id.title)
    LinearLayout title;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_schooldetails;
    }

    @Override
    protected String getContent() {
        return "机构详情";
    }

    /**
     * Filled by initFragmentList and handed to the adapter in getPagerAdapter, so it must be
     * filled before the adapter is created. Its order must match the four titles in getmTitles.
     */
    private List<Fragment> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // appBarLayout is dereferenced right after this call, so the bound views must already
        // exist when it returns.
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the "" default. The
        // same value is sent to the detail request and to the fragments.
        id = intent.getStringExtra("id");
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The answer arrives in onSuccess as a SchoolDetailBean.
        myPresenter.schooldetail(params);

        // The offset i is 0 when the bar is fully expanded and grows more negative as it
        // collapses. Its absolute value divided by the total scroll range gives a fraction from 0
        // to 1. For example, with a range of 400 and i = -100, the fraction is 0.25, so
        // changeAlpha scales an alpha of 255 down to 63.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                //滚动的距离
                int height = Math.abs(i);

                //累计透明的距离，除以总距离等于透明度
                title.setBackgroundColor(changeAlpha((getResources().getColor(R.color.white)), Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                // Half the range uses integer division: a range of 400 gives 200. When height
                // equals exactly that half, neither branch runs and the icon stays as it was.
                if (height < appBarLayout.getTotalScrollRange() / 2) {
                    iv_back.setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
                } else if (height > appBarLayout.getTotalScrollRange() / 2) {

                    // v is the progress through the second half of the scroll. With height 300 and
                    // range 400 it is (300 - 200) / 200 = 0.5. It is only logged.
                    float v = (height - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2);

                    iv_back.setImageDrawable(getResources().getDrawable(R.drawable.fanhui1));
                    Log.e("tag1", String.valueOf(v * 100));
                }
            }
        });
    }

    @Override
    protected String[] getmTitles() {
        // Tab titles, in the same order as the fragments added in initFragmentList.
        return new String[]{"简介", "课程", "老师", "评价"};
    }

    @Override
    protected void initFragmentList() {
        list = new ArrayList<Fragment>();
        list.add(SchoolInfoFragment.getInstance(getIntent().getStringExtra("id")));
        list.add(SchoolCourseFragment.getInstance(getIntent().getStringExtra("id")));
        list.add(SchoolTeacherFragment.getInstance(getIntent().getStringExtra("id")));
        list.add(SchoolCommentFragment.getInstance(getIntent().getStringExtra("id")));

    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        // An empty anonymous subclass that uses the adapter's own behaviour over the fragment
        // list.
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
        };
    }

    @Override
    public void onSuccess(Object date) {
        // Two kinds of response share this callback and are told apart by their runtime type.
        if (date instanceof SchoolDetailBean) {
            SchoolDetailBean schoolDetailBean = (SchoolDetailBean) date;
            // Code "200" fills the page, "999" sends the user to login, and any other code shows
            // the server message.
            if (schoolDetailBean.getCode().equals("200")) {
                String s;
                try {
                    // The payload passes through M.getDecodeData with the request key before Gson
                    // parses it. A failure in decoding, parsing or parseInt drops into the catch
                    // below, which can leave the header only partly filled.
                    s = M.getDecodeData(Constant.Request_Key, ((SchoolDetailBean) date).getData());
                    Log.e("返回参数", s);
                    SchoolDetailBean.SchoolDetail schooldetail = new Gson().fromJson(s, SchoolDetailBean.SchoolDetail.class);
                    Glide.with(this).asBitmap().load(schooldetail.avatar).into(iv_logo);

                    score = schooldetail.score;

                    // The follow button and the count are only touched when isCollect is
                    // non-empty. Otherwise type keeps its "-1" value.
                    if (!EmptyUtil.isEmpty(schooldetail.isCollect)) {
                        if (schooldetail.isCollect.equals("1")) {
                            type = "1";
                            tv_follow.setBackground(getResources().getDrawable(R.drawable.shape_rect_grey_bg_5));
                            tv_follow.setText("已关注" + schooldetail.collectCount);
                            // collectCount must be integer text. If parseInt throws, the label has
                            // already been set but collectcount keeps its old value.
                            collectcount = Integer.parseInt(schooldetail.collectCount);
                        } else {
                            type = "0";
                            tv_follow.setBackground(getResources().getDrawable(R.drawable.shape_rect_blue_bg_5));
                            tv_follow.setText("+关注" + schooldetail.collectCount);
                            collectcount = Integer.parseInt(schooldetail.collectCount);
                        }
                    }

                    tv_schoolname.setText(schooldetail.describe);
                    tv_name.setText(schooldetail.name);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (schoolDetailBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(schoolDetailBean.getMsg());
            }
        } else if (date instanceof BaseBean) {
            // The only requests in this activity that return a plain BaseBean are the add and
            // delete follow calls from onViewClicked.
            BaseBean collectionBean = (BaseBean) date;
            if (collectionBean.getCode().equals("200")) {

                // 收藏 关注机构
                if (!EmptyUtil.isEmpty(collectcount)) {
                    // The local state is flipped instead of fetching the detail again. For
                    // example, followed with a count of 12 becomes type "0" and the label "+关注11".
                    if (type.equals("1")) {
                        collectcount--;
                        type = "0";
                        tv_follow.setBackground(getResources().getDrawable(R.drawable.shape_rect_blue_bg_5));
                        tv_follow.setText("+关注" + collectcount);
                    } else {
                        collectcount++;
                        type = "1";
                        tv_follow.setBackground(getResources().getDrawable(R.drawable.shape_rect_grey_bg_5));
                        tv_follow.setText("已关注" + collectcount);
                    }
                }

                ToolUtil.showTip(collectionBean.getMsg());
            } else if (collectionBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(collectionBean.getMsg());
            }
        }
    }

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
     * Scales the alpha of the given color by the fraction and always uses 255 for red, green and
     * blue. For example, an alpha of 255 with a fraction of 0.5 gives (int) 127.5 = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        int red = 255;
        int green = 255;
        int blue = 255;
        return Color.argb(alpha, red, green, blue);
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * One handler serves all three views. The binding class routes their clicks here.
     */
    @OnClick({R.id.tv_follow, R.id.titleLeft, R.id.titleRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            //跳转到对应机构下的优惠券列表页面
            case R.id.titleRight:
                Intent intent = new Intent(SchoolDetailsActivity.this, HomeCouponListActivity.class);
                // The school id is passed on under the key "organizationId".
                intent.putExtra("organizationId", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
            case R.id.tv_follow:
                // The choice between delete and add depends only on type. The UI changes only
                // after the server's answer reaches onSuccess.
                if (type.equals("1")) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("school_id", getIntent().getStringExtra("id"));
                    myPresenter.delSchoolCollection(params);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("school_id", getIntent().getStringExtra("id"));
                    myPresenter.addSchoolCollection(params);
                }
                break;
            default:
                break;
        }
    }
}
