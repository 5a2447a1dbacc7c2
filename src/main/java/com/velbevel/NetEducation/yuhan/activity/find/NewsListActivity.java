/*
 * Shows a paged list of news articles and opens NewsDetailsActivity for a tapped item. Each
 * onResume sets the inherited refreshState to STATE_REFRESH and currentPage to 1, then requests
 * that page; the presenter answers through onSuccess. On a refresh the decoded list replaces the
 * adapter's data; otherwise it is appended. data1 is filled in the same order, so a click position
 * maps to the right article. A non-empty page advances currentPage, and an empty one tells the
 * adapter there is nothing more to load.
 */
package com.velbevel.NetEducation.yuhan.activity.find;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.NewsAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ArticleGetListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeOrganizationListBean;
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

/** 资讯列表 */
public class NewsListActivity extends BaseRecyclerActivity implements BaseView {

  private MyPresenter myPresenter = new MyPresenter(this);
  /**
   * Items of the latest response only; set again on every successful response before its size
   * decides whether paging continues.
   */
  private List<ArticleGetListBean.ArticleGetList> articleGetLists;
  /**
   * All items shown so far, in adapter order; onItemChildClick reads it, so it stays null until
   * the first successful refresh.
   */
  private List<ArticleGetListBean.ArticleGetList> data1;

  @Override
  protected int setLayoutId() {
    return R.layout.activity_baserecycle;
  }

  @Override
  protected String getContent() {
    return "资讯";
  }

  @NonNull
  @Override
  public BaseQuickAdapter getMineAdapter() {
    return new NewsAdapter();
  }

  @Override
  public void initData() {
    Map<String, Object> mapData = new HashMap<>();
    // currentPage and refreshState come from BaseRecyclerActivity; this requests whichever page is
    // current.
    mapData.put("page", currentPage);
    myPresenter.articlegetList(mapData);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshState = Constant.RefreshState.STATE_REFRESH;
    // Coming back to this screen reloads from page 1 and replaces the whole list.
    currentPage = 1;
    initData();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId())
    {
      case R.id.click_item:
        Intent intent = new Intent(this,NewsDetailsActivity.class);
        // The id is sent under the key "id", which NewsDetailsActivity reads with getStringExtra.
        intent.putExtra("id", data1.get(position).id);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void onSuccess(Object obj) {
    if (obj instanceof ArticleGetListBean) {
      if (!((ArticleGetListBean) obj).getCode().equals("200")) {
        if (((ArticleGetListBean) obj).getCode().equals("999")) {
          OpenUtil.openLoginActivity(this, LoginActivity.class);
          return;
        } else {
          ToolUtil.showTip(((ArticleGetListBean) obj).getMsg());
        }
      } else {
        // Any refreshState other than STATE_REFRESH is treated as loading a further page.
        if (refreshState == Constant.RefreshState.STATE_REFRESH) {
          data1 = new ArrayList<>();
          articleGetLists = new ArrayList<>();
          String data = null;
          try {
            data = M.getDecodeData(
                    Constant.Request_Key, ((ArticleGetListBean) obj).getData());
            Log.e("返回参数",data);
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Gson returns null for a null string, as happens when decoding threw above; the check
          // below then turns it into an empty list, which clears the adapter.
          articleGetLists = new Gson().fromJson(data,new TypeToken<List<ArticleGetListBean.ArticleGetList>>() {}.getType());
          if (articleGetLists == null) {
            articleGetLists = new ArrayList<>();
          }
          mAdapter.setNewData(articleGetLists);
          data1.addAll(articleGetLists);
        } else {
          // An empty raw data field on a later page skips decoding and counts as no more items.
          if (EmptyUtil.isEmpty(((ArticleGetListBean) obj).getData())) {
            articleGetLists = new ArrayList<>();
          } else {
            String data = null;
            try {
              data = M.getDecodeData(
                      Constant.Request_Key, ((ArticleGetListBean) obj).getData());
              Log.e("返回参数",data);
            } catch (Exception e) {
              e.printStackTrace();
            }
            articleGetLists = new Gson().fromJson(data,new TypeToken<List<ArticleGetListBean.ArticleGetList>>() {}.getType());
            if (articleGetLists == null) {
              articleGetLists = new ArrayList<>();
            }
            data1.addAll(articleGetLists);
            mAdapter.addData(articleGetLists);
          }
        }
        // Example: page 1 returns 10 items, so currentPage becomes 2 and the next request asks for
        // page 2; a page with 0 items ends loading and leaves currentPage as it is.
        if (articleGetLists.size() > 0) {
          mAdapter.loadMoreComplete();
          currentPage++;
        } else {
          mAdapter.loadMoreEnd();
        }
      }
    } else if(obj instanceof BaseBean) {
      if (!((BaseBean) obj).getCode().equals("200")) {
        if (((BaseBean) obj).getCode().equals("999")) {
          OpenUtil.openLoginActivity(this, LoginActivity.class);
          return;
        } else {
          ToolUtil.showTip(((BaseBean) obj).getMsg());
        }
      } else {
        ToolUtil.showTip(((BaseBean) obj).getMsg());
      }
    }
  }

  @Override
  public void onFailed(String err) {

  }
}
