/*
 * Shows a paged list of comments for one goods item, whose id and screen title come in the "id"
 * and "title" extras. onResume resets to page 1 in refresh state and calls initData, which asks
 * the presenter for 10 comments from currentPage. onSuccess decrypts and parses the reply, then
 * replaces the list on refresh or appends to it on later pages. currentPage advances only after a
 * non-empty page. Code "999" opens the login screen, and any other code except "200" shows the
 * reply's message.
 */
package com.velbevel.NetEducation.yuhan.Shop.shopactivity;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.Shop.shopadapter.ShopCommentListAdapter;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopCommentListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCommentListActivity extends BaseRecyclerActivity implements BaseView {

    private MyPresenter myPresenter=new MyPresenter(this);
    /**
     * data1 collects every row shown, across all loaded pages.
     */
    private List<ShopCommentListBean.ShopCommentList> shopCommentListList,data1;

    @Override
    protected String getContent() {
        return getIntent().getStringExtra("title");
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new ShopCommentListAdapter();
    }

    @Override
    public void initData() {
        Map<String,Object> map=new HashMap<>();
        map.put("goods_id",getIntent().getStringExtra("id"));
        // The page size is fixed at 10. Because onSuccess increments currentPage after each
        // non-empty page, the next call asks for the following page.
        map.put("limit","10");
        map.put("page",currentPage);
        myPresenter.shopcommentList(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state is set before initData, so the reply replaces the list instead of appending to
        // it.
        refreshState= Constant.RefreshState.STATE_REFRESH;
        currentPage=1;
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){

        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof ShopCommentListBean){
            if (((ShopCommentListBean) o).getCode().equals("200")){
                // On refresh, a decode or parse failure becomes an empty list through the null
                // check. The screen is then cleared, and loadMoreEnd runs below.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    shopCommentListList=new ArrayList<>();
                    String decodeData= null;
                    try {
                        decodeData = M.getDecodeData(Constant.Request_Key,((ShopCommentListBean) o).getData());
                        Log.e("返回参数",decodeData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shopCommentListList=new Gson().fromJson(decodeData,new TypeToken<List<ShopCommentListBean.ShopCommentList>>(){}.getType());
                    if (shopCommentListList==null){
                        shopCommentListList=new ArrayList<>();
                    }
                    mAdapter.setNewData(shopCommentListList);
                    data1.addAll(shopCommentListList);
                }else{
                    // Outside refresh, an empty data string means there are no more pages.
                    // Load-more is closed and the method returns without changing currentPage.
                    if (EmptyUtil.isEmpty(((ShopCommentListBean) o).getData())){
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String decodeData= null;
                    try {
                        decodeData = M.getDecodeData(Constant.Request_Key,((ShopCommentListBean) o).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shopCommentListList=new Gson().fromJson(decodeData,new TypeToken<List<ShopCommentListBean.ShopCommentList>>(){}.getType());
                    data1.addAll(shopCommentListList);
                    mAdapter.addData(shopCommentListList);
                }
                // Example: page 1 returns 10 rows, so loadMoreComplete runs and currentPage
                // becomes 2; a later page with 0 rows calls loadMoreEnd and leaves currentPage as
                // it was. A short page, say 4 rows, still keeps load-more open, so the end is
                // reached only with an empty page.
                if (shopCommentListList.size()>0){
                    mAdapter.loadMoreComplete();
                    currentPage++;
                }else{
                    mAdapter.loadMoreEnd();
                }
            }else if (((ShopCommentListBean) o).getCode().equals("999")){
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            }else{
                ToolUtil.showTip(((ShopCommentListBean) o).getMsg());
            }
        }
    }

    /**
     * Failures leave the list and the page counter unchanged.
     */
    @Override
    public void onFailed(String content) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
