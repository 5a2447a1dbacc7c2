/*
 * Shows a full-width menu from the popwindow_share2 layout. Its two action buttons post empty
 * messages 110 and 111 to the caller's Handler and then dismiss, while cancel only dismisses. It
 * uses the same codes as SharePopwindow for the matching buttons but has no 112 button, so a
 * Handler serving either popup sees the same meaning for 110 and 111.
 */
package com.velbevel.NetEducation.yuhan.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.velbevel.NetEducation.yuhan.R;

public class SharePopwindow2 extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private Handler mHandler;

    public SharePopwindow2(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;

        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_share2, new LinearLayout(context),false);

        setContentView(view);
        TextView btnTakePhoto =  view.findViewById(R.id.btnTakePhoto);
        TextView btnChooseFromAlbum = view.findViewById(R.id.btnChooseFromAlbum);
        TextView btnCancle = view.findViewById(R.id.btnCancle);
        btnTakePhoto.setOnClickListener(this);
        btnChooseFromAlbum.setOnClickListener(this);
        btnCancle.setOnClickListener(this);

        // Width is the full screen and height wraps the layout. The ColorDrawable applied at the
        // end replaces the BitmapDrawable background.
        setWidth(ScreenUtils.getScreenWidth());
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        setAnimationStyle(R.style.take_photo_anim);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        // Only the three buttons wired in the constructor deliver clicks here, so the switch needs
        // no default branch.
        switch (v.getId()) {
            case R.id.btnTakePhoto:
                // 拍照
                mHandler.sendEmptyMessage(110);
                dismiss();
                break;
            case R.id.btnChooseFromAlbum:
                // 从相册中选择
                mHandler.sendEmptyMessage(111);
                dismiss();
                break;
            case R.id.btnCancle:
                dismiss();
                break;
        }
    }
}
