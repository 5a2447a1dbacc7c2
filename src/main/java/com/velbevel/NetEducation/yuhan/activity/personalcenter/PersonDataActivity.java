/*
 * Shows and edits the user's profile: avatar, nick and phone. initData asks the presenter for the
 * profile, and onSuccess decodes the reply and fills the three views. Tapping the avatar checks
 * the camera permission, then toggles a popup whose handler messages start camera capture or album
 * picking. The picked image comes back in onActivityResult and is uploaded as the multipart field
 * "avatar". Tapping the name opens a dialog that sends a new nick only when it changed, and any
 * BaseBean reply with code 200 shows its message and reloads the profile.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import com.velbevel.NetEducation.yuhan.Constant;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.dialog.ModifyNickDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserInfomationBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.popwindow.PhotoPopwindow;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.PictureSelectorUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料
 */
public class PersonDataActivity extends BaseActivty implements BaseView {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_phone)
    TextView et_phone;
    /**
     * Built with this activity as its view, so replies reach onSuccess and onFailed.
     */
    private MyPresenter myPresenter=new MyPresenter(this);
    private PhotoPopwindow photoPopwindow;
    /**
     * name1 holds the name shown when the nick dialog opened and is used to skip an unchanged
     * nick; name is set from each loaded profile.
     */
    private String name,name1;//修改昵称
    private PictureSelectorUtil pictureSelectorUtil=new PictureSelectorUtil();
    /**
     * Passed to the picker utility as the current selection and replaced by the picked media in
     * onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Request code for the camera permission; onRequestPermissionsResult ignores results with any
     * other code.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personaldata;
    }

    @Override
    protected String getContent() {
        return "个人资料";
    }
    /**
     * Given to PhotoPopwindow in onCreate; what 110 starts camera capture and 111 the album, and
     * both pass 1 and selectList to the picker utility.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110://拍照

                    pictureSelectorUtil.TakePhoto(PersonDataActivity.this,1,selectList);

                    break;
                case 111://相册

                    pictureSelectorUtil.PhotoAlbum(PersonDataActivity.this,1,selectList);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoPopwindow() checks this field for null, so before this line runs it does nothing.
        photoPopwindow=new PhotoPopwindow(this,mHandler);
    }

    /**
     * 显示判断头像照相还是相册
     */
    public void photoPopwindow() {
        // Toggles the popup: a tap while it is showing dismisses it.
        if (null != photoPopwindow) {
            if (!photoPopwindow.isShowing()) {
                // Anchored at the bottom centre of fl_content with no offset.
                photoPopwindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                photoPopwindow.dismiss();
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_head, R.id.changename})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_head://修改头像
                // The camera permission check runs only on API 23 and above. Below that, the
                // permission is granted at install, so the popup opens directly.
                if (Build.VERSION.SDK_INT>=23){
                    int check = ActivityCompat.checkSelfPermission(PersonDataActivity.this, Manifest.permission.CAMERA);
                    if (check == PackageManager.PERMISSION_GRANTED) {
                        photoPopwindow();
                    } else {
                        requestCameraPermission();
                    }
                } else {
                    photoPopwindow();
                }
                break;
            case R.id.changename://修改昵称
                // Captured at click time, so onConfirm compares against the name that was shown
                // when the dialog opened.
                name1 = et_name.getText().toString();
                ModifyNickDialog dialog = new ModifyNickDialog(this, R.style.CustomDialog);
                dialog.setCount(name1);
                dialog.setmOnConfirmListener(new ModifyNickDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view, String count) {
                        // Example: with the current name "Ann", confirming "Ann" or an empty text
                        // sends nothing, while confirming "Bo" sends {"nick": "Bo"}; the success
                        // reply then reloads the profile.
                        if (!EmptyUtil.isEmpty(count)&&!name1.equals(count)) {
                            Map<String, Object> stringObjectMap = new HashMap<>();
                            stringObjectMap.put("nick", count);
                            myPresenter.modifyInfo1(stringObjectMap);
                        }
                    }
                });
                dialog.show();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CAMERA) {
            return;
        }
        // Only one permission is requested, so a grant yields one PERMISSION_GRANTED entry; an
        // empty result array counts as a denial and shows the settings dialog.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            photoPopwindow();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(PersonDataActivity.this);
            builder.setMessage("请在在设置-应用-示例课堂-权限中开启相机权限，以正常使用App");
            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens this app's details page in system settings, found by the package URI,
                    // where the user can turn on the camera permission by hand.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
    /**
     * Reached when the camera permission is missing on API 23 and above. Both request paths use
     * PERMISSION_REQUEST_CAMERA, so the answer reaches onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(PersonDataActivity.this, Manifest.permission.CAMERA)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            new AlertDialog.Builder(PersonDataActivity.this).setMessage("禁止该权限会影响程序使用").setPositiveButton("允许此权限", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Request the permission
                    ActivityCompat.requestPermissions(PersonDataActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
                }
            }).setNegativeButton("仍要禁止", new DialogInterface.OnClickListener() {
                // Declining the rationale makes no request, so no permission result arrives and
                // the popup stays closed.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        } else {
            // Request the permission. The result will be received in onRequestPermissionResult().
            ActivityCompat.requestPermissions(PersonDataActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The profile request runs after the base setup in super.initData, and is sent again after
        // every successful change.
        myPresenter.authorityinfomation(new HashMap<>());

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof BaseBean){
            // A 200 reply to a nick or avatar change refreshes the profile, so the views show the
            // stored values.
            if (((BaseBean) data).getCode().equals("200")){
                ToolUtil.showTip(((BaseBean) data).getMsg());
                myPresenter.authorityinfomation(new HashMap<>());
            }else{
                ToolUtil.showTip(((BaseBean) data).getMsg());
            }
        } else if (data instanceof UserInfomationBean){
            if (((UserInfomationBean) data).getCode().equals("200")){
                String json = null;
                try {
                    // Decoding, parsing and view updates share one try block. If decoding fails,
                    // or Gson returns null for null text, the resulting exception at
                    // infomation.avatar is caught and the views keep their old contents.
                    json = M.getDecodeData(Constant.Request_Key,((UserInfomationBean)data).getData());
                    UserInfomationBean.UserInfomation infomation=new Gson().fromJson(json,UserInfomationBean.UserInfomation.class);
                    // Glide shows the touxiang drawable when the avatar cannot be loaded.
                    Glide.with(this).load(infomation.avatar).apply(new RequestOptions().error(R.drawable.touxiang)).into(iv_head);
                    et_name.setText(infomation.nick);
                    et_phone.setText(infomation.phone);
                    name= infomation.nick;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (((UserInfomationBean) data).getCode().equals("999")){
                // Code 999 opens the login screen, but unlike the list screen this activity is not
                // finished.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            }else{
                ToolUtil.showTip(((UserInfomationBean) data).getMsg());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String nullException) {
        // Every failure shows the same timeout tip, whatever the cause.
        ToolUtil.showTip("网络链接超时");
    }
    @SuppressLint("ResourceType")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and no data is dropped before the result code is checked.
        if (requestCode == 1 && data == null) {
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Only picker results with RESULT_OK are handled; other request codes fall through
                // without action.
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    List<MultipartBody.Part> parts=new ArrayList<>();

                    if (selectList.size()>0){
                        // Only the compressed copy of the first picked item is used; any further
                        // items are ignored.
                        File file = new File(selectList.get(0).getCompressPath());
                        Log.e("返回数据", "onActivityResult选择的1图片: " + selectList.get(0).getCompressPath());
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        // The file goes out as the form part "avatar" with its own file name; when
                        // nothing was picked, parts stays an empty list and modifyInfo is still
                        // called.
                        builder.addFormDataPart("avatar",file.getName(),fileBody);
                        parts = builder.build().parts();
                    }

                    myPresenter.modifyInfo(parts);

                    break;
            }
        }
    }
}
