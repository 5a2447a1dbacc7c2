/*
 * Shows the user's collected questions, one R.layout.examstimushoucang row per CollectionListBean
 * with the question title and its create time. Tapping a row's fenshu text view hands that row's
 * item to a quXiaoShouCang callback, so the callback must be set with setItemOnClickInterface
 * before any row is tapped.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsadapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.yuhan.Exams.bean.My_ExamasTiMuShouCang_Bean;
import com.velbevel.NetEducation.yuhan.R;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class Exams_MyTiMuShouCang_Adapter extends BaseQuickAdapter<My_ExamasTiMuShouCang_Bean.DatalistBean.CollectionListBean, Exams_MyTiMuShouCang_Adapter.Holder> {

    /**
     * One listener is shared by all rows; setting it again replaces the previous one for every
     * row.
     */
    private quXiaoShouCang itemOnClickInterface;

    public void setItemOnClickInterface(quXiaoShouCang itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public Exams_MyTiMuShouCang_Adapter() {
        super(R.layout.examstimushoucang, new ArrayList<My_ExamasTiMuShouCang_Bean.DatalistBean.CollectionListBean>());

    }

    @Override
    protected void convert(Holder helper, final My_ExamasTiMuShouCang_Bean.DatalistBean.CollectionListBean item) {
        helper.setText(R.id.myexamslist_title_text, item.getExamsQuestion().getTitle());
        helper.setText(R.id.myexamslist_time_text, item.getCreate_time());

        // A new click listener is attached on every bind, replacing the one from the row's
        // previous item, so a recycled row reports the item it now shows.
        helper.myexamslist_fenshu_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClickInterface.quXiao(item);
            }
        });
    }

    public class Holder extends BaseViewHolder {

        TextView myexamslistTitleText;
        TextView myexamslistTimeText;
        TextView myexamslist_fenshu_text;

        public Holder(View view) {
            super(view);
            myexamslistTitleText = (TextView) view.findViewById(R.id.myexamslist_title_text);
            myexamslistTimeText = (TextView) view.findViewById(R.id.myexamslist_time_text);
            myexamslist_fenshu_text = (TextView) view.findViewById(R.id.myexamslist_fenshu_text);
        }
    }

    /**
     * Receives the collected entry whose fenshu text view was tapped; the adapter itself does not
     * remove the entry from its list.
     */
    public interface quXiaoShouCang {
        void quXiao(My_ExamasTiMuShouCang_Bean.DatalistBean.CollectionListBean item);
    }
}
