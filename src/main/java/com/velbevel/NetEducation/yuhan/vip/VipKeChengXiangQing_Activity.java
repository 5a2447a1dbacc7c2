/*
 * Shows a VIP course package. onCreate reads the package id and display extras, relabels the buy
 * button when type is "2", and requests details through myPresenter.keChengXiangQing. The result
 * comes back in onSuccess, which passes the payload and Constant.Request_Key through
 * M.getDecodeData and parses the returned string with Gson. It then fills the icon, title, count
 * and a two-column course grid. Tapping the pay area passes the launch extras on to
 * ZhiFu_Activity.
 */
package com.velbevel.NetEducation.yuhan.vip;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.vip.adapter.KeChengXiangQingList_Adapter;
import com.velbevel.NetEducation.yuhan.vip.bean.KeChengXiangQing_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.KeChengXiangQing_Bean2;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
会员详情
 */
public class VipKeChengXiangQing_Activity extends BaseActivty implements BaseView {


    @BindView(R.id.vipxiangqing_kechengtouxiang_img)
    ImageView vipxiangqingKechengtouxiangImg;
    @BindView(R.id.vipxiangqing_title_text)
    TextView vipxiangqingTitleText;
    @BindView(R.id.vipxiangqing_xiangqinglist_recyclerview)
    RecyclerView vipxiangqingXiangqinglistRecyclerview;
    @BindView(R.id.vipxiangqing_yueduliang_text)
    TextView vipxiangqingYueduliangText;
    @BindView(R.id.vipxiangqing_lijikaitong_img)
    ImageView vipxiangqingLijikaitongImg;
    @BindView(R.id.click_pay)
    LinearLayout click_pay;
    @BindView(R.id.vipxiangqing_lijigoumai_text)
    TextView vipxiangqing_lijigoumai_text;


    /**
     * The presenter reports to this activity as its BaseView.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * The extras are kept in fields so the pay click can pass them on unchanged.
     */
    private String vipid;
    private String touxiang1;
    private String title1;
    private String youxiaoqi1;
    private String jine1;
    private String type;//2 是已到期，显示续费


    @Override
    protected int setLayoutId() {
        return R.layout.activity_vip_ke_cheng_xiang_qing;
    }

    @Override
    protected String getContent() {
        return "课程详情";
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vipid = getIntent().getStringExtra("vipid");
        touxiang1 = getIntent().getStringExtra("touxiang");
        title1 = getIntent().getStringExtra("title");
        youxiaoqi1 = getIntent().getStringExtra("youxiaoqi");
        jine1 = getIntent().getStringExtra("jine");
        type = getIntent().getStringExtra("type");
        // Any other type keeps the layout's default label.
        if (type.equals("2")) {
            vipxiangqing_lijigoumai_text.setText("立即续费");
        }
        // Without a vipid no request is made. The toast asks the user to leave and retry, and the
        // screen closes.
        if (vipid != null) {
            getData(vipid);
        } else {
            Toast.makeText(mContext, "错误请退出重试", Toast.LENGTH_SHORT).show();
            finish();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The request carries only the vipid.
     */
    private void getData(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("vipid", id);

        myPresenter.keChengXiangQing(params);
    }

    @Override
    public void onSuccess(Object t) {
        // Results of other types, and beans whose code is not "200", change nothing on screen.
        if (t instanceof KeChengXiangQing_Bean) {
            KeChengXiangQing_Bean bean = (KeChengXiangQing_Bean) t;
            if (bean.getCode().equals("200")) {
                String decryptedData = null;
                try {
                    // If this call throws, the stack trace is printed and the response is
                    // ignored.
                    decryptedData = M.getDecodeData(Constant.Request_Key, bean.getData());
                    Log.i("返回参数", "课程vip详情：" + decryptedData);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // Gson fills KeChengXiangQing_Bean2 by field name from the string returned by
                // M.getDecodeData. The icon, title and count come from its vip object and the grid
                // from its courselist.
                Gson gson = new Gson();
                KeChengXiangQing_Bean2 bean2 = gson.fromJson(decryptedData, KeChengXiangQing_Bean2.class);


                // The icon's corners are rounded with a 10-pixel radius before Glide shows it.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                Glide.with(mContext)
                        .load(bean2.getVip().getVip_icon())
                        .apply(options)
                        .into(vipxiangqingKechengtouxiangImg);
                vipxiangqingTitleText.setText(bean2.getVip().getVip_title());
                vipxiangqingYueduliangText.setText(bean2.getVip().getVip_count());
                // Two columns, so courses are laid out in pairs, row by row.
                GridLayoutManager m = new GridLayoutManager(this, 2);
                vipxiangqingXiangqinglistRecyclerview.setLayoutManager(m);

                List<KeChengXiangQing_Bean2.CourselistBean> courselist = bean2.getCourselist();
                KeChengXiangQingList_Adapter adapter = new KeChengXiangQingList_Adapter(this, courselist);
                vipxiangqingXiangqinglistRecyclerview.setAdapter(adapter);

            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @OnClick(R.id.click_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_pay:
                // ZhiFu_Activity receives the values this screen was launched with, not those
                // fetched in onSuccess, and type is not passed on.
                Intent intent = new Intent(this, ZhiFu_Activity.class);
                intent.putExtra("vipid", vipid);
                intent.putExtra("touxiang", touxiang1);
                intent.putExtra("title", title1);
                intent.putExtra("youxiaoqi", youxiaoqi1);
                intent.putExtra("jine", jine1);
                startActivity(intent);
                break;
        }
    }
}
