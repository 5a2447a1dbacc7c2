/*
 * Shows the course VIP packages fetched from the server and opens the detail, payment and
 * redeem-code screens. Each onResume calls initData, which shows the redeem-code link and asks the
 * presenter for the package list. The presenter answers through onSuccess, which decodes the
 * payload, stores the Purchase and Purchased lists and fills the main adapter plus two extra
 * lists. Row child clicks look up the tapped entry in the stored Purchase list by position, so
 * that list and the main adapter must hold the same data. The pay button goes on to payment only
 * when the amount label does not read exactly "0元".
 */
package com.velbevel.NetEducation.yuhan.vip;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.vip.adapter.KeChengVipLieBiao_Adapter;
import com.velbevel.NetEducation.yuhan.vip.adapter.VipWeiGouMai2_Adapter;
import com.velbevel.NetEducation.yuhan.vip.adapter.VipWeiGouMai_Adapter;
import com.velbevel.NetEducation.yuhan.vip.bean.KeChengV2VipList_Bean;
import com.velbevel.NetEducation.yuhan.vip.jiekou.OnItemClickLitener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程v2vip购买
 */

public class KeChengVip_Activity extends BaseRecyclerActivity implements BaseView, OnItemClickLitener {


    /**
     * Built with this activity as its BaseView, so keChengv2Vip results come back through
     * onSuccess and onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    @BindView(R.id.kecheng_jine_text)
    TextView kechengJineText;
    @BindView(R.id.kecheng_lijizhifu_text)
    TextView kechengLijizhifuText;
    @BindView(R.id.kecheng_weikaitong_recyclerview)
    RecyclerView kecheng_weikaitong_recyclerview;
    @BindView(R.id.kecheng_weikaitong2_recyclerview)
    RecyclerView kecheng_weikaitong2_recyclerview;

    private KeChengVipLieBiao_Adapter ship;
    /**
     * Shared by both branches of onItemChildClick; each branch replaces it before starting its
     * activity.
     */
    private Intent intent1;
    public String vipid1;//套餐id
    public String touxiang1;//套餐图片
    public String title1;//套餐标题
    public String youxiaoqi1;//有效期
    public String jine1;//金额
    /**
     * Indexed by onItemChildClick positions; each successful load replaces it with the server's
     * Purchase list, so it stays empty until the first load.
     */
    private List<KeChengV2VipList_Bean.DatalistBean.PurchaseBean> kechengvipLiebiao1 = new ArrayList<>();
    /**
     * Purchased entries from the same response; they only feed kecheng_weikaitong_recyclerview and
     * are never read on clicks.
     */
    private List<KeChengV2VipList_Bean.DatalistBean.PurchasedBean> kechengvipLiebiao2 = new ArrayList<>();


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first after onCreate, so coming back from the
        // payment or detail screen requests the list again.
        initData();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new KeChengVipLieBiao_Adapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; any use of those fields before this
        // call finds them null.
        ButterKnife.bind(this);

    }

    @Override
    protected String getContent() {
        return "课程VIP";
    }

    @Override
    public void initData() {
        // Runs on every resume, so the listener is set again each time; setOnClickListener
        // replaces the old one, leaving a single click action.
        TextView kecheng_duihuanma_text = (TextView) findViewById(R.id.kecheng_duihuanma_text);
        kecheng_duihuanma_text.setVisibility(View.VISIBLE);
        kecheng_duihuanma_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KeChengVip_Activity.this, DuiHuanMa_Activity.class);
                startActivity(intent);
            }
        });
        // The result arrives through onSuccess; onFailed is empty, so after a failure the previous
        // list stays on screen.
        myPresenter.keChengv2Vip();
    }

    @Override
    public void onItemClick(View view, int position) {


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ke_cheng_vip;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes kechengvipLiebiao1, the same list given to mAdapter in onSuccess, so
        // both must be replaced together. Values become text through + "", so a null field arrives
        // as the string "null".
        switch (view.getId()) {
            case R.id.kechengvip_xiangqing_linearlayout://课程详情

                intent1 = new Intent(KeChengVip_Activity.this, VipKeChengXiangQing_Activity.class);
                // The detail screen alone gets type "1"; the payment branch sends the same five
                // fields without it.
                intent1.putExtra("type", "1");
                intent1.putExtra("vipid", kechengvipLiebiao1.get(position).getVip_id() + "");
                intent1.putExtra("touxiang", kechengvipLiebiao1.get(position).getVip_pic() + "");
                intent1.putExtra("title", kechengvipLiebiao1.get(position).getVip_title() + "");
                intent1.putExtra("youxiaoqi", kechengvipLiebiao1.get(position).getVip_expiry() + "");
                intent1.putExtra("jine", kechengvipLiebiao1.get(position).getVip_price() + "");

                startActivity(intent1);
                break;
            case R.id.click_pay://支付
                intent1 = new Intent(KeChengVip_Activity.this, ZhiFu_Activity.class);
                intent1.putExtra("vipid", kechengvipLiebiao1.get(position).getVip_id() + "");
                intent1.putExtra("touxiang", kechengvipLiebiao1.get(position).getVip_pic() + "");
                intent1.putExtra("title", kechengvipLiebiao1.get(position).getVip_title() + "");
                intent1.putExtra("youxiaoqi", kechengvipLiebiao1.get(position).getVip_expiry() + "");
                intent1.putExtra("jine", kechengvipLiebiao1.get(position).getVip_price() + "");

                startActivity(intent1);
                break;
        }
    }

    @OnClick(R.id.kecheng_lijizhifu_text)
    public void onViewClicked() {
        // The label's exact text decides: "0元" shows a toast asking the user to pick an item,
        // while any other text, even "0.00元", opens payment with vipid1 through jine1 as extras.
        if (!kechengJineText.getText().toString().equals("0元")){
            Intent intent = new Intent(KeChengVip_Activity.this, ZhiFu_Activity.class);
            intent.putExtra("vipid", vipid1);
            intent.putExtra("touxiang", touxiang1);
            intent.putExtra("title", title1);
            intent.putExtra("youxiaoqi", youxiaoqi1);
            intent.putExtra("jine", jine1);
            startActivity(intent);
        }else{
            Toast.makeText(mContext,"请选择你要购买的项目",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object resut) {
        //由于数据加密 返回的是加密字段 此处需要解密
        if (resut instanceof KeChengV2VipList_Bean) {
            // The code is compared as a string; any other code, or any other result type, is
            // dropped without feedback.
            if (((KeChengV2VipList_Bean) resut).getCode().equals("200")) {//返回200 成功
                try {
                    // M.getDecodeData gets Constant.Request_Key and the raw data field; its result
                    // is logged and then parsed as JSON.
                    String content = M.getDecodeData(Constant.Request_Key, ((KeChengV2VipList_Bean) resut).getData());
                    Log.i("返回参数", "课程vip列表：" + content);

                    // The decoded text maps straight onto DatalistBean, which carries the purchase
                    // and purchased lists.
                    KeChengV2VipList_Bean.DatalistBean mKeChengV2VipList_Bean = new Gson().fromJson(content, KeChengV2VipList_Bean.DatalistBean.class);
                    List<KeChengV2VipList_Bean.DatalistBean.PurchaseBean> Purchase = mKeChengV2VipList_Bean.getPurchase();
                    List<KeChengV2VipList_Bean.DatalistBean.PurchasedBean> Purchased = mKeChengV2VipList_Bean.getPurchased();
                    // Both fields are replaced by the parsed lists, not merged, so rows from the
                    // previous load disappear.
                    kechengvipLiebiao1 = Purchase;
                    kechengvipLiebiao2 = Purchased;

                    mAdapter.setNewData(kechengvipLiebiao1);
                    // The whole list comes in one response, so load-more is ended and switched
                    // off.
                    mAdapter.loadMoreEnd();

                    mAdapter.setEnableLoadMore(false);
                    LinearLayoutManager Manager2;
                    Manager2 = new LinearLayoutManager(KeChengVip_Activity.this);
                    // Each successful load gives both extra lists a new layout manager and
                    // adapter; kecheng_weikaitong2 shows the same Purchase list as the main
                    // adapter, while kecheng_weikaitong shows the Purchased list.
                    kecheng_weikaitong2_recyclerview.setLayoutManager(Manager2);
                    VipWeiGouMai2_Adapter VipWeiGouMai2_Adapter = new VipWeiGouMai2_Adapter(KeChengVip_Activity.this, kechengvipLiebiao1);
                    kecheng_weikaitong2_recyclerview.setAdapter(VipWeiGouMai2_Adapter);


                    LinearLayoutManager Manager;
                    Manager = new LinearLayoutManager(KeChengVip_Activity.this);
                    kecheng_weikaitong_recyclerview.setLayoutManager(Manager);
                    VipWeiGouMai_Adapter VipWeiGouMai_Adapter = new VipWeiGouMai_Adapter(KeChengVip_Activity.this, kechengvipLiebiao2);
                    kecheng_weikaitong_recyclerview.setAdapter(VipWeiGouMai_Adapter);


                } catch (Exception e) {
                    // A failure while decoding or parsing is only printed, so the screen keeps the
                    // rows it already showed.
                    e.printStackTrace();
                }


            }
        }

    }

    @Override
    public void onFailed(String code) {

    }
}
