/*
 * Shows one of the user's courses, taken from the "UserCourse" intent extra. It lets the user rate
 * the course, its teacher and, on some platforms, the organization, then posts the ratings and
 * optional remarks. Three rating bar listeners keep the score fields current as the user drags, so
 * the click handler only reads those fields and the text boxes before building the request map for
 * MyPresenter. The presenter reports back through the BaseView callbacks, where onSuccess chooses
 * between closing the screen, opening login or showing the server message. Views must be bound
 * before initView runs, since it uses all of them.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserCourseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.CircleImageView;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import fj.dropdownmenu.lib.ion.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class CourseEvaluationActivity extends BaseActivty implements BaseView {
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rb_coursescore)
    SimpleRatingBar rb_coursescore;
    @BindView(R.id.et_coursecontent)
    EditText et_coursecontent;
    @BindView(R.id.rb_teacherscore)
    SimpleRatingBar rb_teacherscore;
    @BindView(R.id.et_teachercontent)
    EditText et_teachercontent;
    @BindView(R.id.tv_coursescore)
    TextView tv_coursescore;
    @BindView(R.id.tv_teacherscore)
    TextView tv_teacherscore;

    @ViewInject(R.id.iv_classimg)
    @BindView(R.id.iv_classimg)
    ImageViewRoundOval iv_classimg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_coursetype)
    TextView tv_coursetype;
    /**
     * Scores are kept as whole-number strings and start at "5", so a bar the user never touches is
     * sent as 5.
     */
    private String courseScore = "5";
    private String teacherScore = "5";
    private String organizationScore = "5";
    private String courseContent;
    private String teacherContent;
    private String organizationContent;
    /**
     * Built in the constructor with this activity as its view, so it exists before any lifecycle
     * method and the submit handler can use it directly.
     */
    private MyPresenter myPresenter;
    /**
     * Copied from the course extra in initView and sent as "id" with the comment.
     */
    private String id;
    private UserCourseBean.UserCourse userCourse;

    public CourseEvaluationActivity() {
        myPresenter = new MyPresenter(this);
    }

    @BindView(R.id.rb_organizationscore)
    SimpleRatingBar rb_organizationscore;
    @BindView(R.id.et_organizationcontent)
    EditText et_organizationcontent;
    @BindView(R.id.tv_organizationscore)
    TextView tv_organizationscore;
    @BindView(R.id.organizationscorely)
    LinearLayout organizationscorely;

    @Override
    protected String getContent() {
        return "课程评价";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_courseevaluation;
    }

    @Override
    protected void initView() {
        super.initView();
        // Platform "0" hides the organization row and any other value shows it, while submission
        // adds organization fields only when Platform is "1".
        if (Constant.Platform.equals("0")) {
            organizationscorely.setVisibility(View.GONE);
        } else {
            organizationscorely.setVisibility(View.VISIBLE);
        }
        // The extra is used on the following lines without a null check, so this screen must be
        // started with a "UserCourse" extra whose type field is non-null.
        userCourse = (UserCourseBean.UserCourse) getIntent().getSerializableExtra("UserCourse");
        //圆角半径
        iv_classimg.setType(1);
        iv_classimg.setRoundRadius(15);
        Glide.with(this).load(userCourse.imgUrl).into(iv_classimg);
        tv_title.setText(userCourse.title);
        // Types "1", "2" and "3" map to on-demand, live and offline labels; any other value leaves
        // the label as the layout set it.
        if (userCourse.type.equals("1")) {
            tv_coursetype.setText("点播课");
        } else if (userCourse.type.equals("2")) {
            tv_coursetype.setText("直播课");
        } else if (userCourse.type.equals("3")) {
            tv_coursetype.setText("线下课");
        }
        id = userCourse.id;
        Glide.with(this).asBitmap().load(userCourse.teacherAvatar).into(head);
        tv_name.setText(userCourse.teacherName);
        rb_coursescore.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // A rating below 1 is pushed back up to 1, so the lowest score stored or shown is
                // 1. Otherwise the rating is floored, so 3.5 gives "3" and the label "3.0分".
                if (rating < 1) {
                    rb_coursescore.setRating(1);
                    courseScore = "1";
                    tv_coursescore.setText("1.0分");
                } else {
                    courseScore = String.valueOf((int) Math.floor(rating));
                    tv_coursescore.setText((int) Math.floor(rating) + ".0分");
                }
            }
        });
        rb_teacherscore.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Same clamping and flooring as the course bar, writing teacherScore and its
                // label.
                if (rating < 1) {
                    rb_teacherscore.setRating(1);
                    teacherScore = "1";
                    tv_teacherscore.setText("1.0分");
                } else {
                    teacherScore = String.valueOf((int) Math.floor(rating));
                    tv_teacherscore.setText((int) Math.floor(rating) + ".0分");
                }

            }
        });
        rb_organizationscore.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Same rule again for the organization bar; its score is sent only when Platform
                // is "1".
                if (rating < 1) {
                    rb_organizationscore.setRating(1);
                    organizationScore = "1";
                    tv_organizationscore.setText("1.0分");
                } else {
                    organizationScore = String.valueOf((int) Math.floor(rating));
                    tv_organizationscore.setText((int) Math.floor(rating) + ".0分");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object result) {
        // Results that are not a BaseBean are ignored. Code "200" shows a tip and closes the
        // screen, "999" opens the login screen, and any other code shows the server's message.
        // getCode must be non-null, since equals is called on it.
        if (result instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) result;
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip("成功");
                finish();
            } else if (baseBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }

        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @OnClick(R.id.click_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_commit:
                // Text boxes are read only at submit time, while the scores come from the fields
                // the listeners keep up to date.
                courseContent = et_coursecontent.getText().toString();
                teacherContent = et_teachercontent.getText().toString();
                organizationContent = et_organizationcontent.getText().toString();
                Map<String, Object> stringObjectMap = new HashMap<>();
                // The id and both scores are always sent. Remarks are added only when EmptyUtil
                // reports them non-empty, so blank boxes leave their keys out of the map.
                stringObjectMap.put("id", id);
                stringObjectMap.put("courseScore", courseScore);
                stringObjectMap.put("teacherScore", teacherScore);
                if (!EmptyUtil.isEmpty(courseContent)) {
                    stringObjectMap.put("courseContent", courseContent);
                }
                if (!EmptyUtil.isEmpty(teacherContent)) {
                    stringObjectMap.put("teacherContent", teacherContent);
                }
                // The organization score and remark go out only on platform "1", even though the
                // row is visible for any value other than "0".
                if (Constant.Platform.equals("1")) {
                    stringObjectMap.put("organizationScore", organizationScore);
                    if (!EmptyUtil.isEmpty(organizationContent)) {
                        stringObjectMap.put("organizationContent", organizationContent);
                    }
                }
                // The outcome arrives later through onSuccess or onFailed, not as a return value
                // of this call.
                myPresenter.usercourseComment(stringObjectMap);
                break;
            default:
                break;
        }
    }
}
