/*
 * Base activity with a title bar and no back button. onCreate sets and binds the subclass layout,
 * then calls initView, which fills the title from getContent, and finally initData, which does
 * nothing unless overridden.
 */
package com.velbevel.NetEducation.yuhan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velbevel.NetEducation.yuhan.R;

/***
 * 不带返回键
 */
public abstract class NoBackBaseActivty extends AppCompatActivity {
    public Context mContext;
    private TextView titleContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    //获取布局
    protected abstract int setLayoutId();

    /**
     * Runs after initView, so overrides can already use the title and the bound views.
     */
    protected void initData() {
    }

    /**
     * 获取title的值
     */
    protected abstract String getContent();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initView() {
        initTitle();
    }

    //初始化标题栏
    public void initTitle() {
        titleContent = (TextView) findViewById(R.id.titleContentshangcheng);
        // There is no null check, so the layout must contain a TextView with id
        // titleContentshangcheng.
        titleContent.setText(getContent());
    }
}
