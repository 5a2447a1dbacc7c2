/*
 * Fills a ListView with the courses of one ClassDetialDataBean. Each row shows a course's name,
 * price, learner count and image, and a tap on the row opens CourseDetailsActivity with that
 * course's id. getView inflates a row only when no recycled view is passed in, and it keeps the
 * row's ViewHolder in the view's tag so later calls rebind the same holder to a new position.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ClassDetialDataBean;

public class MyClassDetialAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The bean is read on every call rather than copied, so each row reflects its current
     * getCourse() list.
     */
    private ClassDetialDataBean mCourseList;

    public MyClassDetialAdapter(Context context, ClassDetialDataBean mysectionListBean) {
        this.mContext = context;
        this.mCourseList = mysectionListBean;
    }

    class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_numpeo)
        TextView tvNumpeo;
        @BindView(R.id.ll_ground)
        LinearLayout llGround;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        // A null course list counts as zero rows.
        return mCourseList.getCourse() == null ? 0 : mCourseList.getCourse().size();
    }

    @Override
    public Object getItem(int i) {
        return mCourseList.getCourse().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_myclassdetial, viewGroup, false);
            holder = new ViewHolder(convertView);
            // The tag lets the else branch reuse this holder when the view comes back as
            // convertView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(mCourseList.getCourse().get(position).getCourse_name());
        holder.tvMoney.setText(mCourseList.getCourse().get(position).getT_price());
        // The count is joined to a learner label, e.g. a count of 12 shows as "12人在学".
        holder.tvNumpeo.setText(mCourseList.getCourse().get(position).getVideo_order_count()+"人在学");
        // If the image fails to load, the view shows R.drawable.touxiang instead.
        Glide.with(mContext)
                .load(mCourseList.getCourse().get(position).getCourse_imgUrl())
                .apply(new RequestOptions().error(R.drawable.touxiang))
                .into(holder.ivHead);

        // A fresh listener replaces the old one on every bind, so a recycled row opens the course
        // at its current position.
        holder.llGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id",mCourseList.getCourse().get(position).getCourse_id()));
            }
        });
        return convertView;
    }

}
