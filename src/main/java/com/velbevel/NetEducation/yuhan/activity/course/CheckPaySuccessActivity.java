/*
 * Shows the confirmation screen after a course signup succeeds. initData reads the JoinCheckResult
 * passed in the intent and fills the title, the course type label, the list price, the coupon
 * discount and the amount paid. It then loads the cover image into a rounded view with Glide.
 * onCreate registers the screen with AppManager. One button restarts MainActivity in a fresh task,
 * and the other opens MyCourseListActivity on top of this screen.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.MainActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyCourseListActivity;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinCheckResultBean;
import com.velbevel.NetEducation.yuhan.utils.AppManager;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

public class CheckPaySuccessActivity extends BaseActivty {
    @BindView(R.id.iv_classimg)
    ImageViewRoundOval iv_classimg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_preferential)
    TextView tv_preferential;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * Set only in initData from the "joinBalace" serializable extra, so any screen that opens this
     * one must put a JoinCheckResultBean.JoinCheckResult under exactly that key.
     */
    private JoinCheckResultBean.JoinCheckResult JoinCheckResult;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_payresult;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The cast requires the extra to be a JoinCheckResult. Every line below reads courseInfo
        // or joinInfo from it.
        JoinCheckResult= (JoinCheckResultBean.JoinCheckResult) getIntent().getSerializableExtra("joinBalace");
        tv_title.setText(JoinCheckResult.courseInfo.title);
        // Only the codes "1", "2" and "3" map to a label. Any other value leaves tv_type showing
        // whatever text the layout gave it.
        if (JoinCheckResult.courseInfo.type.equals("1")){
            //1:录播课2直播课3线下课
            tv_type.setText("点播课");
        }else  if (JoinCheckResult.courseInfo.type.equals("2")){
            tv_type.setText("直播课");
        }else  if (JoinCheckResult.courseInfo.type.equals("3")){
            tv_type.setText("线下课");
        }

        tv_price.setText("¥"+JoinCheckResult.courseInfo.price);
        // Both amounts are concatenated as given, so a coupon of 20 renders as "(已优惠20元)" and a
        // money of 80 as "¥80".
        tv_preferential.setText("(已优惠"+JoinCheckResult.joinInfo.coupon+"元)");
        tv_total.setText("¥"+JoinCheckResult.joinInfo.money);//下单金额
        //改变这个属性 这是上面两个角ImageView才会有 四个角的
        iv_classimg.setType(1);
        // The shape type and radius are set before Glide loads into the view, so the loaded image
        // is drawn with them.
        iv_classimg.setRoundRadius(15);
        Glide.with(mContext).load(JoinCheckResult.courseInfo.imgUrl).into(iv_classimg);
    }

    @OnClick({R.id.click_back, R.id.click_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_back:
                Intent intent= new Intent(this,MainActivity.class);
                // CLEAR_TASK combined with NEW_TASK empties the back stack, including this screen,
                // so pressing back from MainActivity cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.click_view:
                OpenUtil.openActivity(this,MyCourseListActivity.class);
                break;
        }
    }
    @Override
    protected String getContent() {
        return "报名成功";
    }
}
