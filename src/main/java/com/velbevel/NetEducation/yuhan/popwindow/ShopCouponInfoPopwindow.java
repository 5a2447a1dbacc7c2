/*
 * Shows a full-width popup that lists the supplied shop coupons and reports the user's choice to a
 * registered OnClickListener. It reuses the popwindow_coupons layout with a shop adapter. The
 * constructor wires the close icon, the confirm text and the adapter's item callback, then sets
 * size, focus, animation and background. Picking a row passes that coupon's id and money; confirm
 * passes two empty strings to mean no coupon. Both paths then dismiss. Both call mClickListener
 * without checking it, so setClickListener must be called before showing.
 */
package com.velbevel.NetEducation.yuhan.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.ShopPopCouponsAdapter;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopReadyOrderBean;

import java.util.List;

public class ShopCouponInfoPopwindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private Handler mHandler;
    private OnClickListener mClickListener;
    private ListView lv1;
    private ImageView click_close;
    private ShopPopCouponsAdapter popCouponsAdapter;
    private List<ShopReadyOrderBean.CouponListBean> data;
    private int click_position=-1;

    public ShopCouponInfoPopwindow(Context context, List<ShopReadyOrderBean.CouponListBean> data) {
        mContext = context;
        this.data=data;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_coupons, new LinearLayout(context),false);
        setContentView(view);
        lv1 =view.findViewById(R.id.lv1);
        click_close =view.findViewById(R.id.click_close);
        click_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popCouponsAdapter=new ShopPopCouponsAdapter( data, context);
        if (click_position!=-1){

            popCouponsAdapter.setClick_position(click_position);
        }
        lv1.setAdapter(popCouponsAdapter);
        TextView tv_ensure = view.findViewById(R.id.click_know);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the remembered row before reporting the empty selection, so
                // click_position does not keep an earlier pick.
                click_position=-1;
                mClickListener.onClick("","");
                dismiss();
            }
        });
        popCouponsAdapter.setItemClickListener(new ShopPopCouponsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                click_position=position;
                // The position indexes the constructor's list, so the adapter must be built from
                // that same list. For example, position 1 sends data.get(1).id and
                // data.get(1).money.
                mClickListener.onClick(data.get(position).id,data.get(position).money);
                dismiss();
            }
        });

        setWidth(ScreenUtils.getScreenWidth());
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable lets a tap outside the window, or back, close it. The
        // ColorDrawable set below replaces this BitmapDrawable as the final background.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.take_photo_anim);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void setClickListener(OnClickListener clickListener){
        this.mClickListener = clickListener;
    }

    public interface OnClickListener{
         void onClick(String id, String money);
    }

}
