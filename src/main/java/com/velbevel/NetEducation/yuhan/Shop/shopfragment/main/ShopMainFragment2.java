/*
 * Shows the shopping cart, lets the user tick items and see the running total, and then either
 * checks out or deletes the ticked items. Every resume, un-hide or visible hint asks MyPresenter
 * for the cart list. The reply arrives in onSuccess, which decodes the payload, rebuilds
 * shopCartLists and a fresh ItemShopCarAdapter, and registers this fragment as the adapter's state
 * listener. Ticking rows calls back into onChange, which recomputes the total and the select-all
 * box from shopCartLists. The isDelete flag switches the bottom button between checkout, which
 * starts ShopConfirmInfoActivity with the ticked cart ids, and delete, which asks for confirmation
 * and then calls shopdeleteCart; a successful delete reloads the list.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopfragment.main;

import com.velbevel.NetEducation.yuhan.Constant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.ShopConfirmInfoActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.ItemShopCarAdapter;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.dialog.ConfirmDialog;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopCartListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.Lists;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class ShopMainFragment2 extends Fragment implements View.OnClickListener ,BaseView,
        ItemShopCarAdapter.OnStateChangeListener{

    /**
     * Root view inflated in onCreateView; initView looks up every widget from it, so initView must
     * run after inflation.
     */
    private View view;
    //去逛一逛
    private TextView guangguang;
    //编辑
    private TextView bianji;
    //返回
    private LinearLayout titleLeft;
    //总金额
    private TextView textView_total_money;
    //商品列表
    private ListView listview;
    //选择全部
    private CheckBox imageView_xuanze_shoping;
    //合计
    private TextView textView_heji;
    //确定购买
    private TextView button_lijigou_mai;

    /**
     * Made visible together with the list and the edit button once a cart reply succeeds.
     */
    private RelativeLayout sa;
    /**
     * Empty-state layout: shown when the decoded cart list is null or empty, hidden otherwise.
     */
    private RelativeLayout zanwushuju;

    //购物车列表
    private List<ShopCartListBean.ShopCartList> shopCartLists;
    //购物车列表适配器
    private ItemShopCarAdapter shopCarAdapter;

    /**
     * False means checkout mode and true means delete mode; each tap on bianji flips it.
     */
    private boolean isDelete;

    private ConfirmDialog confirmDialog;

    /**
     * Built with this fragment as its BaseView, so both cart-list and delete replies come back
     * through onSuccess, where they are told apart by bean type.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    /**
     * Default true keeps the back control visible when the fragment has no arguments.
     */
    private boolean isCanback = true;

    public ShopMainFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden while the cart is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = inflater.inflate(R.layout.shop_fragment_main3, container,false);
        initView();
        initEvent();
        return view;
    }

    /**
     * isCanback is kept in the arguments bundle, so a fragment the system recreates keeps it. The
     * empty constructor, which ShopMainActivity uses, leaves it true: the back button shows.
     */
    public static ShopMainFragment2 getInstance(boolean isCanback){
        ShopMainFragment2 fragment = new ShopMainFragment2();
        Bundle args = new Bundle();
        args.putBoolean("isCanback", isCanback);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the cart each time the fragment is shown again after being hidden.
        if(!hidden){
            initInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming also reloads, so returning from another screen shows the current cart.
        initInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView(){
        // Arguments exist only when the fragment was built by getInstance; otherwise isCanback
        // keeps its default of true.
        if(getArguments() != null){
            isCanback = getArguments().getBoolean("isCanback", true);
        }
        zanwushuju =(RelativeLayout) view.findViewById(R.id.zanwushuju);
        guangguang = (TextView) view.findViewById(R.id.guangguang);
        bianji = (TextView) view.findViewById(R.id.bianji);
        titleLeft = (LinearLayout) view.findViewById(R.id.titleLeft);
        // GONE removes the back control from the layout instead of leaving an empty gap.
        titleLeft.setVisibility(isCanback ? View.VISIBLE : View.GONE);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        textView_total_money = (TextView) view.findViewById(R.id.textView_total_money);
        listview = (ListView) view.findViewById(R.id.listView_shop_care);
        imageView_xuanze_shoping = (CheckBox) view.findViewById(R.id.imageView_xuanze_shoping);
        textView_heji = (TextView) view.findViewById(R.id.textView_heji);
        button_lijigou_mai = (TextView) view.findViewById(R.id.button_lijigou_mai);
        sa = (RelativeLayout) view.findViewById(R.id.sa);
    }

    private void initEvent(){
        imageView_xuanze_shoping.setOnClickListener(this);
        bianji.setOnClickListener(this);
        button_lijigou_mai.setOnClickListener(this);
        guangguang.setOnClickListener(this);
    }

    private void initInfo(){
        // Clears the select-all box and shows ￥0 before requesting, because the reply builds a new
        // adapter and the old total no longer applies; the request map is sent empty.
        imageView_xuanze_shoping.setChecked(false);
        textView_total_money.setText("￥0");
        Map<String,Object> map = new HashMap<>();
        myPresenter.shopcartList(map);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A further load trigger for when visibility is reported through this hint; unlike
        // initInfo it does not reset the checkbox or the total.
        if(isVisibleToUser){
            Map<String,Object> map = new HashMap<>();
            myPresenter.shopcartList(map);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bianji:
                // Delete mode hides the total and its label and relabels both buttons; leaving it
                // restores them.
                isDelete = !isDelete;
                if(isDelete){
                    textView_heji.setVisibility(View.INVISIBLE);
                    textView_total_money.setVisibility(View.INVISIBLE);
                    bianji.setText("完成");
                    button_lijigou_mai.setText("删除");
                }else {
                    textView_heji.setVisibility(View.VISIBLE);
                    textView_total_money.setVisibility(View.VISIBLE);
                    bianji.setText("编辑");
                    button_lijigou_mai.setText("结算");
                }
                break;
            case R.id.imageView_xuanze_shoping:
                // Without a successful reply there is no list, so there is nothing to select.
                if(shopCartLists == null){
                   return;
                }
                for(ShopCartListBean.ShopCartList l:shopCartLists){
                    // The CheckBox has already toggled itself by the time onClick runs, so
                    // isChecked() is the new state, and it is copied to every item.
                    l.setCheck(imageView_xuanze_shoping.isChecked());
                }
                // onChange ignores its arguments and recomputes from all items, so zeros are
                // passed; it updates the total and re-syncs the select-all box.
                onChange(0,0,false);
                shopCarAdapter.notifyDataSetChanged();
                break;
            case R.id.button_lijigou_mai:
                // In delete mode a confirmation dialog comes first, and DeletCarInfo runs only
                // when the user confirms.
                if(isDelete){
                    confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                    confirmDialog.setContent("确认删除商品");
                    confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View dialog) {
                            DeletCarInfo();
                        }
                    });
                    confirmDialog.show();
                }else {
                    // Collects the cart_id of each ticked item in list order; ticked ids 5 and 9
                    // become the extra "cart_ids" = "5,9".
                    List<String> ids = new ArrayList<>();
                    for(int i = 0;shopCartLists != null && i<shopCartLists.size();i++){
                        if(shopCartLists.get(i).isCheck()){
                            ids.add(shopCartLists.get(i).getCart_id());
                        }
                    }
                    // When nothing is ticked, a tip is shown and no screen opens.
                    if(ids.size()==0){
                        ToolUtil.showTip("没有选择货物哟");
                        return;
                    }
                    Intent intent = new Intent(getActivity(),ShopConfirmInfoActivity.class);
                    intent.putExtra("cart_ids", Lists.listToString(ids,","));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds a comma-separated list of ticked cart ids and sends shopdeleteCart; the reply is
     * handled in the BaseBean branch of onSuccess.
     */
    private void DeletCarInfo(){
        Map<String,Object> map = new HashMap<>();
        String id = "";
        if(shopCartLists == null){
            ToolUtil.showTip("没有可以删除的商品");
            return;
        }
        for(ShopCartListBean.ShopCartList l:shopCartLists){
            if(l.isCheck()){
                // Each id gets a leading comma, so ids 5 and 9 give ",5,9"; the first comma is cut
                // off below.
                id = id+","+l.getCart_id();
            }
        }
        // An empty string here means no item is ticked.
        if(TextUtils.isEmpty(id)){
            ToolUtil.showTip("请选择将要删除的商品");
            return;
        }
        // subSequence(1, length) drops the leading comma, so ",5,9" becomes "5,9".
        map.put("cart_ids",id.subSequence(1,id.length()).toString());
        myPresenter.shopdeleteCart(map);
    }

    @Override
    public void onSuccess(Object tag) {
        // ShopCartListBean is tested before BaseBean, so cart-list replies take this branch and
        // any other BaseBean reply is treated as a delete result.
        if(tag instanceof ShopCartListBean){
            ShopCartListBean commonBean = (ShopCartListBean) tag;
            // "200" is success, "999" opens LoginActivity, and any other code shows the server's
            // message.
            if(commonBean.getCode().equals("200")){
                // Set to an empty list first, so if decoding or parsing throws, the catch block
                // binds an empty adapter instead of the previous list.
                shopCartLists = new ArrayList<>();
                try {
                    // The payload is decoded with Constant.Request_Key and then parsed as a JSON
                    // array of cart entries.
                    String s = M.getDecodeData(Constant.Request_Key,((ShopCartListBean)tag).getData());
                    Log.e("返回参数",s);
                    Gson gson = new Gson();
                    shopCartLists = gson.fromJson(s, new TypeToken<List<ShopCartListBean.ShopCartList>>() {
                    }.getType());
                    if(shopCartLists==null||shopCartLists.size()==0){
                        zanwushuju.setVisibility(View.VISIBLE);
                    }else {
                        zanwushuju.setVisibility(View.GONE);
                    }
                    listview.setVisibility(View.VISIBLE);
                    sa.setVisibility(View.VISIBLE);
                    bianji.setVisibility(View.VISIBLE);
                    // A new adapter replaces the old one on every reply, and the fragment
                    // registers again as its listener so that row ticks reach onChange.
                    shopCarAdapter = new ItemShopCarAdapter(shopCartLists,getActivity());
                    shopCarAdapter.setOnStateChangeListener(this);
                    listview.setAdapter(shopCarAdapter);
                    Log.e("返回参数",s);
                }catch (Exception e){
                    e.printStackTrace();
                    // Binds whatever shopCartLists holds at this point (the empty list if parsing
                    // failed) and then shows a load-failure tip.
                    shopCarAdapter = new ItemShopCarAdapter(shopCartLists,getActivity());
                    shopCarAdapter.setOnStateChangeListener(this);
                    listview.setAdapter(shopCarAdapter);
                    ToolUtil.showTip("数据加载失败");
                }
            }else if(commonBean.getCode().equals("999")){
                OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
            }else {
                ToolUtil.showTip(commonBean.getMsg());
            }
        }else if(tag instanceof BaseBean){
            BaseBean commonBean = (BaseBean) tag;
            if(commonBean.getCode().equals("200")){
                // A successful delete reloads the cart, which also resets the select-all box and
                // the total.
                initInfo();
                ToolUtil.showTip(commonBean.getMsg());
            }else if(commonBean.getCode().equals("999")){
                OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
            }else {
                ToolUtil.showTip(commonBean.getMsg());
            }
        }
    }

    @Override
    public void onChange(int groupPosition, int childPosition, boolean isChecked) {
        // Recomputes from every item, not only the changed row: the sum of shop_price × goods_num
        // over ticked items, both parsed from strings. For example, a ticked 12.5×2 and an
        // unticked 3×1 give 25.0, shown as "￥25.00", with select-all unchecked.
        double money = 0;
        // Starts true, so select-all ends up checked only if no unticked item is found; an empty
        // list leaves it true.
        boolean isselectall = true;
        for(ShopCartListBean.ShopCartList l:shopCartLists){
            if(l.isCheck()){
                money = money+(Double.valueOf(l.getShop_price())*Double.valueOf(l.getGoods_num()));
            }else {
                isselectall = false;
            }
        }
        imageView_xuanze_shoping.setChecked(isselectall);
        // The "0.00" pattern always prints two decimals, so 25 becomes "25.00".
        DecimalFormat decimalFormat =new DecimalFormat("0.00");
        textView_total_money.setText("￥"+decimalFormat.format(money).toString());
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
}
