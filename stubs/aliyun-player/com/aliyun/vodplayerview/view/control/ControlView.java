// Stand-in for the Aliyun player view's ControlView: only its "more" listener type is used.
package com.aliyun.vodplayerview.view.control;

public final class ControlView {
    private ControlView() {
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }
}
