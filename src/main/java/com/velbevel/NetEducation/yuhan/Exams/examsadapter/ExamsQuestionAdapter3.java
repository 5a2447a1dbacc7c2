/*
 * Shows one numbered EditText per entry in data and reports each edit, with its row position,
 * through OnTextChangedListener. Every holder remembers the TextWatcher it currently carries, so a
 * rebind can detach it before attaching a new one bound to the new position. The entries supply
 * only the row count. The adapter stores no typed text, so keeping it is up to the listener, which
 * must be set before the first edit arrives.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsadapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsStartExamsBean;

import java.util.List;

public class ExamsQuestionAdapter3 extends RecyclerView.Adapter<ExamsQuestionAdapter3.ViewHolder> {

    private List<ExamsStartExamsBean.ExamsQuestionOptionBean> data;
    private Context mContext;

    public ExamsQuestionAdapter3(List<ExamsStartExamsBean.ExamsQuestionOptionBean> data,
                                 Context context){
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_exams_questionlist2,parent,
                false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows are numbered from 1: position 0 shows "1." and position 4 shows "5.".
        holder.tv_num.setText((position+1)+".");
        // Without this, a recycled EditText would also keep its old watcher and report each edit
        // for both its old and new positions.
        if (holder.watcher != null) {
            holder.tv_title.removeTextChangedListener(holder.watcher);
        }
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Sends the whole current text on each change, not only the change: typing "ab"
                // reports "a" and then "ab" for the same position.
                onTextChangedListener.onTextChanged(position,charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.tv_title.addTextChangedListener(holder.watcher);
    }
    @Override
    public int getItemCount() {

        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_num;
        private EditText tv_title;
        /**
         * Watcher attached at the last bind; null until the first bind.
         */
        private TextWatcher watcher;
        ViewHolder(View view){
            super(view);
            tv_num = view.findViewById(R.id.tv_num);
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


    public interface OnTextChangedListener{
        void onTextChanged(int pos,String data);
    }
    private OnTextChangedListener onTextChangedListener;

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }
}
