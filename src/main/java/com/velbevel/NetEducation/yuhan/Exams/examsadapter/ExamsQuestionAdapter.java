/*
 * Lists one question's options in item_exams_questionlist rows and highlights at most one of them,
 * the row at click_position. The caller owns the selection: a tap only passes the row position to
 * the OnItemClickListener, which is expected to call setClick_position and then refresh the
 * adapter so the backgrounds are redrawn. At the initial -1 no position matches, so every option
 * shows the unselected background.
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

public class ExamsQuestionAdapter extends RecyclerView.Adapter<ExamsQuestionAdapter.ViewHolder> {

    private List<ExamsStartExamsBean.ExamsQuestionOptionBean> data;
    private Context mContext;
    /**
     * -1 means nothing is selected, since no adapter position is negative.
     */
    private int click_position = -1;


    public ExamsQuestionAdapter(List<ExamsStartExamsBean.ExamsQuestionOptionBean> data, Context context){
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
        // Both the title and the symbol view show the option's symbol field.
        holder.tv_title.setText(data.get(position).symbol);
        holder.tv_symbol.setText(data.get(position).symbol);

        // Setting a background in both branches keeps a recycled holder from showing the highlight
        // of the row it held before.
        if (click_position == position) {
            holder.tv_symbol.setBackground(mContext.getResources().getDrawable(R.drawable
                    .shape_rect_exam_questionlist_bg));
        } else {
            holder.tv_symbol.setBackground(mContext.getResources().getDrawable(R.drawable
                    .shape_rect_exam_questionlist_bg1));

        }
        // A new listener is attached on every bind, capturing the position of that bind.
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
        private LinearLayout click_item;
        private TextView tv_title,tv_symbol;
        ViewHolder(View view){
            super(view);
            tv_symbol = view.findViewById(R.id.tv_symbol);
            tv_title = view.findViewById(R.id.tv_title);
            click_item = view.findViewById(R.id.click_item);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
    private OnItemClickListener mItemClickListener;
    /**
     * Only stores the value; rows change after the caller notifies the adapter, for example with
     * notifyDataSetChanged.
     */
    public void setClick_position(int click_position) {
        this.click_position = click_position;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
