/*
 * Lists shopping-cart entries with name, price, count, spec text, image and a check box, and
 * changes counts on the server through MyPresenter, which reports back to this adapter as its
 * BaseView. A check tap writes the flag into the entry and calls the state listener with type 0. A
 * plus or minus tap sends the new count and stores the entry, direction, holder and position in
 * fields. When the server answers with code "200", onSuccess reads those fields to apply the same
 * change locally and then calls the listener with type 1.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopCartListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopChangeGoodsNumBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemShopCarAdapter extends BaseAdapter implements BaseView {
    /**
     * Held by reference, not copied, so addendData and check taps change the caller's list in
     * place.
     */
    private List<ShopCartListBean.ShopCartList> data;
    private Context mContext;
    private OnStateChangeListener onStateChangeListener;

    public ItemShopCarAdapter(List<ShopCartListBean.ShopCartList> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * A null list returns early without clearing, and with isClear the list is emptied first. No
     * notifyDataSetChanged is sent, so callers must refresh the view themselves.
     */
    public void addendData(List<ShopCartListBean.ShopCartList> datas, boolean isClear) {
        if (datas == null) {
            return;
        }
        if (isClear) {
            data.clear();
        }
        data.addAll(datas);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_itemshopcar, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.dianpumingcheng.setText(data.get(position).getGoods_name());
        holder.xianzaiprice.setText(data.get(position).getShop_price());
        holder.shuliang.setText(data.get(position).getGoods_num());
        holder.guige.setText(data.get(position).getKey_name());
        Glide.with(mContext).load(data.get(position).getOriginal_img()).into(holder.dianpitupian);
        // Restored from the entry on every bind, since a recycled row still shows the previous
        // row's check.
        holder.dianpucheck.setChecked(data.get(position).isCheck());
        holder.dianpucheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is updated before the listener runs, so the listener sees the new
                // flag; type 0 marks a check change.
                data.get(position).setCheck(holder.dianpucheck.isChecked());
                onStateChangeListener.onChange(0, position, holder.dianpucheck.isChecked());
                notifyDataSetChanged();
            }
        });

        // Only one change is in flight at a time; taps made while it is pending are ignored.
        // onSuccess applies its result to entity, isAdd, holder1 and pos as set by that tap.
        holder.jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChanging) {
                    return;
                }
                ChangGoodsNum(data.get(position), holder, true);
                entity=data.get(position);
                isAdd=true;
                holder1=holder;
                pos=position;
            }
        });
        holder.jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus does nothing while the count string is exactly "1", so a count of 1 is not
                // lowered; at "3" a tap requests 2.
                if (!isChanging && !data.get(position).getGoods_num().equals("1")){
                    ChangGoodsNum(data.get(position), holder, false);
                    entity=data.get(position);
                    isAdd=false;
                    holder1=holder;
                    pos=position;
                }
            }
        });

        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gid = data.get(position).cart_id;

            }
        });

        return convertView;
    }

    private MyPresenter myPresenter = new MyPresenter(this);
    private ShopCartListBean.ShopCartList entity;
    private boolean isAdd;
    private ViewHolder holder1;
    private boolean isChanging;
    /**
     * Sends cart_id and the current count plus or minus one as a string, so "3" goes out as "4"
     * for plus and "2" for minus. The entry keeps its count until onSuccess. A non-numeric count
     * throws NumberFormatException before isChanging is set.
     */
    private void ChangGoodsNum(ShopCartListBean.ShopCartList entity, ViewHolder holder, boolean b) {
        Map<String, Object> params = new HashMap<>();
        params.put("cart_id", entity.cart_id);
        if (b) {
            params.put("goods_num", (Integer.valueOf(entity.getGoods_num()) + 1) + "");
        } else {
            params.put("goods_num", (Integer.valueOf(entity.getGoods_num()) - 1) + "");
        }
        isChanging = true;
        myPresenter.shopchangeGoodsNum(params);
    }


    /**
     * Results of other types are ignored and leave isChanging as it is. On code "200" the stored
     * entity's count is recomputed by the same one-step change from its current value, the
     * listener gets type 1 with state false, and holder1's count text is updated. Any other code
     * shows the server's message and leaves the count as it was.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof ShopChangeGoodsNumBean){
            isChanging = false;
            ShopChangeGoodsNumBean bean= (ShopChangeGoodsNumBean) o;
            if (bean.getCode().equals("200")){
                if (isAdd){
                    entity.setGoods_num((Integer.valueOf(entity.getGoods_num()) + 1) + "");
                }else {
                    entity.setGoods_num((Integer.valueOf(entity.getGoods_num()) - 1) + "");
                }
                onStateChangeListener.onChange(1,pos,false);
                holder1.shuliang.setText(entity.getGoods_num());
                notifyDataSetChanged();
            }else {
                ToolUtil.showTip(bean.getMsg());
            }

        }
    }

    @Override
    public void onFailed(String msg) {
        // Only the flag is cleared: the count stays as it was and no message is shown.
        isChanging = false;

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    class ViewHolder {
        private TextView dianpumingcheng, xianzaiprice, jian, shuliang, jia, guige;
        private ImageView dianpitupian;
        private CheckBox dianpucheck;
        private RelativeLayout click_item;

        public ViewHolder(View v) {
            dianpumingcheng = (TextView) v.findViewById(R.id.dianpumingcheng);
            xianzaiprice = (TextView) v.findViewById(R.id.xianzaiprice);
            jian = (TextView) v.findViewById(R.id.jian);
            shuliang = (TextView) v.findViewById(R.id.shuliang);
            jia = (TextView) v.findViewById(R.id.jia);
            guige = (TextView) v.findViewById(R.id.guige);
            dianpitupian = (ImageView) v.findViewById(R.id.dianpitupian);
            dianpucheck = (CheckBox) v.findViewById(R.id.dianpucheck);
            click_item= (RelativeLayout) v.findViewById(R.id.click_item);
        }
    }

    private int pos;
    private String gid;

    /**
     * type is 0 for a check change, where state is the new checked value, and 1 for a count
     * change, where state is always false.
     */
    public interface OnStateChangeListener {
        void onChange(int type, int position, boolean state);
    }
}
