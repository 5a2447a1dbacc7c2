/*
 * Shows one class's detail screen. The class id, logo URL and name arrive as Intent extras, and a
 * page-1 classdetail request goes out through MyPresenter. The logo is drawn twice: as-is, and
 * blurred as the header background. The presenter answers through the BaseView callbacks:
 * onSuccess decodes the payload, shows its course count and hands the parsed ClassDetialDataBean
 * to MyClassDetialAdapter for the list. While the page scrolls, the title bar fades from
 * transparent to opaque white over the height of adLl and swaps its icons.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import com.velbevel.NetEducation.yuhan.Constant;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.MyClassDetialAdapter;
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ClassDetialDataBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ClassdetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserVideoCollectionListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.GlideBlurTransformation;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.CustomScrollView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollListView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MyClassDetialActivity extends NoTitleBaseActivty implements BaseView {
    @BindView(R.id.lv_goodsdetailscomment)
    NoScrollListView lvGoodsdetailscomment;
    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.titleRight)
    LinearLayout titleRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.iv_classimg)
    ImageView ivClassimg;
    @BindView(R.id.classname)
    TextView mClassname;
    @BindView(R.id.ad_ll)
    LinearLayout adLl;
    @BindView(R.id.shangpinpingjiaall)
    TextView shangpinpingjiaall;
    /**
     * Defaults to 0 when the launching Intent carries no class_id extra, and is sent to the server
     * as is.
     */
    private int class_id;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.titleContentgai3)
    TextView titleContent;
    private MyPresenter myPresenter=new MyPresenter(this);
    //课程设置
    private ClassDetialDataBean mCourseList;
    private String logo;
    private String classname;
    @BindView(R.id.tv_couponnum)
    TextView tvCouponnum;
    @BindView(R.id.rl_ground)
    RelativeLayout rl_ground;
    /**
     * Needed because View.setOnScrollChangeListener, used below, exists only from API 23 (Android
     * M).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mClassname must already be bound when super.onCreate returns, or the setText call below
        // fails.
        class_id = getIntent().getIntExtra("class_id", 0);
        logo = getIntent().getStringExtra("logo");
        classname = getIntent().getStringExtra("classname");
        //班级名称
        mClassname.setText(classname);

        Glide.with(this)
                .load(logo)
                .into(ivClassimg);

        // Second load of the same URL, decoded to a Bitmap and blurred by GlideBlurTransformation.
        // The result becomes the background of rl_ground rather than going into an ImageView.
        Glide.with(this).asBitmap().load(logo)
                .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(MyClassDetialActivity.this)))
                .into(new SimpleTarget<Bitmap>(){

                    @Override   // 加载成功后
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {


                        BitmapDrawable b;
                        // Bitmap 直接加载
                        b = new BitmapDrawable(resource);
                            rl_ground.setBackground(b);
                    }
                });

        // Only page 1 is requested; no later page is asked for anywhere in this activity.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("class_id", class_id);
        myPresenter.classdetail(params);
        titleContent.setText("课程详情");

        // The title text starts hidden and becomes visible again only in the scroll listener's
        // middle branch.
        titleContent.setVisibility(View.GONE);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The height of adLl is the fade distance. For example, with a height of 400 and
                // scrollY 100, scale is 0.25 and alpha is 63.75, cast to 63. If the height is 0,
                // any positive scrollY falls to the last branch, so the division never gets a zero
                // divisor.
                int height = adLl.getHeight();
                // The share icon is hidden on every scroll event, whichever branch runs.
                ivShare.setVisibility(View.GONE);
                if (scrollY <= 0) {   //设置标题的背景颜色
                    // At or above the top, the bar uses the first set of icons and is fully
                    // transparent, with the title text hidden.
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.fanhui));

                    ivShare.setImageDrawable(getResources().getDrawable(R.drawable.fenxiang_01));

                    title.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                    titleContent.setVisibility(View.GONE);
                } else if (scrollY > 0 && scrollY <= height) {
                    //滑动距离小于广告高度，设置颜色渐变，上升渐显
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    titleContent.setVisibility(View.VISIBLE);
                    titleContent.setAlpha(scale);
                    title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    // Past the header the bar is opaque white with the alternate back icon. The
                    // visibility and alpha of titleContent stay as the previous event left them.
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.fanhui1));

                    title.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    ivShare.setVisibility(View.GONE);
                    ivShare.setImageDrawable(getResources().getDrawable(R.drawable.fenxiang_02));
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(Object message) {


        // Only ClassdetailBean responses are handled; any other message type is ignored.
        if (message instanceof ClassdetailBean) {
            if (((ClassdetailBean) message).getCode()==200) {
                mCourseList = new ClassDetialDataBean();
                String data = null;
                // If decoding throws, the stack trace is printed and the method returns, so the
                // count and the list keep their previous contents.
                try {
                    data = M.getDecodeData(Constant.Request_Key, ((ClassdetailBean) message).getData());
                    Log.e("返回参数","班级详情："+data);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Parses the decoded text as JSON, replacing the empty instance created above.
                mCourseList = (ClassDetialDataBean) new Gson().fromJson(data, ClassDetialDataBean.class);
                //课程数量
                String couponsize = String.valueOf(mCourseList.getCourse().size());
                // Shows the course count in parentheses; for example, three courses show as "(3)".
                tvCouponnum.setText("(" + couponsize + ")");
                //展示内容
                MyClassDetialAdapter adapter = new MyClassDetialAdapter(MyClassDetialActivity.this, mCourseList);
                lvGoodsdetailscomment.setAdapter(adapter);
            }else{
                ClassdetailBean data = (ClassdetailBean) message;
                // Code 999 opens the login screen; any other code shows the server's message.
                if (data.getCode() == 999) {
                    OpenUtil.openLoginActivity(this, LoginActivity.class);
                } else {
                    ToolUtil.showTip(data.getMsg());
                }
            }
        }
    }

    /**
     * Failures passed here are ignored, and nothing is shown to the user.
     */
    @Override
    public void onFailed(String string) {
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_myclassdetial;
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * The binding attaches this handler to titleLeft only, so the id check matches and the back
     * area closes the screen.
     */
    @OnClick(R.id.titleLeft)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.titleLeft) {
            finish();
        }
    }
}
