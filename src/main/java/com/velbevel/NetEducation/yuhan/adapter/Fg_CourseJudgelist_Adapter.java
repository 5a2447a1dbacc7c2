/*
 * Shows course review rows with the name, content and date URL-decoded, the reviewer avatar loaded
 * by Glide with a default image on error, and the score drawn as read-only stars. It uses its own
 * holder type so the RatingBar is looked up once per view rather than on each bind.
 */
package com.velbevel.NetEducation.yuhan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseJudgelistBean;
import com.velbevel.NetEducation.yuhan.widght.RatingBar;

import java.util.ArrayList;

public class Fg_CourseJudgelist_Adapter extends BaseQuickAdapter<CourseJudgelistBean.CourseJudgelist, Fg_CourseJudgelist_Adapter.Fg_CourseJudgelist_Holder> {


    public Fg_CourseJudgelist_Adapter(){
        super(R.layout.item_fragment_coursejudgelist,new ArrayList<CourseJudgelistBean.CourseJudgelist>());
    }

    @Override
    protected void convert(Fg_CourseJudgelist_Holder helper, CourseJudgelistBean.CourseJudgelist item) {
        // Taps on click_item reach the base adapter's child-click listener.
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_name,android.net.Uri.decode(item.name));
        helper.setText(R.id.tv_content, android.net.Uri.decode(item.content));
        helper.setText(R.id.tv_date,android.net.Uri.decode(item.date));

        Glide.with(mContext)
                .asBitmap()
                .load(item.avatar)
                .apply(new RequestOptions().error(R.drawable.touxiang))
                .into((ImageView) helper.getView(R.id.iv_head));

        // score must be a numeric string, since null or text that is not a number makes parseFloat
        // throw. The listener is then cleared and clicks are disabled, so the stars only display
        // the score.
        helper.rb.setStar(Float.parseFloat(item.score));
        helper.rb.setOnRatingChangeListener(null);
        helper.rb.setClickable(false);
    }

    public class Fg_CourseJudgelist_Holder extends BaseViewHolder {

        private RatingBar rb;
        public Fg_CourseJudgelist_Holder(View view){
            super(view);
            rb = view.findViewById(R.id.rb_score);
        }
    }

}
