/*
 * Fetches one agreement text by key and displays it. initData sends the "key" extra to the
 * presenter, or returns early when it is empty, leaving the page blank. onSuccess decodes the
 * answer, wraps its content in a small HTML page and loads that into the WebView found in
 * initView. Code 999 opens login, and other codes and failures show a tip.
 */
package com.velbevel.NetEducation.yuhan.activity.web;

import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SingleGetKeyBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows an agreement page under the "title" extra: its content is fetched by the "key" extra
 * (api/single.getKey) and shown as HTML.
 */
public class AgreementWebViewActivity extends BaseActivty implements BaseView {
    WebView webView;
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected String getContent() {
        // The title is whatever the caller passed, so it is null if the extra is missing.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        // onSuccess loads into this field, so it has to be set before the answer arrives.
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void initData() {
        String key = getIntent().getStringExtra("key");
        if (EmptyUtil.isEmpty(key)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        myPresenter.singlegetKey(params);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onFailed(String msg) {
        ToolUtil.showTip(msg);
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof SingleGetKeyBean) {
            SingleGetKeyBean bean = (SingleGetKeyBean) data;
            if ("200".equals(bean.getCode())) {
                try {
                    // The data field is decoded with Constant.Request_Key before Gson reads it as
                    // JSON.
                    String decodeData = M.getDecodeData(Constant.Request_Key, bean.getData());
                    Log.e("返回参数", decodeData);
                    SingleGetKeyBean.Data content = new Gson().fromJson(decodeData, SingleGetKeyBean.Data.class);
                    // The viewport tag fits the page to the screen width. The style caps every
                    // image at the view's width and keeps its aspect ratio, so wide pictures in
                    // the content do not force sideways scrolling.
                    String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />"
                            + "<style>img{max-width:100% !important;height:auto !important;}</style>"
                            + "</head><body>" + content.content + "</body></html>";
                    // Using Constant.Base_Url as the base lets relative links and image paths in
                    // the content resolve against that address.
                    webView.loadDataWithBaseURL(Constant.Base_Url, html, "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("999".equals(bean.getCode())) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        }
    }
}
