/*
 * Rebuilds one TagView child per Tag on each setTags call, using the tag's own background or the
 * default set before that call. Measuring and layout apply one wrap rule: a child starts a new row
 * when it would pass the inner width and is not the first on its row, with spacing between
 * children and between rows. Taps go to the listener. In single mode checkedPosition tracks the
 * checked tag, and tapping that tag again unchecks it; in the other mode every tap reports
 * checked. Only the state is reported; a TagView's look never changes on a tap.
 */
package com.velbevel.NetEducation.yuhan.shuxing;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays tags out in rows that wrap at the view's width, one TagView per Tag in the order given,
 * and reports each tap. In single mode one tag at most is checked at a time.
 */
public class SingleTagView extends ViewGroup {

    /**
     * The listener receives the view's own copy of the list, so changes made to that list do not
     * add or remove children.
     */
    public interface OnTagClickListener {
        /** checked tells whether the tapped tag is now the checked one. */
        void onTagClick(TagView tagView, List<Tag> tags, Tag tag, boolean checked);
    }

    private final List<Tag> tags = new ArrayList<>();
    /**
     * Read at tap time, so a mode change applies from the next tap on and does not reset
     * checkedPosition.
     */
    private boolean isSingle;
    private int tagViewBackgroundRes;
    /**
     * Index of the checked tag in single mode, -1 for none.
     */
    private int checkedPosition = -1;
    private OnTagClickListener onTagClickListener;
    /**
     * 8dp in pixels, truncated: density 2.0 gives 16, density 1.5 gives 12.
     */
    private final int spacing;

    public SingleTagView(Context context) {
        this(context, null);
    }

    public SingleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    /** Default background for tags that bring none of their own; applies to tags set later. */
    public void setTagViewBackgroundRes(int res) {
        this.tagViewBackgroundRes = res;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** The list is copied, so the caller may reuse its own list afterwards. */
    public void setTags(List<Tag> list) {
        tags.clear();
        tags.addAll(list);
        // An old check index would point into the new list, so it is cleared.
        checkedPosition = -1;
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final Tag tag = tags.get(i);
            final int position = i;
            final TagView tagView = new TagView(getContext());
            tagView.setText(tag.getTitle());
            tagView.setTextColor(Color.BLACK);
            // The tag's own background wins, and 0 means it has none. If the default is also 0,
            // the TagView keeps the background it was created with.
            int background = tag.getBackgroundResId() != 0 ? tag.getBackgroundResId() : tagViewBackgroundRes;
            if (background != 0) {
                tagView.setBackgroundResource(background);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked;
                    if (isSingle) {
                        // With tag 2 checked, a tap on 2 gives false and -1; a following tap on 3
                        // gives true and sets 3.
                        checked = checkedPosition != position;
                        checkedPosition = checked ? position : -1;
                    } else {
                        // Multi mode keeps no state, so every tap reports true.
                        checked = true;
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, tags, tag, checked);
                    }
                }
            });
            addView(tagView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width there is no limit, so all children fit on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a child wider than the row on a row of its own, with no empty
            // row before it. Example: maxWidth 300, widths of 120 each and spacing 16 give x = 272
            // after two children; 272 + 120 > 300, so the third wraps.
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + spacing;
            // x carries a trailing spacing, removed here; in the example above widest becomes 256.
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last row; with no children the height stays 0.
        height += lineHeight;
        // An exact width is used as given. Otherwise resolveSize caps widest plus padding at an
        // AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places each child by the same wrap rule as onMeasure, over the width actually given. y
        // starts at the top padding, and each row advances by its tallest child plus spacing.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            // Children sit at the top of their row; shorter ones are not centred.
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
