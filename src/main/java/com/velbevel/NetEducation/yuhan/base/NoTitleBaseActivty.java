/*
 * Base for activities that lay out their own title: onCreate shows the subclass layout, binds its
 * ButterKnife fields, stores the activity in mContext, then runs initView and initData, which do
 * nothing unless overridden.
 */
package com.velbevel.NetEducation.yuhan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/***
 * 不带标题栏的activity基类：布局里的标题由子类自己处理
 */
public abstract class NoTitleBaseActivty extends AppCompatActivity {
    public Context mContext;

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

    protected void initView() {
    }

    protected void initData() {
    }
}
