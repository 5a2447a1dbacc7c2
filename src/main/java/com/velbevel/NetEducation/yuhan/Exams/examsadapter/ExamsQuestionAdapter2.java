/*
 * Lists one question's options in item_exams_questionlist1 rows. The row at click_position gets
 * the kaoshixuanzhong image and every other row gets kaoshiweixuan, both loaded through Glide. As
 * with the other option lists, a tap only passes the position to the OnItemClickListener; the
 * caller is expected to call setClick_position and refresh the adapter, so at most one row is
 * marked at a time.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsStartExamsBean;

import java.util.List;

public class ExamsQuestionAdapter2 extends RecyclerView.Adapter<ExamsQuestionAdapter2.ViewHolder> {

    private List<ExamsStartExamsBean.ExamsQuestionOptionBean> data;
    private Context mContext;
    /**
     * Starts at -1 so no row shows the selected image until a position is set.
     */
    private int click_position = -1;


    public ExamsQuestionAdapter2(List<ExamsStartExamsBean.ExamsQuestionOptionBean> data, Context context){
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_exams_questionlist1,parent,
                false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the title is filled from symbol, because this holder has no symbol view.
        holder.tv_title.setText(data.get(position).symbol);

        // Glide loads into the recycled ImageView on every bind, so the image from the holder's
        // earlier row is replaced.
        if (click_position == position) {
            Glide.with(mContext).load(R.drawable.kaoshixuanzhong).into(holder.iv_image);
        } else {
            Glide.with(mContext).load(R.drawable.kaoshiweixuan).into(holder.iv_image);

        }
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
        private ImageView iv_image;
        private TextView tv_title;
        ViewHolder(View view){
            super(view);
            click_item = view.findViewById(R.id.click_item);
            iv_image = view.findViewById(R.id.iv_image);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
    private OnItemClickListener mItemClickListener;
    /**
     * Takes effect only on rows bound after the call, so the caller must notify the adapter.
     */
    public void setClick_position(int click_position) {
        this.click_position = click_position;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
