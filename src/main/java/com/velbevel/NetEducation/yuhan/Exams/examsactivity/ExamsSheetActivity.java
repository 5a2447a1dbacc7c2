/*
 * Runs the answer sheet for one exam paper. initData asks MyPresenter for the paper named by the
 * "id" extra. The reply comes back through onSuccess, which decodes the data with M.getDecodeData,
 * parses it with Gson, numbers every question in one running sequence across all groups, and hands
 * the numbering to ExamsSheetAdapter in the RecyclerView. The static type_id, read once in
 * onCreate, picks the mode. Mode 1 shows a submit button, and a successful submit opens
 * Exams_JieGuo_Activity. Mode 2 shows a restart button plus right, wrong and unanswered counts
 * read from the "myexmasdata" preferences.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsactivity;

import com.velbevel.NetEducation.yuhan.Constant;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.yuhan.Exams.examsadapter.ExamsSheetAdapter;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsStartExamsBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsSubmitPaperBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.LoginBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答题卡
 */
public class ExamsSheetActivity extends BaseActivty implements BaseView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.click_restart)
    TextView clickRestart;
    @BindView(R.id.click_finish)
    TextView clickFinish;
    /**
     * Shown only in mode 1; click_yansequfen2 is its counterpart, shown only in mode 2.
     */
    @BindView(R.id.click_yansequfen)
    LinearLayout click_yansequfen;
    /**
     * This label and the two below it are filled only in mode 2, from stored strings.
     */
    @BindView(R.id.click_zhengque)
    TextView click_zhengque;
    @BindView(R.id.click_cuowu)
    TextView click_cuowu;
    @BindView(R.id.click_weida)
    TextView click_weida;
    @BindView(R.id.click_yansequfen2)
    LinearLayout click_yansequfen2;
    private List<Fragment> list;
    private LinearLayoutManager layoutManager;
    private ExamsSheetAdapter examsSheetAdapter;
    /**
     * Maps each group's muster id to the display numbers of that group's questions; rebuilt from
     * scratch on every successful paper load.
     */
    private Map<String, List<String>> map1 = new HashMap<>();
    /**
     * Read only in onCreate, so it must hold its value before the sheet is created; a value other
     * than 1 or 2 leaves all four toggled views at their layout defaults.
     */
    public static int type_id;
    /**
     * Created with this activity as its view, so replies arrive in onSuccess and onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Holds the most recently created sheet so other screens can reach it; set in onCreate and
     * cleared when that sheet is destroyed.
     */
    public static Activity instance;

    @Override
    protected void onDestroy() {
        // A newer sheet may already have replaced the reference; clearing it only when it is still
        // this one keeps that newer sheet reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected String getContent() {
        return "答题卡";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sheet;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else can look it up, and replaced by each sheet created later.
        instance = this;
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        if (type_id == 1) {
            clickRestart.setVisibility(View.GONE);
            clickFinish.setVisibility(View.VISIBLE);
            click_yansequfen.setVisibility(View.VISIBLE);
            click_yansequfen2.setVisibility(View.GONE);
        } else if (type_id == 2) {
            clickRestart.setVisibility(View.VISIBLE);
            clickFinish.setVisibility(View.GONE);
            click_yansequfen.setVisibility(View.GONE);
            click_yansequfen2.setVisibility(View.VISIBLE);
            // Each read defaults to the empty string, so a missing key shows only the word: with
            // no "zhengque" stored, the label reads "正确".
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("myexmasdata", MODE_PRIVATE);
            String zhengque = sharedPreferences.getString("zhengque", "");
            click_zhengque.setText("正确" + zhengque);
            String cuowu = sharedPreferences.getString("cuowu", "");
            click_cuowu.setText("错误" + cuowu);
            String weida = sharedPreferences.getString("weida", "");
            click_weida.setText("未答题" + weida);

        }
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        // Sends the exam id taken from the launching intent; the reply is an ExamsStartExamsBean
        // handled in onSuccess.
        map.put("id", getIntent().getStringExtra("id"));
        myPresenter.examsstartExams(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof ExamsStartExamsBean) {
            //获取答题卡信息
            if (((ExamsStartExamsBean) data).getCode().equals("200")) {
                // Any exception while reading or parsing the data is printed and reported to the
                // user, and the sheet keeps whatever adapter it had before.
                try {
                    // The payload arrives encoded and is decoded with Constant.Request_Key before
                    // Gson can read it; the decoded text is logged.
                    String mzl = M.getDecodeData(Constant.Request_Key, ((ExamsStartExamsBean) data).getData());
                    Log.e("返回参数", mzl);
                    ExamsStartExamsBean.ExamsStartExams exams = new Gson().fromJson(mzl, ExamsStartExamsBean.ExamsStartExams.class);
                    // When EmptyUtil reports no question groups, nothing is replaced.
                    if (!EmptyUtil.isEmpty(exams.paperQuestionList)) {
                        layoutManager = new LinearLayoutManager(this);
                        recyclerView.setLayoutManager(layoutManager);
                        map1 = new HashMap<>();
                        // The counter spans all groups, so the numbering continues from group to
                        // group. With groups of 3 and 2 questions, the lists are ["1","2","3"] and
                        // ["4","5"]. If two groups share a muster id, the later list replaces the
                        // earlier one, but the numbers still advance.
                        int a = 1;
                        for (int i = 0; i < exams.paperQuestionList.size(); i++) {
                            List<String> list = new ArrayList<>();
                            for (int j = 0; j < exams.paperQuestionList.get(i).questionList.size(); j++) {
                                list.add(String.valueOf(a));
                                a++;
                            }
                            map1.put(exams.paperQuestionList.get(i).muster.id, list);
                        }
                        // The adapter receives both the numbering map and the group list, and must
                        // find each group's numbers through its muster id.
                        examsSheetAdapter = new ExamsSheetAdapter(map1, exams.paperQuestionList, this);
                        recyclerView.setAdapter(examsSheetAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToolUtil.showTip("试卷加载失败");
                }
            } else {
                ToolUtil.showTip(((ExamsStartExamsBean) data).getMsg());
            }
        } else if (data instanceof ExamsSubmitPaperBean) {
            //点击提交试卷 获取考试结果
            ExamsSubmitPaperBean bean = (ExamsSubmitPaperBean) data;
            if (bean.getCode().equals("200")) {
                // The paper is in, so the details screen's countdown (the only job on its static
                // handler) stops and cannot submit it again.
                ExamsDetailsActivity.mHander.removeCallbacksAndMessages(null);
                // Passes both record_id and id on, so the result screen can load the result and
                // can also start a retake; this sheet then closes.
                Intent intent1 = new Intent(this, Exams_JieGuo_Activity.class);
                intent1.putExtra("record_id", getIntent().getStringExtra("record_id"));
                intent1.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent1);
                finish();
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }


    @OnClick({R.id.click_restart, R.id.click_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_restart:
                // Closes the running details screen through its static instance, when it still
                // exists, before starting a fresh one with the same id.
                if (ExamsDetailsActivity.instance != null) {
                    ExamsDetailsActivity.instance.finish();
                }
                // The new details screen gets only the id; it receives no record_id.
                Intent intent = new Intent(this, ExamsDetailsActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
                finish();
                Toast.makeText(mContext, "重新测试", Toast.LENGTH_SHORT).show();
                break;
            case R.id.click_finish:
                Map<String, Object> map = new HashMap<>();
                // Submits by record_id alone; the reply arrives in onSuccess as an
                // ExamsSubmitPaperBean.
                map.put("record_id", getIntent().getStringExtra("record_id"));
                myPresenter.examssubmitPaper(map);
                break;
        }
    }
}
