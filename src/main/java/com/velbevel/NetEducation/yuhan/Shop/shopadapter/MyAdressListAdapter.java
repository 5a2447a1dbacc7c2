/*
 * Binds delivery addresses to item_myaddress rows with consignee, mobile, the joined address and a
 * default marker, and registers click_item and click_edit for the base adapter's child-click
 * callback.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGetAddressListBean;

import java.util.ArrayList;

public class MyAdressListAdapter extends BaseQuickAdapter<ShopGetAddressListBean.ShopGetAddressList, BaseViewHolder> {
    public MyAdressListAdapter() {
        super(R.layout.item_myaddress, new ArrayList<ShopGetAddressListBean.ShopGetAddressList>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGetAddressListBean.ShopGetAddressList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.click_edit);
        helper.setText(R.id.tv_name, item.consignee);
        helper.setText(R.id.tv_phone, item.mobile);
        // The parts are joined with no separator; a part with no name adds nothing.
        helper.setText(R.id.tv_adress, orEmpty(item.provincename) + orEmpty(item.cityname) + orEmpty(item.districtname) + orEmpty(item.twonname) + orEmpty(item.address));
        // The marker shows only when is_default is exactly "1", and hiding it in every other case
        // also clears it on recycled rows. A null is_default throws here.
        if (item.is_default.equals("1")) {
            helper.setVisible(R.id.tv_default, true);
        } else {
            helper.setVisible(R.id.tv_default, false);
        }
    }

    private String isSelect;

    public void setSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Turns a null part into "", because string concatenation would otherwise add the text "null".
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
