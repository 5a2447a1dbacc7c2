/*
 * Connects a BankInfoFragment to its inflated layout. The constructor looks up the fragment's
 * three EditText fields and one TextView field by resource id and stores each view straight into
 * the fragment. It also hooks the confirm view so that taps reach the fragment's onViewClicked.
 * unbind undoes this by clearing every stored field and the click listener, and it works only once
 * per binding.
 */
package com.velbevel.NetEducation.yuhan.fragment.walletwithdrawal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.yuhan.R;

public class BankInfoFragment_ViewBinding implements Unbinder {
    private BankInfoFragment target;

    /**
     * Keeps the confirm view so that unbind can later detach the listener set on it.
     */
    private View view2131230958;

    @UiThread
    public BankInfoFragment_ViewBinding(final BankInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so the
        // layout and the fragment fields must agree.
        target.et_banknum = Utils.findRequiredViewAsType(source, R.id.et_banknum, "field 'et_banknum'", EditText.class);
        target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
        target.et_bankname = Utils.findRequiredViewAsType(source, R.id.et_bankname, "field 'et_bankname'", EditText.class);
        target.tv_servicecharge = Utils.findRequiredViewAsType(source, R.id.tv_servicecharge, "field 'tv_servicecharge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.click_confirm, "method 'onViewClicked'");
        view2131230958 = view;
        // The debouncing listener drops rapid repeat taps, so onViewClicked is not fired twice by
        // one quick double tap.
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
        BankInfoFragment target = this.target;
        // A second unbind finds target already null and throws, instead of silently nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_banknum = null;
        target.et_username = null;
        target.et_bankname = null;
        target.tv_servicecharge = null;

        view2131230958.setOnClickListener(null);
        view2131230958 = null;
    }
}
