/*
 * Lists question categories in a RecyclerView: onCreateViewHolder inflates R.layout.popu_adapter,
 * onBindViewHolder writes each CatListBean title, and a tap on the row's LinearLayout passes that
 * CatListBean to the DianJi callback. The constructor keeps the caller's list by reference, so
 * later changes to it show on screen only after the adapter is notified.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.Exams.bean.ShiTiFenLei_Bean;
import com.velbevel.NetEducation.yuhan.R;

import java.util.List;

/**
 * 题目分类适配器
 */
public class Popu_Adapter extends RecyclerView.Adapter<Popu_Adapter.Holder> {
    public Context context;     //上下文
    public List<ShiTiFenLei_Bean.DatalistBean.CatListBean> stringList;     //集合

    /**
     * Must be set through setDianJi before any row is tapped, because onClick calls it directly.
     */
    DianJi dianJi;

    public void setDianJi(DianJi dianJi) {
        this.dianJi = dianJi;
    }

    public Popu_Adapter(Context context, List<ShiTiFenLei_Bean.DatalistBean.CatListBean> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    @NonNull
    @Override   //创建Holder
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params declared on the row's root view in
        // XML are not applied.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.popu_adapter, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        holder.popuadapter_text.setText(stringList.get(position).getTitle());

        holder.popuadapter_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianJi.Data(stringList.get(position));
            }
        });
    }

    @Override   //返回集合条数
    public int getItemCount() {
        // The count follows the shared list's current size; an empty list shows no rows.
        return stringList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView popuadapter_text;
        LinearLayout popuadapter_linearlayout;

        public Holder(View view) {
            super(view);
            //初始化 findBy
            popuadapter_text = (TextView) view.findViewById(R.id.popuadapter_text);
            popuadapter_linearlayout = (LinearLayout) view.findViewById(R.id.popuadapter_linearlayout);
        }
    }

    public interface DianJi {
        void Data(ShiTiFenLei_Bean.DatalistBean.CatListBean s);
    }
}
