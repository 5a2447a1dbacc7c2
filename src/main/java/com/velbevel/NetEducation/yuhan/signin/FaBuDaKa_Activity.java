/*
 * Lets the user write and publish a check-in post with images. onCreate reads the course extra and
 * sets up a live character counter. The add button opens the gallery picker with request code 188,
 * and onActivityResult appends the picks to localMedia and rebuilds the grid. The publish button
 * sends the course as video_id, a section id from shared preferences and the text, turns each
 * picked image into a multipart part and submits them through the presenter. A DuiHuan_Bean reply
 * with code "200" closes the screen; any other code only shows the message.
 */
package com.velbevel.NetEducation.yuhan.signin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.signin.adapter.XuanzeTuPian_Adapter;
import com.velbevel.NetEducation.yuhan.utils.PictureSelectorUtil;
import com.velbevel.NetEducation.yuhan.vip.bean.DuiHuan_Bean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FaBuDaKa_Activity extends AppCompatActivity implements BaseView {
    @BindView(R.id.daka_quxiao_text)
    TextView dakaQuxiaoText;
    @BindView(R.id.daka_fabu_text)
    TextView dakaFabuText;
    @BindView(R.id.daka_title_edittext)
    EditText dakaTitleEdittext;
    @BindView(R.id.daka_neirong_edittext)
    EditText dakaNeirongEdittext;
    @BindView(R.id.daka_tishi_text)
    TextView dakaTishiText;
    @BindView(R.id.daka_tupian_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.daka_tianjia_img)
    ImageView dakaTianjiaImg;
    /**
     * Passed to the picker as the preselection; nothing in this class adds to it, so the picker
     * opens with nothing preselected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private XuanzeTuPian_Adapter mAdapter;
    private MyPresenter myPresenter = new MyPresenter(this);
    private MultipartBody build;
    private MultipartBody.Builder builder;
    private String kecheng;
    private String keshiid;
    private PictureSelectorUtil pictureSelectorUtil = new PictureSelectorUtil();
    /**
     * Every image picked so far; picks add up across gallery visits, and all of them are uploaded.
     */
    private List<LocalMedia> localMedia = new ArrayList<>();
    /**
     * Rebuilt from localMedia on each publish.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu_da_ka);
        ButterKnife.bind(this);
        // Course id, later sent as video_id.
        kecheng = getIntent().getStringExtra("kecheng");
        keshiid = getIntent().getStringExtra("keshi");


        /**
         * 显示输入内容字数
         */
        dakaNeirongEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200, so 57 characters reads "57/200"; the
                // length is not limited here.
                dakaTishiText.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @OnClick({R.id.daka_quxiao_text, R.id.daka_fabu_text, R.id.daka_tianjia_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daka_quxiao_text:
                finish();
                break;
            case R.id.daka_fabu_text:
                //发布打卡
                SharedPreferences keshiid = getSharedPreferences("data", MODE_PRIVATE);
                String keshiid_info = keshiid.getString("keshiid", "");
                Map<String, Object> map = new HashMap<>();
                map.put("video_id", kecheng);
                map.put("section_id", keshiid_info);
                map.put("content", dakaNeirongEdittext.getText().toString());
                parts = new ArrayList<>();
                // Runs for one or more images; with three images the parts are named file0, file1
                // and file2, each with its own file name and typed image/png.
                if(localMedia.size()==1||localMedia.size()>1){
                    for(int i =0;i<localMedia.size();i++){
                        File file = new File(localMedia.get(i).getPath());
                        //创建RequestBody，进行封装
                        if(file!=null){
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png") , file);

                            //参数1：name  参数2：文件名称  参数3：requestBody
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file" + i, file.getName(), requestBody);
                            parts.add(part);
                        }
                    }
                }

                // Sends the post with all parts; when parts is empty, only the text fields are
                // submitted.
                myPresenter.tiJiaoDaKa(map,parts);
               if(builder!=null){
                    Log.e("传参", "onViewClicked: "+parts.toString());
                    myPresenter.tiJiaoDaKa(map, parts);
               } break;
            case R.id.daka_tianjia_img:
                 // Opens the gallery for images only, picking 1 to 9 in multiple mode with no
                 // camera, crop or compression; the result comes back to onActivityResult with
                 // code 188.
                 PictureSelector.create(this)
                         .openGallery(  PictureMimeType.ofImage())
                         .theme(R.style.picture_default_style)
                         .maxSelectNum(9)// 最大图片选择数量
                         .minSelectNum(1)// 最小选择数量
                         .imageSpanCount(4)
                         .selectionMode(  PictureConfig.MULTIPLE)// 多选 or 单选
                         .previewImage(true)// 是否可预览图片
                         .isCamera(false)// 是否显示拍照按钮
                         .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                         .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                         .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                         .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                         .enableCrop(false)// 是否裁剪
                         .compress(false)// 是否压缩
                         .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                         .isGif(true)// 是否显示gif图片
                         .openClickSound(false)// 是否开启点击声音
                         .selectionMedia(selectList)
                         .previewEggs(true)//预览图片 在图片左下角 是否显示图片角标 默认false
                         .minimumCompressSize(100)// 小于100kb的图片不压缩
                         .synOrAsy(true)//同步true或异步false 压缩 默认同步
                         .forResult(188);
                break;
        }
    }

    /**
     * 返回选择的图片
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a different result code and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    //图片选择结果回调
                    localMedia.addAll(  PictureSelector.obtainMultipleResult(data));

                    // A new three-column grid and adapter are built each time over the full
                    // localMedia list.
                    GridLayoutManager manager = new GridLayoutManager(this, 3);
                    mRecyclerView.setLayoutManager(manager);
                    //初始化自定义的适配器
                    XuanzeTuPian_Adapter xuanzeTuPian_adapter = new XuanzeTuPian_Adapter(this, localMedia);
                    mRecyclerView.setAdapter(xuanzeTuPian_adapter);

                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 注意：音频和视频不会进行压缩处理
                    break;
                default:
                    break;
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
    public void onSuccess(Object object) {
       // Publish reply: the server message is shown in both cases, and only code "200" closes the
       // screen.
       if(object instanceof DuiHuan_Bean){
            if(((DuiHuan_Bean) object).getCode().equals("200")){
                Toast.makeText(FaBuDaKa_Activity.this,((DuiHuan_Bean) object).getMsg() +"", android.widget.Toast.LENGTH_SHORT).show();
                finish();
            }else {
                Toast.makeText(FaBuDaKa_Activity.this,((DuiHuan_Bean) object).getMsg() +"", android.widget.Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailed(String string) {

    }


}
