/*
 * Shows one course's detail page and plays its sections in an embedded video player, reporting
 * watch time to the server. Each onResume asks the presenter for the course detail, and onSuccess
 * fills the price, the collect icons and the fragment tabs from the reply; it also handles collect
 * replies. A MainSendMoreEvent on the main thread starts a section: it sets the section id, the
 * resume point in seconds and the player source. A 1 s timer counts lookTime and a 5 s timer
 * reports it; more reports go out at section switch, seek start and onStop. Each report needs
 * isWatchComplete false and a 300 s match against the player position. Player callbacks reach the
 * activity through small listener classes, and updatePlayerViewMode lays the screen out for
 * portrait or landscape.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import com.velbevel.NetEducation.yuhan.Constant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.listener.OnChangeQualityListener;
import com.aliyun.vodplayerview.listener.OnStoppedListener;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog;
import com.aliyun.vodplayerview.view.more.AliyunShowMoreValue;
import com.aliyun.vodplayerview.view.more.ShowMoreView;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.view.tipsview.ErrorInfo;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.activity.login.LoginActivity;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.NoTitleCommonBasePagerActivity;
import com.velbevel.NetEducation.yuhan.event.MainSendMoreEvent;
import com.velbevel.NetEducation.yuhan.fragment.coursedetails.CourseDetailsFragment;
import com.velbevel.NetEducation.yuhan.fragment.coursedetails.CourseDirectoryFragment;
import com.velbevel.NetEducation.yuhan.fragment.coursedetails.CourseReviewFragment;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.signin.fragment.DaKaJiLu_Fragment;
import com.velbevel.NetEducation.yuhan.utils.AppManager;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.OpenUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.vip.bean.DuiHuan_Bean;
import com.gensee.utils.StringUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed as the BaseView to its own MyPresenter. The replies it receives in onSuccess are told
 * apart by bean class; showLoading, hideLoading and onFailed do nothing.
 */
public class CourseDetailsActivity extends NoTitleCommonBasePagerActivity implements BaseView {


    /**
     * Collapsing app bar. initToolbar listens to its offset, and onEventMainThread clears the
     * scroll flags of its first child once a section plays.
     */
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    /**
     * Hidden when the course reply has isJoin "1" and in landscape; updatePlayerViewMode shows it
     * again in portrait only when type is not "1".
     */
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Pager fragments, rebuilt from scratch in every successful course detail reply and read by
     * getPagerAdapter; null until the first reply arrives.
     */
    private List<Fragment> list;
    /**
     * Tab titles, appended in step with list so that title i names fragment i; turned into an
     * array for setGetmTitles.
     */
    private List<String> title;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coursedetails;
    }

    /**
     * Created anew on each showMore call; kept in a field so hideShowMoreDialog can dismiss it
     * when the player goes back to small mode.
     */
    private AlivcShowMoreDialog showMoreDialog;
    /**
     * Made visible when the app bar is fully expanded, hidden when it collapses or a section
     * starts, and toggled by the player's title-show callback.
     */
    @BindView(R.id.t1)
    LinearLayout t1;
    /**
     * Visible only while the app bar is not fully expanded; its alpha follows how far the bar has
     * collapsed.
     */
    @BindView(R.id.t2)
    LinearLayout t2;
    /**
     * Loaded from the course's imgUrl and hidden for good once the player view is set up.
     */
    @BindView(R.id.cover)
    ImageView cover;
    /**
     * Shows the marked price with a strike-through paint flag. It is hidden when that price is
     * empty or not above zero, or when the course is free.
     */
    @BindView(R.id.tv_markprice)
    TextView tv_markprice;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.click_fanhui)
    LinearLayout click_fanhui;
    @BindView(R.id.click_share)
    ImageView click_share;
    @BindView(R.id.click_more)
    ImageView click_more;
    @BindView(R.id.click_collect)
    ImageView click_collect;
    /**
     * Opens JoinInfoActivity; shown only for a course whose price parses above zero.
     */
    @BindView(R.id.click_buy)
    ImageView click_buy;
    /**
     * Handed to DaKaJiLu_Fragment when the tabs are built.
     */
    @BindView(R.id.daka_tianjia_imgeview)
    ImageView daka_tianjia_imgeview;
    @BindView(R.id.titleContentgai3)
    TextView titleContent;
    @BindView(R.id.l1)
    LinearLayout l1;
    @BindView(R.id.click_share1)
    ImageView click_share1;
    @BindView(R.id.click_fanhui1)
    LinearLayout click_fanhui1;
    @BindView(R.id.click_collect1)
    ImageView click_collect1;
    private AliyunScreenMode mCurrentDownloadScreenMode;//下载界面的改变
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive section choices; onDestroy unregisters.
        EventBus.getDefault().register(this);
        AppManager.getInstance().addActivity(this);
        // The more button starts hidden; updatePlayerViewMode shows it only in landscape.
        click_more.setVisibility(View.GONE);
        initToolbar();
        // The course id comes from the intent extra. When the activity is recreated, the value
        // that onSaveInstanceState stored under the same key replaces it.
        id = getIntent().getStringExtra("id");
        if (savedInstanceState != null) {
            id = savedInstanceState.getString("id");
        }
        // Each Timer runs its tasks on a background thread of its own, so lookTime is incremented
        // and uploads are started off the main thread.
        timer = new Timer(true);
        timerUpload = new Timer(true);
        // The seconds counter ticks from the start, every 1000 ms. Uploads begin after 5000 ms and
        // repeat every 5000 ms. Both timers are daemon timers and are cancelled in onStop and
        // onDestroy; onRestart starts them again.
        timer.schedule(timerTask, 0, 1000);
        timerUpload.schedule(timerTaskUpload, 5000,5000);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the original intent extra under "id", which onCreate reads back when the activity
        // is recreated.
        outState.putString("id", getIntent().getStringExtra("id"));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Seconds counted by timerTask, one per tick. onEventMainThread and onPrepared reset it to
     * lastWatchTime, and it is sent as the duration field of each upload.
     */
    protected int lookTime = 0;
    protected Timer timer;
    /**
     * Runs on timer's thread every 1000 ms, starting in onCreate and, after onRestart, through a
     * wrapper task; it only increments lookTime.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            lookTime++;
        }
    };
    /**
     * Runs timerTaskUpload every 5 s; onStop and onDestroy cancel it.
     */
    protected Timer timerUpload;
    /**
     * Advanced only by onNext.
     */
    private int currentVideoPosition;
    List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfoList = new ArrayList<>();
    @Override
    protected void onDestroy() {
        // The player is destroyed and the field nulled first, so later null checks on
        // mAliyunVodPlayerView, such as in onKeyDown or the brightness listener, skip it.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
        // Cancelling a Timer that onStop already cancelled has no effect. This call matters when
        // no player existed, because onStop then left both timers running.
        timer.cancel();
        timerUpload.cancel();
        EventBus.getDefault().unregister(this);
    }

    private String type;
    /**
     * Presenter for the coursedetail, collection add and delete, and courseWatch requests; built
     * with this activity as its view.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @OnClick({R.id.click_fanhui, R.id.click_buy, R.id.click_collect, R.id.click_fanhui1, R.id.click_more, R.id.click_collect1})
    public void onViewClicked(View view) {
        // Request parameters for the collect calls; the other cases leave the map unused.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.click_fanhui:
                // In landscape the tap goes to the player's onBackClick and the activity stays
                // open; in portrait it finishes. Any other orientation value does nothing.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mAliyunVodPlayerView.onBackClick();
                }else if(orientation ==Configuration.ORIENTATION_PORTRAIT){
                    finish();
                }
                break;
            // This back button finishes in every orientation.
            case R.id.click_fanhui1:
                finish();
                break;
            // The join screen gets the course id from this activity's intent extra, not from the
            // id field.
            case R.id.click_buy:
                Intent intent = new Intent(this, JoinInfoActivity.class);
                intent.putExtra("courseId", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
            case R.id.click_more:
                // Taps within 1000 ms of the last accepted one are dropped, and oldTime is shared
                // with the player view click listener. Example: a tap accepted at 10,000 ms and
                // the next at 10,800 give space 800, which is ≤ 1000, so it returns. A tap at
                // 11,200 gives 1200 and opens the panel.
                long currentTime = System.currentTimeMillis();
                long space = currentTime - oldTime;
                if ((space <= 1000)) {// 两次点击间隔时间1000毫秒
                    return;
                }
                oldTime = currentTime;
                showMore(this);
                break;
            case R.id.click_collect:
                // isCollect decides between delete and add. The flag is flipped only later, in
                // onSuccess, when a BaseBean reply carries code 200, so a failed request leaves
                // flag and icon unchanged. Repeated taps before a reply send the same request
                // again.
                if (isCollect.equals("1")) {
                    map.put("video_id", id);
                    myPresenter.delVideoCollection(map);
                } else {
                    map.put("video_id", id);
                    myPresenter.addVideoCollection(map);
                }
                break;
            case R.id.click_collect1:
                if (isCollect.equals("1")) {
                    map.put("video_id", id);
                    myPresenter.delVideoCollection(map);
                } else {
                    map.put("video_id", id);
                    myPresenter.addVideoCollection(map);
                }
                break;
        }
    }

    private void initToolbar() {
        // Keeps exactly one of t1 and t2 visible according to the app bar offset, which is 0 when
        // fully expanded and negative while collapsing.
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully expanded shows t1 only. Otherwise t1 is hidden and t2's alpha is the
                // collapsed fraction: with a total scroll range of 400 px, offset -100 gives 0.25
                // and offset -400 gives 1.0.
                if (verticalOffset == 0) {
                    //展开状态
                    t2.setVisibility(View.GONE);
                    t1.setVisibility(View.VISIBLE);

                } else {
                    //根据verticalOffset计算透明度
                    t2.setAlpha(((float) -verticalOffset) * 1 / appBarLayout.getTotalScrollRange());
                    //折叠状态
                    t1.setVisibility(View.GONE);
                    t2.setVisibility(View.VISIBLE);


                }
                t1.setAlpha(100 - ((float) -verticalOffset) * 1 / appBarLayout.getTotalScrollRange());

            }
        });




    }
    private int orientation1=Configuration.ORIENTATION_PORTRAIT;

    /**
     * Collect state as the strings "1" (collected) or "0". It is set from the course reply and
     * flipped on each BaseBean reply with code 200.
     */
    private String isCollect = "0";
    /**
     * Course id. It is sent as id and course_id in requests and as video_id in collect requests.
     */
    private String id = "";


    /**
     * Media returned by the picture selector in onActivityResult and forwarded to
     * DaKaJiLu_Fragment.setIma.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Starts or switches the played section when a MainSendMoreEvent arrives on the main thread.
     * The previous section is reported first and only then are the counters, the section id and
     * the source replaced, so the old time is never sent under the new section id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainSendMoreEvent event){
        if (event == null)
            return;
        // Only events whose message string is exactly "点播课" are handled; any other message is
        // ignored.
        if ("点播课".equals(event.getStringMsgData())) {
            Log.e("wwwww", "我来了----" + event.getStringIdData());
            // The previous section is uploaded unless it was fully watched, no section has played
            // yet, or the event names the same section again.
            if(isWatchComplete||StringUtil.isEmpty(sectionId)||sectionId.equals(event.getStringIdData())){
                Log.e("wwwwwww", "上传信息--不符合上传2");
            }else {
                uploadCourseWatchTime();
            }
            t1.setVisibility(View.GONE);
        OnOffsetChanged=1;
            // Both counters restart from the event's watch time in seconds. lookTime keeps
            // counting from there; lastWatchTime is the resume point that changePlayLocalSource
            // and onPrepared use.
            lookTime=(int)event.getLongWatchTime();//刷新上次看的时长
            lastWatchTime = event.getLongWatchTime();//重置看的时长
            sectionId = event.getStringIdData();
        // The player view is set up once; later events only swap the source on the existing
        // player.
        if(mAliyunVodPlayerView!=null){
            changePlayLocalSource(event.getStringUrlData(), "测试");
        }else {
            initAliyunPlayerView(event.getStringUrlData());
        }
        // Clearing the scroll flags of the app bar's first child stops it from collapsing while
        // video plays; nothing in this activity restores the flags.
        AppBarLayout.LayoutParams params= (AppBarLayout.LayoutParams) mAppbar.getChildAt(0).getLayoutParams();
        params.setScrollFlags(0);
        mAppbar.getChildAt(0).setLayoutParams(params);
    }}
    /**
     * Points the existing player at a URL source and seeks to the resume point. vid here carries
     * the stream URL, and both callers pass the same literal title.
     */
    private void changePlayLocalSource(String vid, String title) {
        UrlSource localSource = new UrlSource();
        localSource.setUri(vid);
        localSource.setTitle(title);
        mAliyunVodPlayerView.setLocalSource(localSource);
        // The resume point is lastWatchTime scaled by 1000: a watch time of 95 gives
        // seekTo(95000), the same factor that turns mCurrentPosition back into seconds.
        mAliyunVodPlayerView.seekTo((int)lastWatchTime*1000);
    }


    /**
     * Resume point in seconds for the current section, taken from the event. onPrepared marks the
     * section complete when this value reaches the media duration.
     */
    private long lastWatchTime=0;


    private boolean mIsInBackground = false;

    /**
     * Re-applies the orientation layout, resumes the player with autoplay, and requests the course
     * detail again. The tabs, price and collect state are therefore rebuilt on every return to
     * this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsInBackground = false;
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        myPresenter.coursedetail(map);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancelled both timers if the player exists. A cancelled Timer takes no task, so
        // new timers run the same tasks again.
        if (mAliyunVodPlayerView != null) {
            timer = new Timer(true);
            timerUpload = new Timer(true);
            // Each new timer gets a fresh wrapper task, because a TimerTask that has already been
            // scheduled cannot be scheduled again, even on another Timer. The wrappers just call
            // the original tasks' run.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timerTask.run();
                }
            }, 0, 1000);
            timerUpload.schedule(new TimerTask() {
                @Override
                public void run() {
                    timerTaskUpload.run();
                }
            }, 5000, 5000);
        }
    }

    /**
     * Id of the section being played. It stays empty until the first event, and the timed upload
     * and the section-switch upload skip while it is empty.
     */
    private String sectionId="";
    /**
     * Reports the time watched so far, then stops counting and stops the player with autoplay off;
     * onResume turns autoplay back on. If no player was ever set up, none of this runs and the
     * timers keep going.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mIsInBackground = true;
        if (mAliyunVodPlayerView != null) {
            Log.e("wwwwwww", "播放计时"+lookTime);
            Log.e("wwwwwww", "播放结束信息--" + mCurrentPosition / 1000 / 60 + "分" + mCurrentPosition / 1000 % 60 + "秒");
            if(isWatchComplete==true){
                Log.e("wwwwwww", "上传信息--不符合上传");
            }else {
                uploadCourseWatchTime();
            }
            timer.cancel();
            timerUpload.cancel();
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();

        }
    }
    /**
     * 5s定时上传服务器视频观看时长
     */
    TimerTask timerTaskUpload = new TimerTask() {
        // Called on timerUpload's own thread every 5 s, the first time 5 s after onCreate. Each
        // call may send one courseWatch request, so a playing section can be reported about twelve
        // times a minute.
        @Override
        public void run() {
            Log.e("wwwwwww", "观看时每5秒上传一次"+lookTime);
            // Nothing is sent before a section has played.
            if(isWatchComplete==true||StringUtil.isEmpty(sectionId)){
                Log.e("wwwwwww", "每5秒上传信息--不符合上传");
            }else {
                uploadCourseWatchTime();
            }

        }
    };
    /**
     * Set by onPrepared when the resume point already reaches the media duration. While it is
     * true, every caller of uploadCourseWatchTime skips the upload.
     */
    private boolean isWatchComplete=false;//判断是否看完
    /**
     * Sends lookTime as the section's watch duration, but only when it lies strictly within 300 s
     * of the player position in seconds. Counts that have drifted further from the played position
     * are only logged.
     */
    private void uploadCourseWatchTime() {
        // Example: mCurrentPosition 600000 ms is 600 s, so lookTime must be between 301 and 899;
        // 650 is sent and 950 is refused. After a seek of more than 300 s the position jumps but
        // lookTime does not, so uploads are refused while the gap stays that large.
        if(mCurrentPosition/1000-300<lookTime && lookTime<mCurrentPosition/1000+300){
            Map map = new HashMap();
            // course_id comes from the id field and section_id from the last event; duration is
            // sent as a decimal string.
            map.put("course_id",id);
            map.put("section_id",sectionId);
            map.put("duration",lookTime+"");
            Log.e("wwwwwww", "上传信息--"+"course_id="+id+"--section_id="+sectionId+"--duration="+lookTime);
            myPresenter.courseWatch(map);
        }else {
            Log.e("wwwwwww", "上传信息--不符合上传----误差大于5min");
        }
    }


    /**
     * Lays the screen out for the current orientation and does nothing until the player view
     * exists. Portrait shows the tabs and pager under a 16:9 player; landscape hides them and
     * gives the player the whole display.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                orientation1 = Configuration.ORIENTATION_PORTRAIT;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // The height is 9/16 of the screen width from ScreenUtils.getWidth: a 1080 px wide
                // screen gives 607.5, truncated to 607.
                params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // type holds isJoin from the course reply, so the bottom bar comes back only for a
                // course not joined.
                if (!type.equals("1")) {
                    ll_bottom.setVisibility(View.VISIBLE);
                }
                l1.setVisibility(View.VISIBLE);
                mtabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                click_more.setVisibility(View.GONE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientation1 = Configuration.ORIENTATION_LANDSCAPE;
                // Devices matched by isStrangePhone keep their window flags and system UI as they
                // are. All other devices go full screen, with sticky immersive hiding of the
                // navigation bar.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
                // The player gets the full pixel size of the display, read from the default
                // display metrics.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getWidthPixel(this)
                        , getHeightPixel(this));
                mtabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                l1.setVisibility(View.GONE);
                // The more button is reachable only in landscape.
                click_more.setVisibility(View.VISIBLE);
                mAliyunVodPlayerView.setLayoutParams(params);

            }
        }
    }
    /**
     * Pixel height of the activity's default display; getWidthPixel below does the same for width.
     */
    public int getHeightPixel(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    public int getWidthPixel(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    private int OnOffsetChanged=0;
    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Re-lays out the screen whenever the configuration changes, rotation included.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Sets up the player view on the first section event: keep-screen-on, cache and theme, one
     * listener per player callback, then the source. Later events reuse the view through
     * changePlayLocalSource.
     */
    private void initAliyunPlayerView(String source) {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String exFile = sdDir + "/test_save_cache";
        mAliyunVodPlayerView.setPlayingCache(false, exFile, 60 * 60 /*时长, s */, 300 /*大小，MB*/);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        // Each listener is a small nested class that forwards to an activity method; the static
        // ones hold the activity only through a WeakReference.
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        mAliyunVodPlayerView.setOnChangeQualityListener(new MyChangeQualityListener(this));
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new MyPlayViewClickListener(this));
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        mAliyunVodPlayerView.setOnTimeExpiredErrorListener(new MyOnTimeExpiredErrorListener(this));
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        mAliyunVodPlayerView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        mAliyunVodPlayerView.setOnSeekStartListener(new MySeekStartListener(this));
        mAliyunVodPlayerView.setOnSeekEndListener(new MySeekEndListener(this));
        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        mAliyunVodPlayerView.setOnErrorListener(new MyOnErrorListener(this));
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        mAliyunVodPlayerView.setOnInfoListener(new MyOnInfoListener(this));
        mAliyunVodPlayerView.enableNativeLog();
        // The player's title-show value drives t1: 1 shows it, any other value hides it.
        mAliyunVodPlayerView.setOnTitleShowChangedListener(new AliyunVodPlayerView.OnTitleShowChangedListener() {
            @Override
            public void onTitleShowChanged(int arg0) {
                if (arg0 == 1) {
                    t1.setVisibility(View.VISIBLE);
                } else {
                    t1.setVisibility(View.GONE);
                }
            }
        });
        // The cover image gives way to the player here, and nothing shows it again.
        cover.setVisibility(View.GONE);
        mAliyunVodPlayerView.setVisibility(View.VISIBLE);
        mAliyunVodPlayerView.setKeepScreenOn(true);


        // Records the source in the shared PlayParameter statics before playing. onCompletion
        // checks PLAY_PARAM_TYPE, and while it stays "localSource" no onNext call follows the end
        // of playback.
        PlayParameter.PLAY_PARAM_TYPE = "localSource";
        PlayParameter.PLAY_PARAM_URL = source;
        changePlayLocalSource(PlayParameter.PLAY_PARAM_URL, "测试");
    }

    /**
     * 准备成功
     */
    private void onPrepared() {
        // Restarts lookTime from the resume point, since the timer kept counting while the source
        // loaded, and then decides whether this section is already complete.
        lookTime=(int)lastWatchTime;//刷新上次看的时长
        Log.e("wwwwwww", "准备完成上次观看时长"+lastWatchTime/60);
        mAliyunVodPlayerView.getDuration();
        Log.e("wwwwwww", "源视频时长"+mAliyunVodPlayerView.getDuration()/1000/60);
        // The duration is in ms and lastWatchTime in s. A 1,200,000 ms video gives 1200, so a
        // resume point of 1200 or more marks the section complete and stops all uploads, while
        // 1199 keeps them on.
        if(lastWatchTime>=mAliyunVodPlayerView.getDuration()/1000){
            isWatchComplete = true;
        }else {
            isWatchComplete = false;
        }
    }


    /**
     * Sets this window's brightness from a value on a 0..255 scale: 128 gives 128/255 ≈ 0.502 in
     * screenBrightness.
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }



    /**
     * Builds a fresh more-options dialog seeded with the player's current speed and volume and
     * shows it. It then wires the speed buttons and the brightness and volume seek bars to the
     * player.
     */
    private void showMore(final CourseDetailsActivity activity) {
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue moreValue = new AliyunShowMoreValue();
        moreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        moreValue.setVolume((int) mAliyunVodPlayerView.getCurrentVolume());
        ShowMoreView showMoreView = new ShowMoreView(activity, moreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();

        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Each of the four speed radio ids maps to one SpeedValue; any other id changes
                // nothing.
                if (checkedId == R.id.rb_speed_normal) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                }
            }
        });

        if (mAliyunVodPlayerView != null) {
            showMoreView.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }

        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress goes both to the window, via setWindowBrightness, and to the
                // player's brightness.
                setWindowBrightness(progress);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setScreenBrightness(progress);
                }
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });

        if (mAliyunVodPlayerView != null) {
            showMoreView.setVoiceVolume(mAliyunVodPlayerView.getCurrentVolume());
        }

        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek progress is scaled by 1/100 for the player volume: progress 50 gives 0.5f.
                mAliyunVodPlayerView.setCurrentVolume(progress / 100f);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });

    }

    /**
     * Matches a fixed list of Build.DEVICE names, ignoring case. Because && binds tighter than ||,
     * the last two names match only together with their Build.MANUFACTURER, while the first five
     * match on the device name alone.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The player sees each key first. If it returns false, the activity also returns false and the
     * default handling, back included, does not run. With no player, or when the player returns
     * true, the event goes on to normal activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 准备完成监听
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        /**
         * Weak link to the activity, so a callback that arrives after the activity was collected
         * does nothing.
         */
        private WeakReference<CourseDetailsActivity> activityWeakReference;

        public MyPrepareListener(CourseDetailsActivity activity) {
            activityWeakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        /**
         * Forwards the prepared callback to onPrepared, which resets lookTime and checks
         * completion.
         */
        @Override
        public void onPrepared() {
            CourseDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * Builds the pager adapter over list, which onSuccess fills just before calling initViewPager;
     * the anonymous subclass adds nothing.
     */
    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        return new BasePageFragmentAdapter(getSupportFragmentManager(), getApplicationContext(), list) {
        };
    }


    /**
     * 网络连接状态监听
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<CourseDetailsActivity> weakReference;

        public MyNetConnectedListener(CourseDetailsActivity activity) {
            weakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onNetUnConnected() {
            // Forwards loss and return of the network to onNetUnConnected and onReNetConnected,
            // which keep currentError up to date for onNext.
            CourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            CourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }

        }
    }

    /**
     * 播放器界面点击监听
     */
    private class MyPlayViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        private WeakReference<CourseDetailsActivity> weakReference;

        public MyPlayViewClickListener(CourseDetailsActivity activity) {
            this.weakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
            // Shares oldTime with the more button, so a player view tap and a more tap within 1000
            // ms of each other count as one.
            long currentTime = System.currentTimeMillis();
            long space = currentTime - oldTime;
            if ((space <= 1000)) {// 两次点击间隔时间1000毫秒
                return;
            }
            oldTime = currentTime;
            if (viewType == AliyunVodPlayerView.PlayViewType.Download) {
                CourseDetailsActivity activity = weakReference.get();
                if (mAliyunVodPlayerView != null) {
                    MediaInfo mediaInfo = mAliyunVodPlayerView.getCurrentMediaInfo();
                    if (mediaInfo != null && mediaInfo.getVideoId().equals(PlayParameter.PLAY_PARAM_VID)) {
                        VidSts vidSts = new VidSts();
                        vidSts.setVid(PlayParameter.PLAY_PARAM_VID);
                        vidSts.setRegion(PlayParameter.PLAY_PARAM_REGION);
                        vidSts.setAccessKeyId(PlayParameter.PLAY_PARAM_AK_ID);
                        vidSts.setAccessKeySecret(PlayParameter.PLAY_PARAM_AK_SECRE);
                        vidSts.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);
                    }
                }
            }
        }
    }

    /**
     * 首帧渲染监听
     */
    private static class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<CourseDetailsActivity> activityWeakReference;

        public MyFrameInfoListener(CourseDetailsActivity activity) {
            activityWeakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onRenderingStart() {
            // Forwards the first rendered frame to onFirstFrameStart.
            CourseDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }

    /**
     * 播放完毕监听
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<CourseDetailsActivity> activityWeakReference;

        public MyCompletionListener(CourseDetailsActivity activity) {
            activityWeakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onCompletion() {
            // Forwards the normal end of playback to onCompletion.
            CourseDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * 视频清晰度切换的回调
     */
    private static class MyChangeQualityListener implements OnChangeQualityListener {
        private WeakReference<CourseDetailsActivity> activityWeakReference;

        public MyChangeQualityListener(CourseDetailsActivity activity) {
            activityWeakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            // Forwards the results of a quality switch, each of which is shown as a toast.
            CourseDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            CourseDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualityFail(code, msg);
            }
        }
    }

    /**
     * 播放停止监听
     */
    private static class MyStoppedListener implements OnStoppedListener {
        private WeakReference<CourseDetailsActivity> activityWeakReference;

        public MyStoppedListener(CourseDetailsActivity activity) {
            activityWeakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onStop() {
            CourseDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }


    /**
     * 屏幕方向监听
     */
    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        private final WeakReference<CourseDetailsActivity> weakReference;

        public MyOrientationChangeListener(CourseDetailsActivity activity) {
            weakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            // On a screen mode change, hideShowMoreDialog closes the more dialog when the player
            // has returned to small mode.
            CourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.hideShowMoreDialog(from, currentMode);
            }
        }
    }

    public static class MyOnTimeExpiredErrorListener implements AliyunVodPlayerView.OnTimeExpiredErrorListener {
        WeakReference<CourseDetailsActivity> weakReference;

        public MyOnTimeExpiredErrorListener(CourseDetailsActivity activity) {
            weakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onTimeExpiredError() {
            CourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onTimExpiredError();
            }
        }
    }

    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {

        WeakReference<CourseDetailsActivity> weakReference;

        MyPlayStateBtnClickListener(CourseDetailsActivity activity) {
            weakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onPlayBtnClick(int playerState) {
            CourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playerState);
            }
        }
    }

    /**
     * Forwards seek completion, which only logs lookTime.
     */
    private static class MySeekCompleteListener implements IPlayer.OnSeekCompleteListener {

        WeakReference<CourseDetailsActivity> weakReference;

        MySeekCompleteListener(CourseDetailsActivity activity) {
            weakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onSeekComplete() {
            CourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekComplete();
            }
        }
    }

    /**
     * Seek start is where the time watched before the jump gets reported; see onSeekStart.
     */
    private static class MySeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
        WeakReference<CourseDetailsActivity> weakReference;

        MySeekStartListener(CourseDetailsActivity activity) {
            weakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onSeekStart(int position) {
            CourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekStart(position);
            }
        }
    }

    /**
     * Seek end only logs the position.
     */
    private static class MySeekEndListener implements AliyunVodPlayerView.OnSeekEndListener {
        WeakReference<CourseDetailsActivity> weakReference;

        MySeekEndListener(CourseDetailsActivity activity) {
            weakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onSeekEnd(int position) {
            CourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekEnd(position);
            }
        }
    }

    /**
     * Applies a brightness value reported by the player to both the window and the player, so the
     * two stay in step.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<CourseDetailsActivity> weakReference;

        public MyOnScreenBrightnessListener(CourseDetailsActivity activity) {
            weakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            CourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.setWindowBrightness(brightness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        }
    }

    /**
     * Forwards every info event; getPlayerInfo uses only the CurrentPosition code.
     */
    private static class MyOnInfoListener implements IPlayer.OnInfoListener {
        private WeakReference<CourseDetailsActivity> activityWeakReference;

        public MyOnInfoListener(CourseDetailsActivity activity) {
            activityWeakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            CourseDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.getPlayerInfo(infoBean);
            }
        }
    }

    private static class MyOnErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<CourseDetailsActivity> weakReference;

        public MyOnErrorListener(CourseDetailsActivity activity) {
            weakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
            CourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                activity.onError(errorInfo);
            }
        }
    }


    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<CourseDetailsActivity> weakReference;

        MyShowMoreClickLisener(CourseDetailsActivity activity) {
            weakReference = new WeakReference<CourseDetailsActivity>(activity);
        }

        @Override
        public void showMore() {
            CourseDetailsActivity activity = weakReference.get();
            if (activity != null) {
                long currentTime = System.currentTimeMillis();
                long space = currentTime - activity.oldTime;
                if ((space <= 1000)) {// 两次点击间隔时间1000毫秒
                    return;
                }
                activity.oldTime = currentTime;
                activity.showMore(activity);
            }

        }
    }








    /**
     * Null until the first section event creates it through initAliyunPlayerView, and null again
     * after onDestroy.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    private List<String> logStrs = new ArrayList<>();
    private ErrorInfo currentError = ErrorInfo.Normal;//最近的错误状态。

    /**
     * Latest playback position in ms, from CurrentPosition info events; uploadCourseWatchTime
     * compares it, in seconds, with lookTime. It keeps its last value across a section switch
     * until the new source reports, so the switch-time upload is checked against the old section's
     * position.
     */
    private long mCurrentPosition=0;

    /**
     * Only CurrentPosition info is used, and its extra value is taken as the position.
     */
    private void getPlayerInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            mCurrentPosition=infoBean.getExtraValue();
            String currentPosition = "mCurrentPosition:" + mCurrentPosition/1000/60+"分"+mCurrentPosition/1000%60 +"秒";//当前的播放时间。
        }
    }

    /**
     * 设置播放源
     */
    private void setPlaySource() {
        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(PlayParameter.PLAY_PARAM_URL);
            int maxDelayTime = 5000;
            if (PlayParameter.PLAY_PARAM_URL.startsWith("artp")) {
                maxDelayTime = 100;//延时毫秒
            }
            if (mAliyunVodPlayerView != null) {
                PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
                playerConfig.mMaxDelayTime = maxDelayTime;
                //播放器参数设置，支持SEI数据获取功能
                playerConfig.mEnableSEI = true;
                mAliyunVodPlayerView.setPlayerConfig(playerConfig);
                mAliyunVodPlayerView.setLocalSource(urlSource);
            }
        } else if ("vidsts".equals(PlayParameter.PLAY_PARAM_TYPE)) {

        }
    }

    /**
     * The processing method of internet disconnection
     */
    private void onNetUnConnected() {
        // Marks the network as lost, so onNext shows the error tip instead of advancing.
        currentError = ErrorInfo.UnConnectInternet;
        if (aliyunDownloadMediaInfoList != null) {
            aliyunDownloadMediaInfoList.size();
        }
    }

    /**
     * 网络重连处理方法
     */
    private void onReNetConnected(boolean isReconnect) {
        // Clears the lost-network mark. On a reconnect, if any entry in
        // aliyunDownloadMediaInfoList has status Stop, a toast asks the user to restart downloads
        // by hand.
        currentError = ErrorInfo.Normal;
        if (isReconnect && aliyunDownloadMediaInfoList != null) {
            int playCount = 0;
            if (aliyunDownloadMediaInfoList.size() > 0) {
                for (AliyunDownloadMediaInfo mediaInfo : aliyunDownloadMediaInfoList) {
                    if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
                        playCount++;
                    }
                }
                if (playCount > 0) {
                    FixedToastUtils.show(this, "网络恢复, 请手动开启下载任务...");
                }
            }

        }
    }

    /**
     * 播放完成事件
     */
    private void onCompletion() {
        Log.e("wwwwwww", "播放正常完成时触发"+lookTime);
        // Only a vidsts source moves on to onNext at the end of playback.
        if ("vidsts".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            onNext();
        }
    }

    /**
     * Next user request
     */
    private void onNext() {
        // With the network marked lost, a vidsts source shows the error tip and the method returns
        // without advancing currentVideoPosition.
        if (currentError == ErrorInfo.UnConnectInternet) {
            //当前网络不可用
            if ("vidsts".equals(PlayParameter.PLAY_PARAM_TYPE)) {
                mAliyunVodPlayerView.showErrorTipView(4014, "-1", "当前网络不可用");
            }
            return;
        }
        currentVideoPosition++;

    }

    /**
     * The processing method when the first video frame is opened
     */
    private void onFirstFrameStart() {
        if (mAliyunVodPlayerView != null) {
            Log.e("wwwwwww", "----------首帧显示触发--------------"+lookTime);
            Map<String, String> allDebugInfo = mAliyunVodPlayerView.getAllDebugInfo();
            if (allDebugInfo == null){
                return;
            }
            double create_player = 0;
            double open_url = 0;
            double find_stream = 0;
            double open_stream = 0;
            if (allDebugInfo.get("create_player") != null) {
                create_player = Double.parseDouble(allDebugInfo.get(
                        "create_player"));
            }
            if (allDebugInfo.get("open-url") != null) {
                open_url = Double.parseDouble(allDebugInfo.get("open-url"));
            }
            if (allDebugInfo.get("find-stream") != null) {
                find_stream = Double.parseDouble(allDebugInfo.get("find-stream"));
            }
            if (allDebugInfo.get("open-stream") != null) {
                open_stream = Double.parseDouble(allDebugInfo.get("open-stream"));
            }
            for (String log : logStrs) {
            }
        }
    }

    /**
     * 播放流程时,切换清晰度成功后的回调
     */
    private void onChangeQualitySuccess(String finalQuality) {
        FixedToastUtils.show(getApplicationContext(), getString(R.string.log_change_quality_success));
    }

    /**
     * 播放流程时,切换清晰度失败后的回调
     */
    void onChangeQualityFail(int code, String msg) {
        FixedToastUtils.show(getApplicationContext(), getString(R.string.log_change_quality_fail));
    }

    /**
     * 处理播放流程时, 播放停止的状态
     */
    private void onStopped() {

    }

    /**
     * 隐藏下载窗口
     */
    private void hideDownloadDialog(boolean from, AliyunScreenMode currentMode) {
    }

    /**
     * 隐藏显示更多窗口
     */
    private void hideShowMoreDialog(boolean from, AliyunScreenMode currentMode) {
        // The dialog is dismissed and the mode recorded only for a switch to Small after a dialog
        // has been created; other modes leave both alone.
        if (showMoreDialog != null && currentMode == AliyunScreenMode.Small) {
            showMoreDialog.dismiss();
            currentScreenMode = currentMode;
        }
    }

    /**
     * 处理鉴权过期
     */
    private void onTimExpiredError() {

    }

    /**
     * 处理当前拖动完成
     */
    private void onSeekComplete() {
        Log.e("wwwwwww", "使用SeekComplete"+lookTime);
    }

    /**
     * Reports the watched time at seek start, while mCurrentPosition still holds the position
     * before the jump, so the 300 s check compares lookTime with where playback was. Fully watched
     * sections are skipped.
     */
    private void onSeekStart(int position) {
        Log.e("wwwwwww", "拖动开始-----***********----"+position);
        if(isWatchComplete==false){
        uploadCourseWatchTime();
        }else {
        Log.e("wwwwwww", "上传信息--拖拽出发不符合上传");
    }
    }

    private void onSeekEnd(int position) {
        Log.e("wwwwwww", "拖动结束-----<<<<<<<<<<----"+position);
    }

    /**
     * 错误代理的处理
     *
     * @param errorInfo 播放器的错误回调。
     */
    private void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
        if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
        }
    }

    /**
     * 界面状态变化时的监听
     *
     * @param playerState 播放器状态
     */
    private void onPlayStateSwitch(int playerState) {

    }

    /**
     * Updated only by hideShowMoreDialog.
     */
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    private long oldTime = 0;//显示更多按钮上次的时间

    /**
     * Handles every presenter reply, told apart by class. CourseDetailBean is checked first, so a
     * course reply never falls into the BaseBean branch even if that class extends BaseBean. In
     * the first two branches code "200" means success and "999" opens the login screen.
     */
    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof CourseDetailBean) {
            CourseDetailBean detailBean = (CourseDetailBean) obj;
            if (detailBean.getCode().equals("200")) {
                try {
                    // The data field is passed together with Constant.Request_Key through
                    // M.getDecodeData, and Gson parses the result as a CourseDetail.
                    String result = M.getDecodeData(Constant.Request_Key, ((CourseDetailBean) obj).getData());
                    Log.e("返回参数", result);
                    CourseDetailBean.CourseDetail courseDetail = new Gson().fromJson(result, CourseDetailBean.CourseDetail.class);
                    Glide.with(this).load(courseDetail.imgUrl).into(cover);
                    Log.i("coursedebug", "convert动态tu: " + courseDetail.imgUrl);
                    // An empty or missing isCollect counts as not collected. The two collect
                    // buttons get different icons in that state but the same icon when collected.
                    if (!EmptyUtil.isEmpty(courseDetail.isCollect)) {
                        if (courseDetail.isCollect.equals("1")) {
                            isCollect = "1";
                            Glide.with(this).load(R.drawable.shoucang_02).into(click_collect);
                            Glide.with(this).load(R.drawable.shoucang_02).into(click_collect1);
                        } else {
                            isCollect = "0";
                            Glide.with(this).load(R.drawable.shoucang_01).into(click_collect);
                            Glide.with(this).load(R.drawable.shoucang_03).into(click_collect1);
                        }
                    } else {
                        isCollect = "0";
                        Glide.with(this).load(R.drawable.shoucang_01).into(click_collect);
                        Glide.with(this).load(R.drawable.shoucang_03).into(click_collect1);
                    }


                    // An empty price changes nothing here, so the price views keep whatever they
                    // showed before.
                    if (!EmptyUtil.isEmpty(courseDetail.price)) {
                        // Price is parsed as a double. "0" or "0.00" shows 免费 and hides the marked
                        // price and the buy button, while "99" shows ¥99 and the buy button. A
                        // price that does not parse throws NumberFormatException, which the catch
                        // below takes.
                        if (Double.parseDouble(courseDetail.price) > 0) {
                            tv_price.setText("¥" + courseDetail.price);
                            if (!EmptyUtil.isEmpty(courseDetail.markPrice)) {
                                if (Double.parseDouble(courseDetail.markPrice) > 0) {
                                    tv_markprice.setText("¥" + courseDetail.markPrice);
                                    tv_markprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                } else {
                                    tv_markprice.setVisibility(View.GONE);
                                }
                            } else {
                                tv_markprice.setVisibility(View.GONE);
                            }
                            click_buy.setVisibility(View.VISIBLE);
                        } else {
                            tv_price.setText("免费");
                            tv_markprice.setVisibility(View.GONE);
                            click_buy.setVisibility(View.GONE);
                        }
                    }
                     // isJoin "1" hides the bottom bar and l1, and type keeps the value for
                     // updatePlayerViewMode. A null isJoin throws here, and the catch leaves the
                     // tabs unbuilt.
                     type = courseDetail.isJoin;
                    if (courseDetail.isJoin.equals("1")) {
                        ll_bottom.setVisibility(View.GONE);
                        l1.setVisibility(View.GONE);
                    } else {
                        ll_bottom.setVisibility(View.VISIBLE);
                        l1.setVisibility(View.VISIBLE);
                    }
                    // Tabs are rebuilt on every reply, details always first. Directory and
                    // DaKaJiLu_Fragment are added only when the course type is not "3", and
                    // reviews only when isShowJudge is "1". Example: type "3" with isShowJudge "1"
                    // gives details then reviews; type "1" with isShowJudge "0" gives details,
                    // directory and the DaKaJiLu_Fragment tab.
                    list = new ArrayList<>();

                    title = new ArrayList<>();
                    list.add(CourseDetailsFragment.getInstance(getIntent().getStringExtra("id")));
                    title.add("课程详情");

                    if (courseDetail.type.equals("3") == false) {
                        list.add(CourseDirectoryFragment.getInstance(getIntent().getStringExtra("id"), courseDetail.isJoin));
                        title.add("课程目录");
                    }

                    if (courseDetail.isShowJudge.equals("1")) {
                        list.add(CourseReviewFragment.getInstance(getIntent().getStringExtra("id"), courseDetail.score));
                        title.add("课程点评");
                    }
                    // The clock-in records of the lesson last chosen in the directory.
                    if (!courseDetail.type.equals("3")) {
                        list.add(DaKaJiLu_Fragment.getInstance(this, daka_tianjia_imgeview, getIntent().getStringExtra("id")));
                        title.add("打卡");
                    }


                    // Titles are set before initViewPager builds the pager over list.
                    setGetmTitles(title.toArray(new String[title.size()]));
                    initViewPager();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (detailBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(detailBean.getMsg());
            }

        } else if (obj instanceof BaseBean) {
            // A reply with code 200 flips isCollect, swaps both icons and then shows the message.
            // The flip mirrors the choice between add and delete that onViewClicked made from the
            // same flag.
            BaseBean collectBean = (BaseBean) obj;
            if (collectBean.getCode().equals("200")) {
                if (isCollect.equals("1")) {
                    isCollect = "0";
                    Glide.with(this).load(R.drawable.shoucang_01).into(click_collect);
                    Glide.with(this).load(R.drawable.shoucang_03).into(click_collect1);
                } else {
                    isCollect = "1";
                    Glide.with(this).load(R.drawable.shoucang_02).into(click_collect);
                    Glide.with(this).load(R.drawable.shoucang_02).into(click_collect1);
                }
                ToolUtil.showTip(collectBean.getMsg());
            } else if (collectBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(collectBean.getMsg());
            }
        } else if (obj instanceof DuiHuan_Bean) {
            // Only the result is logged; nothing on screen changes.
            DuiHuan_Bean bean = (DuiHuan_Bean) obj;
            if (bean.getCode().equals("200")) {
                Log.e("wwwwwww", "提交成功");
            } else {
                Log.e("wwwwwww", "提交失败");
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * Request code 1 with no data returns early. A successful pick from the picture selector
     * replaces selectList, shows the first item's compressed path in a toast and hands the list to
     * DaKaJiLu_Fragment.setIma.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            Toast.makeText(this, "1：" + selectList.get(0).getCompressPath(), Toast.LENGTH_SHORT).show();
            DaKaJiLu_Fragment.setIma(selectList, this);
        }
    }


}
