/*
 * Draws one group's question labels in the answer sheet and colours each one by its state. A tap
 * posts a MainSendMoreEvent carrying the label on the default EventBus, and its subscribers handle
 * the response. Labels stored in the "datika" preferences list get bg; otherwise the question
 * whose id equals Constant.NowAnswer_Id gets bg1 and the rest get bg2. When
 * ExamsSheetActivity.type_id is 2, results in the "myexmasdata" preferences can override this.
 * data1 and data are read at the same position, so they must be parallel.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsadapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.Exams.examsactivity.ExamsSheetActivity;
import com.velbevel.NetEducation.yuhan.Exams.examsjson.ExamsGoAnswerJson;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.event.MainSendMoreEvent;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsStartExamsBean;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamsSheetAdapter1 extends RecyclerView.Adapter<ExamsSheetAdapter1.ViewHolder> {

    private List<ExamsStartExamsBean.QuestionListBean> data;
    private Context mContext;
    /**
     * Labels shown, one per question; in the result branch each one is parsed as a question number
     * counted from 1.
     */
    private List<String> data1;
    public ExamsSheetAdapter1(List<String> data1, List<ExamsStartExamsBean.QuestionListBean> data, Context context){
        this.data1 = data1;
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_exams_sheet,parent,
                false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_title.setText(data1.get(position));

        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the label text rather than the position, which only counts within this
                // group's grid.
                EventBus.getDefault().post(new MainSendMoreEvent("110",data1.get(position)));

            }
        });


        ExamsGoAnswerJson exmasdata = (ExamsGoAnswerJson) SharedPreferencesUtil.getHashMapData("exam",
                ExamsGoAnswerJson.class).get(data.get(position).id);
        //从本地获取缓存数据
        SharedPreferences sharedpreferences = mContext.getSharedPreferences("datika",
                Context.MODE_PRIVATE);
        // Stored as a JSON array of strings. A missing key yields the default, which Gson parses
        // to null, and the check below replaces null with an empty list.
        String datikalist_string = sharedpreferences.getString("datikalist", "");
        Gson gson = new Gson();
        List<String> datikalist = gson.fromJson(datikalist_string, new TypeToken<List<String>>() {
        }.getType());
        if (datikalist == null) {
            datikalist = new ArrayList<>();
        }

        for (int i = 0; i < datikalist.size(); i++) {
            Log.i("TAG", "onBindViewHolder: " + datikalist.get(i));
        }
        // Checked before the current question, so a label already in the list keeps bg and white
        // text even while its question is the current one.
        if (datikalist.contains(data1.get(position)) ) {
            holder.tv_title.setBackground(mContext.getResources().getDrawable(R.drawable
                    .shape_rect_exam_sheet_bg));
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            // Reached only for labels not in the list: the current question gets bg1 with white
            // text, and every other one gets bg2 with black text.
            if (Constant.NowAnswer_Id.equals(data.get(position).id)) {
                holder.tv_title.setBackground(mContext.getResources().getDrawable(R.drawable
                        .shape_rect_exam_sheet_bg1));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.tv_title.setBackground(mContext.getResources().getDrawable(R.drawable
                        .shape_rect_exam_sheet_bg2));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }


        // type_id is a static on ExamsSheetActivity, so this branch follows that screen's state at
        // bind time and can override the colours set above.
        if (ExamsSheetActivity.type_id == 2) {

            SharedPreferences mySharedPreferences = mContext.getSharedPreferences
                    ("myexmasdata", Context.MODE_PRIVATE);
            // Both values are JSON: "intlist" is a list of integers and "strlist" a list of string
            // lists, each indexed by question number minus one.
            String stringlist = mySharedPreferences.getString("intlist", "");
            String mystringlist = mySharedPreferences.getString("strlist", "");
            Gson gson1 = new Gson();
            List<Integer> zhengquelist = gson1.fromJson(stringlist, new TypeToken<List<Integer>>() {
            }.getType());

            List<List<String>> mlist = gson1.fromJson(mystringlist, new TypeToken
                    <List<List<String>>>() {
            }.getType());
            // Label "3" gives num 3 and index 2 in both lists; the label must be numeric, because
            // Integer.valueOf throws NumberFormatException otherwise.
            Integer num = Integer.valueOf(data1.get(position));
            //用来判断正确错误和未答

            if (zhengquelist != null && zhengquelist.size() > 0) {
                // An empty list at that index gives bg2 and black text, whatever zhengquelist
                // holds.
                if (mlist.get(num - 1).size() == 0) {
                    holder.tv_title.setBackground(mContext.getResources().getDrawable(R.drawable
                            .shape_rect_exam_sheet_bg2));
                    holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    // The int literal unboxes the Integer, so the test is by value: 0 gives bg3, 1
                    // gives bg4, and any other value keeps the earlier colour.
                    if (zhengquelist.get(num - 1) == 0) {
                        holder.tv_title.setBackground(mContext.getResources().getDrawable(R
                                .drawable
                                .shape_rect_exam_sheet_bg3));
                        holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else if (zhengquelist.get(num - 1) == 1) {
                        holder.tv_title.setBackground(mContext.getResources().getDrawable(R
                                .drawable
                                .shape_rect_exam_sheet_bg4));
                        holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                }

            }
        }

    }
    @Override
    public int getItemCount() {

        // The count comes from data, so data1 needs at least as many entries.
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_title;
        ViewHolder(View view){
            super(view);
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
