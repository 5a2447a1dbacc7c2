/*
 * Builds the answer sheet with one section per question group. Each row shows the group's
 * type_text and hosts a nested five-column grid driven by an ExamsSheetAdapter1. The grid's labels
 * come from map1 under the group's muster.id and its questions from the same group's questionList,
 * so map1 needs a list for every group id. Each bind creates a new child adapter and
 * GridLayoutManager, and the public layoutManager and examsSheetAdapter1 fields hold only the ones
 * made most recently.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsadapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsStartExamsBean;
import com.velbevel.NetEducation.yuhan.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamsSheetAdapter extends RecyclerView.Adapter<ExamsSheetAdapter.ViewHolder> {
    private Context mContext;
    private List<ExamsStartExamsBean.PaperQuestionListBean> data;
    public GridLayoutManager layoutManager;
    /**
     * Question labels per group, keyed by muster.id and passed unchanged to the child grid.
     */
    private Map<String,List<String>> map1;
    private List<String> data1 = new ArrayList<>();
    private ExamsSheetAdapter1 examsSheetAdapter1;

    public ExamsSheetAdapter(Map<String,List<String>> map1,
                             List<ExamsStartExamsBean.PaperQuestionListBean> data,
                             Context context){
        this.map1 = map1;
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_exams_sheet1,parent,
                false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_title.setText(data.get(position).muster.type_text);

        // A fresh child adapter on each bind ties the nested grid to the group now at this
        // position, because holders are recycled between groups.
        examsSheetAdapter1 = new ExamsSheetAdapter1(
                map1.get(data.get(position).muster.id),
                data.get(position).questionList,
                mContext);

        // Five columns, the same count given to the spacing decoration below.
        layoutManager = new GridLayoutManager(mContext, 5);
        // A holder bound again keeps its grid's decoration, so it is added only once.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new GridSpacingItemDecoration(5,
                    15, false));
        }
        holder.recyclerView.setLayoutManager(layoutManager);
        // Replacing the nested adapter drops the items of the group this holder showed before.
        holder.recyclerView.setAdapter(examsSheetAdapter1);

        }
    @Override
    public int getItemCount() {

        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView recyclerView;
        private TextView tv_title;
        ViewHolder(View view){
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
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
