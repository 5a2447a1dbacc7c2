/*
 * Shows a shareable image on screen and lets the user save it or send it to WeChat. onCreate loads
 * the image from the launching intent's "url" extra and asks the presenter for data for the "id"
 * extra; a successful ExtendGetQRCodeBean reply replaces imgurl with a QR-code URL. Save and share
 * actions download imgurl on a background thread into ShareImg.jpg at the external storage root.
 * They then post to handler, which sets Constant.IMG_PATH on the main thread before showShare
 * reads that path. mHandler is handed to the share popup and starts the same download-then-share
 * paths or a Glide save to the Pictures folder.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendGetQRCodeBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.popwindow.SharePopwindow;
import com.velbevel.NetEducation.yuhan.signin.bean.WXFenXiang_Bean;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ShareImgActivity extends Activity implements BaseView {
    /**
     * Recreated by each call to showShare or fenxiang, registered with the app id that call uses.
     */
    private IWXAPI api;
    String id;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Starts as the intent URL and may be swapped for the QR-code URL in onSuccess; every
     * download, share and save reads the value current at that moment.
     */
    private String imgurl = "";
    private SharePopwindow sharePopwindow;
    /**
     * Built with this activity as its BaseView, so replies to its requests come back through
     * onSuccess and onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @BindView(R.id.back)
    ImageView back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the popup or Glide touch img, and imgurl must be read before
        // the first load and getData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareimg);
        ButterKnife.bind(this);

        // mHandler is passed in here, so the popup gets the handler whose 110, 111 and 112
        // branches start a download-and-share or a save.
        sharePopwindow = new SharePopwindow(this, mHandler);
        imgurl = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        Glide.with(this).load(imgurl).into(img);
        getData();
    }

    /**
     * Toggles the popup: it is shown at the bottom centre of fl_content when hidden and dismissed
     * when already showing. Nothing happens if the field is null.
     */
    public void sharePopwindow() {
        if (sharePopwindow != null) {
            if (!sharePopwindow.isShowing()) {
                sharePopwindow.showAtLocation((View) findViewById(R.id.fl_content),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                sharePopwindow.dismiss();

            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Branches 110 and 111 differ only in the code they post to handler: 1 for a chat
            // share, 2 for a timeline share. Branch 112 saves through Glide instead. Any other
            // code is ignored.
            switch (msg.what) {
                case 110:
                    // Network I/O runs on a plain thread because the main thread must not block.
                    // The thread only posts a message, and handler does the UI work.
                    new Thread() {
                        public void run() {
                            try {
                                String imagePath = imgurl;
                                URL url = new URL(imagePath);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setConnectTimeout(6 * 1000);
                                // Any status other than 200 throws, and the catch below only
                                // prints it, so no message is posted and no share starts.
                                if (conn.getResponseCode() == 200) {
                                    InputStream is = conn.getInputStream();
                                    // A fixed file name means each download overwrites the
                                    // previous one, and showShare later reads this same path.
                                    File imageFile = new File(Environment.getExternalStorageDirectory() + "/ShareImg.jpg");
                                    readAsFile(is, imageFile);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    handler.sendMessage(msg);

                                } else {
                                    throw new RuntimeException("请求url失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    break;
                case 111:
                    new Thread() {
                        public void run() {
                            try {
                                String imagePath = imgurl;
                                URL url = new URL(imagePath);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setConnectTimeout(6 * 1000);
                                if (conn.getResponseCode() == 200) {
                                    InputStream is = conn.getInputStream();
                                    File imageFile = new File(Environment.getExternalStorageDirectory() + "/ShareImg.jpg");
                                    readAsFile(is, imageFile);
                                    Message msg = new Message();
                                    msg.what = 2;
                                    handler.sendMessage(msg);
                                } else {
                                    throw new RuntimeException("请求url失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    break;
                case 112:
                    // Glide decodes imgurl to a bitmap off the main thread and calls
                    // onResourceReady on the main thread, where saveImage writes and registers the
                    // file.
                    Glide.with(ShareImgActivity.this)
                            .asBitmap()
                            .load(imgurl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    saveImage(resource);
                                }
                            });
                    break;
            }
        }
    };

    /**
     * Writes the bitmap as a full-quality JPEG into Pictures/test, then registers it with the
     * gallery, shows a toast and closes the popup.
     */
    private void saveImage(Bitmap bitmap) {
        String saveImagePath = null;


        // nextInt(10) gives 0 to 9, so there are at most ten names; a save that lands on a used
        // name replaces that file.
        String imageFileName = "JPEG_down" + new Random().nextInt(10) + ".jpg";

        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)
                + File.separator + "test");
        boolean success = true;
        if (!storageDir.exists()) {
            // If the folder cannot be created, success stays false and the method ends silently
            // with no toast.
            success = storageDir.mkdirs();
        }
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            saveImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fout = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Returning here skips the gallery scan, the toast and the popup dismissal after a
                // failed write.
                return;
            }

            galleryAddPic(saveImagePath);

            Toast.makeText(this, "保存图片", Toast.LENGTH_LONG).show();

            sharePopwindow.dismiss();
        }
    }

    // Add saved image to Gallery
    private void galleryAddPic(String imagePath) {
        // Uses the media scanner broadcast action with a file Uri, the same action click_save
        // sends through the Intent constant.
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Runs on the main thread and receives the codes posted by the download threads: 0 only
     * reports the saved path, while 1 and 2 record it for sharing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(ShareImgActivity.this, "图片已保存成功,保存路径："
                        + Environment.getExternalStorageDirectory() + "/ShareImg.jpg", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1) {
                // IMG_PATH must be set before showShare, because showShare reads the file path
                // from this shared constant rather than from a parameter.
                Constant.IMG_PATH = Environment.getExternalStorageDirectory() + "/ShareImg.jpg";
                showShare(1);
            } else if (msg.what == 2) {
                Constant.IMG_PATH = Environment.getExternalStorageDirectory() + "/ShareImg.jpg";
                showShare(2);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Chooses a toast by the shared Constant.WeChatShareState on every resume; values other
        // than 1, 0 and -1 show nothing.
        if (Constant.WeChatShareState == 1) {
            Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
        } else if (Constant.WeChatShareState == 0) {
            Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
        } else if (Constant.WeChatShareState == -1) {
            Toast.makeText(this, "分享拒绝", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.back, R.id.click_share, R.id.click_save, R.id.click_shareimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.click_share:
                // Same download as mHandler code 110: on HTTP 200 it posts 1, which leads to a
                // chat-session share.
                new Thread() {
                    public void run() {
                        try {
                            String imagePath = imgurl;
                            URL url = new URL(imagePath);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setConnectTimeout(6 * 1000);
                            if (conn.getResponseCode() == 200) {
                                InputStream is = conn.getInputStream();
                                File imageFile = new File(Environment.getExternalStorageDirectory() + "/ShareImg.jpg");
                                readAsFile(is, imageFile);
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
                                throw new RuntimeException("请求url失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                break;
            case R.id.click_save:
                new Thread() {
                    public void run() {
                        try {
                            String imagePath = imgurl;
                            URL url = new URL(imagePath);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setConnectTimeout(6 * 1000);
                            if (conn.getResponseCode() == 200) {
                                InputStream is = conn.getInputStream();
                                File imageFile = new File(Environment.getExternalStorageDirectory() + "/ShareImg.jpg");
                                readAsFile(is, imageFile);
                                // The scan broadcast is sent from the worker thread right after
                                // the file is closed by readAsFile; the toast waits for handler
                                // because it needs the main thread.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); //扫描文件
                                intent.setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ShareImg.jpg")));
                                sendBroadcast(intent);
                                Message msg = new Message();
                                msg.what = 0;
                                handler.sendMessage(msg);
                            } else {
                                throw new RuntimeException("请求url失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                break;
            case R.id.click_shareimg:
                // Only this button goes through the popup; the share and save buttons act
                // directly.
                sharePopwindow();
                break;
        }
    }

    /**
     * type 1 sends to a chat session and type 2 to the timeline; any other value leaves req.scene
     * at its default. The file at IMG_PATH must already exist or the method stops with a toast.
     */
    private void showShare(int type) {
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Constant.WX_APP_ID);
        // Either check is enough: the SDK's own test, or a scan of installed packages.
        if (api.isWXAppInstalled() || isWeixinAvilible(this)) {
            String path = Constant.IMG_PATH;//获取的是本地的图片地址
            File file = new File(path);
            if (!file.exists()) {
                Toast.makeText(ShareImgActivity.this, "文件不存在", Toast.LENGTH_SHORT).show();
                return;
            }
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(path);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            //创建缩略图
            Bitmap bmp = BitmapFactory.decodeFile(path);
            // The thumbnail is scaled to 120 by 150 whatever the source aspect ratio. The full
            // bitmap is recycled at once, so bmp must not be used after this.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            bmp.recycle();
            // 120 is a byte limit, not a pixel size, and passing true recycles thumbBmp once its
            // bytes are taken.
            msg.thumbData = compressByQuality(thumbBmp, 120, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Current time in milliseconds gives each request a distinct transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (type == 2) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);
        } else {
            ToolUtil.show(ShareImgActivity.this, "请先安装微信");
        }
    }

    /**
     * Returns JPEG bytes for the bitmap, aiming at no more than maxByteSize bytes, and recycles
     * the bitmap if asked. It tries quality 100 first, then quality 0, then binary-searches the
     * quality in between.
     */
    public static byte[] compressByQuality(Bitmap bitmap, long maxByteSize, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (output.size() <= maxByteSize) {
            byte[] result = output.toByteArray();
            if (recycle && !bitmap.isRecycled())
                bitmap.recycle();
            return result;
        }

        output.reset();//清空output
        bitmap.compress(Bitmap.CompressFormat.JPEG, 0, output);
        // If even quality 0 is not below the limit, the quality-0 bytes are returned, so the
        // result can be larger than maxByteSize.
        if (output.size() >= maxByteSize) {
            byte[] result = output.toByteArray();//如果0质量的图片大小不小于最大值，则返回0质量的值
            if (recycle && !bitmap.isRecycled())
                bitmap.recycle();
            return result;
        }

        int left = 0;
        int right = 100;
        int mid = 0;
        // Example with a limit of 120: mid 50 too big, so right 49; mid 24 small, so left 25; mid
        // 37 big, so right 36; mid 30 small, so left 31; mid 33 big, so right 32; mid 31 small, so
        // left 32. The loop ends with output holding quality 31.
        while (left < right) {
            mid = (right + left) / 2;
            output.reset();//清空output
            bitmap.compress(Bitmap.CompressFormat.JPEG, mid, output);
            long size = output.size();
            if (size == maxByteSize)
                break;
            if (size > maxByteSize)
                right = mid - 1;
            else
                left = mid + 1;
        }
        // When the final pass was too large, right equals mid minus 1 and output holds oversized
        // bytes, so it recompresses at left minus 1, clamped to 0.
        if (right == mid - 1) {//最后一次压缩结果偏大时，按left-1重新压缩
            output.reset();//清空output
            bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(left - 1, 0), output);
        }

        byte[] result = output.toByteArray();

        if (recycle && !bitmap.isRecycled())
            bitmap.recycle();

        return result;
    }

    /**
     * 下载方法，把传入的inputstream写入创建的文件对象
     */
    public static void readAsFile(InputStream inputStream, File file) throws Exception {
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int hasRead = 0;
                while ((hasRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, hasRead);
                }
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    // 判断是否安装微信
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for the basic package info only, which is all the name comparison below
        // needs.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // The search is an exact, case-sensitive match on the package name, and it returns
                // at the first hit.
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // id comes from the intent and may be null, and it is sent unchanged under the clock_id
        // key.
        map.put("clock_id", id);
        myPresenter.daKaPingLunList(map);
    }

    @Override
    public void onSuccess(Object dataBean) {
        if (dataBean instanceof ExtendGetQRCodeBean) {
            ExtendGetQRCodeBean bean = (ExtendGetQRCodeBean) dataBean;
            // Only the string "200" counts as success; any other code shows the server message as
            // a tip.
            if (bean.getCode().equals("200")) {
                try {
                    // The data string is passed through M.getDecodeData with Constant.Request_Key,
                    // and the result is parsed as JSON. Any exception in decoding or parsing is
                    // only printed, and the current image stays.
                    String jm = M.getDecodeData(Constant.Request_Key, ((ExtendGetQRCodeBean) dataBean).getData());
                    Log.e("返回参数", jm);

                    ExtendGetQRCodeBean.ExtendGetQRCode dataList = new Gson().fromJson(jm, ExtendGetQRCodeBean.ExtendGetQRCode.class);
                    // Replacing imgurl here makes later downloads and saves use the QR-code image
                    // instead of the intent URL.
                    imgurl = dataList.qrCode;
                    Glide.with(ShareImgActivity.this).load(dataList.qrCode).into(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        } else if (dataBean instanceof WXFenXiang_Bean) {
            WXFenXiang_Bean bean = (WXFenXiang_Bean) dataBean;
            if (bean.getCode().equals("200")) {
                try {
                    String jm = M.getDecodeData(Constant.Request_Key, bean.getData());
                    Log.e("返回参数", jm);
                    WXFenXiang_Bean dataList = new Gson().fromJson(jm, WXFenXiang_Bean.class);
                    // Takes the WeChat app id from the parsed response and shares with it right
                    // away, using whatever file IMG_PATH names at that moment.
                    String wxID = dataList.getDatalist().getWechat().getAppId();
                    fenxiang(wxID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String str = bean.getMsg();
                Toast.makeText(ShareImgActivity.this, "" + str, Toast.LENGTH_SHORT).show();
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


    /**
     * Does the same as showShare, except that it registers with the app id from the server and
     * always posts to the timeline.
     */
    private void fenxiang(String wexinId) {
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(wexinId);
        if (api.isWXAppInstalled() || isWeixinAvilible(this)) {
            String path = Constant.IMG_PATH;//获取的是本地的图片地址
            File file = new File(path);
            if (!file.exists()) {
                Toast.makeText(ShareImgActivity.this, "文件不存在", Toast.LENGTH_SHORT).show();
                return;
            }
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(path);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            //创建缩略图
            Bitmap bmp = BitmapFactory.decodeFile(path);
            // Same thumbnail rule as in showShare: 120 by 150 pixels, then compressed toward 120
            // bytes, with both bitmaps recycled.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            bmp.recycle();
            msg.thumbData = compressByQuality(thumbBmp, 120, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else {
            ToolUtil.show(ShareImgActivity.this, "请先安装微信");
        }
    }


}
