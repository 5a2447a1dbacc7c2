/*
 * Looks up the activity's single WebView field when constructed and clears it on unbind. The
 * binding keeps its target until unbind, so the object can be unbound only once.
 */
package com.velbevel.NetEducation.yuhan.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

/**
 * Butter Knife binding for the article's WebView, created by ButterKnife.bind in BaseActivty.
 */
public class NewsDetailsActivity_ViewBinding implements Unbinder {
    private NewsDetailsActivity target;

    @UiThread
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
        this.target = target;

        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailsActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web = null;
    }
}
