/*
 * Binds a teacher's course list to a plain ListView-style adapter, filling each row from the list
 * handed to the constructor. getView reuses rows through a ViewHolder stored in the view's tag. It
 * then fills in the title, the learner count and the price, and loads the cover image with Glide.
 * It also sizes the image from the parent's width and makes a row tap open CourseDetailsActivity
 * with that course's id. The adapter keeps the caller's list rather than a copy, so changes to
 * that list show up on the next redraw.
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
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherDetailBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.List;

public class TeacherDetailsCourseAdapter extends BaseAdapter {
    private List<TeacherDetailBean.CourseListBean> data;
    private Context mContext;

    public TeacherDetailsCourseAdapter(List<TeacherDetailBean.CourseListBean> data, Context context){
        this.data = data;
        this.mContext = context;
    }
    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // The list calls this only for positions below getCount, so a null list is never read
        // here.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled row already carries its ViewHolder in its tag, so only new rows pay for
        // inflation and findViewById.
        ViewHolder holder = null;
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_course, viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        holder.round.setType(1);
        // The listener is set again on every bind because a recycled row would otherwise keep the
        // previous position. The click reads data at that position, so it sees the list as it is
        // at tap time.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(mContext, CourseDetailsActivity.class);
                intent.putExtra("id",data.get(position).id);
                mContext.startActivity(intent);
            }
        });

        holder.tv_title.setText(data.get(position).title);
        // The count is followed by a label meaning "people studying", e.g. 12 gives "12人在学".
        holder.tv_memberprice.setText(data.get(position).count+"人在学");
        // An empty price or one that parses to zero or less shows the free label ("¥免费"). For
        // example, "0.00" parses to 0 and shows free, while "19.9" shows "¥19.9" using the raw
        // string. A non-numeric price makes parseDouble throw NumberFormatException.
        if(!EmptyUtil.isEmpty(data.get(position).price)){
            if(Double.parseDouble(data.get(position).price)>0){
                holder.tv_price.setText("¥"+data.get(position).price);
            }else{
                holder.tv_price.setText("¥免费");
            }
        }else{
            holder.tv_price.setText("¥免费");
        }
        holder.round.setType(1);
        holder.round.setRoundRadius(15);
        Glide.with(mContext).load(data.get(position).imgUrl).into(holder.round);
        // image height follows 30% of the list width
        ViewGroup.LayoutParams params=holder.round.getLayoutParams();
        // With a measured width of 1000 px the height becomes 300. The cast truncates any
        // fraction, and a parent not yet measured reports 0.
        params.height=(int)(viewGroup.getMeasuredWidth()*0.3);
        holder.round.setLayoutParams(params);
        return view;
    }

    /**
     * Holds the row's views so each one is looked up only once, when the row is inflated.
     */
    class ViewHolder {
        private ImageViewRoundOval round;
        private LinearLayout click_item;
        private TextView tv_title,tv_memberprice,tv_price;
        public ViewHolder(View inflate) {
            round = (ImageViewRoundOval) inflate.findViewById(R.id.round);
            click_item = (LinearLayout) inflate.findViewById(R.id.click_item);
            tv_title = inflate.findViewById(R.id.tv_title);
            tv_memberprice = inflate.findViewById(R.id.tv_memberprice);
            tv_price = inflate.findViewById(R.id.tv_price);
        }
    }

}
