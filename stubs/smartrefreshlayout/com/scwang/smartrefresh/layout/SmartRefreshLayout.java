// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
// Maven Central does not serve: a vertical LinearLayout holding its children (header, content) in
// XML order. Pulling the content down past the header height refreshes, pulling it up at its end
// loads more; the header shows only while pulled or refreshing.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical layout for pull gestures, used only when the content cannot scroll further that way.
 * A downward drag released past headerHeight starts a refresh, and an upward one starts a
 * load-more. Each sets a flag that its finish method clears after the delay. Unlike the library,
 * this stub has no footer and ignores its own XML attributes.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int FINISH_DURATION = 500;

    private final int touchSlop;
    private final int headerHeight;
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                header = (RefreshHeader) getChildAt(i);
                header.getView().setVisibility(GONE);
                break;
            }
        }
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    return;
                }
                refreshing = false;
                if (header != null) {
                    header.onFinish(success);
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!refreshing) {
                            moveHeader(0, false);
                        }
                    }
                }, FINISH_DURATION);
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0, true);
    }

    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0, success);
    }

    /**
     * The success argument is ignored here because there is no footer to report it to, unlike the
     * library, which passes it on to its footer.
     */
    @Override
    public SmartRefreshLayout finishLoadmore(int delayed, boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && refreshListener != null && !contentCanScroll(-1)) {
                dragDirection = 1;
            } else if (dy < -touchSlop && loadmoreListener != null && !contentCanScroll(1)) {
                dragDirection = -1;
            }
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    onInterceptTouchEvent(ev);
                }
                if (dragDirection == 1) {
                    moveHeader(Math.max(0, (int) ((ev.getY() - downY) / 2)), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release((int) ((ev.getY() - downY) / 2));
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void release(int offset) {
        if (dragDirection == 1) {
            if (offset >= headerHeight) {
                refreshing = true;
                moveHeader(headerHeight, false);
                if (header != null) {
                    header.onStartAnimator();
                }
                refreshListener.onRefresh(this);
            } else {
                moveHeader(0, false);
            }
        } else if (dragDirection == -1 && -offset >= headerHeight) {
            loadingMore = true;
            loadmoreListener.onLoadmore(this);
        }
    }

    /**
     * The offset only sets the header's visibility and the percent that is reported; nothing
     * moves, unlike the library, which shifts the header and content by the offset.
     */
    private void moveHeader(int offset, boolean pulling) {
        float percent = offset / (float) headerHeight;
        if (header != null) {
            header.getView().setVisibility(offset == 0 ? GONE : VISIBLE);
            if (pulling) {
                header.onPulling(percent);
            }
        }
        if (multiPurposeListener != null) {
            if (pulling) {
                multiPurposeListener.onHeaderPulling(header, percent, offset, headerHeight, headerHeight);
            } else {
                multiPurposeListener.onHeaderReleasing(header, percent, offset, headerHeight, headerHeight);
            }
        }
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child.getVisibility() == VISIBLE && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }
}
