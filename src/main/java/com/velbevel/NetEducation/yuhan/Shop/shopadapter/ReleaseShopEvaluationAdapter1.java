/*
 * Binds one editable review row per ordered goods item in a ListView, showing the item's image,
 * name, spec and quantity with a rating bar and a text box. Typed text is kept in a SparseArray
 * keyed by position, so a recycled row shows its own draft. Each text or rating change is passed
 * with its position to listeners that the host registers through the setters. The text and rating
 * listeners are called directly by getView's callbacks, so they must be set before the user can
 * interact.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderInfoBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

public class ReleaseShopEvaluationAdapter1  extends BaseAdapter {
    private List<ShopOrderInfoBean.ShopOrderGoodsBean> data;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnRatingChangeListener onRatingChangeListener;
    private OnTextChangedListener onTextChangedListener;
    private onAddPicClickListener mOnAddPicClickListener;
    private int nowposition=-1;
    /**
     * Draft review text per list position. getView reads it back with an empty-string default, so
     * a row never typed in shows an empty box.
     */
    private final SparseArray<String> texts = new SparseArray<>();
    @Override
    public long getItemId(int i) {
        return i;
    }
    public ReleaseShopEvaluationAdapter1(List<ShopOrderInfoBean.ShopOrderGoodsBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    public void setmOnAddPicClickListener(onAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows instead of failing.
        return data==null?0:data.size();
    }
    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.item_shopevaluation, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }



        nowposition=position;


        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(3);
        Glide.with(mContext).asBitmap().load(data.get(position).original_img).apply(new RequestOptions().error(R.drawable.touxiang)).into(holder.iv_classimg);
        holder.tv_name.setText(data.get(position).goods_name);
        holder.tv_sectiontitle.setText(data.get(position).spec_key_name);
        // Quantity is prefixed with x, so goods_num 2 shows as x2.
        holder.tv_count.setText("x"+data.get(position).goods_num);
        // The score label is reset to the 5.0 text on each bind. Only a rating change rewrites it.
        holder.tv_score.setText("5.0分");


        // The watcher from this view's previous position must be detached before setText.
        // Otherwise setText would fire it, store this row's text under the old position and report
        // it to the listener with that stale position.
        if (holder.watcher != null) {
            holder.et_content.removeTextChangedListener(holder.watcher);
        }
        holder.et_content.setText(texts.get(position, ""));
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Each keystroke overwrites the stored draft with the whole current text, so the
                // map holds the text as last shown for this position.
                texts.put(position, s.toString());
                onTextChangedListener.onTextChanged(position,s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.et_content.addTextChangedListener(holder.watcher);



        holder.ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {

                // A rating of 0 is lifted to 1.0: the bar is reset, the listener gets 1.0 and the
                // label shows 1.0, so this callback never reports a zero score. Any other value,
                // such as 3.5, is passed through unchanged and shown as 3.5 with the suffix.
                if(rating==0)
                {
                    holder.ratingBar.setRating(1.0f);
                    onRatingChangeListener.onRatingChange(position,1.0f);
                    holder.tv_score.setText("1.0分");
                }else{

                    onRatingChangeListener.onRatingChange(position,rating);
                    holder.tv_score.setText(rating+"分");

                }

            }
        });

        return view;
    }


    class ViewHolder {

        private ImageViewRoundOval iv_classimg;
        private TextView tv_name,tv_sectiontitle,tv_count,tv_score;
        private SimpleRatingBar ratingBar;
        private EditText et_content;
        /**
         * The watcher currently attached to et_content, kept so the next bind can remove it before
         * attaching a new one.
         */
        private TextWatcher watcher;

        public ViewHolder(View view) {

            this.iv_classimg=view.findViewById(R.id.iv_classimg);
            this.tv_name=view.findViewById(R.id.tv_name);
            this.tv_sectiontitle=view.findViewById(R.id.tv_sectiontitle);
            this.tv_count=view.findViewById(R.id.tv_count);
            this.tv_score=view.findViewById(R.id.tv_score);
            this.ratingBar=view.findViewById(R.id.rb);
            this.et_content=view.findViewById(R.id.et_content);
        }

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, int type);
    }
    /**
     * Receives the row position and the row's full current text after each change.
     */
    public interface OnTextChangedListener {
        void onTextChanged(int position, String content);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int position,float score);
    }
    public interface onAddPicClickListener{
        void onAddPicClick(int position);
    }
}
