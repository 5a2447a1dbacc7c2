/*
 * Runs a timed exam. initData asks the server to start the exam by the intent's "id". onSuccess
 * decodes the reply, starts a one-second countdown and builds one page per question in a
 * ViewPager, keeping question ids in qid at the same indexes. The bottom buttons and the getMap
 * methods move between pages and upload saved answers with record_id and paper_id. Submitting, by
 * button or when the countdown ends, opens the result screen, and a result code of 2 loads the
 * correct answers back into every page and stores score counts in SharedPreferences.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.Exams.bean.Exams_DaAnJieXi_Bean;
import com.velbevel.NetEducation.yuhan.Exams.examsfragment.ExamsDetailsFragment;
import com.velbevel.NetEducation.yuhan.Exams.examsjson.ExamsAnswerJson;
import com.velbevel.NetEducation.yuhan.Exams.examsjson.ExamsGoAnswerJson;
import com.velbevel.NetEducation.yuhan.Exams.examsjson.ExamsSheetJson;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.yuhan.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.yuhan.event.MainSendMoreEvent;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsStartExamsBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsSubmitPaperBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.QuestionBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.DateUtil;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  考试详情
 */
public class ExamsDetailsActivity extends NoTitleBaseActivty implements BaseView{

    
    //考试倒计时
    @BindView(R.id.tv_zongnum)
    TextView tv_zongnum;
    @BindView(R.id.tv_exams_shi)
    TextView tv_exams_shi;
    @BindView(R.id.tv_exams_minter)
    TextView tv_exams_minter;
    @BindView(R.id.tv_exams_second)
    TextView tv_exams_second;

    //标题变化
    @BindView(R.id.tv_nownum)
    TextView tv_nownum;
    @BindView(R.id.tv_muster)
    TextView tv_muster;
    @BindView(R.id.titleRight)
    LinearLayout titleRight;

    //viewpager
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The question pages, one per question across all sections in server order; page index i
     * matches qid index i.
     */
    private List<Fragment> list;

    private String answer;
    private String type_id;
    /**
     * Given by the start-exam reply and sent with every answer upload and paper submit, so those
     * calls need the start reply to have arrived first.
     */
    private String record_id;
    private String paper_id;
    private String question_id;
    private ExamsGoAnswerJson examsGoAnswerJson;

    //是否显示时间单位布局
    @BindView(R.id.tv_xia_relativelayout)
    RelativeLayout tv_xia_relativelayout;
    @BindView(R.id.tv_shang_linearlayout)
    LinearLayout tv_shang_linearlayout;

    //收藏切换
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.tv_collect)
    TextView tv_collect;

    //Handler
    public static Handler mHander = new Handler();

    //当前答题界面
    public static String type = "";

    //当前activity
    public static Activity instance;

    @BindView(R.id.radio1)
    TextView radio1;
    @BindView(R.id.radio2)
    TextView radio2;
    @BindView(R.id.radio3)
    TextView radio3;
    @BindView(R.id.radio4)
    TextView radio4;

    private MainSendMoreEvent event;
    private List<ExamsAnswerJson> examsAnswerJsonList;
    private List<ExamsSheetJson> examsSheetJsonList;

    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Saved answers keyed by question id; radio4 looks up the answer for the question being left
     * here.
     */
    private Map<String,ExamsGoAnswerJson> map1;

    /**
     * Question ids in page order, so qid.get(viewPager.getCurrentItem()) is always the question on
     * screen once the paper is loaded.
     */
    private List<String> qid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a static field so other screens can reach this activity; onDestroy clears it
        // only if it still points here.
        instance = this;

        // Paired with the unregister in onDestroy; without it onEventMainThread never receives the
        // answer sheet's events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The question pages hold this activity, its views and their question, none of which a
        // bundle keeps, so nothing is restored: initData loads the exam and builds them again.
        outState.clear();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exams;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Static, so the last decoded paper stays reachable after this activity is gone.
     */
    private static ExamsStartExamsBean.ExamsStartExams data1;
    @Override
    protected void initData() {
        super.initData();

        Map<String,Object> map = new HashMap<>();
        Log.e("tag","examsid====="+getIntent().getStringExtra("id"));
        // The exam id comes from the launching intent and is passed on again to the answer sheet
        // and the result screen.
        map.put("id",getIntent().getStringExtra("id"));
        myPresenter.examsstartExams(map);

        // Puts the answer sheet in exam mode; onActivityResult switches it to 2 once the review
        // answers are requested.
        ExamsSheetActivity.type_id = 1;

    }

    /**
     * 考试时间
     */
    public List<String> datikalist = new ArrayList<>();
    /**
     * Seconds left, loaded from paper_info.exams_time and decremented once per tick of mCounter.
     */
    private int time = 0;
    /**
     * Reposts itself every 1000 ms while time is above zero. With exams_time "3" the ticks show 2,
     * 1 and 0 about a second apart, and the run after that takes the else branch and submits,
     * roughly three seconds after the start.
     */
    public Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            if (time > 0){
                mHander.postDelayed(this, 1000);
                time --;
                setTime(time);
            }else{
                // Time is up: the paper is submitted and the reply is handled by the
                // ExamsSubmitPaperBean branch of onSuccess.
                Map<String,Object> map = new HashMap<>();
                map.put("record_id",record_id);
                myPresenter.examssubmitPaper(map);
            }
        }
    };


    /**
     * For a non-null argument, reloads the saved answers from the "exam" store and points
     * Constant.NowAnswer_Id at the question on the current page; a null argument only shows a
     * re-login tip.
     */
    public void getMap(Map<String,ExamsGoAnswerJson> map1){
        if (map1 != null){
            this.map1 = map1;
            this.map1 = SharedPreferencesUtil.getHashMapData("exam",ExamsGoAnswerJson.class);
            Constant.NowAnswer_Id = qid.get(viewPager.getCurrentItem());
        }else{
            ToolUtil.showTip("请重新登录用户");
        }
    }


    /**
     * Like getMap, but also moves one page forward and uploads the argument's answer. The upload
     * goes out only when that entry is not empty.
     */
    public void getMap2(Map<String,ExamsGoAnswerJson> map1){

        if (map1 != null){
            this.map1 = map1;
            this.map1 = SharedPreferencesUtil.getHashMapData("exam",ExamsGoAnswerJson.class);
            // This takes the answer just given (the argument's one entry), moves one page forward
            // and then uploads that answer.
            examsGoAnswerJson = map1.values().iterator().next();
            // The counter text, type and NowAnswer_Id are all read again after the move, so they
            // always describe the page now shown.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            tv_nownum.setText(String.valueOf(viewPager.getCurrentItem() + 1));
            type = String.valueOf(viewPager.getCurrentItem() + 1);
            Constant.NowAnswer_Id = qid.get(viewPager.getCurrentItem());

            //给切换的相应问题的数据
            if (!EmptyUtil.isEmpty(examsGoAnswerJson)){
                Map<String,Object> map = new HashMap<>();
                map.put("record_id",record_id);
                map.put("paper_id",paper_id);
                map.put("question_id",examsGoAnswerJson.question_id);
                map.put("type_id",examsGoAnswerJson.type_id);
                map.put("answer",examsGoAnswerJson.answer);
                myPresenter.examsgoAnswers(map);
            }

        }else{
            ToolUtil.showTip("请重新登录用户");
        }
    }

    /**
     * Event传输数据
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainSendMoreEvent event) {
        // Handles two codes sent over EventBus: "110" jumps to a question picked on the answer
        // sheet, and "200" records the current question number.
        if (event != null){

            if ("110".equals(event.getStringMsgData())){
                String getNumber = event.getStringUrlData();
                // The event carries a 1-based question number, so "3" selects page index 2, and
                // the answer sheet screen is then closed.
                viewPager.setCurrentItem(Integer.valueOf(getNumber) -1);
                ExamsSheetActivity.instance.finish();
            }else{
                if ("200".equals(event.getStringMsgData())){
                    // Appends the current number and saves the whole list as JSON in the "datika"
                    // store; a number sent twice is stored twice.
                    datikalist.add(tv_nownum.getText().toString());
                    SharedPreferences preferences = getSharedPreferences("datika",MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    String strList = new Gson().toJson(datikalist);
                    editor.putString("datikalist",strList);
                    editor.commit();
                }
            }

        }
    }

    /**
     * radio1 goes back, radio2 opens the answer sheet, radio3 submits the paper, and radio4
     * uploads the current answer and goes forward.
     */
    @OnClick({R.id.titleLeft, R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            // On the first page the else branch pins the view to page 0 and number "1" rather than
            // going below zero.
            case R.id.radio1:

                //设置上一题
                if (viewPager.getCurrentItem() > 0){
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    tv_nownum.setText(String.valueOf(viewPager.getCurrentItem() + 1));
                    type = String.valueOf(viewPager.getCurrentItem() + 1);
                    Constant.NowAnswer_Id = qid.get(viewPager.getCurrentItem());

                }else{
                    viewPager.setCurrentItem(0);
                    tv_nownum.setText("1");
                    type = "1";
                    Constant.NowAnswer_Id = qid.get(0);
                }
                break;
            case R.id.radio2:

                // The answer sheet opens only after at least one answer is stored under "exam";
                // otherwise a toast says answering has not started.
                if (!SharedPreferencesUtil.getHashMapDataIsNull("exam",ExamsGoAnswerJson.class).isEmpty()){
                    Intent intent = new Intent(this,ExamsSheetActivity.class);
                    intent.putExtra("id",getIntent().getStringExtra("id"));
                    intent.putExtra("record_id",record_id);
                    startActivity(intent);
                }else{
                    Toast.makeText(mContext,"未开始答题",Toast.LENGTH_SHORT).show();
                }
                break;
            // Manual submit, handled by the same onSuccess branch that the countdown's submit
            // uses.
            case R.id.radio3:

                Map<String,Object> map = new HashMap<>();
                map.put("record_id",record_id);
                myPresenter.examssubmitPaper(map);

                break;
            case R.id.radio4:

                //提交当前问题并且跳到下一问
                // The question on screen is taken before the page moves; its saved answer from
                // map1 is what gets uploaded (on the last page the page does not change).
                String NowAnswer_Id = qid.get(viewPager.getCurrentItem());
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                tv_nownum.setText(String.valueOf(viewPager.getCurrentItem() + 1));
                type = String.valueOf(viewPager.getCurrentItem() + 1);
                Constant.NowAnswer_Id = qid.get(viewPager.getCurrentItem());

                // The answer looked up belongs to NowAnswer_Id, the question being left, not the
                // one now shown.
                if (map1 != null){
                    examsGoAnswerJson = map1.get(NowAnswer_Id);
                }

                //给切换的相应问题的数据
                if (!EmptyUtil.isEmpty(examsGoAnswerJson)){
                    Map<String,Object> map1 = new HashMap<>();
                    map1.put("record_id",record_id);
                    map1.put("paper_id",paper_id);
                    map1.put("question_id",examsGoAnswerJson.question_id);
                    map1.put("type_id",examsGoAnswerJson.type_id);
                    map1.put("answer",examsGoAnswerJson.answer);
                    myPresenter.examsgoAnswers(map1);
                }

                break;
        }
    }

    /**
     * Chooses a branch by the type of the reply: exam start, paper submit, favourite, or answer
     * review. For each, a success code does the work and any other code shows the server's
     * message.
     */
    @Override
    public void onSuccess(Object data) {

        if (data instanceof ExamsStartExamsBean){
            ExamsStartExamsBean bean = (ExamsStartExamsBean) data;
            if (bean.getCode().equals("200")){

                try {

                    // The payload is decoded with Constant.Request_Key before Gson reads it, and
                    // any failure in this block ends in the "试卷加载失败" tip.
                    String s = M.getDecodeData(Constant.Request_Key,((ExamsStartExamsBean)data).getData());
                    Log.e("返回参数",s);
                    data1 = new Gson().fromJson(s,ExamsStartExamsBean.ExamsStartExams.class);

                    // The label and the counter both start from exams_time, and posting mCounter
                    // starts the one-second ticks.
                    setTime(Integer.parseInt(data1.paper_info.exams_time));
                    time = Integer.parseInt(data1.paper_info.exams_time);
                    mHander.post(mCounter);

                    this.record_id = data1.record_id;
                    this.paper_id = data1.paper_info.id;

                    // Numbers questions straight through all sections: with 3 questions in the
                    // first section and 2 in the second, they are numbered 1 to 5.
                    int n = 1;
                    if (!EmptyUtil.isEmpty(data1.paperQuestionList)){
                        tv_nownum.setText("1");
                        type = "1";

                        // The type label comes from the first section only; codes "1" to "5" pick
                        // a label, and any other code leaves the text as it was.
                        if (data1.paperQuestionList.get(0).muster.type_id.equals("1")){
                            tv_muster.setText("单选");
                        }else if (data1.paperQuestionList.get(0).muster.type_id.equals("2")){
                            tv_muster.setText("多选");
                        }else if (data1.paperQuestionList.get(0).muster.type_id.equals("3")){
                            tv_muster.setText("判断");
                        }else if (data1.paperQuestionList.get(0).muster.type_id.equals("4")){
                            tv_muster.setText("填空");
                        }else if (data1.paperQuestionList.get(0).muster.type_id.equals("5")){
                            tv_muster.setText("论述");
                        }

                        list = new ArrayList<>();
                        examsSheetJsonList = new ArrayList<>();
                        qid = new ArrayList<>();

                        for (int i = 0; i < data1.paperQuestionList.size(); i++) {
                            ExamsSheetJson examsSheetJson = new ExamsSheetJson();

                            examsSheetJson.setTitle(data1.paperQuestionList.get(i).muster.type_text);

                            for (int j = 0; j < data1.paperQuestionList.get(i).questionList.size(); j++) {

                                // Each page gets its section's type_id, its question, this
                                // activity and the shared title views, so any page can change the
                                // type label and collect icon.
                                list.add(new ExamsDetailsFragment(data1.paperQuestionList.get(i).muster.type_id,
                                        data1.paperQuestionList.get(i).questionList.get(j),
                                        this,tv_muster,titleRight,iv_collect));

                                // Added in the same loop as the page, which keeps qid and list the
                                // same length and order.
                                qid.add(data1.paperQuestionList.get(i).questionList.get(j).id);

                                List<ExamsSheetJson.Data> dataList = new ArrayList<>();

                                ExamsSheetJson.Data itemData = new ExamsSheetJson.Data();
                                itemData.setNumber(String.valueOf(n));
                                itemData.setIsanswer(false);

                                dataList.add(itemData);

                                examsSheetJson.setData(dataList);

                                n++;
                            }
                            examsSheetJsonList.add(examsSheetJson);
                        }

                        // The total shown is the number of pages, one per question across all
                        // sections.
                        tv_zongnum.setText("" + list.size());
                    }

                    viewPager.setAdapter(new BasePageFragmentAdapter(getSupportFragmentManager(),
                            this,list){});
                    // Every page keeps its view: the fragments fill their answer views when shown.
                    viewPager.setOffscreenPageLimit(list.size());
                    viewPager.setCurrentItem(0);
                    // Swiping updates only the number and type; Constant.NowAnswer_Id is set by
                    // the buttons and the getMap methods.
                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {

                            tv_nownum.setText("" + (position +1));
                            type = "" + (position +1);

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    ToolUtil.showTip("试卷加载失败");
                }

            }else{

                // Code "999" from the start-exam call shows a login tip instead of the server's
                // message.
                if (bean.getCode().equals("999")){
                    ToolUtil.showTip("请先登录用户");
                }else{
                    ToolUtil.showTip(bean.getMsg());
                }
            }
        }else{
            if (data instanceof ExamsSubmitPaperBean){
                ExamsSubmitPaperBean bean = (ExamsSubmitPaperBean) data;
                if (bean.getCode().equals("200")){
                    // After a successful submit the countdown stops, so it cannot submit the paper
                    // a second time.
                    mHander.removeCallbacks(mCounter);

                    Intent intent = new Intent(ExamsDetailsActivity.this,Exams_JieGuo_Activity.class);
                    intent.putExtra("record_id",record_id);
                    intent.putExtra("id",getIntent().getStringExtra("id"));
                    // Request code 1 is matched in onActivityResult, where result code 2 starts
                    // the review.
                    startActivityForResult(intent,1);

                    if (ExamsSheetActivity.instance != null){
                        ExamsSheetActivity.instance.finish();
                    }

                }else{
                    ToolUtil.showTip(bean.getMsg());
                }
            }else{
                // A favourite reply only shows a tip; nothing on the page changes here.
                if (data instanceof QuestionBean){
                    QuestionBean bean = (QuestionBean) data;
                    if (bean.getCode().equals("200")){

                        ToolUtil.showTip("收藏成功");

                    }else{
                        ToolUtil.showTip(bean.getMsg());
                    }
                }else{
                    // The review reply is handled only after onActivityResult has requested the
                    // correct answers.
                    if (data instanceof Exams_DaAnJieXi_Bean){
                        Exams_DaAnJieXi_Bean bean = (Exams_DaAnJieXi_Bean) data;
                        if (bean.getCode() == 200){

                            try {
                                String s = M.getDecodeData(Constant.Request_Key,bean.getData());
                                Log.i("jiexi", "onSuccess1: "+s);
                                Exams_DaAnJieXi_Bean.DatalistBean dataBean = new Gson().fromJson(s, Exams_DaAnJieXi_Bean.DatalistBean.class);
                                List<Exams_DaAnJieXi_Bean.DatalistBean.PaperQuestionListBean.QuestionListBean> SQL = new ArrayList<>();

                                // Flattens the sections in the same order that built the pages, so
                                // the answer at index i belongs to page i.
                                for (int i = 0; i < dataBean.getPaperQuestionList().size(); i++) {

                                    for (int j = 0; j < dataBean.getPaperQuestionList().get(i).getQuestionList().size(); j++) {

                                        SQL.add(dataBean.getPaperQuestionList().get(i).getQuestionList().get(j));

                                    }
                                }

                                List<Integer> intlist = new ArrayList<>();
                                List<List<String>> strlist = new ArrayList<>();
                                int zhengqueCount = 0;
                                int cuowuCount = 0;
                                int weidaCount = 0;

                                // Every page receives its review answer, and the per-question
                                // result and user answer are gathered in page order.
                                for (int i = 0; i < list.size(); i++) {

                                    ((ExamsDetailsFragment)list.get(i)).getDaAn(SQL.get(i),i);
                                    intlist.add(SQL.get(i).getIs_true());
                                    strlist.add(SQL.get(i).getUser_answer());

                                    if (SQL.get(i).getIs_true() == 1){
                                        zhengqueCount++;
                                    }

                                    if (SQL.get(i).getIs_true() == 0){
                                        cuowuCount++;
                                    }

                                    // A question counts as unanswered when its user_answer list is
                                    // empty.
                                    if (SQL.get(i).getUser_answer().size() == 0){
                                        weidaCount++;
                                    }

                                }

                                SharedPreferences preferences = getSharedPreferences("myexmasdata",MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                Gson gson = new Gson();

                                String strList = gson.toJson(intlist);
                                String strList2 = gson.toJson(strlist);

                                editor.putString("intlist",strList);
                                editor.putString("strlist",strList2);

                                editor.putString("zhengque", "" + zhengqueCount);
                                // Unanswered questions are subtracted from the wrong count. With
                                // results [1,0,0,1,0] and q3 and q5 unanswered, "zhengque" is 2,
                                // "weida" is 2 and "cuowu" is 3 − 2 = 1.
                                editor.putString("cuowu", "" + (cuowuCount - weidaCount));
                                editor.putString("weida", "" + weidaCount);

                                editor.commit();

                                // After review the pager goes back to the first question.
                                viewPager.setCurrentItem(0);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onFailed(String message) {
        Log.i("jiexi", "onFaile答案解析出错: "+message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 设置考试时间
     * @param time
     */
    private void setTime(int time) {

        // Splits the formatted time on ':' and fills hours, minutes and seconds only for the parts
        // that are present, so a shorter string leaves the later fields unchanged.
        String[] strings = DateUtil.ms2HMS(time).split(":");

        if (strings.length > 0){
            tv_exams_shi.setText(strings[0]);
        }
        if (strings.length > 1){
            tv_exams_minter.setText(strings[1]);
        }
        if (strings.length > 2){
            tv_exams_second.setText(strings[2]);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2 from the result screen switches to review: submit is hidden, the countdown
        // stops, and the correct answers are requested.
        if (requestCode == 1){
            if (resultCode == 2){
                radio3.setVisibility(View.GONE);
                mHander.removeCallbacks(mCounter);
                ExamsSheetActivity.type_id = 2;

                Map<String,Object> map1 = new HashMap<>();
                map1.put("record_id",record_id);
                myPresenter.getZhengQueDaAn(map1);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHander.removeCallbacks(mCounter);
        EventBus.getDefault().unregister(this);
        // A newer instance may already have replaced the static reference, so it is cleared only
        // if it still points at this activity.
        if (instance == this){
            instance = null;
        }
        // Drops this exam's stored answers only; the login kept in the same file stays.
        SharedPreferencesUtil.putData("exam", null);
    }

}
