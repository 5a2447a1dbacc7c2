/*
 * Connects ModifyPwdActivity to its layout. The constructors look up the three password EditText
 * fields and the confirm button in the given view tree, and send confirm clicks to
 * target.onViewClicked. unbind later drops those references and the click listener. The binding
 * keeps the target and the button in fields so unbind can undo exactly what the constructor set,
 * and unbind may run only once.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;
    /**
     * Kept only so unbind can remove the click listener from the confirm button once the target is
     * cleared.
     */
    private View view2131230958;

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        target.et_oldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'et_oldpwd'", EditText.class);
        target.et_newpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'et_newpwd'", EditText.class);
        target.et_newpwd1 = Utils.findRequiredViewAsType(source, R.id.et_newpwd1, "field 'et_newpwd1'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.click_confirm, "method 'onViewClicked'");
        view2131230958 = view;
        // A debouncing listener, so a quick double tap produces a single onViewClicked call.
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
        ModifyPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_oldpwd = null;
        target.et_newpwd = null;
        target.et_newpwd1 = null;

        view2131230958.setOnClickListener(null);
        view2131230958 = null;
    }
}
