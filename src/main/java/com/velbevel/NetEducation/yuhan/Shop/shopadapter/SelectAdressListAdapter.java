/*
 * Shows the user's addresses as selectable rows and marks the default address. The row whose
 * address_id equals the id passed to setSelect gets the checked icon. Clicks on the row, the
 * selection icon and the edit area are reported through BaseQuickAdapter's child-click listener.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGetAddressListBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;

import java.util.ArrayList;

public class SelectAdressListAdapter extends BaseQuickAdapter<ShopGetAddressListBean.ShopGetAddressList, BaseViewHolder> {


    private String isSelect;

    public SelectAdressListAdapter() {
        super(R.layout.item_selectaddress, new ArrayList<>());

    }


    @Override
    protected void convert(BaseViewHolder holder, ShopGetAddressListBean.ShopGetAddressList item) {

        holder.addOnClickListener(R.id.click_item);
        holder.addOnClickListener(R.id.iv_selected);
        holder.addOnClickListener(R.id.click_edit);
        holder.setText(R.id.tv_name,item.consignee);
        holder.setText(R.id.tv_phone,item.mobile);
        // orEmpty keeps a missing part from appearing as the text null in the joined address; for
        // example, a null district is simply left out.
        holder.setText(R.id.tv_adress,orEmpty(item.provincename)+orEmpty(item.cityname)+orEmpty(item.districtname)+orEmpty(item.twonname)+orEmpty(item.address));


        if(item.is_default.equals("1"))
        {
            holder.setVisible(R.id.tv_default,true);
        }else
        {
            holder.setVisible(R.id.tv_default,false);
        }


        // With no selected id, every row shows the unselected icon.
        if(EmptyUtil.isEmpty(isSelect))
        {
            Glide.with(mContext).load(R.drawable.weixuan).into((ImageView) holder.getView(R.id.iv_selected));
        }else{

            if(isSelect.equals(item.address_id))
            {
                Glide.with(mContext).load(R.drawable.duihao).into((ImageView) holder.getView(R.id.iv_selected));
            }else
            {
                Glide.with(mContext).load(R.drawable.weixuan).into((ImageView) holder.getView(R.id.iv_selected));
            }
        }

    }


    /**
     * Only stores the id and does not refresh the list, so the new selection shows only when rows
     * are rebound.
     */
    public void setSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
