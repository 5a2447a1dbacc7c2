/*
 * Shows the shop's profile page. On every resume it asks MyPresenter for the user's information,
 * and onSuccess switches between the signed-in panel infoly, filled with avatar, nickname and
 * phone, and the signed-out panel infoly1. Replies are told apart by bean type; a
 * HomeConfigureBean reply opens MyWebViewActivity on the contact URL it carries. ButterKnife binds
 * the views in onCreateView and releases them in onDestroyView, which also sets view1 to null so
 * that late user-info replies are dropped. The coupons row opens ShopUserCouponListActivity,
 * click_myorderlist opens MyAdressListActivity, and the back control finishes the host.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopfragment.main;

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
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.MyAdressListActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopUserCouponListActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeConfigureBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserInfomationBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewPlus;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * 我的
 * */
public class ShopMainFragment4 extends Fragment implements BaseView {
    private View view1;
    @BindView(R.id.ivp_userhead)
    ImageViewPlus ivp_userhead;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.infoly)
    LinearLayout infoly;
    @BindView(R.id.infoly1)
    LinearLayout infoly1;
    @BindView(R.id.titleContentshangcheng)
    TextView titleContent;
    private List<String> data;
    private MyPresenter myPresenter = new MyPresenter(this);
    Unbinder unbinder;
    /**
     * Set to true on a "200" user-info reply and to false on "999".
     */
    private boolean islogin = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view1 = View.inflate(getActivity(), R.layout.shop_fragment_main4, null);
        unbinder = ButterKnife.bind(this, view1);
        // The page title is set in code on each view creation.
        titleContent.setText("我的");
        return view1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because calling unbind a second time throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // view1 set to null marks the view as gone; onSuccess checks it before touching any bound
        // view.
        view1 = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so the page reflects a sign-in or sign-out done on another
        // screen.
        myPresenter.authorityinfomation(new HashMap<String, Object>());
    }

    @OnClick({R.id.click_mycoupons, R.id.click_myorderlist,R.id.titleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_mycoupons:
                OpenUtil.openActivity(getActivity(), ShopUserCouponListActivity.class);
                break;
            case R.id.click_myorderlist:
                OpenUtil.openActivity(getActivity(), MyAdressListActivity.class);
                break;
            case R.id.titleLeft:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onSuccess(Object tag) {
        if(tag instanceof UserInfomationBean){
            // A user-info reply that arrives after onDestroyView would find unbound views, so it
            // is ignored.
            if(view1 == null){
                return;
            }
            UserInfomationBean commonBean = (UserInfomationBean) tag;
            // On "200": show infoly, decode the payload with Constant.Request_Key, and fill
            // avatar, nickname and phone; Glide shows R.drawable.touxiang if the avatar fails to
            // load.
            if(commonBean.getCode().equals("200")){
                try {
                    islogin = true;
                    infoly.setVisibility(View.VISIBLE);
                    infoly1.setVisibility(View.GONE);
                    String results = M.getDecodeData(Constant.Request_Key,((UserInfomationBean)tag).getData());
                    Gson gson = new Gson();
                    UserInfomationBean.UserInfomation userInfomation = gson.fromJson(results, UserInfomationBean.UserInfomation.class);
                    Glide.with(getActivity()).load(userInfomation.avatar)
                            .apply(new RequestOptions().error(R.drawable.touxiang)).into(ivp_userhead);
                    tv_nick.setText(userInfomation.nick);
                    tv_phone.setText(userInfomation.phone);
                }catch (Exception e){
                    // Decode or parse errors are only logged, and infoly is already visible at
                    // that point.
                    e.printStackTrace();
                }
            }else if(commonBean.getCode().equals("999")){
                // For user info, "999" shows the signed-out panel and the default avatar instead
                // of opening the login screen.
                infoly.setVisibility(View.GONE);
                infoly1.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.drawable.touxiang).into(ivp_userhead);
                islogin = false;
            }else {
                ToolUtil.showTip(commonBean.getMsg());
            }
        }else if(tag instanceof HomeConfigureBean){
            // Configuration reply: on "200" the decoded contact URL opens in MyWebViewActivity
            // titled "联系客服"; on "999" the login screen opens; any other code shows the server's
            // message.
            HomeConfigureBean commonBean = (HomeConfigureBean) tag;
            if(commonBean.getCode().equals("200")){
                try {
                    String results = M.getDecodeData(Constant.Request_Key,((HomeConfigureBean)tag).getData());
                    Log.e("返回数据",results);
                    Gson gson = new Gson();
                    HomeConfigureBean.Data bean = gson.fromJson(results, HomeConfigureBean.Data.class);
                    //跳转到联系客服
                    Intent intent = new Intent(getActivity(),MyWebViewActivity.class);
                    intent.putExtra("title","联系客服");
                    intent.putExtra("url",bean.contact);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(commonBean.getCode().equals("999")){
                OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
            }else {
                ToolUtil.showTip(commonBean.getMsg());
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


}
