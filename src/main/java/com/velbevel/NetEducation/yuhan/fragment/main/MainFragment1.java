/*
 * Builds the app's home screen and fills it from a single home-data request. onCreateView inflates
 * and binds the layout, starts the request through a presenter created with this fragment as its
 * BaseView, and shows a privacy-consent dialog until consent has been stored. onSuccess decrypts
 * the response, parses it with Gson, configures the banner and the six list sections, and records
 * the platform and organization id. onViewClicked later reads that organization id to choose
 * between screens, so its result depends on the latest successful response. Pull-to-refresh
 * repeats the same request and rebuild.
 */
package com.velbevel.NetEducation.yuhan.fragment.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.course.HomeCouponListActivity;
import com.velbevel.NetEducation.yuhan.activity.course.SearchActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.activity.personalcenter.MyLearnListActivity;
import com.velbevel.NetEducation.yuhan.activity.school.SchoolDetailsActivity;
import com.velbevel.NetEducation.yuhan.activity.school.SchoolListActivity;
import com.velbevel.NetEducation.yuhan.activity.teacher.TeacherDetailsActivity1;
import com.velbevel.NetEducation.yuhan.activity.teacher.TeacherListActivity;
import com.velbevel.NetEducation.yuhan.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.yuhan.adapter.Main1_AgencyRecommendAdapter;
import com.velbevel.NetEducation.yuhan.adapter.Main1_LatestCourseAdapter;
import com.velbevel.NetEducation.yuhan.adapter.Main1_LatestLiveAdapter;
import com.velbevel.NetEducation.yuhan.adapter.Main1_MakeAppointmentCourseAdapter;
import com.velbevel.NetEducation.yuhan.adapter.Main1_SelectedCourseAdapter;
import com.velbevel.NetEducation.yuhan.adapter.Main1_TeacherRecommendAdapter;
import com.velbevel.NetEducation.yuhan.dialog.YinSiDialog;
import com.velbevel.NetEducation.yuhan.event.MainSendMoreEvent;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeDataBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.update.UpdateChecker;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.yuhan.utils.SoftwareInfoUtils;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Home tab fragment that acts as the presenter's view; only onSuccess does real work, and the
 * loading and failure callbacks are empty.
 */
public class MainFragment1 extends Fragment implements BaseView {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fragment1_jingxuankecheng_linearlayout)
    LinearLayout fragment1_jingxuankecheng_linearlayout;
    @BindView(R.id.fragment1_zuijinzhibo_linearlayout)
    LinearLayout fragment1_zuijinzhibo_linearlayout;
    @BindView(R.id.fragment1_zuixinkecheng_linearlayout)
    LinearLayout fragment1_zuixinkecheng_linearlayout;
    @BindView(R.id.fragment1_yuyuekecheng_linearlayout)
    LinearLayout fragment1_yuyuekecheng_linearlayout;
    @BindView(R.id.fragment1_mingshituijian_linearlayout)
    LinearLayout fragment1_mingshituijian_linearlayout;
    @BindView(R.id.fragment1_jigoutuijian_linearlayout)
    LinearLayout fragment1_jigoutuijian_linearlayout;
    @BindView(R.id.rv_selectedcourse)
    RecyclerView rv_selectedcourse;//精选课程
    @BindView(R.id.rv_latestlive)
    RecyclerView rv_latestlive;//最近直播
    @BindView(R.id.rv_latestcourse)
    RecyclerView rv_latestcourse;//最新课程
    @BindView(R.id.rv_makeappointmentcourse)
    RecyclerView rv_makeappointmentcourse;//预约课程
    @BindView(R.id.rv_teachercommend)
    RecyclerView rv_teachercommend;//名师推荐
    @BindView(R.id.rv_agencyrecommend)
    RecyclerView rv_agencyrecommend;//机构优选

    /**
     * Entry row whose label and click target depend on the platform value from the last response.
     */
    @BindView(R.id.organizationly)
    LinearLayout organizationly;//机构页面

    @BindView(R.id.tv_organization)
    TextView tv_organization;//机构页面


    private View view1;
    Unbinder unbinder;
    /**
     * Created with this fragment as the BaseView, so the presenter holds a reference to it for the
     * fragment's whole lifetime.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private Main1_SelectedCourseAdapter main1_selectedCourseAdapter;
    private Main1_LatestLiveAdapter main1_latestLiveAdapter;
    private Main1_LatestCourseAdapter main1_latestCourseAdapter;
    private Main1_MakeAppointmentCourseAdapter main1_makeAppointmentCourseAdapter;
    private Main1_TeacherRecommendAdapter main1_teacherRecommendAdapter;
    private Main1_AgencyRecommendAdapter main1_agencyRecommendAdapter;
    private List<String> data;
    /**
     * Null while no response has arrived or when the platform is "1"; otherwise the organization
     * id from the response. onViewClicked uses it to pick a destination and to add an intent
     * extra.
     */
    private String organizationId;

    /**
     * Horizontal managers for the selected-course and live lists, replaced with new instances on
     * every successful load.
     */
    public LinearLayoutManager layoutManager;
    public LinearLayoutManager layoutManager1;


    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader header;
    /**
     * Consent dialog, created only when no consent flag has been stored.
     */
    public YinSiDialog yinSiDialog;

    /**
     * Inflates and binds the layout, starts the first data request, shows the consent dialog if
     * needed, and wires up the pull-to-refresh handlers.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so any layout params on the root are not applied against the
        // container.
        view1 = View.inflate(getActivity(), R.layout.fragment_main1, null);

        // Binding has to happen before homedata(), because onSuccess writes straight into these
        // bound fields.
        unbinder = ButterKnife.bind(this,view1);

        // The request goes out before the consent dialog is shown, so the data loads whether or
        // not the user later accepts.
        homedata();

        refreshLayout = view1.findViewById(R.id.refreshLayout);

        header = view1.findViewById(R.id.header);

        //首次进入时显示隐私协议弹窗
        if (EmptyUtil.isEmpty(SharedPreferencesUtil.getData("isshow", ""))) {
            // Reached only while the "isshow" preference is empty. Once it holds "1", later
            // launches skip the dialog entirely.
            yinSiDialog = new YinSiDialog(getActivity(), R.style.CustomDialog);

            // Makes the dialog non-cancelable, so tapping outside does nothing and the user must
            // accept or decline. The back key is handled separately by the key listener below.
            yinSiDialog.setCancelable(false);
            yinSiDialog.setmOnConfirmListener(new YinSiDialog.OnConfirmListener() {

                @Override
                public void onConfirm(View v) {
                    // Storing "1" is what stops the dialog from appearing again on the next
                    // launch.
                    SharedPreferencesUtil.putData("isshow", "1");


                    // The update check runs only after consent, never on a launch where the dialog
                    // is declined.
                    new UpdateChecker().checkForNotification(getActivity(), getFragmentManager());

                }
            });

            yinSiDialog.setmOnCancelListener(new YinSiDialog.OnCancelListener() {

                @Override
                public void onCancel(View v) {

                    // Declining closes the whole host activity, not just this fragment, so the app
                    // cannot be used without consent.
                    getActivity().finish();
                }
            });

            yinSiDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acts only on the first back-key event (repeat count 0), so a held key does
                    // not call finish repeatedly. Back is treated the same as declining.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        yinSiDialog.dismiss();
                        getActivity().finish();

                    }
                    // Returns false, so the key event is not reported as consumed.
                    return false;
                }
            });

            yinSiDialog.show();

        }

            // Keeps the classic header hidden whenever the content sits at rest (offset 0), so it
            // only shows while the user is actively pulling.
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

                @Override
                public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

                    if (offset == 0) {
                        MainFragment1.this.header.setVisibility(View.GONE);

                    } else {
                        MainFragment1.this.header.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                    // While releasing, the header is only hidden once the offset is back to 0. Any
                    // non-zero offset leaves its visibility as it was.
                    if (offset == 0) {
                        MainFragment1.this.header.setVisibility(View.GONE);
                    }
                }
            });

            // A refresh sends the same request again, and onSuccess then rebuilds every section
            // from the new response.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {

                    homedata();

                    // Ends the refresh animation right after the request is sent instead of
                    // waiting for its response.
                    refreshLayout.finishRefresh();
                }
            });


        return view1;


    }


    //获取首页数据接口
    public void homedata() {
        // Request parameters: a fixed terminal type and the app version, looked up for the current
        // process name.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("terminalType", "2");       //终端机类型
        paramsMap.put("version", SoftwareInfoUtils.getAppVersion(getActivity(), SoftwareInfoUtils
                .getAppProcessName(getActivity())));
        // Only sends the request; the parsed result comes back through onSuccess.
        myPresenter.homedata(paramsMap);
    }

    /**
     * One ButterKnife handler for every clickable entry on the screen, dispatched on the view id.
     */
    @OnClick({R.id.et_search, R.id.clcik_agencyrecommend, R.id.click_teachercommend, R.id.click_selectedcourse, R.id.click_latestcourse,
            R.id.click_makeappointmentcourse, R.id.click_select, R.id.click_history, R.id.click_live, R.id.click_teacherlist,R.id.organizationly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_teacherlist:
                // The organization id is added as an extra only when it is set, which per
                // onSuccess means the platform is not "1".
                Intent intent = new Intent(getActivity(), TeacherListActivity.class);
                if (!EmptyUtil.isEmpty(organizationId))
                {
                    intent.putExtra("organizationId", organizationId);
                }

                startActivity(intent);

                break;
            case R.id.organizationly:
                // Example: platform "1" leaves organizationId null, so this row opens the school
                // list. Any other platform opens the coupon list for that organization.
                if (EmptyUtil.isEmpty(organizationId))
                {
                    OpenUtil.openActivity(getActivity(), SchoolListActivity.class);
                }
                else
                {
                    Intent intent1 = new Intent(getActivity(), HomeCouponListActivity.class);
                    intent1.putExtra("organizationId", organizationId);
                    startActivity(intent1);
                }


                break;
            case R.id.et_search:
                OpenUtil.openActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.clcik_agencyrecommend:
                OpenUtil.openActivity(getActivity(), SchoolListActivity.class);
                break;
            case R.id.click_teachercommend:
                OpenUtil.openActivity(getActivity(), TeacherListActivity.class);
                break;
            // These "more" links do not start an activity. They post a MainSendMoreEvent that
            // carries "main" and a second argument ("", "2" or "3"), for whoever subscribes to it.
            case R.id.click_selectedcourse:
                EventBus.getDefault().post(new MainSendMoreEvent("main", ""));
                break;
            case R.id.click_latestcourse:
                EventBus.getDefault().post(new MainSendMoreEvent("main", ""));
                break;
            case R.id.click_makeappointmentcourse:
                EventBus.getDefault().post(new MainSendMoreEvent("main", "3"));
                break;
            case R.id.click_select:
                EventBus.getDefault().post(new MainSendMoreEvent("main", ""));
                break;
            case R.id.click_history:
                // Reads the stored login flag, defaulting to false. A user who is not logged in is
                // sent to login instead of their learning history.
                if (!(boolean) SharedPreferencesUtil.getData("isLogin", false)) {
                    OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
                } else {
                    OpenUtil.openActivity(getActivity(), MyLearnListActivity.class);

                }


                break;
            case R.id.click_live:
                EventBus.getDefault().post(new MainSendMoreEvent("main", "2"));

                break;

            default:
                break;
        }
    }

    /**
     * Handles the presenter's result. It skips everything unless the payload is a HomeDataBean
     * with code "200", and otherwise rebuilds the banner and every section.
     */
    @Override
    public void onSuccess(Object o) {

        // ButterKnife's unbind clears the bound fields, so a response that arrives after
        // onDestroyView finds banner null and returns without touching views.
        if (banner == null) {
            return;
        }

        if (o instanceof HomeDataBean) {
            if (((HomeDataBean) o).getCode().equals("200")) {

                String decodeData="";
                try {
                    // The data field arrives encoded and is decoded with the shared request key.
                    // If decoding throws, decodeData stays an empty string.
                    decodeData= M.getDecodeData(Constant.Request_Key, ((HomeDataBean) o).getData());

                    Log.e("返回参数", decodeData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Declared final because the banner click listener below reads the banner list
                // from this object.
                final HomeDataBean.HomeData homeData = new Gson().fromJson(decodeData, HomeDataBean.HomeData.class);


                // Stored in the static Constant.Platform, so other code can read the platform from
                // the last successful load.
                Constant.Platform = homeData.platform;

                //设置标题
                if (homeData.platform.equals("1"))
                {
                    tv_organization.setText("机构专区");
                    // Clearing the id here makes later clicks fall back to the school list and
                    // send no organizationId extra.
                    organizationId = null;
                }
                else
                {
                    tv_organization.setText("优惠券专区");
                    organizationId=homeData.organizationId;
                }

                // Image URLs are added in the same order as homeData.banner, so a banner click
                // position maps straight back to that list entry.
                List<String> images = new ArrayList<>();
                //设置banner
                for (int i = 0; i < homeData.banner.size(); i++) {
                    images.add(homeData.banner.get(i).imgUrl);

                }

                // Style 1 and indicator gravity 6 are passed through to the Banner library as they
                // stand. The delay is 3000 ms per page, with autoplay on.
                banner.setBannerStyle(1);
                banner.setImageLoader(new ToolUtil.MyLoader());
                banner.setImages(images);
                banner.setBannerAnimation(Transformer.Default);

                //设置轮播时间
                banner.setDelayTime(3000);
                //设置自动轮播
                banner.isAutoPlay(true);

                //设置指示器位置
                banner.setIndicatorGravity(6)
                        .start();

                // Picks the destination from the clicked banner's type string. The banner's value
                // becomes either the web URL or the detail id. Types other than "0" to "4" do
                // nothing.
                banner.setOnBannerListener(new OnBannerListener() {

                    @Override
                    public void OnBannerClick(int position) {

                        // Type "0" opens a web page titled "资讯" using the banner value as the URL.
                        if (homeData.banner.get(position).type.equals("0")) {
                            Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                            intent.putExtra("title", "资讯");
                            intent.putExtra("url", homeData.banner.get(position).value);
                            startActivity(intent);
                        } else if (homeData.banner.get(position).type.equals("1")) {

                            // Types "1" and "2" both open course details with the banner value as
                            // the id.
                            startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("id", homeData.banner.get(position).value));
                        } else if (homeData.banner.get(position).type.equals("2")) {
                            startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("id", homeData.banner.get(position).value));
                        } else if (homeData.banner.get(position).type.equals("3")) {

                            // Type "3" opens teacher details, and type "4" opens school details,
                            // each with the banner value as the id.
                            startActivity(new Intent(getActivity(), TeacherDetailsActivity1.class).putExtra("id", homeData.banner.get(position).value));
                        } else if (homeData.banner.get(position).type.equals("4")) {
                            startActivity(new Intent(getActivity(), SchoolDetailsActivity.class).putExtra("id", homeData.banner.get(position).value));


                        }
                    }
                });

                //设置精选课程
                if (homeData.recommend.size() > 0) {
                    // Each section follows the same rule: shown with a fresh manager and adapter
                    // when its list is non-empty, otherwise its whole container is set to GONE.
                    fragment1_jingxuankecheng_linearlayout.setVisibility(View.VISIBLE);
                    layoutManager = new LinearLayoutManager(getActivity());
                    rv_selectedcourse.setLayoutManager(layoutManager);
                    // Setting the orientation after attaching the manager still takes effect,
                    // because LinearLayoutManager requests a new layout when its orientation
                    // changes.
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    main1_selectedCourseAdapter = new Main1_SelectedCourseAdapter(homeData.recommend, getActivity());
                    rv_selectedcourse.setAdapter(main1_selectedCourseAdapter);


                } else {
                    fragment1_jingxuankecheng_linearlayout.setVisibility(View.GONE);
                }

                //设置最近直播
                if (homeData.live.size() > 0) {
                    fragment1_zuijinzhibo_linearlayout.setVisibility(View.VISIBLE);
                    layoutManager1 = new LinearLayoutManager(getActivity());
                    rv_latestlive.setLayoutManager(layoutManager1);
                    layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                    main1_latestLiveAdapter = new Main1_LatestLiveAdapter(homeData.live, getActivity());
                    rv_latestlive.setAdapter(main1_latestLiveAdapter);


                } else {
                    fragment1_zuijinzhibo_linearlayout.setVisibility(View.GONE);
                }

                //设置最新课程
                if (homeData.newCourse.size() > 0) {
                    fragment1_zuixinkecheng_linearlayout.setVisibility(View.VISIBLE);
                    // New courses use a two-column grid, unlike the single-row horizontal or
                    // vertical lists used by the other sections.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
                    rv_latestcourse.setLayoutManager(gridLayoutManager);

                    main1_latestCourseAdapter = new Main1_LatestCourseAdapter(homeData.newCourse, getActivity());
                    rv_latestcourse.setAdapter(main1_latestCourseAdapter);


                } else {
                    fragment1_zuixinkecheng_linearlayout.setVisibility(View.GONE);
                }

                //设置预约课程
                if (homeData.offline.size() > 0) {
                    fragment1_yuyuekecheng_linearlayout.setVisibility(View.VISIBLE);
                    // Offline (appointment) courses scroll vertically, inside the section
                    // container.
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
                    rv_makeappointmentcourse.setLayoutManager(layoutManager2);
                    layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

                    main1_makeAppointmentCourseAdapter = new Main1_MakeAppointmentCourseAdapter(homeData.offline, getActivity());
                    rv_makeappointmentcourse.setAdapter(main1_makeAppointmentCourseAdapter);


                } else {
                    fragment1_yuyuekecheng_linearlayout.setVisibility(View.GONE);
                }

                //设置名师推荐
                if (homeData.teacher.size() > 0) {
                    fragment1_mingshituijian_linearlayout.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
                    rv_teachercommend.setLayoutManager(layoutManager2);
                    // Teacher recommendations scroll horizontally, like the selected-course and
                    // live rows.
                    layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

                    main1_teacherRecommendAdapter = new Main1_TeacherRecommendAdapter(homeData.teacher, getActivity());
                    rv_teachercommend.setAdapter(main1_teacherRecommendAdapter);


                } else {
                    fragment1_mingshituijian_linearlayout.setVisibility(View.GONE);
                }

                //设置机构优选
                if (!EmptyUtil.isEmpty(homeData.organization)) {
                    // The organization list is checked with EmptyUtil before size() is read, since
                    // the response may omit this list.
                    if (homeData.organization.size() > 0) {
                        fragment1_jigoutuijian_linearlayout.setVisibility(View.VISIBLE);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
                        rv_agencyrecommend.setLayoutManager(layoutManager2);
                        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

                        main1_agencyRecommendAdapter = new Main1_AgencyRecommendAdapter(homeData.organization, getActivity());
                        rv_agencyrecommend.setAdapter(main1_agencyRecommendAdapter);


                    }
                } else {
                    fragment1_jigoutuijian_linearlayout.setVisibility(View.GONE);
                }



            }
        }
    }

    /**
     * A failed request changes nothing, so the sections from the previous successful load stay on
     * screen.
     */
    @Override
    public void onFailed(String msg) {

    }

    /**
     * No loading indicator is shown. The refresh header is the only visual feedback.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Unbinding nulls the bound views, and onSuccess relies on that through its banner null check
     * to skip responses that arrive late.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
