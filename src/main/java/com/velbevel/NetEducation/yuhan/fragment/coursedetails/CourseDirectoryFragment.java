/*
 * Shows a course's catalogue as a horizontal strip of chapters in recyclerView1 above a vertical
 * list of that chapter's sections in recyclerView, and turns a section tap into a login prompt, a
 * purchase dialog or playback. onCreate asks MyPresenter for the catalogue of id, and every
 * presenter reply comes back through onSuccess, which branches on the bean's class. A catalogue
 * reply builds both lists. A section-detail reply opens web content, posts an on-demand video
 * event, or starts a live or replay session. Any other BaseBean reply only has its failure code
 * checked. A tap stores the section id in sid_1 and its type in course_type before sending the
 * detail request, because the detail reply reads both fields later. Each reply's data field is
 * decoded with M.getDecodeData and Constant.Request_Key before Gson parses it.
 */
package com.velbevel.NetEducation.yuhan.fragment.coursedetails;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.course.JoinInfoActivity;
import com.velbevel.NetEducation.yuhan.activity.course.X5WebViewActivity;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.adapter.Fg_CourseDirectory_Adapter;
import com.velbevel.NetEducation.yuhan.adapter.Fg_CourseDirectory_H_Adapter;
import com.velbevel.NetEducation.yuhan.base.BaseFragment;
import com.velbevel.NetEducation.yuhan.dialog.Buy1Dialog;
import com.velbevel.NetEducation.yuhan.dialog.BuyDialog;
import com.velbevel.NetEducation.yuhan.event.MainSendMoreEvent;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseCatalogueBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseCatalogueInfoBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.signin.fragment.DaKaJiLu_Fragment;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.fastsdk.GenseeLive;
import com.gensee.fastsdk.core.GSFastConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述: 课程目录 <br>
 */
public class CourseDirectoryFragment extends BaseFragment implements BaseView{

    /**
     * Chapter strip, laid out horizontally once the catalogue arrives; the generated binding class
     * fills it in.
     */
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    /**
     * Section list for the selected chapter, laid out vertically; a new adapter replaces it on
     * each chapter tap.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built with this fragment as its view, so every request's result or failure arrives in
     * onSuccess or onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Course id: sent with the catalogue request, passed as courseId to JoinInfoActivity and sent
     * as video_id in the learn record.
     */
    private String id;
    /**
     * Course-level join flag handed unchanged to each section adapter.
     */
    private String isjoin;
    /**
     * Id of the most recently tapped section; the detail reply attaches it to the on-demand event,
     * because that reply carries no section id of its own.
     */
    private String sid_1;
    private String price1_1;
    private String type_1;
    private String isJoin1_1;
    private Fg_CourseDirectory_H_Adapter fg_courseDirectory_h_adapter;
    private Fg_CourseDirectory_Adapter fg_courseDirectory_adapter;
    /**
     * Section type of the most recent tap, "" until the first tap; the detail reply compares it
     * with "3" to choose the web view over the video event.
     */
    private String course_type = "";

    /**
     * id and isjoin are written to the saved state, so an instance the system recreates with its
     * default constructor gets both back in onCreate.
     */
    public static CourseDirectoryFragment getInstance(String id,String isjoin){
        // The fields are assigned directly rather than through an arguments Bundle, so after
        // recreation they come back only from onSaveInstanceState.
        CourseDirectoryFragment courseDirectoryFragment = new CourseDirectoryFragment();
        courseDirectoryFragment.id = id;
        courseDirectoryFragment.isjoin = isjoin;
        return courseDirectoryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the Bundle is null, and the values set by getInstance are kept.
        if (savedInstanceState != null) {
            //系统回收该fragment的时候bundle会保存当时fragment状态
            // 获取该 数据
            id = savedInstanceState.getString("id");
            isjoin = savedInstanceState.getString("isjoin");
        }
        // The catalogue is requested once per creation; a restored fragment asks again instead of
        // keeping the old list.
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        myPresenter.coursecatalogue(map);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putString("id",id);
        outState.putString("isjoin",isjoin);
    }

    @Override
    public int setLayoutId() {
        // This layout must contain both recyclerView and recyclerView1, or the generated binding
        // throws when it binds them.
        return R.layout.fragment_coursedirectory;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Failures are dropped: no tip is shown and the lists stay as they were.
     */
    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onSuccess(Object obj) {
        // For each bean type, code "200" means success and "999" sends the user to log in; the
        // catalogue and detail replies show any other code's msg as a tip.
        if(obj instanceof CourseCatalogueBean){
            final CourseCatalogueBean courseCatalogueBean = (CourseCatalogueBean) obj;
            if(courseCatalogueBean.getCode().equals("200")){
                String result = "";
                // If decoding throws, result stays "" and Gson returns null for an empty string,
                // so the EmptyUtil checks below must treat null as empty.
                try {
                    result = M.getDecodeData(Constant.Request_Key,((CourseCatalogueBean) obj).getData());
                    Log.e("返回参数",result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                final List<CourseCatalogueBean.CourseCatalogue> courselist = gson.fromJson(result, new TypeToken<List<CourseCatalogueBean.CourseCatalogue>>(){}.getType());
                // Fresh layout managers are set on every catalogue reply, horizontal for chapters
                // and vertical for sections.
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
                recyclerView1.setLayoutManager(linearLayoutManager1);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // The chapter strip is built only when the first chapter has a title; otherwise
                // only chapter 0's sections are shown, with no way to switch chapters.
                if(!EmptyUtil.isEmpty(courselist) && !EmptyUtil.isEmpty(courselist.get(0).chapterTitle)){
                    fg_courseDirectory_h_adapter = new Fg_CourseDirectory_H_Adapter(courselist,getActivity());
                    // Chapter 0 starts highlighted, to match the section list built from
                    // courselist.get(0) further down.
                    fg_courseDirectory_h_adapter.setSelect_position(0);
                    recyclerView1.setAdapter(fg_courseDirectory_h_adapter);
                    fg_courseDirectory_h_adapter.setItemClickListener(new Fg_CourseDirectory_H_Adapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // A chapter tap moves the highlight and swaps in a new section adapter
                            // for that chapter. It then attaches a fresh click listener, which
                            // repeats the section-tap logic of the initial list.
                            fg_courseDirectory_h_adapter.setSelect_position(position);
                            fg_courseDirectory_h_adapter.notifyDataSetChanged();
                            fg_courseDirectory_adapter = new Fg_CourseDirectory_Adapter(courselist.get(position).section,isjoin,getActivity());
                            recyclerView.setAdapter(fg_courseDirectory_adapter);
                            fg_courseDirectory_adapter.setItemClickListener(new Fg_CourseDirectory_Adapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(final String sid, String sectionType, String isJoin, final String price) {
                                    // Saved before any request goes out, so the later detail reply
                                    // can tag its event with this section.
                                    sid_1 = sid;
                                    // The section id is recorded through DaKaJiLu_Fragment before
                                    // the login check, so it is stored even when the user is not
                                    // logged in.
                                    DaKaJiLu_Fragment.setKeShiid(getActivity(),sid);
                                    // The login flag is read from SharedPreferences with false as
                                    // the default, so a flag that was never set counts as logged
                                    // out.
                                    if((boolean)SharedPreferencesUtil.getData("isLogin",false)){
                                        // An empty isJoin leads to purchase, unless the price is
                                        // "0" (free to try), as for the first chapter.
                                        if(EmptyUtil.isEmpty(isJoin) && !"0".equals(price)){
                                            // Here price is either empty or not "0". An empty
                                            // price shows Buy1Dialog, whose confirm opens
                                            // JoinInfoActivity for the whole course. Any other
                                            // price shows BuyDialog.
                                            if(EmptyUtil.isEmpty(price)){
                                                final Buy1Dialog buy1Dialog = new Buy1Dialog(getActivity(), R.style.CustomDialog);
                                                buy1Dialog.setmOnConfirmListener(new Buy1Dialog.OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm(View v) {
                                                        Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                        intent.putExtra("courseId",id);
                                                        startActivity(intent);
                                                    }
                                                });
                                                buy1Dialog.show();
                                            }else {
                                                if(price.equals("0")){

                                                }else {
                                                    // BuyDialog has two actions. OnBuy passes only
                                                    // courseId, and OnBuy1 also passes this section's
                                                    // sid as sectionId.
                                                    final BuyDialog buyDialog = new BuyDialog(getActivity(), R.style.CustomDialog);
                                                    buyDialog.setmOnBuyListener(new BuyDialog.OnBuyListener() {
                                                        @Override
                                                        public void OnBuy(View v) {
                                                            Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                            intent.putExtra("courseId",id);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    buyDialog.setmOnBuy1Listener(new BuyDialog.OnBuy1Listener() {
                                                        @Override
                                                        public void OnBuy1(View v) {
                                                            Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                            intent.putExtra("courseId",id);
                                                            intent.putExtra("sectionId",sid);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    buyDialog.show();
                                                }
                                            }
                                        }else {
                                            // Stored before the request because the detail reply,
                                            // not this listener, decides how to open the section.
                                            course_type = sectionType;
                                            Map<String,Object> map = new HashMap<>();
                                            map.put("id",sid);
                                            // The detail request's type is "2" for section type
                                            // "4" and "1" for every other type; for example,
                                            // sectionType "3" sends type "1".
                                            if(sectionType.equals("4")){
                                                map.put("type","2");
                                            }else {
                                                map.put("type","1");
                                            }
                                            // Two requests go out back to back. Their replies come
                                            // back as different bean classes and are handled by
                                            // separate branches of onSuccess.
                                            myPresenter.coursecatalogueInfo(map);
                                            // The learn record ties the course (video_id) to the
                                            // tapped section and its type.
                                            Map<String,Object> map1 = new HashMap<>();
                                            map1.put("video_id",id);
                                            map1.put("section_id",sid);
                                            map1.put("section_type",sectionType);
                                            myPresenter.useraddLearn(map1);
                                        }
                                    }else {
                                        // A user who is not logged in gets only the login screen;
                                        // nothing is requested.
                                        OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                                    }
                                }
                            });
                        }
                    });
                }
                // Chapter 0's sections are shown whenever it has any, whether or not the chapter
                // strip was built.
                if(!EmptyUtil.isEmpty(courselist) && !EmptyUtil.isEmpty(courselist.get(0).section)){
                    // This listener repeats the chapter-tap listener's logic for the list shown
                    // before any chapter is tapped.
                    fg_courseDirectory_adapter = new Fg_CourseDirectory_Adapter(courselist.get(0).section,isjoin,getActivity());
                    recyclerView.setAdapter(fg_courseDirectory_adapter);
                    fg_courseDirectory_adapter.setItemClickListener(new Fg_CourseDirectory_Adapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(final String sid, String sectionType, String isJoin, final String price) {
                            sid_1 = sid;
                            DaKaJiLu_Fragment.setKeShiid(getActivity(),sid);
                            if((boolean)SharedPreferencesUtil.getData("isLogin",false)){
                                // 未加入且价格不为0时提示购买，价格为0则直接加载
                                if(EmptyUtil.isEmpty(isJoin) && (EmptyUtil.isEmpty(price) || !price.equals("0"))){
                                    if(EmptyUtil.isEmpty(price)){
                                        final Buy1Dialog buy1Dialog = new Buy1Dialog(getActivity(), R.style.CustomDialog);
                                        buy1Dialog.setmOnConfirmListener(new Buy1Dialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm(View v) {
                                                Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                intent.putExtra("courseId",id);
                                                startActivity(intent);
                                            }
                                        });
                                        buy1Dialog.show();
                                    }else {
                                        // Shown for a non-empty price other than "0"; the two
                                        // actions differ only in whether sectionId is passed
                                        // along.
                                        final BuyDialog buyDialog = new BuyDialog(getActivity(), R.style.CustomDialog);
                                        buyDialog.setmOnBuyListener(new BuyDialog.OnBuyListener() {
                                            @Override
                                            public void OnBuy(View v) {
                                                Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                intent.putExtra("courseId",id);
                                                startActivity(intent);
                                            }
                                        });
                                        buyDialog.setmOnBuy1Listener(new BuyDialog.OnBuy1Listener() {
                                            @Override
                                            public void OnBuy1(View v) {
                                                Intent intent = new Intent(getActivity(), JoinInfoActivity.class);
                                                intent.putExtra("courseId",id);
                                                intent.putExtra("sectionId",sid);
                                                startActivity(intent);
                                            }
                                        });
                                        buyDialog.show();
                                    }
                                }else {
                                    // Both requests below carry the tapped section's id, and the
                                    // second also carries the course id.
                                    course_type = sectionType;
                                    Map<String,Object> map = new HashMap<>();
                                    map.put("id",sid);
                                    if(sectionType.equals("4")){
                                        map.put("type","2");
                                    }else {
                                        map.put("type","1");
                                    }
                                    myPresenter.coursecatalogueInfo(map);
                                    Map<String,Object> map1 = new HashMap<>();
                                    map1.put("video_id",id);
                                    map1.put("section_id",sid);
                                    map1.put("section_type",sectionType);
                                    myPresenter.useraddLearn(map1);
                                }
                            }else {
                                OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                            }
                        }
                    });
                }
            }else if(courseCatalogueBean.getCode().equals("999")){
                // Code "999" opens login here, but only the BaseBean branch at the end also clears
                // the stored isLogin flag.
                OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
            }else {
                ToolUtil.showTip(courseCatalogueBean.getMsg());
            }
        }else if(obj instanceof CourseCatalogueInfoBean){
            // Detail reply for the section most recently tapped; course_type and sid_1 are read as
            // they stand when the reply arrives.
            if(((CourseCatalogueInfoBean) obj).getCode().equals("200")){
                String result = "";
                try {
                    // Decoding, parsing and launching all run inside the try. A decoding error, a
                    // parse error or a null field such as a missing liveInfo is only printed, and
                    // the tap has no visible effect.
                    result = M.getDecodeData(Constant.Request_Key,((CourseCatalogueInfoBean) obj).getData());
                    Gson gson = new Gson();
                    final CourseCatalogueInfoBean.CourseCatalogueInfo courselist = gson.fromJson(result, CourseCatalogueInfoBean.CourseCatalogueInfo.class);
                    if(EmptyUtil.isEmpty(courselist)){
                        return;
                    }
                    // A non-empty demandInfo means on-demand content; otherwise the reply is
                    // treated as a live session, whose state is read from liveInfo.
                    if(!EmptyUtil.isEmpty(courselist.demandInfo)){
                        // Section type "3" opens demandInfo.url in X5WebViewActivity. Any other
                        // type posts a MainSendMoreEvent with the url, the saved section id and
                        // watch_time, for an EventBus subscriber to play.
                        if(course_type.equals("3")){
                            Intent intent = new Intent(getActivity(), X5WebViewActivity.class);
                            intent.putExtra("url",courselist.demandInfo.url);
                            startActivity(intent);
                        }else {
                            Log.e("wwwww","我点播了");
                            EventBus.getDefault().post(new MainSendMoreEvent("点播课",courselist.demandInfo.url,sid_1,courselist.demandInfo.watch_time));
                        }
                    }else {
                        // Live state "1" shows a not-started tip, "2" joins the live session, "3"
                        // does nothing, "4" opens the replay, and any other value is ignored.
                        if (courselist.liveInfo.state.equals("1")) {
                            ToolUtil.showTip("直播暂未开始");
                        } else if(courselist.liveInfo.state.equals("2")) {
                            InitParam param = new InitParam();
                            String host = Uri.parse(courselist.liveInfo.domain).getHost();
                            param.setDomain(host);
                            param.setLoginAccount(courselist.liveInfo.account);
                            param.setLoginPwd(courselist.liveInfo.pwd);
                            param.setJoinPwd(courselist.liveInfo.join_pwd);
                            param.setNickName(courselist.liveInfo.nickname);
                            param.setNumber(courselist.liveInfo.number);
                            param.setServiceType(ServiceType.TRAINING);
                            // The live account password is passed to setK as well as to
                            // setLoginPwd.
                            param.setK(courselist.liveInfo.pwd);
                            GSFastConfig config = new GSFastConfig();
                            config.setPublish(false);//以观看者身份进入
                            config.setWatchScreenMode(0);
                            GenseeLive.startLive(getActivity(), config, param);
                        }else if(courselist.liveInfo.state.equals("3")){

                        }else if(courselist.liveInfo.state.equals("4")) {
                            // A replay starts only when livePlayback is present. Its id is used as
                            // both nickname and live id, and its token as both K and the VOD
                            // password.
                            if (!EmptyUtil.isEmpty(courselist.liveInfo.livePlayback)) {
                                InitParam param = new InitParam();
                                String host = Uri.parse(courselist.liveInfo.livePlayback.url).getHost();
                                param.setDomain(host);
                                param.setNickName(courselist.liveInfo.livePlayback.id);
                                param.setLiveId(courselist.liveInfo.livePlayback.id);
                                param.setNumber(courselist.liveInfo.livePlayback.number);
                                param.setServiceType(ServiceType.TRAINING);
                                param.setK(courselist.liveInfo.livePlayback.token);
                                param.setVodPwd(courselist.liveInfo.livePlayback.token);
                                GenseeLive.startVod(getActivity(), param);
                            } else {
                                ToolUtil.showTip("暂无可回放数据");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // Non-"200" detail replies: "999" opens login without clearing the stored flag,
                // and any other code shows its msg.
                CourseCatalogueInfoBean bean = (CourseCatalogueInfoBean) obj;
                if(bean.getCode().equals("999")){
                    OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                }else {
                    ToolUtil.showTip(bean.getMsg());
                }
            }
        }else if(obj instanceof BaseBean){
            // Only failures are acted on here. On "999" the isLogin flag is cleared, so later taps
            // go to login. Other non-"200" codes and successes are ignored.
            BaseBean baseBean = (BaseBean) obj;
            if(!baseBean.getCode().equals("200")){
                if(baseBean.getCode().equals("999")){
                    SharedPreferencesUtil.putData("isLogin",false);
                    OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                }
            }
        }
    }
}
