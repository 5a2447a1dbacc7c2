/*
 * Shows one check-in post and its comments. onResume reads the post id and a display type from the
 * intent, and when an id is present it sends three presenter requests: the post detail, its
 * comment list and the current user's profile. Every reply comes back through onSuccess, which
 * tells the requests apart by bean class, decodes the data field with M.getDecodeData and
 * Constant.Request_Key, and parses the result with Gson. Sending a comment and generating a share
 * card also go through the presenter: a comment reply reloads the list, and a card reply opens
 * ShareImgActivity. The send button, the comment reply and onFailed share the progress dialog.
 */
package com.velbevel.NetEducation.yuhan.signin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.ShareImgActivity;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserInfomationBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.signin.adapter.DaKaImgList_Adapter;
import com.velbevel.NetEducation.yuhan.signin.adapter.DaKaPingLun_Adapter;
import com.velbevel.NetEducation.yuhan.signin.bean.DaKaXiangQingPingLun_Bean;
import com.velbevel.NetEducation.yuhan.signin.bean.DaKaXiangQing_Bean;
import com.velbevel.NetEducation.yuhan.signin.bean.ShengChengKaPian_Bean;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.vip.bean.DuiHuan_Bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打卡详情
 */
public class DaKaXiangQing_Activity extends BaseRecyclerActivity implements BaseView {
    /**
     * Presenter bound to this activity as its BaseView; every request made here reports back to
     * onSuccess or onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    @BindView(R.id.dakaxq_title_text)
    TextView dakaxqTitleText;
    @BindView(R.id.dakaxq_neirong_text)
    TextView dakaxqNeirongText;
    @BindView(R.id.dakaxq_imglist_recyclerview)
    RecyclerView dakaxq_imglist_recyclerview;
    @BindView(R.id.dakaxq_time_text)
    TextView dakaxqTimeText;
    @BindView(R.id.dakaxq_usertouxiang_img)
    ImageView dakaxqUsertouxiangImg;

    @BindView(R.id.dakaxq_pinlun_edittext)
    EditText dakaxqPinlunEdittext;
    @BindView(R.id.dakaxq_fasong_button)
    Button dakaxq_fasong_button;
    @BindView(R.id.wq_touxiang_img)
    ImageView titleTouxiangImg;//标题头像
    @BindView(R.id.titleContentshangcheng)
    TextView titleContent;//标题昵称
    @BindView(R.id.dakaxq_pinglun_linearlayout)
    LinearLayout dakaxq_pinglun_linearlayout;
    @BindView(R.id.kecheng_shengchengkapian_text)
    TextView kecheng_shengchengkapian_text;
    /**
     * Post id from the intent extra "id"; it is sent as clock_id on every request and passed on to
     * the share screen.
     */
    private String id;
    /**
     * Comment list handed to the adapter on a refresh; it is cleared after a comment is sent and
     * before the list reloads.
     */
    private List<DaKaXiangQingPingLun_Bean.DatalistBean.DataBean> courseJudgelist;
    /**
     * Page of comments from the latest load; its size decides whether the adapter is told that
     * more can load or that the end is reached.
     */
    private List<DaKaXiangQingPingLun_Bean.DatalistBean.DataBean> data1;
    /**
     * Created on each send; the comment reply or onFailed dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Requests the post detail; the reply arrives as a DaKaXiangQing_Bean.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("clock_id", id);
        myPresenter.daKaXiangQing(map);

    }
  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so each time the screen returns to the front the intent is reread,
    // both click listeners are set again and all three requests are sent again.
    id = getIntent().getStringExtra("id");
    String type = getIntent().getStringExtra("type");
    // Type "1" shows the comment bar and hides the card button, and "2" does the reverse. Type "3"
    // only shows the card button and leaves the comment bar as the layout set it; any other value
    // leaves both unchanged.
    if(type.equals("1")){
      dakaxq_pinglun_linearlayout.setVisibility(View.VISIBLE);
      kecheng_shengchengkapian_text.setVisibility(View.GONE);
    }  else if(type.equals("2")){
      dakaxq_pinglun_linearlayout.setVisibility(View.GONE);
      kecheng_shengchengkapian_text.setVisibility(View.VISIBLE);
    }else if(type.equals("3")){
      kecheng_shengchengkapian_text.setVisibility(View.VISIBLE);
    }
    kecheng_shengchengkapian_text.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Map<String, Object> map = new HashMap<>();
        map.put("clock_id",id);
        // The reply arrives as a ShengChengKaPian_Bean and opens the share screen.
        myPresenter.shengChengKaPian(map);
      }
    });
    if(id!=null){
      getData();
      getData2();
      // The map is empty; the user's profile is fetched only to show their avatar next to the
      // comment box.
      myPresenter.authorityinfomation(new HashMap<>());
    }else{
      Toast.makeText(mContext,"跳转错误",Toast.LENGTH_SHORT).show();

    }
    dakaxq_fasong_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Empty input only shows a tip. Whitespace counts as content, because only the length is
        // checked. A sent comment shows a non-cancelable dialog that the DuiHuan_Bean branch or
        // onFailed dismisses.
        if(dakaxqPinlunEdittext.getText().toString().length() >0){
          progressDialog = new ProgressDialog(DaKaXiangQing_Activity.this);
          progressDialog.setCancelable(false);
          progressDialog.show();
          Map<String,Object> map = new HashMap<>();
          map.put("clock_id",id);
          map.put("content",dakaxqPinlunEdittext.getText().toString());
          myPresenter.daKaPingLun(map);
        }else{
          Toast.makeText(DaKaXiangQing_Activity.this,"请输入评论内容",Toast.LENGTH_SHORT).show();
        }
      }
    });
  }
  /**
   * Loads comments for the post starting at the base class's currentPage, up to 2000 per page,
   * with is_pc set to "2"; the reply arrives as a DaKaXiangQingPingLun_Bean.
   */
  private void getData2() {
    Map<String, Object> map = new HashMap<>();
    map.put("clock_id", id);
    map.put("page", currentPage);
    map.put("limit", "2000");
    map.put("is_pc","2");
    myPresenter.daKaPingLunList(map);
  }



  @NonNull
  @Override
  public BaseQuickAdapter getMineAdapter() {
    // Adapter the base class uses to show comment rows.
    return new DaKaPingLun_Adapter();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_da_ka_xiang_qing;
  }
    @Override
    protected String getContent() {
        return "";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate; onResume, which uses them, runs
        // later.
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccess(final Object object) {
          // Post detail reply: only code "200" is parsed, and any other code toasts the server
          // message. A decode or parse error is printed and stops the view updates at that point.
          if (object instanceof  DaKaXiangQing_Bean){
              if(((DaKaXiangQing_Bean) object).getCode().equals("200")){
                  try {
                      final  String decodeData = M.getDecodeData(Constant.Request_Key, ((DaKaXiangQing_Bean) object).getData());
                      Log.i("返回参数","打卡详情1："+ decodeData);
                      final List<String> list = new ArrayList<>();
                      DaKaXiangQing_Bean.DatalistBean daKaXiangQing_bean = new Gson().fromJson(decodeData, DaKaXiangQing_Bean.DatalistBean.class);
                      list.addAll(daKaXiangQing_bean.getImages());
                      titleTouxiangImg.setVisibility(View.VISIBLE);
                      Glide.with(DaKaXiangQing_Activity.this).load(daKaXiangQing_bean.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(titleTouxiangImg);//标题头像
                      titleContent.setText(daKaXiangQing_bean.getUsername());//标题昵称
                      // The video title is set after the section title, so when both are non-null
                      // the video title wins; with section "A" and video "B", "B" is shown.
                      if(daKaXiangQing_bean.getSection_title()!=null){
                          dakaxqTitleText.setText(daKaXiangQing_bean.getSection_title());}
                      if(daKaXiangQing_bean.getVideo_title()!=null){
                          dakaxqTitleText.setText(daKaXiangQing_bean.getVideo_title());}//标题
                      dakaxqNeirongText.setText(daKaXiangQing_bean.getContent());//内容
                      dakaxqTimeText.setText(daKaXiangQing_bean.getCreate_time());
                      List<String> stingList = daKaXiangQing_bean.getImages();
                      // Three-column grid, so 7 images lay out as rows of 3, 3 and 1.
                      GridLayoutManager manager = new GridLayoutManager(DaKaXiangQing_Activity.this, 3);
                      dakaxq_imglist_recyclerview.setLayoutManager(manager);
                      //初始化自定义的适配器
                      DaKaImgList_Adapter daKaImgList_adapter = new DaKaImgList_Adapter(DaKaXiangQing_Activity.this, stingList);
                      dakaxq_imglist_recyclerview.setAdapter(daKaImgList_adapter);
                  }catch (Exception e){
                      e.printStackTrace();
                  }
              }else {
                  Toast.makeText(DaKaXiangQing_Activity.this,((DaKaXiangQing_Bean) object).getMsg() +"", Toast.LENGTH_SHORT).show();
              }
          }else if (object instanceof DaKaXiangQingPingLun_Bean) {
                      // Comment list reply: on a refresh the decoded list replaces the adapter
                      // data, otherwise it is appended.
                      if (((DaKaXiangQingPingLun_Bean) object).getCode().equals("200")) {
                          // In this branch data1 is left as the empty list made here, so the
                          // paging check below calls loadMoreEnd after every refresh and
                          // currentPage stays the same.
                          if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                              data1 = new ArrayList<>();
                              courseJudgelist = new ArrayList<>();
                              try {
                                  String decodeData = M.getDecodeData(Constant.Request_Key, ((DaKaXiangQingPingLun_Bean) object).getData());
                                  Log.e("返回参数","打卡详情评论："+ decodeData);
                                  courseJudgelist = new Gson().fromJson(decodeData, new TypeToken<List<DaKaXiangQingPingLun_Bean.DatalistBean.DataBean>>() {
                                  }.getType());
                                  mAdapter.setNewData(courseJudgelist);
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                          } else {
                              String decodeData=null;
                              try {
                                  decodeData = M.getDecodeData(Constant.Request_Key, ((DaKaXiangQingPingLun_Bean) object).getData());
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                              // If decoding failed, decodeData stays null and Gson returns null
                              // for null input, so nothing is appended.
                              data1 = new Gson().fromJson(decodeData, new TypeToken<List<DaKaXiangQingPingLun_Bean.DatalistBean.DataBean>>() {
                              }.getType());
                              if (data1 != null) {
                                  mAdapter.addData(data1);
                              }
                          }
                          // A non-empty page marks loading complete and advances currentPage for
                          // the next request; an empty or missing page marks the end.
                          if (data1 != null && data1.size() > 0) {
                              mAdapter.loadMoreComplete();
                              currentPage++;
                          } else {
                              mAdapter.loadMoreEnd();
                          }
                      }else {
                          Toast.makeText(DaKaXiangQing_Activity.this,((DaKaXiangQingPingLun_Bean) object).getMsg() +"", Toast.LENGTH_SHORT).show();
                      }
          }else if (object instanceof UserInfomationBean){
                        // Profile reply: the avatar is cropped to a circle beside the comment box.
                        if(((UserInfomationBean) object).getCode().equals("200")){
                            try {
                                String decodeData = M.getDecodeData(Constant.Request_Key, ((UserInfomationBean) object).getData());
                                UserInfomationBean.UserInfomation userInfomation= new Gson().fromJson(decodeData, UserInfomationBean.UserInfomation.class);
                                Glide.with(DaKaXiangQing_Activity.this).load(userInfomation.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(dakaxqUsertouxiangImg);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else {
                            ToolUtil.showTip(((UserInfomationBean) object).getMsg());
                        }
          }else if (object instanceof DuiHuan_Bean){
            // Reply to daKaPingLun: the message is shown whatever the code, then the list is
            // cleared and the comments are fetched again.
            progressDialog.dismiss();
            Toast.makeText(DaKaXiangQing_Activity.this,((DuiHuan_Bean) object).getMsg()+"", Toast.LENGTH_SHORT).show();
            if (courseJudgelist != null) {
                courseJudgelist.clear();
            }
            getData2();
          }else if(object instanceof ShengChengKaPian_Bean){
            // Card reply: the decoded image address goes to ShareImgActivity as "url", together
            // with the post id.
            if(((ShengChengKaPian_Bean) object).getCode().equals("200")){
              try {
                String decodeData = M.getDecodeData(Constant.Request_Key, ((ShengChengKaPian_Bean) object).getData());
                ShengChengKaPian_Bean.DatadataBean daKaXiangQing_bean = new Gson().fromJson(decodeData, ShengChengKaPian_Bean.DatadataBean.class);
                Log.e("返回数据","onSuccess生成卡片: "+ daKaXiangQing_bean.getImage());
                Intent intent= new Intent(this, ShareImgActivity.class);
                intent.putExtra("url",daKaXiangQing_bean.getImage());
                intent.putExtra("id",id);
                startActivity(intent);
              }catch (Exception e){
                e.printStackTrace();
              }
            }else {
              Toast.makeText(DaKaXiangQing_Activity.this,((ShengChengKaPian_Bean) object).getMsg() +"", Toast.LENGTH_SHORT).show();

            }
          }
              }

    @Override
    public void onFailed(String string) {
       // One failure handler serves every request here, so the toast text is the same whichever
       // call failed; the dialog is dismissed only if a send left it showing.
       Log.e("返回参数","打卡详情评论错误："+ string);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(mContext,"打卡详情失败",Toast.LENGTH_SHORT).show();

    }
}
