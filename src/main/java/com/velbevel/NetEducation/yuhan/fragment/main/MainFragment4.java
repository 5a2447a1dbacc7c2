/*
 * Shows the user's profile header and a set of shortcuts, each of which opens another screen. The
 * fragment is the view for a MyPresenter. onResume asks the presenter for the user's info and for
 * mengShang, and each reply comes back through onSuccess, which sorts it by bean type. A user-info
 * reply with code "200" fills the header and sets islogin, and a reply with "999" clears it.
 * onViewClicked reads islogin to choose between the target screen and the login screen. The
 * contact shortcut instead requests the home configuration, and onSuccess opens a web page from
 * that reply.
 */
package com.velbevel.NetEducation.yuhan.fragment.main;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velbevel.NetEducation.yuhan.Exams.examsactivity.My_Exams_Activity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.order.MyOrderListActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyCollectListActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyCommentListActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyCourseListActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyCoursetActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyExtendListActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyFocusActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyLearnListActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyMengShang_Activity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyWalletActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.PersonDataActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.SettingActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.ShareImgActivity2;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.UserCouponListActivity;
import com.velbevel.NetEducation.yuhan.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeConfigureBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserInfomationBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.signin.MyDaKa_Activity;
import com.velbevel.NetEducation.yuhan.signin.MyPingLun_Activity;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.vip.KeChengVip_Activity;
import com.velbevel.NetEducation.yuhan.widght.ImageViewPlus;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Implements BaseView so the presenter can report loading, success and failure back to it. Of
 * those callbacks, only onSuccess has a body.
 */
public class MainFragment4 extends Fragment implements BaseView{
    /**
     * The header views are filled from the user-info reply. The binding's unbind sets them to
     * null, so between onDestroyView and the next onCreateView they must not be touched.
     */
    @BindView(R.id.ivp_userhead)
    ImageViewPlus ivp_userhead;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * infoly is the signed-in block and infoly1 the signed-out block. The "200" and "999" branches
     * of onSuccess each show one and hide the other, so the pair must be changed together.
     */
    @BindView(R.id.infoly)
    LinearLayout  infoly;
    @BindView(R.id.infoly1)
    LinearLayout  infoly1;
    private View rootView;
    /**
     * Held so onDestroyView can release the bindings. A null value also means the views are gone,
     * and onSuccess checks for that before it touches them.
     */
    Unbinder unbinder;
    private List<String> data;
    private MyPresenter myPresenter;
    /**
     * avatar and phone are cached from the last user-info reply that parsed. They are passed as
     * extras when MyExtendListActivity opens, and they stay null until such a reply arrives.
     */
    private String avatar;
    private String phone;
    /**
     * The presenter is created once per fragment instance, with this fragment as its view. islogin
     * starts false, so every guarded shortcut leads to login until a "200" reply arrives.
     */
    public MainFragment4() {
        myPresenter=new MyPresenter(this);
        islogin=false;
    }

    /**
     * These two are bound as fields as well as click targets. Their clicks still go through
     * onViewClicked like every other shortcut.
     */
    @BindView(R.id.click_mymengshang)
    LinearLayout click_mymengshang;
    @BindView(R.id.click_kechengvip)
    LinearLayout click_kechengvip;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the root's XML layout parameters are not
        // resolved against container. ButterKnife then binds the fields and click listeners
        // against this root, and the returned Unbinder is kept for onDestroyView.
        rootView = View.inflate(getActivity(), R.layout.fragment_main4, null);
        unbinder= ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null and removes the click listeners. Resetting
        // unbinder afterwards is the flag onSuccess checks for late replies, and it prevents a
        // second unbind, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Changed only by user-info replies in onSuccess. A failed request leaves its previous value
     * in place, because onFailed does nothing with it.
     */
    private boolean islogin;
    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent on every resume, so returning from the login or profile screens
        // refreshes the header and islogin. The empty map adds no request parameters here.
        myPresenter.authorityinfomation(new HashMap<String,Object>());
        myPresenter.mengShang();

    }

    /**
     * Requests mengShang again whenever the fragment is marked visible, in addition to the call in
     * onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            myPresenter.mengShang();
        }
    }

    /**
     * One handler covers all twenty shortcut ids and dispatches by view id. Every branch except
     * contact opens its screen only when islogin is true and otherwise goes to LoginActivity. For
     * that fallback, setting, mymengshang, kechengvip, wodedaka and wodepinglun call openActivity,
     * and the rest call openLoginActivity.
     */
    @OnClick({R.id.click_setting, R.id.click_myorderlist, R.id.click_usercouponlist, R.id.click_mywallet,
            R.id.click_mycourselist, R.id.click_mycollect, R.id.click_foucus,  R.id.click_mycommentlist,
            R.id.click_mylearnlist, R.id.click_persondata, R.id.click_waitpay,
            R.id.click_contact, R.id.click_myextend, R.id.click_mycourset,R.id.click_mymengshang,R.id.click_kechengvip,
          R.id.click_wodedaka,R.id.click_wodepinglun,R.id.click_share,R.id.click_myexams})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_setting://设置
                if (islogin)    OpenUtil.openActivity(getActivity(),SettingActivity.class);
                else     OpenUtil.openActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_myorderlist://我的订单
                if (islogin)    {
                    Intent intent=new Intent(getActivity(),MyOrderListActivity.class);
                    // The order list opens on page 0 here and on page 1 from the waitpay shortcut.
                    // Both shortcuts share one screen and differ only in the starting page.
                    intent.putExtra("page",0);
                    startActivity(intent);
                }
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_usercouponlist://优惠券
                if (islogin)    OpenUtil.openActivity(getActivity(),UserCouponListActivity.class);
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_mywallet://我的钱包
                if (islogin)    OpenUtil.openActivity(getActivity(),MyWalletActivity.class);
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_mycourselist://我的课程
                if (islogin)    OpenUtil.openActivity(getActivity(), MyCourseListActivity.class);
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_mycollect://我的收藏
                if (islogin)    OpenUtil.openActivity(getActivity(), MyCollectListActivity.class);
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_foucus://我的关注
                if (islogin)    OpenUtil.openActivity(getActivity(), MyFocusActivity.class);
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;

            case R.id.click_mycommentlist://我的评论
                if (islogin)    OpenUtil.openActivity(getActivity(), MyCommentListActivity.class);
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                 break;
            case R.id.click_mylearnlist://浏览过的
                if (islogin)    OpenUtil.openActivity(getActivity(),MyLearnListActivity.class);
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_persondata://个人资料
                if (islogin)    OpenUtil.openActivity(getActivity(),PersonDataActivity.class);
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_waitpay://待支付
                if (islogin)    {
                    Intent intent=new Intent(getActivity(),MyOrderListActivity.class);
                    intent.putExtra("page",1);
                    startActivity(intent);
                }
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_contact://联系客服
                // Not gated by islogin: this branch only sends the request. The web page opens
                // later in onSuccess when the HomeConfigureBean reply arrives.
                myPresenter.homeconfigure(new HashMap<String,Object>());
                break;
            case R.id.click_myextend://我的推广
                if (islogin) {
                    Intent intent = new Intent(getActivity(), MyExtendListActivity.class);
                    // Passes the cached avatar and the phone under the key "name". Both can be
                    // null if the user-info reply set islogin but then failed to parse.
                    intent.putExtra("avatar",avatar);
                    intent.putExtra("name",phone);
                    startActivity(intent);
                } else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_mycourset:
                if (islogin)    OpenUtil.openActivity(getActivity(),MyCoursetActivity.class);
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_mymengshang:
                if (islogin)    OpenUtil.openActivity(getActivity(),MyMengShang_Activity.class);
                else     OpenUtil.openActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_kechengvip:
                if (islogin)    OpenUtil.openActivity(getActivity(),KeChengVip_Activity.class);
                else     OpenUtil.openActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_wodedaka:
                if (islogin)    OpenUtil.openActivity(getActivity(),MyDaKa_Activity.class);
                else     OpenUtil.openActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_wodepinglun:
                if (islogin)    OpenUtil.openActivity(getActivity(),MyPingLun_Activity.class);
                else     OpenUtil.openActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_share:
                if (islogin)    OpenUtil.openActivity(getActivity(),ShareImgActivity2.class);
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_myexams:
                if (islogin)    OpenUtil.openActivity(getActivity(),My_Exams_Activity.class);
                else     OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object obj) {
        // Replies are routed by runtime type, and objects of any other type are ignored.
        if(obj instanceof UserInfomationBean){
            // A reply can arrive after onDestroyView, when the bound views have been set to null.
            // Returning here keeps it from touching them.
            if (unbinder == null) {
                return;
            }
            UserInfomationBean userInfomationBean=(UserInfomationBean)obj;
            // Code "200" is treated as signed in and "999" as signed out. Any other code only
            // shows the reply's message and leaves islogin and the layouts unchanged.
            if (userInfomationBean.getCode().equals("200")){
                try {
                    // islogin is set and the layouts are switched before parsing starts. If
                    // parsing throws, the user counts as signed in while the header keeps its old
                    // text and the cached avatar and phone keep their old values.
                    islogin = true;
                    infoly.setVisibility(View.VISIBLE);
                    infoly1.setVisibility(View.GONE);
                    // The reply's data string is passed with Constant.Request_Key through
                    // M.getDecodeData. Gson then parses the returned string into a UserInfomation.
                    String s=M.getDecodeData(Constant.Request_Key,((UserInfomationBean) obj).getData());
                    UserInfomationBean.UserInfomation userInfomation=new Gson().fromJson(s,UserInfomationBean.UserInfomation.class);
                    // Glide shows the touxiang drawable if the avatar fails to load.
                    Glide.with(getActivity()).load(userInfomation.avatar).apply(new RequestOptions().error(R.drawable.touxiang)).into(ivp_userhead);
                    tv_nick.setText(userInfomation.nick);
                    tv_phone.setText(userInfomation.phone);
                    avatar=userInfomation.avatar;
                    phone=userInfomation.phone;
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }  else  if (userInfomationBean.getCode().equals("999")){
                // Switches to the signed-out layout, resets the head image to the default drawable
                // and clears islogin. The cached avatar and phone keep their old values.
                infoly.setVisibility(View.GONE);
                infoly1.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.drawable.touxiang).into(ivp_userhead);
                islogin=false;
            } else  ToolUtil.showTip(userInfomationBean.getMsg());
        } else if(obj instanceof HomeConfigureBean){
            HomeConfigureBean bean=(HomeConfigureBean)obj;
            if (bean.getCode().equals("200")){
                try {
                    // Uses the same decoding step as the user-info reply. The contact field of the
                    // parsed Data becomes the URL that MyWebViewActivity opens under a fixed
                    // title.
                    String s=M.getDecodeData(Constant.Request_Key,((HomeConfigureBean) obj).getData());
                    Log.e("返回数据",s);
                    HomeConfigureBean.Data data=new Gson().fromJson(s,HomeConfigureBean.Data.class);
                    Intent intent=new Intent(getActivity(), MyWebViewActivity.class);
                    intent.putExtra("title","联系客服");
                    intent.putExtra("url",data.contact);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else
            if (bean.getCode().equals("999")){
                // A "999" reply here opens login but leaves islogin and the layouts unchanged.
                OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
            } else  ToolUtil.showTip(bean.getMsg());
        }
    }

    /**
     * Failures are not shown to the user, so islogin and the views keep whatever the last
     * successful reply set.
     */
    @Override
    public void onFailed(String err) {

    }
}
