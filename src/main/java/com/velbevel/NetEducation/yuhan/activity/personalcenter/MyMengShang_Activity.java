/*
 * Shows money, stock and rate figures fetched from the server and launches the withdraw and record
 * screens. initData and onRestart both ask the presenter for the data. onSuccess decrypts the
 * reply with the shared request key, parses it into a DatabeanBean, fills the three text views and
 * keeps four values for the withdraw screen. onViewClicked routes the four clickable views to
 * their screens and passes those kept values only to TiXian_Activity.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.vip.DingDanList_Activity;
import com.velbevel.NetEducation.yuhan.vip.TiXian_Activity;
import com.velbevel.NetEducation.yuhan.vip.VipTiXianJiLu_Activity;
import com.velbevel.NetEducation.yuhan.vip.bean.MengShang_Bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class MyMengShang_Activity extends BaseActivty implements BaseView {

    @BindView(R.id.mymengshang_shouyi_text)
    TextView mymengshangShouyiText;
    @BindView(R.id.mymengshang_tixian_img)
    ImageView mymengshangTixianImg;
    @BindView(R.id.mymengshang_kucun_text)
    TextView mymengshangKucunText;
    @BindView(R.id.mymengshang_ticheng_text)
    TextView mymengshangTichengText;
    @BindView(R.id.mymengshang_vip_relativelayout)
    RelativeLayout mymengshangVipRelativelayout;
    @BindView(R.id.mymengshang_tixianjilu_relativelayout)
    RelativeLayout mymengshangTixianjiluRelativelayout;
    @BindView(R.id.mymengshang_yaoqingjilu_relativelayout)
    RelativeLayout mymengshangYaoqingjiluRelativelayout;
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Filled by onSuccess and passed unchanged as extras to TiXian_Activity. Until the first
     * successful reply they are null, so the withdraw screen receives null extras.
     */
    public String jine;
    public String zuidijine;
    public String feilv;
    public String shuoming;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_meng_shang;
    }

    @Override
    protected String getContent() {
        return "盟商信息";
    }

    @Override
    protected void initData() {
        myPresenter.mengShang();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches whenever the activity comes back from the stopped state, for example after
        // returning from the withdraw screen, so the figures are reloaded.
        myPresenter.mengShang();
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof MengShang_Bean) {
            MengShang_Bean mengShang_bean = (MengShang_Bean) result;
            if (mengShang_bean.getCode().equals("200")) {
                try {
                    // Any decode or parse failure, or a null result from Gson, throws before a
                    // view or field is updated and is caught below, so the screen keeps its
                    // previous values.
                    String decodeData = M.getDecodeData(Constant.Request_Key, ((MengShang_Bean) result).getData());
                    Log.i("返回参数", "盟商信息：" + decodeData);
                    MengShang_Bean.DatabeanBean databean = new Gson().fromJson(decodeData, new TypeToken<MengShang_Bean.DatabeanBean>() {
                    }.getType());
                    mymengshangShouyiText.setText(databean.getMoney());
                    jine = databean.getMoney();
                    zuidijine = databean.minWithdraw;
                    feilv = databean.withdrawRate;
                    shuoming = databean.withdrawRemark;
                    // Concatenating with an empty string turns the stock value into text. The rate
                    // gets a percent sign, so a rate of 5 shows as 5%.
                    mymengshangKucunText.setText(databean.getStock() + "");
                    mymengshangTichengText.setText(databean.getRate() + "%");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A non-200 code shows the server message in a short toast. The empty-string
                // concatenation makes a null message appear as the text null.
                Toast.makeText(mContext, mengShang_bean.getMsg() + "", Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers of this activity. The binding reads views
        // from the window's decor view and throws if a required one is missing.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mymengshang_tixian_img, R.id.mymengshang_vip_relativelayout, R.id.mymengshang_tixianjilu_relativelayout, R.id.mymengshang_yaoqingjilu_relativelayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//                提现按钮
            case R.id.mymengshang_tixian_img:
                // Passes the four values kept from the last successful reply under the keys jine,
                // zuidijine, feilv and shuoming.
                Intent intent = new Intent(this, TiXian_Activity.class);
                intent.putExtra("jine", jine);
                intent.putExtra("zuidijine", zuidijine);
                intent.putExtra("feilv", feilv);
                intent.putExtra("shuoming", shuoming);
                this.startActivity(intent);
                break;
//                会员订单
            case R.id.mymengshang_vip_relativelayout:
                this.startActivity(new Intent(this, DingDanList_Activity.class));
                break;
//                提现记录
            case R.id.mymengshang_tixianjilu_relativelayout:
                this.startActivity(new Intent(this, VipTiXianJiLu_Activity.class));
                break;
//                邀请会员记录
            case R.id.mymengshang_yaoqingjilu_relativelayout:
                this.startActivity(new Intent(this, YaoQing_Activity.class));
                break;
        }
    }
}
