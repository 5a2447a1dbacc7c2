/*
 * Drives a ListView-style widget that shows course search results from a list the caller hands in.
 * getView inflates item_searchforcourse only for new rows and caches the child views in a
 * ViewHolder stored as the view's tag, so recycled rows skip the lookups. Each bind writes the
 * title, learner count, course kind, price and cover image. It also wires the row so that a tap
 * opens CourseDetailsActivity with the course id.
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
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeSearchBean;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;

import java.util.List;

/**
 * 搜索结果的适配器----课程
 */

public class SearchForResultCourseAdapter extends BaseAdapter {

    /**
     * The same list object the caller passed in, not a copy, so changes to it show up once the
     * adapter is notified.
     */
    private List<HomeSearchBean.VideoListBean> data;
    private Context mContext;

    public SearchForResultCourseAdapter(List<HomeSearchBean.VideoListBean> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget shows nothing instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so they do not stay with an item when the data changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SearchForResultCourseAdapter.ViewHolder holder;
        // view is null only when the widget has no row to recycle; otherwise the cached holder is
        // read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_searchforcourse, viewGroup, false);
            holder = new SearchForResultCourseAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SearchForResultCourseAdapter.ViewHolder) view.getTag();
        }
        holder.tv_title.setText(data.get(position).title);
        holder.tv_count1.setText(data.get(position).count + "人在学");
        //点播课-1、直播课-2、线下课-3
        if (data.get(position).type.equals("1")) {
            holder.tv_count.setText("点播课");
        } else if (data.get(position).type.equals("2")) {
            holder.tv_count.setText("直播课");
        } else if (data.get(position).type.equals("3")) {
            holder.tv_count.setText("线下课");
        }
        // A price of "99" shows "¥ 99", with a space after the sign. A price of "0", or an empty
        // price, shows 免费.
        if (!EmptyUtil.isEmpty(data.get(position).price)) {
            if (Double.parseDouble(data.get(position).price) > 0) {
                holder.tv_price.setText("¥ " + data.get(position).price);
            } else {
                holder.tv_price.setText("免费");
            }
        } else {
            holder.tv_price.setText("免费");
        }
        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(15);
        //加载网络图片
        Glide.with(mContext).load(data.get(position).imgUrl).into(holder.iv_classimg);
        // A new listener replaces the old one on every bind. It reads data.get(position) when the
        // tap happens, so it uses whatever the list holds at that index at that moment.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                intent.putExtra("id", data.get(position).id);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        private ImageViewRoundOval iv_classimg;
        private TextView tv_title;
        private TextView tv_count;
        private TextView tv_price;
        private TextView tv_count1;
        private LinearLayout click_item;

        public ViewHolder(View view) {
            iv_classimg = view.findViewById(R.id.iv_classimg);
            tv_title = view.findViewById(R.id.tv_title);
            tv_count = view.findViewById(R.id.tv_count);
            tv_count1 = view.findViewById(R.id.tv_count1);
            tv_price = view.findViewById(R.id.tv_price);
            click_item = view.findViewById(R.id.click_item);
        }
    }
}
