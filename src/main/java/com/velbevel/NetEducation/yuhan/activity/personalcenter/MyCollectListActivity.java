/*
 * Lists the user's collected videos in a paged list supplied by BaseRecyclerActivity. initData
 * asks MyPresenter for the page in currentPage. onSuccess either replaces the adapter contents
 * (refresh) or adds to them (load more), and moves currentPage on only when a page has items.
 * data1 keeps a parallel copy of every row shown, so item clicks can find a video by adapter
 * position. Deleting a row sends delVideoCollection, and a successful BaseBean reply reloads from
 * page 1. Tapping a row opens CourseDetailsActivity unless the entry is flagged as deleted.
 */
package com.velbevel.NetEducation.yuhan.activity.personalcenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.MyCollectListAdapter;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserVideoCollectionListBean;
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

public class MyCollectListActivity extends BaseRecyclerActivity implements BaseView {

    /**
     * Holds only the rows of the latest response; its size decides whether more pages remain.
     */
    private List<UserVideoCollectionListBean.UserVideoCollectionList> userVideoCollectionLists;
    /**
     * All rows loaded since the last refresh, in adapter order, indexed by click position.
     */
    private List<UserVideoCollectionListBean.UserVideoCollectionList> data1;
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the front restarts at page 1 in refresh mode, so the list is rebuilt
        // every time.
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        initData();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyCollectListAdapter();
    }

    @Override
    public void initData() {

        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        myPresenter.uservideoCollectionList(params);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btnDelete:
                Map<String, Object> params = new HashMap<>();
                // Deletion is keyed by video_id. The list refreshes only after the server's
                // BaseBean reply arrives in onSuccess.
                params.put("video_id", data1.get(position).video_id);
                myPresenter.delVideoCollection(params);
                break;
            case R.id.click_item:
                // An empty isDelete marks a live course. Any value there shows a tip instead of
                // opening the details.
                if (EmptyUtil.isEmpty(data1.get(position).isDelete)) {
                   Intent intent = new Intent(this, CourseDetailsActivity.class);
                   // CourseDetailsActivity receives the video id under the extra key "id".
                   intent.putExtra("id",data1.get(position).video_id);
                   startActivity(intent);
                } else {
                    ToolUtil.showTip("该课程已下架");
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof UserVideoCollectionListBean) {
            UserVideoCollectionListBean userVideoCollectionListBean = (UserVideoCollectionListBean) data;
            // Codes arrive as strings: "200" is success, "999" sends the user to login, and
            // anything else shows the server message.
            if (userVideoCollectionListBean.getCode().equals("200")) {

                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    userVideoCollectionLists = new ArrayList<>();
                    String data2 = null;
                    // If decoding throws, data2 stays null. Gson returns null for a null string,
                    // and the check below turns that into an empty list.
                    try {
                        data2 = M.getDecodeData(Constant.Request_Key, ((UserVideoCollectionListBean) data).getData());
                        Log.e("返回参数", data2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userVideoCollectionLists = new Gson().fromJson(data2, new TypeToken<List<UserVideoCollectionListBean.UserVideoCollectionList>>() {
                    }.getType());
                    if (userVideoCollectionLists == null) {
                        userVideoCollectionLists = new ArrayList<>();
                    }
                    // A refresh replaces the adapter data and rebuilds data1 from the same rows,
                    // which keeps the two in step.
                    mAdapter.setNewData(userVideoCollectionLists);
                    data1.addAll(userVideoCollectionLists);
                } else {
                    // When loading more, an empty data field counts as an empty page without
                    // decoding, which ends paging below.
                    if (EmptyUtil.isEmpty(userVideoCollectionListBean.getData())) {
                        userVideoCollectionLists = new ArrayList<>();
                    } else {
                        String data2 = null;
                        try {
                            data2 = M.getDecodeData(Constant.Request_Key, ((UserVideoCollectionListBean) data).getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        userVideoCollectionLists = new Gson().fromJson(data2, new TypeToken<List<UserVideoCollectionListBean.UserVideoCollectionList>>() {
                        }.getType());
                        if (userVideoCollectionLists == null) {
                            userVideoCollectionLists = new ArrayList<>();
                        }
                        data1.addAll(userVideoCollectionLists);
                        mAdapter.addData(userVideoCollectionLists);
                    }
                }
                // For example, a refresh that returns 10 rows moves currentPage from 1 to 2 for
                // the next load. A page with no rows calls loadMoreEnd and leaves currentPage as
                // it is.
                if (userVideoCollectionLists.size() > 0) {//当前获取到的集合有数据
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {//集合无数据代表没有更多了
                    mAdapter.loadMoreEnd();
                }
            } else if (userVideoCollectionListBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
                mAdapter.notifyDataSetChanged();
            } else {
                ToolUtil.showTip(userVideoCollectionListBean.getMsg());
            }
        } else if (data instanceof BaseBean) {
            BaseBean baseBeand = (BaseBean) data;
            if (baseBeand.getCode().equals("200")) {
                // Any successful BaseBean reply, such as one for a deletion, reloads the list from
                // page 1 before showing its message.
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
                ToolUtil.showTip(baseBeand.getMsg());
            } else {
                ToolUtil.showTip(baseBeand.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String string) {

    }

    @Override
    protected String getContent() {
        return "我的收藏";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }
}
