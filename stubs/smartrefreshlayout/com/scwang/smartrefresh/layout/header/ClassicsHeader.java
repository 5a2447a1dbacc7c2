// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader), which
// Maven Central does not serve: a line of text telling the refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Shows only the state text, with no arrow, progress icon or last-update time, unlike the
 * library's ClassicsHeader, which shows them.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        setText(percent >= 1f ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onStartAnimator() {
        setText("正在刷新...");
    }

    @Override
    public void onFinish(boolean success) {
        setText(success ? "刷新完成" : "刷新失败");
    }
}
