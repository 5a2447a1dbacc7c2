/*
 * Base activity for screens with a title bar: onCreate sets the subclass layout, binds ButterKnife
 * fields, wires the title bar and then runs the initView and initData hooks in that order.
 * Subclasses supply the layout id and the title text.
 */
package com.velbevel.NetEducation.yuhan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velbevel.NetEducation.yuhan.R;

public abstract class BaseActivty extends AppCompatActivity {

    private TextView titleContent;
    private LinearLayout titleLeft;

    public Context mContext;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        initView();
        initData();
    }

    /**
     * The layout from setLayoutId must contain the titleLeft and titleContentshangcheng ids,
     * because a missing view comes back null and the setOnClickListener or setText call then
     * fails. A tap on the left area closes the activity.
     */
    public void initTitle() {
        titleLeft = (LinearLayout) findViewById(R.id.titleLeft);
        titleContent = (TextView) findViewById(R.id.titleContentshangcheng);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleContent.setText(getContent());
    }

    protected void initData() {

    }

    protected void initView() {
    }

    protected abstract int setLayoutId();
    protected abstract String getContent();
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
