/*
 * Shows a centred popup that fetches the shop's coupon list when created, lists it in a
 * RecyclerView and lets the user claim a coupon by tapping a row. The dialog is its own presenter
 * view. onCreate sizes the window and calls initView, which sends the list request. onSuccess then
 * receives either the list response, which builds the adapter and its tap handler, or a claim
 * response, which redraws the rows. Both responses read the same codes: "200" is success, "999"
 * opens the login screen, and any other code shows the server message.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopdialog;

import com.velbevel.NetEducation.yuhan.Constant;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.ShopCouponListAdapter;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopCouponListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class GetCouponsDialog extends Dialog implements BaseView {
    private TextView tv_title;
    public LinearLayoutManager layoutManager;
    private RecyclerView rv_coupons;
    private Context mContext;
    private ShopCouponListAdapter shopCouponListAdapter;
    /**
     * The presenter is built with this dialog as its view, so every result it delivers comes back
     * through onSuccess and onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private LinearLayout click_close;

    /**
     * Both constructors set mContext. The layout manager, the adapter and the login
     * redirect all read mContext.
     */
    public GetCouponsDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public GetCouponsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shopcouponlist);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The window is the screen width less 100 pixels, so on a 1080-pixel-wide screen the
        // dialog is 980 pixels wide and centred.
        layoutParams.width = width - 100;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        initData();
        initView();
    }

    private void initData() {
        // The back key closes the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

    }

    @SuppressLint("WrongViewCast")
    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        rv_coupons = findViewById(R.id.rv_coupons);
        click_close = findViewById(R.id.click_close);
        layoutManager = new LinearLayoutManager(mContext);
        rv_coupons.setLayoutManager(layoutManager);//为RecyclerView配置线性布局管理器
        // The list is requested with no parameters as soon as the views are found; the result
        // arrives later in onSuccess.
        myPresenter.shopcouponList(new HashMap<String, Object>());
        click_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        // The list type is checked first, so a list response is handled here even if it would also
        // match the BaseBean branch below.
        if (data instanceof ShopCouponListBean) {
            ShopCouponListBean couponListBean = (ShopCouponListBean) data;
            if (couponListBean.getCode().equals("200")) {
                try {
                    // Only the string returned by M.getDecodeData for the response data is parsed.
                    // Any exception there or in parsing is caught and printed, and the list is
                    // then not shown.
                    String s = M.getDecodeData(Constant.Request_Key,((ShopCouponListBean) data).getData());
                    Log.e("返回参数", s);
                    ShopCouponListBean.ShopCouponList shopCouponList = new Gson().fromJson(s, ShopCouponListBean.ShopCouponList.class);
                    // Each list response builds a new adapter, which replaces any earlier one on
                    // the RecyclerView.
                    shopCouponListAdapter = new ShopCouponListAdapter(shopCouponList.list, mContext);
                    rv_coupons.setAdapter(shopCouponListAdapter);
                    // The title shows the count, so three coupons give "3张优惠券".
                    tv_title.setText(shopCouponList.list.size() + "张优惠券");
                    shopCouponListAdapter.setItemClickListener(new ShopCouponListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Map<String, Object> params = new HashMap<>();
                            // The position indexes the same list the adapter was built from, so
                            // the couponId sent is the one on the tapped row.
                            params.put("couponId",shopCouponList.list.get(position).id);
                            myPresenter.shopshopCouponGet(params);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (couponListBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(mContext, LoginActivity.class);
            } else {
                ToolUtil.showTip(couponListBean.getMsg());
            }
        } else if (data instanceof BaseBean) {
            BaseBean loginBean = (BaseBean) data;
            if (loginBean.getCode().equals("200")) {
                // Redraws the rows from the list already held; the coupon list is not requested
                // again after a claim.
                shopCouponListAdapter.notifyDataSetChanged();
                ToolUtil.showTip("成功");
            } else if (loginBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(mContext, LoginActivity.class);
            } else {
                ToolUtil.showTip(loginBean.getMsg());
            }
        }

    }

    @Override
    public void onFailed(String error) {

    }
}
