/*
 * Renders user coupons in the same two card styles as UserCouponListAdapter, but with the
 * item_usercouponlist1 layout. It sets no received marker.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserCouponListBean;

import java.util.ArrayList;

public class UserCouponListAdapter1 extends BaseQuickAdapter<UserCouponListBean.UserCouponList, BaseViewHolder> {
    public UserCouponListAdapter1() {
        super(R.layout.item_usercouponlist1, new ArrayList<UserCouponListBean.UserCouponList>());
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCouponListBean.UserCouponList item) {
        helper.addOnClickListener(R.id.click_item);
        // Type "1" fills the cash card and type "2" fills the discount card with the 折 suffix.
        if (item.type.equals("1")) {
            helper.setVisible(R.id.coupon1ly, true);
            helper.setVisible(R.id.coupon2ly, false);
            helper.setText(R.id.tv_money, item.limit);
        } else if (item.type.equals("2")) {
            helper.setVisible(R.id.coupon1ly, false);
            helper.setVisible(R.id.coupon2ly, true);
            helper.setText(R.id.tv_discount, item.limit + "折");
        }
        // Title, expiry and minimum spend are filled in the same way for both card types.
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_date, "有效期至：" + item.date);
        helper.setText(R.id.tv_limit, "满" + item.threshold + "元可用");

    }
}
