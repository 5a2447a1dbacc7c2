// Stand-in for the Aliyun player view's AlivcShowMoreDialog: a plain dialog holding ShowMoreView.
package com.aliyun.vodplayerview.view.choice;

import android.app.Dialog;
import android.content.Context;

public class AlivcShowMoreDialog extends Dialog {
    public AlivcShowMoreDialog(Context context) {
        super(context);
    }
}
