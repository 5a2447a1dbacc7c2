/*
 * Renders user coupons in two card styles chosen by type. Type "1" shows a cash amount and type
 * "2" a discount rate. Each card also gets the title, expiry and minimum spend, and a received
 * marker shown only when isGet is "1".
 */
package com.velbevel.NetEducation.yuhan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserCouponListBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;

import java.util.ArrayList;

public class UserCouponListAdapter extends BaseQuickAdapter<UserCouponListBean.UserCouponList, BaseViewHolder> {
    public UserCouponListAdapter() {
        super(R.layout.item_usercouponlist, new ArrayList<UserCouponListBean.UserCouponList>());
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCouponListBean.UserCouponList item) {
        helper.addOnClickListener(R.id.click_item);
        // For type "1" the limit is shown as is, in the money card. For type "2" it is shown in
        // the discount card with the 折 (tenths) suffix, e.g. "8" gives "8折".
        if (item.type.equals("1")) {
            helper.setVisible(R.id.coupon1ly, true);
            helper.setVisible(R.id.coupon2ly, false);
            helper.setText(R.id.tv_money, item.limit);
        } else if (item.type.equals("2")) {
            helper.setVisible(R.id.coupon1ly, false);
            helper.setVisible(R.id.coupon2ly, true);
            helper.setText(R.id.tv_discount, item.limit + "折");
        }
        helper.setText(R.id.tv_title, item.title);
        // The labels read "valid until <date>" and "usable when spending at least <threshold>
        // yuan".
        helper.setText(R.id.tv_date, "有效期至：" + item.date);
        helper.setText(R.id.tv_limit, "满" + item.threshold + "元可用");
        // An empty isGet or any value other than "1" hides the marker. The view is set in every
        // case, so a recycled row never keeps an old marker.
        if (!EmptyUtil.isEmpty(item.isGet)) {
            if (item.isGet.equals("1")) {
                helper.setVisible(R.id.iv_get, true);
            } else {
                helper.setVisible(R.id.iv_get, false);
            }
        } else {
            helper.setVisible(R.id.iv_get, false);
        }


    }
}
