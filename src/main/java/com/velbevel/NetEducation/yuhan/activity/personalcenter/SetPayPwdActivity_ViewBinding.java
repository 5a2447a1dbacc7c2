/*
 * Binds the views of SetPayPwdActivity's layout to the activity's fields and sends clicks on the
 * verification-code text and the confirm button to its onViewClicked. The constructor looks up
 * each view under the given source root and assigns it into the target. It also keeps the two
 * clickable views in fields so that unbind can later detach their listeners and drop every
 * reference. After unbind, the binding cannot be used again.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
    private SetPayPwdActivity target;

    private View viewed288385;
    private View view154fd059;

    @UiThread
    public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
        // The one-argument form uses the window's decor view as the root, so the activity's
        // content must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
        this.target = target;
        View view;
        // tv_verificationcode is both a bound field and a click source, so one lookup serves both;
        // the description string only shows up in the exception raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_verificationcode, "field 'tv_verificationcode' and method 'onViewClicked'");
        target.tv_verificationcode = Utils.castView(view, R.id.tv_verificationcode, "field 'tv_verificationcode'", TextView.class);
        viewed288385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.et_verificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'et_verificationcode'", EditText.class);
        target.et_paypwd = Utils.findRequiredViewAsType(source, R.id.et_paypwd, "field 'et_paypwd'", EditText.class);
        target.et_paypwdtwo = Utils.findRequiredViewAsType(source, R.id.et_paypwdtwo, "field 'et_paypwdtwo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.click_confirm, "method 'onViewClicked'");
        view154fd059 = view;
        // The confirm button is bound only for its click and is not written into the activity;
        // view154fd059 holds it so unbind can remove this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPayPwdActivity target = this.target;
        // Clearing target first makes a second unbind throw here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_verificationcode = null;
        target.tv_phone = null;
        target.et_verificationcode = null;
        target.et_paypwd = null;
        target.et_paypwdtwo = null;

        viewed288385.setOnClickListener(null);
        viewed288385 = null;
        view154fd059.setOnClickListener(null);
        view154fd059 = null;
    }
}
