/*
 * Lets the user rate and comment on each goods item of one order, then submits all reviews in a
 * single request. initData chooses between two sources by the "type" intent extra: a serialized
 * list of order-list goods, or a JSON string of order info parsed with Gson. Both paths build one
 * ShopCommentJson per item in list order and wire adapter callbacks that edit the entry at the
 * reported row position. The commit click shows a dialog and passes the order id and the
 * serialized reviews to the presenter, whose result comes back through onSuccess or onFailed, and
 * either one hides the dialog.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.json.ShopCommentJson;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.ReleaseShopEvaluationAdapter;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.ReleaseShopEvaluationAdapter1;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderInfoBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.AlertDialogUtil;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseShopEvaluationActivity extends BaseActivty implements BaseView {
    @BindView(R.id.lv_evaluation)
    ListView lv_evaluation;
    /**
     * The presenter is given this activity as its view, so request results arrive in onSuccess and
     * onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private ReleaseShopEvaluationAdapter releaseEvaluationAdapter;
    private ReleaseShopEvaluationAdapter1 releaseEvaluationAdapter1;
    private List<ShopOrderListBean.ShopOrderGoodsBean> shopOrderGoodsBeans;//订单商品
    private List<ShopOrderInfoBean.ShopOrderGoodsBean>shopOrderGoodsBeans1;
    /**
     * One entry per goods row, in adapter row order, filled in initData and serialized whole on
     * commit.
     */
    private List<ShopCommentJson>shopCommentJsons=new ArrayList<>();
    private AlertDialogUtil alertDialogUtil=new AlertDialogUtil(this);
    private ShopOrderInfoBean.ShopOrderInfo ShopOrderInfo;
   @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_releaseshopevaluation;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        // When EmptyUtil reports "type" as empty, the extra "ShopOrderGoodsBean" is read as a
        // Serializable list; otherwise the same key is read as a JSON string.
        if (EmptyUtil.isEmpty(getIntent().getStringExtra("type"))){
            shopOrderGoodsBeans= (List<ShopOrderListBean.ShopOrderGoodsBean>) getIntent().getSerializableExtra("ShopOrderGoodsBean");
            for (int i=0;i<shopOrderGoodsBeans.size();i++){
                ShopCommentJson shopCommentJson=new ShopCommentJson();
                Log.e("tag","rec_id===="+shopOrderGoodsBeans.get(i).rec_id);
                shopCommentJson.setRec_id(shopOrderGoodsBeans.get(i).rec_id);//订单商品id

                // Every item starts at rank "5" with empty content, so an item the user never
                // touches is still submitted with those defaults.
                shopCommentJson.setGoods_rank("5");//评论等级 默认5

                shopCommentJson.setContent("");//评论内容
                shopCommentJsons.add(shopCommentJson);
            }
            releaseEvaluationAdapter=new ReleaseShopEvaluationAdapter(shopOrderGoodsBeans,this);
            lv_evaluation.setAdapter(releaseEvaluationAdapter);
            releaseEvaluationAdapter.setOnTextChangedListener(new ReleaseShopEvaluationAdapter.OnTextChangedListener() {
                @Override
                public void onTextChanged(int position,String text) {
                    // The row position is used directly as an index into shopCommentJsons, which
                    // holds only while the adapter's list and this list keep the same size and
                    // order.
                    shopCommentJsons.get(position).setContent(text);
                }
            });
            releaseEvaluationAdapter.setOnRatingChangeListener(new ReleaseShopEvaluationAdapter.OnRatingChangeListener() {
                @Override
                public void onRatingChange(int position, float rating) {
                    // The rating is floored and sent as an integer string: 3.5 becomes "3" and 4.0
                    // becomes "4".
                    shopCommentJsons.get(position).setGoods_rank(String.valueOf((int)Math.floor(rating)));
                }
            });
        }else {
            // In this branch the same extra key holds JSON text, which is parsed into order info;
            // its goods list then drives both the review entries and the adapter.
            ShopOrderInfo=new Gson().fromJson(getIntent().getStringExtra("ShopOrderGoodsBean"), ShopOrderInfoBean.ShopOrderInfo.class);
            shopOrderGoodsBeans1 = ShopOrderInfo.shop_order_goods;
            for (int i=0;i<ShopOrderInfo.shop_order_goods.size();i++){
                ShopCommentJson shopCommentJson=new ShopCommentJson();
                shopCommentJson.setRec_id(ShopOrderInfo.shop_order_goods.get(i).rec_id);//订单商品id
                shopCommentJson.setGoods_rank("5");//评论等级 默认5
                shopCommentJson.setContent("");//评论内容
                shopCommentJsons.add(shopCommentJson);
            }
            releaseEvaluationAdapter1 =new ReleaseShopEvaluationAdapter1(shopOrderGoodsBeans1,this);
            lv_evaluation.setAdapter(releaseEvaluationAdapter1);
            releaseEvaluationAdapter1.setOnTextChangedListener(new ReleaseShopEvaluationAdapter1.OnTextChangedListener() {
                @Override
                public void onTextChanged(int position,String text) {
                    shopCommentJsons.get(position).setContent(text);
                }
            });
            releaseEvaluationAdapter1.setOnRatingChangeListener(new ReleaseShopEvaluationAdapter1.OnRatingChangeListener() {
                @Override
                public void onRatingChange(int position, float rating) {
                    shopCommentJsons.get(position).setGoods_rank(String.valueOf((int)Math.floor(rating)));
                }
            });

        }


    }

    @Override
    protected String getContent() {
        return "评价商品";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object object) {
        // Only BaseBean results are handled; any other object leaves the dialog showing.
        if (object instanceof BaseBean){
            alertDialogUtil.hide();
            BaseBean baseBean=(BaseBean)object;
            // The code is compared as the string "200"; on a match the screen finishes and a
            // success tip is shown, and otherwise the server's message is shown.
            if (baseBean.getCode().equals("200")){
                finish();
                ToolUtil.showTip("评论成功");
            }else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // Every failure hides the dialog and shows the same timeout tip, whatever the error text.
        alertDialogUtil.hide();
        ToolUtil.showTip("网络链接超时");

    }

    @OnClick(R.id.click_commit)
    public void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.click_commit:
                // The dialog stays up until onSuccess receives a BaseBean or onFailed runs.
                alertDialogUtil.show();
                Map<String,Object>map=new HashMap<>();
                // order_id comes from the "id" extra, and comment is the JSON array of all
                // entries, including untouched ones with rank "5" and empty content.
                map.put("order_id",getIntent().getStringExtra("id"));
                map.put("comment",new Gson().toJson(shopCommentJsons));
                myPresenter.shopaddComment( map);
                break;
        }
    }

}
