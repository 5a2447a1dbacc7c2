/*
 * Shows a RecyclerView list of VIP course packages from PurchaseBean items, each row inflated from
 * the kechengvip_liebiao layout. onCreateViewHolder inflates a row and Holder looks its views up
 * once; onBindViewHolder then fills in the title, expiry and price and wires two click areas. The
 * details area opens VipKeChengXiangQing_Activity with type "2", and the pay area opens
 * ZhiFu_Activity; both receive the same id, picture, title, expiry and price extras as strings.
 */
package com.velbevel.NetEducation.yuhan.vip.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.vip.VipKeChengXiangQing_Activity;
import com.velbevel.NetEducation.yuhan.vip.ZhiFu_Activity;
import com.velbevel.NetEducation.yuhan.vip.bean.KeChengV2VipList_Bean;

import java.util.List;

public class VipWeiGouMai2_Adapter extends RecyclerView.Adapter<VipWeiGouMai2_Adapter.Holder> {
    private Context context;
    /**
     * Stored by reference, not copied, so every count, bind and click reads the caller's current
     * list.
     */
    private List<KeChengV2VipList_Bean.DatalistBean.PurchaseBean> kechengvipLiebiao2;

    public VipWeiGouMai2_Adapter(Context context, List<KeChengV2VipList_Bean.DatalistBean.PurchaseBean> kechengvipLiebiao2){
        this.context=context;
        this.kechengvipLiebiao2=kechengvipLiebiao2;
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's own layout params are applied.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.kechengvip_liebiao,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.kechengvip_titl_text.setText(kechengvipLiebiao2.get(position).getVip_title());//标题
        holder.kechengvip_youxiaoqi_text.setText("会员有效期至："+kechengvipLiebiao2.get(position).getVip_expiry());//时间
        // The price is joined as is, so a price of 199 shows as 199元; the button label is the same
        // renewal text for every item.
        holder.kechengvip_jiage_text.setText(kechengvipLiebiao2.get(position).getVip_price()+"元");//金额
        holder.kechengvip_anniu_text.setText("立即续费");//去续费

        holder.kechengvip_xiangqing_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, VipKeChengXiangQing_Activity.class);
                // type "2" is the only extra the pay intent below lacks. Each value is prefixed
                // with "" so it goes in as a String, which means a null field arrives as the text
                // "null" rather than as a missing extra.
                intent.putExtra("type","2");
                intent.putExtra("vipid", ""+kechengvipLiebiao2.get(position).getVip_id());//id
                intent.putExtra("touxiang",""+kechengvipLiebiao2.get(position).getVip_pic());//头像
                intent.putExtra("title",""+kechengvipLiebiao2.get(position).getVip_title());//标题
                intent.putExtra("youxiaoqi",""+kechengvipLiebiao2.get(position).getVip_expiry());//有效期
                intent.putExtra("jine",""+kechengvipLiebiao2.get(position).getVip_price());//金额
                context.startActivity(intent);
            }
        });
        holder.click_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment screen gets the same five string extras as the details screen, with
                // no type.
                Intent intent=new Intent(context, ZhiFu_Activity.class);
                intent.putExtra("vipid", ""+kechengvipLiebiao2.get(position).getVip_id());//id
                intent.putExtra("touxiang",""+kechengvipLiebiao2.get(position).getVip_pic());//头像
                intent.putExtra("title",""+kechengvipLiebiao2.get(position).getVip_title());//标题
                intent.putExtra("youxiaoqi",""+kechengvipLiebiao2.get(position).getVip_expiry());//有效期
                intent.putExtra("jine",""+kechengvipLiebiao2.get(position).getVip_price());//金额
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; a null list throws here.
        return kechengvipLiebiao2.size();
    }
    /**
     * Views are looked up once per inflated row so rebinding reuses them; an id missing from
     * kechengvip_liebiao leaves its field null, and binding then throws.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextView  kechengvip_titl_text,kechengvip_youxiaoqi_text,kechengvip_jiage_text,kechengvip_anniu_text;//标题、有效期、金额
        LinearLayout     kechengvip_xiangqing_linearlayout,kechengvip_zong_linearlayout, click_pay;//查看详情
        RelativeLayout kechengvip_beijing_relativelayout;//背景


        public Holder(View itemView) {
            super(itemView);

            kechengvip_titl_text=itemView.findViewById(R.id.kechengvip_titl_text);//标题
            kechengvip_youxiaoqi_text=itemView.findViewById(R.id.kechengvip_youxiaoqi_text);//有效期
            kechengvip_jiage_text=itemView.findViewById(R.id.kechengvip_jiage_text);//金额
            kechengvip_xiangqing_linearlayout=itemView.findViewById(R.id.kechengvip_xiangqing_linearlayout);//查看详情
            kechengvip_anniu_text=itemView.findViewById(R.id.kechengvip_anniu_text);//去续费
            kechengvip_beijing_relativelayout=itemView.findViewById(R.id.kechengvip_beijing_relativelayout);//背景
            kechengvip_zong_linearlayout=itemView.findViewById(R.id.kechengvip_zong_linearlayout);
            click_pay=itemView.findViewById(R.id.click_pay);
        }
    }
}
