/*
 * Lists the goods of a ShopOrderInfoBean in rows of item_shoporder_goods. A ViewHolder cached in
 * each row's tag saves repeat view lookups, and every call to getView rebinds the image, name,
 * spec_key_name, price and quantity.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderInfoBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.List;

/**
 * The goods of a placed shop order: image, name, spec, price and quantity.
 */
public class ShopOrderDetailsGoodsListAdapter extends BaseAdapter {
    /**
     * Held as the caller's list, not a copy; getCount treats null as empty.
     */
    private List<ShopOrderInfoBean.ShopOrderGoodsBean> data;
    private Context mContext;

    public ShopOrderDetailsGoodsListAdapter(List<ShopOrderInfoBean.ShopOrderGoodsBean> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means a new row: inflate it and attach a holder. Otherwise the holder is
        // read back from the tag set here earlier.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shoporder_goods, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ShopOrderInfoBean.ShopOrderGoodsBean item = data.get(position);
        // Set on each bind, so reused rows keep the same corner settings as new ones.
        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(5);
        Glide.with(mContext).load(item.original_img).into(holder.iv_classimg);
        holder.tv_name.setText(item.goods_name);
        // spec_key_name fills the spec line here, where the order-confirm adapter's bean uses
        // key_name.
        holder.tv_sectiontitle.setText(item.spec_key_name);
        // String concatenation of the raw values, e.g. shop_price "9.90" gives "¥9.90" and
        // goods_num 3 gives "x3".
        holder.tv_price.setText("¥" + item.shop_price);
        holder.tv_count.setText("x" + item.goods_num);
        return view;
    }

    class ViewHolder {
        private ImageViewRoundOval iv_classimg;
        private TextView tv_name, tv_sectiontitle, tv_price, tv_count;

        ViewHolder(View view) {
            iv_classimg = view.findViewById(R.id.iv_classimg);
            tv_name = view.findViewById(R.id.tv_name);
            tv_sectiontitle = view.findViewById(R.id.tv_sectiontitle);
            tv_price = view.findViewById(R.id.tv_price);
            tv_count = view.findViewById(R.id.tv_count);
        }
    }
}
