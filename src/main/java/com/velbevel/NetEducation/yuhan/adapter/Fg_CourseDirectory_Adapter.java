/*
 * Binds course section rows for a catalogue list. Each row shows the title, an icon and a length
 * or live-state label chosen by the section type, and a price label. The course-level isjoin given
 * to the constructor comes before per-section pricing, so when it is "1" no price is shown. Taps
 * are handed to the listener set through setItemClickListener with the section id, type, and
 * normalised join and price strings, so that listener must be set before any row can be tapped.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseCatalogueBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;

import java.util.List;

/**
 * 课程目录小节列表
 */
public class Fg_CourseDirectory_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept as given, so later changes to it show once the adapter is
     * notified.
     */
    private List<CourseCatalogueBean.SectionBean> data;
    private Context mContext;
    /**
     * isjoin is compared with equals on every bind, so it must not be null.
     */
    private String isjoin;

    public interface OnItemClickListener{
        /**
         * isJoin arrives as "1" or "". price arrives as the section's string when it is above
         * zero, as "0" when it is zero or below, or as "" when the section has no price.
         */
        void onItemClick(String id,String tag,String isJoin,String price);
    }

    private OnItemClickListener mItemClickListener;

    public Fg_CourseDirectory_Adapter(List<CourseCatalogueBean.SectionBean> data , String isjoin , Context context) {
        this.data = data;
        this.isjoin = isjoin;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both branches inflate the same layout and build ViewHolder1, so every row gets the same
        // holder whatever getItemViewType returns.
        switch (getItemViewType(viewType)) {
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_coursedirectory, parent, false);
                return new ViewHolder1(view);
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_coursedirectory, parent, false);
                return new ViewHolder1(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder1) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            holder1.tv_name.setText(data.get(position).title);
            // type picks the icon and the length label. "1" and "2" show demand.length, "3"
            // appends 页, and "4" uses live.state instead. Any other type leaves the icon and label
            // text as the recycled view last had them, and an empty one also leaves the colour.
            if (!EmptyUtil.isEmpty(data.get(position).type)){
                // Puts back the colour captured when the holder was made, so a live-state colour
                // from a recycled row does not carry over.
                holder1.tv_length.setTextColor(holder1.lengthColors);
                if (data.get(position).type.equals("1")){//直播课
                    Glide.with(mContext).load(R.drawable.zhiboke).into(holder1.iv_head);
                    // demand must be non-null for types "1" to "3".
                    holder1.tv_length.setText(data.get(position).demand.length);
                }else if (data.get(position).type.equals("2")){//音频课
                    Glide.with(mContext).load(R.drawable.yinpinke).into(holder1.iv_head);
                    holder1.tv_length.setText(data.get(position).demand.length);
                }else if (data.get(position).type.equals("3")){//文档课
                    Glide.with(mContext).load(R.drawable.wendangke).into(holder1.iv_head);
                    holder1.tv_length.setText(data.get(position).demand.length+"页");
                }else if (data.get(position).type.equals("4")){//直播课2.0
                    Glide.with(mContext).load(R.drawable.zhiboke1).into(holder1.iv_head);
                    // Only states 2 to 4 set a colour. State 1, and any unknown state, keep the
                    // label's default colour. live must be present for type "4".
                    if (data.get(position).live.state.equals("1")){//未开始
                        holder1.tv_length.setText("未开始");
                    }else if (data.get(position).live.state.equals("2")){//直播中
                        holder1.tv_length.setText("直播中");
                        holder1.tv_length.setTextColor(mContext.getResources().getColor(R.color.orange_FF7C00));
                    }else if (data.get(position).live.state.equals("3")){//直播结束
                        holder1.tv_length.setText("直播结束");
                        holder1.tv_length.setTextColor(mContext.getResources().getColor(R.color.red_FF0000));
                    }else if (data.get(position).live.state.equals("4")){//回放
                        holder1.tv_length.setText("观看回放");
                        holder1.tv_length.setTextColor(mContext.getResources().getColor(R.color.blue_37A0FC));
                    }
                }
            }


            // Checks run in order: a joined course hides the price, then a joined section hides
            // it, then an empty price hides it. Otherwise a price above zero shows as "¥" plus the
            // string in red, and zero or below shows 免费 in green. Example: isjoin "0", section
            // isJoin "0", price "9.9" shows ¥9.9, while price "0.00" shows 免费.
            if (isjoin.equals("1")){
                holder1.tv_price.setVisibility(View.GONE);
            }else {
                // The type and price are checked for emptiness first, but section isJoin is not,
                // so it must be non-null whenever the course is not joined.
                if (data.get(position).isJoin.equals("1")){
                    holder1.tv_price.setVisibility(View.GONE);
                }else {
                    if (EmptyUtil.isEmpty(data.get(position).price)){
                        holder1.tv_price.setVisibility(View.GONE);
                    }else {
                        holder1.tv_price.setVisibility(View.VISIBLE);
                        // parseDouble throws NumberFormatException for a price that is not a
                        // number.
                        if (Double.parseDouble(data.get(position).price) > 0.0){
                            holder1.tv_price.setText("¥"+data.get(position).price);
                            holder1.tv_price.setTextColor(mContext.getResources().getColor(R.color.red_FF0000));
                        }else {
                            holder1.tv_price.setText("免费");
                            holder1.tv_price.setTextColor(mContext.getResources().getColor(R.color.green_35FF35));
                        }
                    }
                }
            }

            // A new listener replaces the one from the row's earlier use, and it reads the section
            // at the position it was bound with.
            holder1.click_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String isJoin = "";
                    String price = "";
                    if (!EmptyUtil.isEmpty(data.get(position).isJoin)){
                        isJoin = data.get(position).isJoin.equals("1") ? "1" : "";
                    }
                    if (!EmptyUtil.isEmpty(data.get(position).price)){
                        // Example: a price of "-1" or "0" is passed as "0", and "15" is passed
                        // unchanged.
                        price = Double.parseDouble(data.get(position).price) > 0.0 ? data.get(position).price : "0";
                    }
                    mItemClickListener.onItemClick(data.get(position).id,data.get(position).type,isJoin,price);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_length;
        private TextView tv_price;
        private LinearLayout click_item;
        private ColorStateList lengthColors;
        ViewHolder1(View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_length = view.findViewById(R.id.tv_length);
            // Captured once per holder, before any bind changes the colour, so it holds the label
            // colour from the layout.
            lengthColors = tv_length.getTextColors();
            tv_price = view.findViewById(R.id.tv_price);
            click_item = view.findViewById(R.id.click_item);
        }
    }

    /**
     * Must be called before a row is tapped, because the click handler calls the listener with no
     * null check.
     */
    public void setItemClickListener( OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
    }
}
