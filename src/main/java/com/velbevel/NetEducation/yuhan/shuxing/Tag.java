/*
 * Holds one tag's data. SingleTagView reads only the title and the background id, where 0 means
 * the tag brings no background of its own.
 */
package com.velbevel.NetEducation.yuhan.shuxing;

/**
 * One choice shown by a SingleTagView. click_state: 0 free, 1 chosen, 2 not available.
 */
public class Tag {
    private int id;
    private String title;
    private Object object;
    private int parentPosition;
    /**
     * 0 makes SingleTagView fall back to the default background set with setTagViewBackgroundRes.
     */
    private int backgroundResId;
    /**
     * Not read by SingleTagView, so setting it changes nothing on screen by itself.
     */
    private int click_state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public int getClick_state() {
        return click_state;
    }

    public void setClick_state(int click_state) {
        this.click_state = click_state;
    }
}
