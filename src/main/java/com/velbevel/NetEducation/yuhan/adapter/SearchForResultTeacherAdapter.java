/*
 * Shows teacher search results in a ListView-style widget with a holder kept in each row's tag,
 * inflating item_searchforteacher only for new rows. Each bind fills the name, course count,
 * follower count, avatar and star score. The row's click_item opens TeacherDetailsActivity1 with
 * the teacher id.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.teacher.TeacherDetailsActivity1;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeSearchBean;
import com.velbevel.NetEducation.yuhan.widght.CircleImageView;
import com.velbevel.NetEducation.yuhan.widght.RatingBar;

import java.util.List;

/**
 * 搜索结果的适配器----讲师
 */

public class SearchForResultTeacherAdapter extends BaseAdapter {

    /**
     * The caller's list, kept by reference; getCount turns null into zero rows.
     */
    private List<HomeSearchBean.TeacherListBean> data;
    private Context mContext;

    public SearchForResultTeacherAdapter(List<HomeSearchBean.TeacherListBean> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as row ids.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SearchForResultTeacherAdapter.ViewHolder holder;
        // Only a fresh inflation builds a ViewHolder; reused rows read theirs back from the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_searchforteacher, viewGroup, false);
            holder = new SearchForResultTeacherAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SearchForResultTeacherAdapter.ViewHolder) view.getTag();
        }
        holder.tv_name.setText(data.get(position).name);
        holder.tv_coursecount.setText(data.get(position).courseCount + "门课程");
        // The field named tv_teachercount shows collectCount with the 人关注 suffix.
        holder.tv_teachercount.setText(data.get(position).collectCount + "人关注");
        // A new listener is set on each bind. data.get(position).id is read when the row is
        // tapped, so the id follows the list as it stands at that moment.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TeacherDetailsActivity1.class);
                intent.putExtra("id", data.get(position).id);
                mContext.startActivity(intent);
            }
        });
        //加载网络图片
        Glide.with(mContext).load(data.get(position).avatar).into(holder.iv_classimg);
        // An empty or missing score shows no stars.
        String score = data.get(position).score;
        // A score that is not empty must parse as a float, so "4.5" gives 4.5f. Text such as "abc"
        // makes Float.parseFloat throw NumberFormatException.
        holder.rb_score.setStar(score == null || score.isEmpty() ? 0f : Float.parseFloat(score));
        // Clears any rating listener and calls setClickable(false) on the bar once the stars are
        // set from data.
        holder.rb_score.setOnRatingChangeListener(null);
        holder.rb_score.setClickable(false);
        return view;
    }

    /**
     * Holds the child views, which are looked up once per inflated row.
     */
    class ViewHolder {
        private CircleImageView iv_classimg;
        private TextView tv_name;
        private TextView tv_coursecount;
        private TextView tv_teachercount;
        private RatingBar rb_score;
        private LinearLayout click_item;

        public ViewHolder(View view) {
            iv_classimg = view.findViewById(R.id.iv_classimg);
            tv_name = view.findViewById(R.id.tv_name);
            tv_coursecount = view.findViewById(R.id.tv_coursecount);
            tv_teachercount = view.findViewById(R.id.tv_teachercount);
            rb_score = view.findViewById(R.id.rb_score);
            click_item = view.findViewById(R.id.click_item);
        }
    }
}
