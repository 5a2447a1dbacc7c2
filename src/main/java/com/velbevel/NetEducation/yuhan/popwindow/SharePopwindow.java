/*
 * Shows a full-width share menu whose four buttons report the user's choice to the caller's
 * Handler as empty messages. btnTakePhoto and btnChooseFromAlbum post 110 and 111 and then
 * dismiss. baocun posts 112 and leaves the popup open, and cancel only dismisses. The Handler
 * owner decides what each code does, since the popup carries no data beyond the what value.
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

public class SharePopwindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private Handler mHandler;

    public SharePopwindow(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;

        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_share, new LinearLayout(context),false);

        setContentView(view);
        TextView btnTakePhoto =  view.findViewById(R.id.btnTakePhoto);
        TextView btnChooseFromAlbum =  view.findViewById(R.id.btnChooseFromAlbum);
        TextView btnCancle =  view.findViewById(R.id.btnCancle);
        TextView baocun =  view.findViewById(R.id.baocun);
        baocun.setOnClickListener(this);
        btnTakePhoto.setOnClickListener(this);
        btnChooseFromAlbum.setOnClickListener(this);
        btnCancle.setOnClickListener(this);

        // Width matches the screen and height wraps the content. The ColorDrawable set last
        // replaces the BitmapDrawable as the background.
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
            case R.id.baocun:
                // There is no dismiss here, so the popup stays on screen after 112 is posted, and
                // tapping again posts another 112.
                mHandler.sendEmptyMessage(112);
                break;
            case R.id.btnCancle:
                dismiss();
                break;
        }
    }
}
