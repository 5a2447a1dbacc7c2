/*
 * Shows a full-width menu with three buttons. Take-photo and choose-from-album post empty messages
 * 110 and 111 to the caller's Handler and then dismiss; cancel only dismisses. The popup passes no
 * data beyond the what code, so the owning screen's Handler must branch on 110 and 111 to start
 * the matching flow. All setup happens in the constructor, so show can be called right after
 * construction.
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

public class PhotoPopwindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private Handler mHandler;

    public PhotoPopwindow(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;

        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_takephoto, new LinearLayout(context),false);

        setContentView(view);
        TextView btnTakePhoto = (TextView) view.findViewById(R.id.btnTakePhoto);
        TextView btnChooseFromAlbum = (TextView) view.findViewById(R.id.btnChooseFromAlbum);
        TextView btnCancle = (TextView) view.findViewById(R.id.btnCancle);
        btnTakePhoto.setOnClickListener(this);
        btnChooseFromAlbum.setOnClickListener(this);
        btnCancle.setOnClickListener(this);

        // Width is the whole screen and height follows the layout's content. The ColorDrawable set
        // last becomes the background in place of the BitmapDrawable.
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
        // Only the three buttons wired in the constructor route clicks here; any other id would
        // fall through the switch with no effect.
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
