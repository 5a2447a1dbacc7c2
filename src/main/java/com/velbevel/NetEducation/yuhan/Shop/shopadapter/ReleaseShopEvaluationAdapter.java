/*
 * Shows ordered goods as review rows, each with image, name, spec, count, a rating bar and a text
 * box. Typed text is kept per position in a SparseArray so that recycled rows show the right text,
 * and each change is also sent to the text listener. Rating changes go to the rating listener with
 * a minimum of 1. Both the text and rating listeners must be set before the user types or rates.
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
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderListBean;
import com.velbevel.NetEducation.yuhan.widght.ImageViewRoundOval;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

public class ReleaseShopEvaluationAdapter extends BaseAdapter {
    private List<ShopOrderListBean.ShopOrderGoodsBean> data;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnRatingChangeListener onRatingChangeListener;
    private OnTextChangedListener onTextChangedListener;

    public ReleaseShopEvaluationAdapter(List<ShopOrderListBean.ShopOrderGoodsBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private onAddPicClickListener mOnAddPicClickListener;

    public void setmOnAddPicClickListener(onAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    private int nowposition = -1;

    /**
     * Holds typed text by row position and is read with "" as the default, so a row nobody has
     * typed in starts empty.
     */
    private SparseArray<String> texts = new SparseArray<>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopevaluation, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        nowposition = position;
        holder.iv_classimg.setType(1);
        holder.iv_classimg.setRoundRadius(3);
        // Loaded as a bitmap into the rounded image view, falling back to the touxiang drawable if
        // loading fails.
        Glide.with(mContext).asBitmap().load(data.get(position).original_img).apply(new RequestOptions().error(R.drawable.touxiang)).into(holder.iv_classimg);
        holder.tv_name.setText(data.get(position).goods_name);
        holder.tv_sectiontitle.setText(data.get(position).spec_key_name);
        holder.tv_count.setText("x"+data.get(position).goods_num);
        // The label is reset to 5.0分 on each bind, and the rating bar's own value is not set here.
        holder.tv_score.setText("5.0分");
        // The old watcher must come off before setText. Otherwise, restoring this row's text on a
        // recycled view would fire the previous row's watcher and store the text under that row's
        // position. The new watcher, bound to this position, is attached only after setText, so
        // restoring text sends no callback.
        if (holder.watcher != null) {
            holder.et_content.removeTextChangedListener(holder.watcher);
        }
        holder.et_content.setText(texts.get(position, ""));
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saved before the listener call so the text survives the row being recycled.
                texts.put(position, s.toString());
                onTextChangedListener.onTextChanged(position, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.et_content.addTextChangedListener(holder.watcher);

        // A fresh listener replaces the old one on each bind, so it reports the current position.
        // A rating of 0 is raised to 1: the bar is set to 1, the listener gets 1 and the label
        // shows 1.0分. Any other rating passes through, so 3.5 shows as 3.5分.
        holder.ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                if (rating == 0) {
                    holder.ratingBar.setRating(1);
                    onRatingChangeListener.onRatingChange(position, 1);
                    holder.tv_score.setText("1.0分");
                } else {
                    onRatingChangeListener.onRatingChange(position, rating);
                    holder.tv_score.setText(rating+"分");
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView tv_sectiontitle,tv_name ,tv_score,tv_count;
        private ImageViewRoundOval iv_classimg;
        private SimpleRatingBar ratingBar;
        private EditText et_content;
        /**
         * The watcher currently attached to et_content, kept so that the next bind can remove it.
         */
        private TextWatcher watcher;

        public ViewHolder(View v) {
            iv_classimg = (ImageViewRoundOval) v.findViewById(R.id.iv_classimg);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_sectiontitle = (TextView) v.findViewById(R.id.tv_sectiontitle);
            tv_count = (TextView) v.findViewById(R.id.tv_count);
            tv_score = (TextView) v.findViewById(R.id.tv_score);
            ratingBar = (SimpleRatingBar) v.findViewById(R.id.rb);
            et_content = (EditText) v.findViewById(R.id.et_content);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int which);
    }

    public interface onAddPicClickListener {
        void onAddPicClick(int which);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int position, float score);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(int position, String data);
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }
}
