/*
 * Shows one row per goods specification, with the spec name and a single-choice group of value
 * tags, and keeps the choice in the static GoodsDetailsActivity.specBeans list. The adapter's own
 * objects list only sets how many rows there are, while each row's content is read from specBeans
 * at the same index. A tag click changes the tag states and the selected flags in specBeans and
 * recolours the tapped view. It then calls the choose listener, which must be set before any tag
 * is clicked.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGoodsSpecPriceBean;
import com.velbevel.NetEducation.yuhan.shuxing.SingleTagView;
import com.velbevel.NetEducation.yuhan.shuxing.Tag;
import com.velbevel.NetEducation.yuhan.shuxing.TagView;

import java.util.ArrayList;
import java.util.List;

public class GoodsRankAdapter<T> extends BaseAdapter implements SingleTagView.OnTagClickListener {
    /**
     * Its size is the row count, so specBeans needs at least as many entries as this list.
     */
    private List<T> objects = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Shared by all rows: getTagTest clears and refills it each time a row is bound.
     */
    List<Tag> mTags = new ArrayList<>();
    private OnChooseListener onChooseListener;
    private int position;

    public GoodsRankAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public List<T> getAdapterData() {
        return objects;
    }

    /**
     * None of the append methods calls notifyDataSetChanged, so callers follow them with
     * updateAdapter; a null argument returns early without clearing.
     */
    public void appendData(T object, boolean isClear) {
        if (object == null) {
            return;
        }
        if (isClear) {
            objects.clear();
        }
        objects.add(object);
    }

    public void addendData(List<T> datas, boolean isClear) {
        if (datas == null) {
            return;
        }
        if (isClear) {
            objects.clear();
        }
        objects.addAll(datas);
    }

    public void appendDataTop(T object, boolean isClear) {
        if (object == null) {
            return;
        }
        if (isClear) {
            objects.clear();
        }
        objects.add(0, object);
    }

    public void addendDataTop(ArrayList<T> datas, boolean isClear) {
        if (datas == null) {
            return;
        }
        if (isClear) {
            objects.clear();
        }
        objects.addAll(0, datas);
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        objects.clear();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.position = position;
        ViewHolder viewHolder = null;
        // A recycled convertView already carries its ViewHolder in its tag, so the tag is read
        // below in both cases.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_chicun_yanse2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(final T object, final ViewHolder holder, final int position) {
        TextView firstName = holder.firstName;

        ShopGoodsSpecPriceBean.SpecBean goodsSpec = GoodsDetailsActivity.specBeans.get(position);
        firstName.setText(goodsSpec.spec_name);


        getTagTest(holder, goodsSpec, position);

    }

    /**
     * Builds one Tag per spec value and records in selectpos the index of the last value flagged
     * selected. Click state is 2 for status 2 (not choosable), otherwise 1 if selected and 0 if
     * not. For example, values [status 1 unselected, status 2, status 1 selected] give states 0,
     * 2, 1 and selectpos 2.
     */
    private void getTagTest(GoodsRankAdapter<T>.ViewHolder holder, ShopGoodsSpecPriceBean.SpecBean goodsSpec, int position) {
        mTags.clear();
        int selectpos = -1;
        for (int i = 0; i < goodsSpec.spec_value.size(); i++) {
            Tag tag = new Tag();
            // item_id must be a decimal integer string, since setState later matches it by turning
            // the id back into a string.
            tag.setId(Integer.valueOf(goodsSpec.spec_value.get(i).item_id));
            tag.setTitle(goodsSpec.spec_value.get(i).item);
            tag.setObject(goodsSpec.spec_value.get(i));

            if (goodsSpec.spec_value.get(i).isSelect()) {
                selectpos = i;
            }

            tag.setParentPosition(position);
            tag.setBackgroundResId(R.drawable.my_bordergray);
            //判断是否可选
            if (goodsSpec.spec_value.get(i).status == 2) {
                tag.setClick_state(2);
            } else {
                tag.setClick_state(goodsSpec.spec_value.get(i).isSelect() ? 1 : 0);
            }

            mTags.add(tag);
        }
        holder.secondName.setIsSingle(true);//设置为单选
        holder.secondName.setTags(mTags);

        // Only the selected tag's view, the child of secondName at index selectpos, is given the
        // red border and white text.
        if (selectpos != -1) {
            //设置选中
            Tag tag = mTags.get(selectpos);
            TagView tagView = (TagView) holder.secondName.getChildAt(selectpos);
            tagView.setBackgroundResource(R.drawable.my_borderred);
            tagView.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.secondName.setTagViewBackgroundRes(R.drawable.my_bordergray);

        holder.secondName.setOnTagClickListener(this);
    }

    protected class ViewHolder {
        private TextView firstName;
        private SingleTagView secondName;

        public ViewHolder(View v) {

            firstName = (TextView) v.findViewById(R.id.firstName);
            secondName = (SingleTagView) v.findViewById(R.id.secondName);

        }
    }

    /**
     * Click state 2 only turns the view pink with black text and leaves the data alone. State 0
     * selects: in specBeans this value is selected and its siblings are cleared, any tag in state
     * 1 drops to 0, and this tag becomes 1 and turns red with white text. State 1 deselects: only
     * this value's flag is cleared, state-1 tags drop to 0, and the view turns gray.
     */
    @Override
    public void onTagClick(TagView tagView, List<Tag> tags, Tag tag, boolean b) {
        //先禁选，在单选，在取消
        if (tag.getClick_state() == 2) {
            tagView.setBackgroundResource(R.drawable.my_borderpink);
            tagView.setTextColor(context.getResources().getColor(R.color.black));
        } else if (tag.getClick_state() == 0) {
            setState(tag, true);
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i).getClick_state() == 1) {
                    tags.get(i).setClick_state(0);
                }
            }
            tag.setClick_state(1);
            tagView.setBackgroundResource(R.drawable.my_borderred);
            tagView.setTextColor(context.getResources().getColor(R.color.white));
        } else if (tag.getClick_state() == 1) {
            setState(tag, false);
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i).getClick_state() == 1) {
                    tags.get(i).setClick_state(0);
                }
            }
            tagView.setBackgroundResource(R.drawable.my_bordergray);
            tagView.setTextColor(context.getResources().getColor(R.color.black));
        }
        onChooseListener.onChose();
    }


    /**
     * Walks the spec values of the tag's parent spec and matches item_id against the tag id as a
     * string. Selecting marks the match true and every other value false, while deselecting clears
     * only the match. For ids 5, 6 and 7 with tag id 6, selecting gives false, true, false.
     */
    private void setState(Tag tag, boolean isSelect) {
        for (int i = 0; i < GoodsDetailsActivity.specBeans.get(tag.getParentPosition()).spec_value.size(); i++) {
            if (GoodsDetailsActivity.specBeans.get(tag.getParentPosition()).spec_value.get(i).item_id.equals(tag.getId() + "")) {
                GoodsDetailsActivity.specBeans.get(tag.getParentPosition()).spec_value.get(i).setSelect(isSelect);
            } else {
                if (isSelect) {
                    GoodsDetailsActivity.specBeans.get(tag.getParentPosition()).spec_value.get(i).setSelect(!isSelect);
                }
            }
        }

    }

    public interface OnChooseListener {
        void onChose();
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
