/*
 * Supplies the rows of the teacher's comment list. Each row is inflated once from the course
 * comment item layout, with its views cached in a ViewHolder set as the tag, and is refilled on
 * every getView from the comment at that position. Text fields are URL-decoded before display, the
 * avatar loads through Glide, and the score drives a star bar the user cannot change.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherDetailBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.RatingBar;

import java.util.List;

/**
 * The latest comments on the teacher detail screen. Name, content and date arrive URL-encoded,
 * as in TeacherGetCommentAdapter.
 */
public class TeacherDetailsCommentAdapter extends BaseAdapter {
    private List<TeacherDetailBean.CommentListBean> data;
    private Context mContext;

    public TeacherDetailsCommentAdapter(List<TeacherDetailBean.CommentListBean> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so a teacher without a comment list gives an empty view.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position below getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Shares its layout with the course comment list, so rows look the same on both
            // screens.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_coursejudgelist, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TeacherDetailBean.CommentListBean item = data.get(position);
        // Uri.decode turns percent escapes back into characters, so "a%20b" becomes "a b".
        holder.tv_name.setText(Uri.decode(item.name));
        holder.tv_content.setText(Uri.decode(item.content));
        holder.tv_date.setText(Uri.decode(item.date));
        // A missing avatar, or one that fails to load, shows the touxiang drawable.
        Glide.with(mContext).load(item.avatar).apply(new RequestOptions().error(R.drawable.touxiang)).into(holder.iv_head);
        // An empty score means no stars. Otherwise it is parsed as a float, so "3" gives three
        // stars.
        holder.rb.setStar(EmptyUtil.isEmpty(item.score) ? 0 : Float.parseFloat(item.score));
        holder.rb.setClickable(false);
        return view;
    }

    class ViewHolder {
        private TextView tv_name, tv_content, tv_date;
        private ImageView iv_head;
        private RatingBar rb;

        ViewHolder(View view) {
            tv_name = view.findViewById(R.id.tv_name);
            tv_content = view.findViewById(R.id.tv_content);
            tv_date = view.findViewById(R.id.tv_date);
            iv_head = view.findViewById(R.id.iv_head);
            rb = view.findViewById(R.id.rb_score);
        }
    }
}
