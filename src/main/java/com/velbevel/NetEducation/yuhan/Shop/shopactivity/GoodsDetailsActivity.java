/*
 * Shows one shop goods item and drives its spec-selection popup for buying or adding to the cart.
 * onCreate requests goods info using the intent's "id", and onSuccess sorts each presenter
 * response by bean type, filling the banner, texts, comments and WebView from the info response.
 * After a login check, the page's add-to-cart and buy buttons request spec prices. That response
 * fills the spec adapter and opens the popup. Each choice in the popup comes back through onChose,
 * which rebuilds the selection, matches it to an sku and updates price and stock. The popup's buy
 * and add-cart buttons then act on num and valueBean.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.ShopMainActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.GoodsRankAdapter;
import com.velbevel.NetEducation.yuhan.Shop.shopdialog.GetCouponsDialog;
import com.velbevel.NetEducation.yuhan.Shop.shopsku.Sku;
import com.velbevel.NetEducation.yuhan.activity.course.HomeCouponListActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.GoodsDetailsCommentAdapter;
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SchoolDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopAddCartBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGoodsInfoBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGoodsSpecPriceBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.widght.CustomScrollView;
import com.velbevel.NetEducation.yuhan.widght.NoScrollListView;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailsActivity extends NoTitleBaseActivty implements BaseView, GoodsRankAdapter.OnChooseListener, View.OnClickListener {
    /**
     * Static, so it is shared by every instance of this activity. It is replaced on each
     * spec-price response and read by findChoose, check and the popup's buy and add-cart buttons.
     */
    public static List<ShopGoodsSpecPriceBean.SpecBean> specBeans;
    /**
     * Built with this activity as its view, so request results come back to onSuccess.
     */
    private final MyPresenter myPresenter = new MyPresenter(this);

    /**
     * Inflated once in initView and set as popWin's content each time the popup is shown.
     */
    View popView;
    private ImageView jia, jian, shangpinimage;
    private GoodsRankAdapter<ShopGoodsSpecPriceBean.SpecBean> goodsRankAdapter;
    private GoodsDetailsCommentAdapter goodsDetailsCommentAdapter;
    private TextView close, price, kucun, tvShopname, chima, addcar, buy;
    private ListView listView1;
    private RelativeLayout sds;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.dianpu)
    LinearLayout dianpu;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.titleContentgai3)
    TextView titleContent;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_deduction)
    TextView tv_deduction;
    @BindView(R.id.couponly)
    LinearLayout couponly;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.tv_couponnum)
    TextView tv_couponnum;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.lv_goodsdetailscomment)
    NoScrollListView lv_goodsdetailscomment;
    @BindView(R.id.myweb)
    WebView myweb;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_storecount)
    TextView tv_storecount;
    @BindView(R.id.deductionly)
    LinearLayout deductionly;
    private ArrayList<String> list_path;
    private String id = "", choose = "";
    /**
     * Chosen spec values, at most one per spec and in spec order. findChoose rebuilds it and check
     * joins its item ids.
     */
    private List<ShopGoodsSpecPriceBean.SpecValueBean> list = new ArrayList<>();
    private String goodsprice;
    /**
     * Popup quantity, kept between 1 and 9999 by the plus and minus buttons. Nothing resets it
     * when the popup reopens, so it keeps its last value.
     */
    private int num = 1;
    private ShopGoodsInfoBean.ShopGoodsInfo shopGoodsInfo;
    private String titles = "";
    private String kuicunnum;
    /**
     * Filled side by side with valuelist from the sku map, so index i in both lists refers to the
     * same sku.
     */
    private List<String> keylist;
    private List<ShopGoodsSpecPriceBean.ValueBean> valuelist;
    private Map<String, ShopGoodsSpecPriceBean.ValueBean> valueBeanMap;
    /**
     * The sku matching the current full selection, or null. It is cleared on each spec response
     * and at the start of each check.
     */
    private ShopGoodsSpecPriceBean.ValueBean valueBean;
    private PopupWindow popWin;
    private TextView number;
    /**
     * Read from SharedPreferences in onResume, so returning from the login screen refreshes it
     * before the next click.
     */
    private boolean isLogin;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The goods id from the intent is the only request parameter. The reply is handled in the
        // ShopGoodsInfoBean branch of onSuccess.
        id = getIntent().getStringExtra("id");
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", id);
        myPresenter.shopgoodsInfo(map);
        // titleContent and scrollView are used right after super.onCreate, so the bound views must
        // already exist at this point.
        titleContent.setText("商品详情");
        titleContent.setVisibility(View.GONE);
        // View.setOnScrollChangeListener needs API 23, hence the RequiresApi on onCreate. The
        // title bar fades from transparent to white over the banner's height.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                final int height = banner.getHeight();
                if (scrollY <= 0) {//滚动到最上边显示透明的背景图
                    iv_back.setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
                    iv_share.setImageDrawable(getResources().getDrawable(R.drawable.fenxiang_01));
                    title.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                    titleContent.setVisibility(View.GONE);
                } else if (scrollY > 0 && scrollY <= height) {//滚动时 颜色渐变
                    // scrollY is above 0 here, so height is too and the division is defined.
                    // Example: a 400 px banner and scrollY 100 give scale 0.25 and alpha 63.75,
                    // which the cast makes 63.
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    titleContent.setVisibility(View.VISIBLE);
                    titleContent.setAlpha(scale);
                    title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    //滑动到banner下面设置不透明
                    iv_back.setImageDrawable(getResources().getDrawable(R.drawable.fanhui1));
                    title.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    iv_share.setImageDrawable(getResources().getDrawable(R.drawable.fenxiang_02));
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
    }

    @Override
    protected void initView() {
        super.initView();
        // The popup layout is inflated without a parent and its views are found once. The
        // goods-info response writes into some of them (kucun, tvShopname, shangpinimage), so this
        // must run before that response arrives.
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = mLayoutInflater.inflate(R.layout.item_chicun_yanse, null);
        findView(popView);
    }

    private void findView(View popView) {
        close = popView.findViewById(R.id.close);
        price = popView.findViewById(R.id.price);
        kucun = popView.findViewById(R.id.kucun);
        tvShopname = popView.findViewById(R.id.tv_shopname);
        chima = popView.findViewById(R.id.chima);
        listView1 = popView.findViewById(R.id.listView1);
        sds = popView.findViewById(R.id.sds);
        jia = popView.findViewById(R.id.jia);
        number = popView.findViewById(R.id.number);
        jian = popView.findViewById(R.id.jian);
        addcar = popView.findViewById(R.id.addcar);
        shangpinimage = popView.findViewById(R.id.shangpinimage);
        buy = popView.findViewById(R.id.buy);


        // The adapter calls onChose on this activity whenever a spec value is chosen.
        goodsRankAdapter = new GoodsRankAdapter<ShopGoodsSpecPriceBean.SpecBean>(this);
        goodsRankAdapter.setOnChooseListener(this);
        listView1.setAdapter(goodsRankAdapter);

        jia.setOnClickListener(this);
        jian.setOnClickListener(this);
        buy.setOnClickListener(this);
        addcar.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goodsdetails;
    }

    @OnClick({R.id.titleLeft, R.id.titleRight, R.id.click_evation_more, R.id.couponly,
            R.id.shoucang, R.id.dianpu, R.id.click_addcar, R.id.click_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            case R.id.titleRight:
                Intent intent = new Intent(this, HomeCouponListActivity.class);
                intent.putExtra("organizationId", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
            case R.id.click_evation_more:
                Intent intent1 = new Intent(this, ShopCommentListActivity.class);
                intent1.putExtra("id", getIntent().getStringExtra("id"));
                intent1.putExtra("title", titles);
                startActivity(intent1);
                break;
            case R.id.couponly:
                GetCouponsDialog getCouponsDialog = new GetCouponsDialog(this, R.style.CustomDialog);
                getCouponsDialog.show();
                break;
            case R.id.shoucang:
                // The collect, shop, add-to-cart and buy actions all open the login screen and
                // return early when isLogin is false.
                if (!isLogin) {
                    OpenUtil.openLoginActivity(GoodsDetailsActivity.this, LoginActivity.class);
                    return;
                }
                intent = new Intent(this, ShopMainActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            case R.id.dianpu:
            if(!isLogin){
                OpenUtil.openLoginActivity(GoodsDetailsActivity.this, LoginActivity.class);
                return;
            }
                Intent intent2 = new Intent(this, ShopMainActivity.class);
                intent2.putExtra("state",1);
                startActivity(intent2);
                break;
            case R.id.click_addcar: {
                if(!isLogin){
                    OpenUtil.openLoginActivity(GoodsDetailsActivity.this,LoginActivity.class);
                    return;
                }
                // Add-to-cart and buy send the same spec-price request. Which popup button the
                // user then presses decides between the cart and the confirm screen.
                Map<String, Object> map3= new HashMap<>();
                map3.put("goods_id", getIntent().getStringExtra("id"));
                myPresenter.shopGoodsSpecPrice(map3);

                break;
            }
            case R.id.click_buy:
                if(!isLogin){
                    OpenUtil.openLoginActivity(GoodsDetailsActivity.this,LoginActivity.class);
                    return;
                }
                Map<String, Object> map4= new HashMap<>();
                map4.put("goods_id", getIntent().getStringExtra("id"));
                myPresenter.shopGoodsSpecPrice(map4);
                break;
            default:
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        // Responses are told apart by bean type. In each branch, code "200" means success, "999"
        // opens the login screen, and any other code shows the server's msg as a tip.
        if (data instanceof ShopGoodsInfoBean) {
            if (((ShopGoodsInfoBean) data).getCode().equals("200")) {
                try {
                    // The data string goes through M.getDecodeData with Constant.Request_Key
                    // before Gson parses it. Any exception here or later in the block is printed,
                    // and the remaining page fields stay unfilled.
                    String jiemi = M.getDecodeData(Constant.Request_Key, ((ShopGoodsInfoBean) data).getData());
                    Log.e("返回参数", jiemi);
                    shopGoodsInfo = new Gson().fromJson(jiemi, ShopGoodsInfoBean.ShopGoodsInfo.class);
                    Log.e("ATG", "shop_price=====" + shopGoodsInfo.goods.shop_price);

                    list_path = new ArrayList<>();
                    // One banner image per gallery entry, in gallery order.
                    for (int i = 0; i < shopGoodsInfo.gallery.size(); i++) {
                        list_path.add(shopGoodsInfo.gallery.get(i).image_url);
                    }
                    // The original image goes into the popup's thumbnail, not the page banner.
                    Glide.with(this)
                            .asBitmap()
                            .load(shopGoodsInfo.goods.original_img)
                            .into(shangpinimage);
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setImageLoader(new ToolUtil.MyLoader());
                    //设置图片集合
                    banner.setImages(list_path);
                    //设置banner动画效果
                    banner.setBannerAnimation(Transformer.Default);
                    banner.setDelayTime(3000);
                    banner.isAutoPlay(true);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(BannerConfig.CENTER)
                            //banner设置方法全部调用完毕时最后调用
                            .start();
                    // Kept for the popup. The price falls back to this when no sku is matched, and
                    // so does buy's check of the quantity against this stock.
                    goodsprice = shopGoodsInfo.goods.shop_price;
                    kuicunnum = shopGoodsInfo.goods.store_count;
                    tv_price.setText("¥" + shopGoodsInfo.goods.shop_price);
                    kucun.setText("库存" + kuicunnum);
                    tvShopname.setText(shopGoodsInfo.goods.goods_name);
                    //已售件数
                    tv_storecount.setText("已售" + shopGoodsInfo.goods.sales_sum);
                    tv_title.setText(shopGoodsInfo.goods.goods_name);
                    tv_remake.setText(shopGoodsInfo.goods.goods_remark);
                    tv_freight.setText(shopGoodsInfo.goods.free_price);
                    // A coupon value of "0" hides the coupon row, and a comment count of "0" hides
                    // the comment block.
                    if (shopGoodsInfo.coupon.equals("0")) {
                        couponly.setVisibility(View.GONE);
                    }
                    if (shopGoodsInfo.commentCount.equals("0")) {
                        llMessage.setVisibility(View.GONE);
                    }
                    tv_coupon.setText(shopGoodsInfo.coupon);
                    tv_couponnum.setText("(" + shopGoodsInfo.commentCount + ")");
                    // Title passed to the comment list screen when the more-comments view is
                    // clicked.
                    titles = "全部评价(" + shopGoodsInfo.commentCount + ")";
                    goodsDetailsCommentAdapter = new GoodsDetailsCommentAdapter(shopGoodsInfo.comment, this);
                    lv_goodsdetailscomment.setAdapter(goodsDetailsCommentAdapter);
                    // The points-deduction row is shown only when integral_moeny is non-empty.
                    if (EmptyUtil.isEmpty(shopGoodsInfo.goods.integral_moeny)) {
                        deductionly.setVisibility(View.GONE);
                    } else {
                        deductionly.setVisibility(View.VISIBLE);
                        tv_deduction.setText(shopGoodsInfo.goods.integral_moeny);
                    }
                    // goods_content is wrapped in an HTML head whose viewport and styles keep
                    // images and the body within the screen width. Constant.Base_Url serves as the
                    // base for relative links and images.
                    myweb.loadDataWithBaseURL(Constant.Base_Url, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + shopGoodsInfo.goods.goods_content, "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ShopGoodsInfoBean schoolDetailBean = (ShopGoodsInfoBean) data;
                if (schoolDetailBean.getCode().equals("999")) {
                    OpenUtil.openLoginActivity(GoodsDetailsActivity.this, LoginActivity.class);
                } else {
                    ToolUtil.showTip(schoolDetailBean.getMsg());
                }
            }
        } else if (data instanceof BaseBean) {
            // Only failures are acted on here; a "200" BaseBean shows nothing.
            if (!((BaseBean) data).getCode().equals("200")) {
                if (((BaseBean) data).getCode().equals("999")) {
                    OpenUtil.openLoginActivity(GoodsDetailsActivity.this, LoginActivity.class);
                } else {
                    ToolUtil.showTip(((BaseBean) data).getMsg());
                }
            }
        } else if (data instanceof ShopAddCartBean) {
            // On success this shows a tip only; the popup stays open.
            if (((ShopAddCartBean) data).getCode().equals("200")) {
                ToolUtil.showTip("成功");
            } else {
                if (((ShopAddCartBean) data).getCode().equals("999")) {
                    OpenUtil.openLoginActivity(GoodsDetailsActivity.this, LoginActivity.class);
                } else {
                    ToolUtil.showTip(((ShopAddCartBean) data).getMsg());
                }
            }
        } else if (data instanceof ShopGoodsSpecPriceBean) {
            if (((ShopGoodsSpecPriceBean) data).getCode().equals("200")) {
                try {
                    String jiemi = M.getDecodeData(Constant.Request_Key, ((ShopGoodsSpecPriceBean) data).getData());
                    Log.e("返回参数", jiemi);
                    ShopGoodsSpecPriceBean.ShopGoodsSpecPrice shopGoodsSpecPrice = new Gson().fromJson(jiemi, ShopGoodsSpecPriceBean.ShopGoodsSpecPrice.class);

                    // The sku map's key set is copied into the parallel lists that check scans, in
                    // the map's iteration order.
                    keylist = new ArrayList<>();
                    valuelist = new ArrayList<>();
                    for (String key : shopGoodsSpecPrice.getSku().keySet()) {
                        keylist.add(key);
                        valuelist.add(shopGoodsSpecPrice.getSku().get(key));
                    }
                    // Value j of each spec gets status 2 when Sku.skuCollection has no entry for
                    // its item id or that entry (the summed stock of every sku holding the item)
                    // is zero or less. store_count must parse as a number. Otherwise the catch
                    // drops the whole response and the popup never opens.
                    for (int i = 0; i < shopGoodsSpecPrice.spec.size(); i++) {
                        for (int j = 0; j < shopGoodsSpecPrice.getSpec().get(i).spec_value.size(); j++) {
                            String itemId = shopGoodsSpecPrice.getSpec().get(i).spec_value.get(j).item_id;
                            if (Sku.skuCollection(shopGoodsSpecPrice.sku).get(itemId) == null ||
                                    Double.parseDouble(((ShopGoodsSpecPriceBean.ValueBean) Sku.skuCollection(shopGoodsSpecPrice.sku).get(itemId)).store_count) <= 0) {
                                shopGoodsSpecPrice.getSpec().get(i).spec_value.get(j).setStatus(2);
                            }
                        }
                    }

                    // Cleared so an sku matched during an earlier popup opening is not reused
                    // before onChose runs again.
                    valueBean = null;
                    valueBeanMap = shopGoodsSpecPrice.sku;
                    // Must be set before the adapter is filled, because findChoose and check read
                    // it when a choice comes back.
                    specBeans = shopGoodsSpecPrice.spec;
                    goodsRankAdapter.addendData(shopGoodsSpecPrice.spec, true);
                    // The displayed price starts at the goods price until a full selection matches
                    // an sku in onChose.
                    initpopo();
                    price.setText("￥" + shopGoodsInfo.goods.shop_price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (((ShopGoodsSpecPriceBean) data).getCode().equals("999")) {
                    OpenUtil.openLoginActivity(GoodsDetailsActivity.this, LoginActivity.class);
                } else {
                    ToolUtil.showTip(((ShopGoodsSpecPriceBean) data).getMsg());
                }
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    public int changeAlpha(int color, float fraction) {
        int alpha = Color.alpha(color);//获取颜色中的alpha值
        int alphaNew = (int) (alpha * fraction);//根据比例，计算新的alpha值
        return Color.argb(alphaNew, 255, 255, 255);//设置新的alpha值，并返回
    }

    public void initpopo() {
        // Called on every spec response. The PopupWindow is created only once and then reused,
        // with its settings and dismiss listener applied again each time.
        goodsRankAdapter.updateAdapter();
        if (popWin == null) {
            popWin = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        popWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWin.setFocusable(true);
        popWin.setAnimationStyle(R.style.PopupWindowAnimation);
        popWin.setContentView(popView);//最大的弹框

        popWin.setBackgroundDrawable(new BitmapDrawable());

        // lp.alpha = 0.5f 使整个窗口变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        // dianpu only supplies a window token; Gravity.BOTTOM places the popup at the bottom of
        // the screen.
        popWin.showAtLocation(dianpu, Gravity.BOTTOM, 0, 0);//在底部显示

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onChose() {
        // findChoose must run first, because it fills list and choose, which check then matches
        // against the sku keys.
        findChoose();
        chima.setText(choose);

        check();
        if (valueBean != null) {
            kucun.setText("库存" + valueBean.store_count);
            price.setText("￥" + valueBean.price);
        } else {
            price.setText("￥" + goodsprice);
        }
        jia.setClickable(true);
        if (valueBean != null) {
            // With a matched sku, num is capped at 9999, the same limit the plus button enforces.
            if (num >= 9999) {
                num = 9999;
            }
        }
        number.setText(num + "");
    }

    /**
     * Runs the sku lookup only when every spec has a selection. Item ids 12 and 34 build ";12;34",
     * which is trimmed to "12;34" and must equal an sku key exactly, in spec order. valueBean is
     * assigned only on a match; otherwise it is null.
     */
    private void check() {
        String catIt = "";
        valueBean = null;
        // findChoose stops at the first spec with nothing chosen, so list has the same size as
        // specBeans only when every spec has a choice.
        if (list.size() == specBeans.size()) {
            for (int i = 0; i < list.size(); i++) {
                catIt = catIt + ";" + list.get(i).item_id;
            }
            String shulan = (String) catIt.subSequence(1, catIt.length());
            // Linear scan over the parallel lists; the first key that is equal wins.
            for (int i = 0; i < keylist.size(); i++) {
                if (keylist.get(i).equals(shulan)) {
                    valueBean = valuelist.get(i);
                    break;
                }
            }
            if (valueBean != null) {
                kucun.setText("库存" + valueBean.store_count);
            }
        }
    }

    /***
     * 已选和请选择
     */
    private void findChoose() {
        // Produces either the chosen values, each in Chinese quotes after "已选择 ", or "请选择 "
        // followed by the first spec still unchosen. Example: color "red" chosen and size unchosen
        // gives list [red] and choose equal to "请选择 " plus size's spec_name.
        choose = "";
        list.clear();
        boolean one = false;

        String one1 = "已选择 ";
        for (int i = 0; i < specBeans.size(); i++) {
            // A spec with no values skips the inner loop, so one stays true and the spec counts as
            // unchosen.
            one = true;
            for (int j = 0; j < specBeans.get(i).spec_value.size(); j++) {
                // Only the first selected value of each spec is taken.
                if (specBeans.get(i).spec_value.get(j).isSelect()) {
                    list.add(specBeans.get(i).spec_value.get(j));
                    one1 = one1 + "“" + specBeans.get(i).spec_value.get(j).item + "” ";
                    one = false;
                    break;
                } else {
                    one = true;
                }
            }
            if (one) {//没有
                choose = choose + specBeans.get(i).spec_name;
                break;
            }
        }
        if (TextUtils.isEmpty(choose)) {
            choose = one1;
        } else {
            choose = "请选择 " + choose;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                // Dismissing runs the listener that restores the window's alpha.
                popWin.dismiss();
                break;
            case R.id.jia:
                // Reaching 9999, even by stepping up from 9998, clamps num and shows the
                // out-of-range tip.
                num++;
                if (num >= 9999) {
                    num = 9999;
                    ToolUtil.showTip("数量超出范围~");
                }
                number.setText(num + "");
                break;
            case R.id.jian:
                // Minus never takes num below 1.
                if (num > 1) {
                    num--;
                }
                number.setText(num + "");
                break;
            case R.id.buy:
                if (num <= 0) {
                    ToolUtil.showTip("商品数量不能为0");
                    return;
                }
                // Compares against the selected sku's stock, or the goods-level stock from the
                // info response when no sku is matched. kuicunnum must parse as an int.
                if (num > (valueBean != null ? Double.parseDouble(valueBean.store_count) : Integer.parseInt(kuicunnum))) {
                    ToolUtil.showTip("商品数量已超过库存");
                    return;
                }
                // When the goods has specs, a full sku match is required. Goods without specs can
                // proceed with valueBean null.
                if (valueBean == null && specBeans.size() > 0) {
                    ToolUtil.showTip("请选择商品属性");
                    return;
                }

                // The confirm screen receives the goods id, the quantity as a string and, when an
                // sku is matched, its item_id.
                Intent intent = new Intent(this, ShopConfirmInfoActivity.class);
                intent.putExtra("goods_id", getIntent().getStringExtra("id"));
                intent.putExtra("goods_num", String.valueOf(num));
                if (valueBean != null) {
                    if (!EmptyUtil.isEmpty(valueBean.item_id + "")) {
                        intent.putExtra("item_id", valueBean.item_id + "");
                    }
                }
                startActivity(intent);
                break;
            case R.id.addcar:
                if (num <= 0) {
                    ToolUtil.showTip("商品数量不能为0");
                    return;
                }
                if (valueBean == null && specBeans.size() > 0) {
                    ToolUtil.showTip("请选择商品属性");
                    return;
                }
                // goods_num is sent as an int here, unlike the string passed to the confirm
                // screen. item_id is added only when an sku is matched.
                Map<String, Object> map2 = new HashMap<>();
                map2.put("goods_id", getIntent().getStringExtra("id"));
                map2.put("goods_num", num);
                if (valueBean != null) {
                    map2.put("item_id", valueBean.item_id);
                }
                myPresenter.shopaddCart(map2);
                break;
        }
    }
}
