/*
 * Shows one news article. initData asks the presenter for the article whose id came in the
 * launching intent, and the presenter answers through onSuccess. On success the data field is
 * passed through M.getDecodeData with Constant.Request_Key, parsed by Gson into an ArticleDetail,
 * and built into one HTML page that the WebView loads. The screen width taken in onCreate sizes
 * the page's images and text block. Code 999 sends the user to login; other failure codes show the
 * server message.
 */
package com.velbevel.NetEducation.yuhan.activity.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import butterknife.BindView;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ArticleDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeOrganizationListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/** 资讯详情 */
public class NewsDetailsActivity extends BaseActivty implements BaseView {

  @BindView(R.id.web)
  WebView web;

  /**
   * Presenter built with this activity as its BaseView, so the results of its requests come back
   * through onSuccess and onFailed.
   */
  private MyPresenter myPresenter = new MyPresenter(this);

  private int heigth;
  private int width;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Screen width in CSS pixels (dp, as the WebView counts them) is captured after
    // super.onCreate and later interpolated into the CSS built in onSuccess.
    DisplayMetrics dm = getResources().getDisplayMetrics();
    heigth = dm.heightPixels;
    // Example: 1080 pixels at density 3.0 gives 360, so the .mobile_upload rule is 360px wide
    // while images and the text block get 340px.
    width = (int) (dm.widthPixels / dm.density);
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_newsdetails;
  }

  @Override
  protected String getContent() {
    return "资讯";
  }

  @Override
  public void showLoading() {}

  @Override
  public void hideLoading() {}

  @Override
  public void initData() {
    Map<String, Object> mapData = new HashMap<>();
    // The id comes from the intent extra "id", which NewsListActivity fills from the tapped item;
    // if the extra is absent, getStringExtra puts null here.
    mapData.put("article_id", getIntent().getStringExtra("id"));
    myPresenter.articledetail(mapData);
  }

  @Override
  public void onSuccess(Object obj) {
    // Response codes are strings: "200" renders the article, "999" opens the login screen and
    // stops, and any other code only shows the server message.
    if (obj instanceof ArticleDetailBean) {
      if (!((ArticleDetailBean) obj).getCode().equals("200")) {
        if (((ArticleDetailBean) obj).getCode().equals("999")) {
          OpenUtil.openLoginActivity(this, LoginActivity.class);
          return;
        } else {
          ToolUtil.showTip(((ArticleDetailBean) obj).getMsg());
        }
      } else {
        String data = null;
        try {
          // Any exception from M.getDecodeData, Gson or the page building goes to the catch below,
          // which only prints it, so the WebView is not loaded at all.
          data = M.getDecodeData(
              Constant.Request_Key, ((ArticleDetailBean) obj).getData());
          Log.e("返回参数",data);
          ArticleDetailBean.ArticleDetail articleDetail = new Gson().fromJson(data,ArticleDetailBean.ArticleDetail.class);

          String headStr = "<head><meta charset=\"utf-8\">" +
                  "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no,minimal-ui\">" +
                  "<meta name=\"full-screen\" content=\"yes\">"+
                  "<meta name=\"browsermode\" content=\"application\">" +
                  "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\">" +
                  "<meta content=\"telephone=no\" name=\"format-detection\">"+
                  "</head>";
          String k = "<div style=\"margin-left:0px;" +
                  "margin-bottom:5px;" +
                  "font-size:20px;" +
                  "color:#010101;" +
                  "text-align:left;\">" + TextUtils.htmlEncode(String.valueOf(articleDetail.title)) + "</div>";
          String time = "<div style=\"display:inline-block;padding:10 0;font-size:15px;color:#888;text-align:left;\">发布时间："+ TextUtils.htmlEncode(String.valueOf(articleDetail.create_time)) +"</div>";
          String count = "<div style=\"display:inline-block;padding:10 3;float:right;font-size:15px;color:#9B9B9B;text-align:left;\">阅读："+ TextUtils.htmlEncode(String.valueOf(articleDetail.count)) + "</div>";
          String data_one = "<div style=\"margin:10px; border:10; padding:0; display:block;\">";
          data_one = data_one + "</div>";
          // CSS built from width: .mobile_upload spans the full width, and img gets a cap 20px
          // narrower, alongside the max-width:100% !important image rule in the outer head.
          String web_time = "<style> .mobile_upload" +
              " {width:"+ width +"px; height:auto;" +
              "} </style>" +
              "<style> "+
              ".emot{width:16px; height:16px; overflow:hidden;}"+
              " img{max-width:"+String.valueOf(width-20)+"px;" +
              " margin:10px 0;" +
              " display:inline-block;} </style>";
          // Opens the body block, width-20 px wide with a thin top rule; the </font></div> written
          // right after closes it, so articleDetail.content follows outside this block.
          String test = "<div style=\"word-wrap:break-word;" +
                          "border-top:0.5px solid #999;" +
                  "padding-top:20px;"+
                  " width:"+ String.valueOf(width -20)+"px;\">";
          String test_1 = "<font style=\"font-size:16px;color:#555555;\">";
          // Constant.Base_Url is the base for relative links and image paths in the content;
          // articleDetail.content is appended unescaped so that its own markup renders.
          web.loadDataWithBaseURL(Constant.Base_Url,
                  "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                          "initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, " +
                          "user-scalable=yes\" /><style>img{max-width:100% !important;" +
                          "height:auto !important;}</style><style>body{max-width:100%" +
                          " !important;}</style></head><body>" + headStr + k + time + count + data_one + web_time + test + test_1 + "</font></div>" + articleDetail.content + "",
                  "text/html", "utf-8", null);
        } catch (Exception e) {
          e.printStackTrace();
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
  public void onFailed(String err) {}
}
