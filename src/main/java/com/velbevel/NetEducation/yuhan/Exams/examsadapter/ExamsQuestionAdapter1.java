/*
 * Lists one question's options like the single-selection list, but reads the highlight from each
 * option's own isSelect flag, so several rows can be highlighted at once. A tap only passes the
 * row position to the OnItemClickListener; the caller changes isSelect in the list it passed in
 * and notifies the adapter. The constructor keeps that list by reference, so such changes show on
 * the next bind.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsadapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsStartExamsBean;

import java.util.List;

public class ExamsQuestionAdapter1 extends RecyclerView.Adapter<ExamsQuestionAdapter1.ViewHolder> {

    /**
     * Shared with the caller, who updates isSelect on its entries.
     */
    private List<ExamsStartExamsBean.ExamsQuestionOptionBean> data;
    private Context mContext;


    public ExamsQuestionAdapter1(List<ExamsStartExamsBean.ExamsQuestionOptionBean> data, Context context){
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_exams_questionlist,parent,
                false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_title.setText(data.get(position).symbol);
        holder.tv_symbol.setText(data.get(position).symbol);
        // Selection lives in the data rather than in the adapter, so it survives scrolling and
        // recycling; both branches set a background so a reused holder never keeps the previous
        // one.
        if (data.get(position).isSelect){
            holder.tv_symbol.setBackground(mContext.getResources().getDrawable(R.drawable
                    .shape_rect_exam_questionlist_bg));
        }
        else {
            holder.tv_symbol.setBackground(mContext.getResources().getDrawable(R.drawable
                    .shape_rect_exam_questionlist_bg1));
        }
        // Reports the position captured at this bind; the adapter itself never changes isSelect.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(position);
                }
        });
    }
    @Override
    public int getItemCount() {

        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_symbol,tv_title;
        private LinearLayout click_item;
        ViewHolder(View view){
            super(view);
            click_item = view.findViewById(R.id.click_item);
            tv_symbol = view.findViewById(R.id.tv_symbol);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
