/*
 * Loads the user's promotion QR image on start and shares that image to WeChat on request.
 * onCreate wires the back and share buttons and asks the presenter for the QR code. onSuccess
 * decodes the answer, keeps the image URL in imgurl and displays it. A choice in the popup reaches
 * mHandler, which downloads imgurl to a file on a worker thread, then posts back to itself so
 * showShare runs on the main thread with the saved file. Share outcomes come back through
 * Constant.WeChatShareState, which is read in onResume.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendGetQRCodeBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.popwindow.SharePopwindow2;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 分享推广: shows the user's promotion image with its QR code (extend.getQRCode) and shares it to a
 * WeChat chat (110) or the timeline (111) through SharePopwindow2.
 */
public class ShareImgActivity2 extends Activity implements BaseView {
    private ImageView img;
    /**
     * Stays empty until the QR answer arrives. The download in mHandler reads it, so onSuccess
     * must have run before a share can succeed.
     */
    private String imgurl = "";
    private SharePopwindow2 sharePopwindow;
    /**
     * Built at field init with this activity as its BaseView; the presenter's answers are handled
     * in onSuccess and onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareimg2);
        img = findViewById(R.id.img);
        // mHandler is a field initializer, so it already exists here even though it is declared
        // further down.
        sharePopwindow = new SharePopwindow2(this, mHandler);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.click_shareimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: tapping the button again while the popup is showing closes it.
                if (!sharePopwindow.isShowing()) {
                    // Anchored to fl_content, so the popup sits at the bottom edge, centered
                    // horizontally.
                    sharePopwindow.showAtLocation((View) findViewById(R.id.fl_content),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    sharePopwindow.dismiss();
                }
            }
        });
        // Sends an empty parameter map; the decoded QR answer is handled in onSuccess.
        myPresenter.extendgetQRCode(new HashMap<String, Object>());
    }

    /**
     * 110 and 111 from the popup download the image to ShareImg.jpg off the main thread, then
     * share it to a chat (scene 1) or the timeline (scene 2) on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 110 || msg.what == 111) {
                // The scene number is also the message code posted back once the file is saved, so
                // the second branch knows which target to share to.
                final int scene = msg.what == 110 ? 1 : 2;
                // Network I/O must not run on the main thread, so the download runs on a plain
                // thread while this handler returns at once.
                new Thread() {
                    public void run() {
                        try {
                            HttpURLConnection conn = (HttpURLConnection) new URL(imgurl).openConnection();
                            // Sets a six-second connect timeout; no read timeout is set here.
                            conn.setConnectTimeout(6 * 1000);
                            // Only a 200 response writes the file. Any other code, or any
                            // exception, is just printed, and nothing is shared.
                            if (conn.getResponseCode() == 200) {
                                File imageFile = new File(Environment.getExternalStorageDirectory() + "/ShareImg.jpg");
                                ShareImgActivity.readAsFile(conn.getInputStream(), imageFile);
                                // Posting 1 or 2 moves control back to the main thread, where the
                                // else branch below calls showShare.
                                mHandler.sendEmptyMessage(scene);
                            } else {
                                throw new RuntimeException("请求url失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            } else if (msg.what == 1 || msg.what == 2) {
                // Stores the saved file's path in the shared Constant.IMG_PATH, which showShare
                // reads instead of taking a path argument.
                Constant.IMG_PATH = Environment.getExternalStorageDirectory() + "/ShareImg.jpg";
                showShare(msg.what);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the first. Values 1, 0 and -1 show the success,
        // cancel and refusal toasts, and any other value shows none. This class only reads the
        // flag.
        if (Constant.WeChatShareState == 1) {
            Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
        } else if (Constant.WeChatShareState == 0) {
            Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
        } else if (Constant.WeChatShareState == -1) {
            Toast.makeText(this, "分享拒绝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the image at Constant.IMG_PATH to WeChat. Type 1 targets a chat and any other value
     * targets the timeline.
     */
    private void showShare(int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Constant.WX_APP_ID);
        // Goes ahead if either the SDK or ShareImgActivity.isWeixinAvilible reports WeChat as
        // present.
        if (api.isWXAppInstalled() || ShareImgActivity.isWeixinAvilible(this)) {
            String path = Constant.IMG_PATH;
            // Stops with a toast when the download never produced the file.
            if (!new File(path).exists()) {
                Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
                return;
            }
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(path);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            // The full image is decoded only to build a 120 by 150 thumbnail and is then recycled.
            // The message itself carries the file path, not the pixels.
            Bitmap bmp = BitmapFactory.decodeFile(path);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            bmp.recycle();
            // thumbData holds the compressed thumbnail bytes that accompany the image.
            msg.thumbData = ShareImgActivity.compressByQuality(thumbBmp, 120, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction string for this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else {
            ToolUtil.show(this, "请先安装微信");
        }
    }

    @Override
    public void onSuccess(Object dataBean) {
        if (dataBean instanceof ExtendGetQRCodeBean) {
            ExtendGetQRCodeBean bean = (ExtendGetQRCodeBean) dataBean;
            // Only code "200" carries data; any other code shows the server's message as a tip.
            if (bean.getCode().equals("200")) {
                try {
                    // The data field is decoded with Constant.Request_Key, and Gson then parses
                    // the result as JSON.
                    String jm = M.getDecodeData(Constant.Request_Key, bean.getData());
                    Log.e("返回参数", jm);
                    ExtendGetQRCodeBean.ExtendGetQRCode qrCode = new Gson().fromJson(jm, ExtendGetQRCodeBean.ExtendGetQRCode.class);
                    // The same URL feeds both the on-screen image and the later share download.
                    imgurl = qrCode.qrCode;
                    Glide.with(this).load(imgurl).into(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
