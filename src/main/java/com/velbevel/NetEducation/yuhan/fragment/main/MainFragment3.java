/*
 * Menu page with three entries that open the news list, the shop and the exam category list. It
 * loads no data of its own and holds no state.
 */
package com.velbevel.NetEducation.yuhan.fragment.main;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.Exams.examsactivity.ExamsCateListActivity;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.ShopMainActivity;
import com.velbevel.NetEducation.yuhan.activity.find.NewsListActivity;
import com.velbevel.NetEducation.yuhan.base.BaseFragment;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;

public class MainFragment3 extends BaseFragment {



    @Override
    public int setLayoutId() {
        return R.layout.fragment_main3;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

    }
    @OnClick({R.id.click_news, R.id.click_shop, R.id.click_exams
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_news:
                OpenUtil.openActivity(getActivity(), NewsListActivity.class);
                break;
            case R.id.click_shop:
                // The shop is opened with an Intent made here so the extra "state" 1 can be added;
                // the other two go through OpenUtil.openActivity.
                Intent intent = new Intent(getActivity(), ShopMainActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
                break;
            case R.id.click_exams:
                OpenUtil.openActivity(getActivity(), ExamsCateListActivity.class);
                break;
        }
    }

}
