/*
 * Shows one school's detail text as HTML in a WebView. getInstance stores the school id,
 * onCreateView sends it to MyPresenter.schooldetail, and the presenter answers through the
 * BaseView callbacks. onSuccess passes the response data with DES_KEY through M.getDecodeData and
 * parses the result with Gson into a SchoolDetail. It then loads that detail's info field into the
 * WebView, inside a page sized to the screen. Code 999 opens the login screen and any other
 * non-200 code shows the server's message.
 */
package com.velbevel.NetEducation.yuhan.fragment.school;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SchoolDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolInfoFragment extends Fragment implements BaseView {
    // 接口数据解密密钥
    private static final String DES_KEY = Constant.Request_Key;

    private MyPresenter myPresenter = new MyPresenter(this);
    private WebView webView;
    private View view;
    private TextView tv_introduction;
    private List<String> data = new ArrayList<>();
    private String id;
    private View footView;


    /**
     * The id goes both on the field and into the arguments Bundle. When Android re-creates the
     * fragment through its no-argument constructor the field is null, but the Bundle is restored,
     * so onCreateView can fall back to it.
     */
    public static SchoolInfoFragment getInstance(String id) {
        SchoolInfoFragment schoolInfoFragment = new SchoolInfoFragment();
        schoolInfoFragment.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        schoolInfoFragment.setArguments(args);
        return schoolInfoFragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = View.inflate(getActivity(), R.layout.fragment_schoolinfo, null);

        webView = (WebView) view.findViewById(R.id.webView1);


        // A null field means this instance did not come from getInstance in this process, so the
        // id saved in the arguments is used instead.
        if (id == null && getArguments() != null) {
            id = getArguments().getString("id");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // webView is looked up above, before the request goes out, because onSuccess writes the
        // reply into it. The request map carries only the id key.
        myPresenter.schooldetail(map);

        // JavaScript is enabled so scripts inside the server's HTML can run. UTF-8 is the fallback
        // text encoding for loaded pages.
        webView.getSettings().setJavaScriptEnabled(true);// 设置WebView属性,运行执行Js脚本
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        return view;

    }





    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only a SchoolDetailBean with code 200 is rendered. Any exception while decoding or parsing
     * is caught and shown as the 数据解析失败 tip instead of crashing.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof SchoolDetailBean && ((SchoolDetailBean) o).getCode().equals("200")) {
            try {
                SchoolDetailBean detailBean = (SchoolDetailBean) o;//接口返回的数据
                String body = M.getDecodeData(DES_KEY, detailBean.getData());
                Log.e("返回参数", body);//解密后的数据
                Gson gson = new Gson();
                // The decoded string must be a JSON object matching SchoolDetail, and only its
                // info field is used below.
                SchoolDetailBean.SchoolDetail detail = gson.fromJson(body, SchoolDetailBean.SchoolDetail.class);
                // The viewport meta fits the page to the device width and allows zooming between
                // 0.5x and 2x. The CSS caps images and the body at 100% width so wide content does
                // not overflow. Constant.Base_Url is the base that relative links and image paths
                // in info resolve against.
                webView.loadDataWithBaseURL(Constant.Base_Url, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                        "minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style>" +
                        "</head><body>" + detail.info, "text/html", "utf-8", null);
            } catch (Exception e) {
                e.printStackTrace();
                ToolUtil.showTip("数据解析失败");
            }
        } else {
            // Reached when the code is not 200. Code 999 opens LoginActivity, and any other code
            // shows the server's msg.
            SchoolDetailBean baseBean = (SchoolDetailBean) o;
            if (baseBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }

        }

    }


    @Override
    public void onFailed(String msg) {

    }

    /**
     * Returning false lets the WebView load a tapped link itself, so navigation stays inside this
     * fragment rather than handing off to another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }


}
