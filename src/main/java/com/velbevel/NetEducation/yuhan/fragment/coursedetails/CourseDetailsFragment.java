/*
 * Course detail tab. onCreateView sets up a JavaScript-enabled WebView and asks MyPresenter for
 * the course with the given id, and the presenter's onSuccess callback renders the result. For a
 * 200 response, the data field is passed through M.getDecodeData with Constant.Request_Key and
 * parsed by Gson into CourseDetail. Its info is then wrapped in a page with a device-width
 * viewport and images scaled to the screen. Code 999 opens the login screen, and any other code
 * shows the server's message.
 */
package com.velbevel.NetEducation.yuhan.fragment.coursedetails;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程详情 tab: the course's description (CourseDetail.info, HTML) in a web view.
 */
public class CourseDetailsFragment extends Fragment implements BaseView {

    /**
     * Created with the fragment and given this fragment as its BaseView, so results arrive in
     * onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private WebView webView;
    /**
     * Set directly by getInstance rather than through fragment arguments, so onSaveInstanceState
     * and onCreate must carry it across recreation; without them a recreated fragment would
     * request with a null id.
     */
    private String id;

    public static CourseDetailsFragment getInstance(String id) {
        CourseDetailsFragment courseDetailsFragment = new CourseDetailsFragment();
        courseDetailsFragment.id = id;
        return courseDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            id = savedInstanceState.getString("id");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coursedetails, container, false);
        webView = view.findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The request goes out each time the view is created, so rebuilding this tab's view
        // reloads the details.
        myPresenter.coursedetail(map);
        return view;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof CourseDetailBean) {
            CourseDetailBean detailBean = (CourseDetailBean) o;
            if (detailBean.getCode().equals("200")) {
                try {
                    String body = M.getDecodeData(Constant.Request_Key, detailBean.getData());
                    Log.e("返回参数", body);
                    CourseDetailBean.CourseDetail detail = new Gson().fromJson(body, CourseDetailBean.CourseDetail.class);
                    if (webView != null) {
                        // The base URL is chosen the same way AppClient chooses it, so relative
                        // links and image paths in the HTML resolve against the same server; a
                        // null info renders an empty body.
                        webView.loadDataWithBaseURL(System.getProperty("edu.base_url", Constant.Base_Url), "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                                "minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style>" +
                                "</head><body>" + (detail.info == null ? "" : detail.info), "text/html", "utf-8", null);
                    }
                } catch (Exception e) {
                    // Failures in decoding, parsing or loading are only printed, which leaves the
                    // web view blank.
                    e.printStackTrace();
                }
            } else if (detailBean.getCode().equals("999")) {
                // Code 999 sends the user to LoginActivity instead of showing a message.
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else {
                ToolUtil.showTip(detailBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }
}
