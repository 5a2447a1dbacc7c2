/*
 * Shows one exam question as a page inside ExamsDetailsActivity and reports the user's answer back
 * to it. initData renders the question HTML in a WebView and, depending on type_id, either lists
 * the options through one of four adapters or shows a free-text box. Every answer change is
 * serialized with Gson into an ExamsGoAnswerJson keyed by the question id, stored under "exam"
 * through SharedPreferencesUtil, announced with a MainSendMoreEvent and passed to the activity's
 * getMap or getMap2. setUserVisibleHint writes the type label into a title view shared with the
 * activity, fills the analysis panels when getDaAn has supplied data, and wires the shared collect
 * button to the presenter. onFailed undoes the collect toggle that was made before the request was
 * sent.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.Exams.bean.Exams_DaAnJieXi_Bean;
import com.velbevel.NetEducation.yuhan.Exams.examsactivity.ExamsDetailsActivity;
import com.velbevel.NetEducation.yuhan.Exams.examsadapter.ExamsQuestionAdapter;
import com.velbevel.NetEducation.yuhan.Exams.examsadapter.ExamsQuestionAdapter1;
import com.velbevel.NetEducation.yuhan.Exams.examsadapter.ExamsQuestionAdapter2;
import com.velbevel.NetEducation.yuhan.Exams.examsadapter.ExamsQuestionAdapter3;
import com.velbevel.NetEducation.yuhan.Exams.examsjson.ExamsAnswerJson;
import com.velbevel.NetEducation.yuhan.Exams.examsjson.ExamsGoAnswerJson;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseFragment;
import com.velbevel.NetEducation.yuhan.event.MainSendMoreEvent;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsStartExamsBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.QuestionBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.yuhan.utils.ToolUtil;
import com.velbevel.NetEducation.yuhan.vip.bean.TiXian_Bean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线考试
 */
@SuppressLint("ValidFragment")
public class ExamsDetailsFragment extends BaseFragment implements BaseView {

    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.et_answer)
    EditText et_answer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One adapter per option-based question type (1 to 4). Only the one matching type_id is
     * created in initData; the others stay null.
     */
    private ExamsQuestionAdapter examsQuestionAdapter;
    private ExamsQuestionAdapter1 examsQuestionAdapter1;
    private ExamsQuestionAdapter2 examsQuestionAdapter2;
    private ExamsQuestionAdapter3 examsQuestionAdapter3;
    @BindView(R.id.ll_title) LinearLayout ll_title;
    @BindView(R.id.ll_answer) LinearLayout ll_answer;
    @BindView(R.id.examsfragment_zhengquexuanze_text) TextView exams_zhengquexuanze_text;
    @BindView(R.id.examsfragment_userxuanze_text) TextView exams_userxuanze_text;
    @BindView(R.id.examsfragment_xuanze_linearlayout) LinearLayout exams_xuanze_linearlayout;
    @BindView(R.id.examsfragment_zhengque_linearlayout) LinearLayout exams_zhengque_linearlayout;
    @BindView(R.id.examsfragment_zhengque_text) TextView exams_zhengque_text;
    @BindView(R.id.examsfragment_jiexi_linearlayout) LinearLayout exams_jiexi_linearlayout;
    @BindView(R.id.examsfragment_jiexi_text) TextView exams_jiexi_text;
    @BindView(R.id.web_introduce) WebView web_introduce;
    /**
     * Built with this fragment as its view, so the collect and uncollect requests report back
     * through onSuccess and onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private String id;
    /**
     * The answer entries that are serialized on each change. Types 1 and 3 replace the list on
     * every click. Type 2 keeps one list and adds or removes entries. Types 4 and 5 preallocate
     * empty entries whose content is overwritten.
     */
    private List<ExamsAnswerJson> examsAnswerJsons;
    /**
     * The question shown on this page. Its is_collect flag is flipped in place by the collect
     * button, and onFailed flips it back.
     */
    private ExamsStartExamsBean.QuestionListBean questionListBean;
    /**
     * Analysis data for review mode. It is set only through getDaAn; while it is null,
     * setUserVisibleHint leaves the analysis panels untouched.
     */
    private Exams_DaAnJieXi_Bean.DatalistBean.PaperQuestionListBean.QuestionListBean datalist1;
    /**
     * The activity and the three views below belong to the activity and are shared by every page.
     * Each page points them at its own question in setUserVisibleHint.
     */
    private ExamsDetailsActivity exams;
    private TextView textView;
    private ImageView imgview;
    private LinearLayout linearLayout;

    /**
     * Arguments are stored straight into fields rather than a Bundle. initData and
     * setUserVisibleHint dereference questionListBean and the passed views without null checks, so
     * none of them may be null.
     */
    @SuppressLint("ValidFragment")
    public ExamsDetailsFragment(String id, ExamsStartExamsBean.QuestionListBean questionListBean, ExamsDetailsActivity exams, TextView textView,
                                LinearLayout linearLayout, ImageView imgview) {
        this.id = id;
        this.questionListBean = questionListBean;
        this.exams = exams;
        this.textView=textView;
        this.imgview=imgview;
        this.linearLayout=linearLayout;
    }

    Unbinder unbinder;

    /**
     * Only the bean is kept; itemposition1 is ignored. The panels are filled in
     * setUserVisibleHint, so this must run before the page is shown for the analysis to appear.
     */
    public void getDaAn(Exams_DaAnJieXi_Bean.DatalistBean.PaperQuestionListBean.QuestionListBean questionListBeen, int itemposition1){
        this.datalist1 = questionListBeen;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Maps type_id 1 to 5 onto the label in the shared title view. Any other value leaves
            // the previous page's label in place, and a null type_id throws here.
            if (questionListBean.type_id.equals("1")) {
                textView.setText("单选");
            } else if (questionListBean.type_id.equals("2")) {
                textView.setText("多选");
            } else if(questionListBean.type_id.equals("3")) {
                textView.setText("判断");
            }else if(questionListBean.type_id.equals("4")) {
                textView.setText("填空");
            }else if(questionListBean.type_id.equals("5")) {
                textView.setText("论述");
            }

            if (datalist1!=null){
                // Compares the text form of the type, so a numeric 1 and the string "1" both
                // match. Types 1 to 3 reveal the chosen-versus-correct panel, types 4 and 5 reveal
                // the correct-text panel, and both groups reveal the analysis.
                if (String.valueOf(datalist1.getType_id()).equals("1") || String.valueOf(datalist1.getType_id()).equals("2") || String.valueOf(datalist1.getType_id()).equals("3")){
                    exams_xuanze_linearlayout.setVisibility(View.VISIBLE);
                    exams_jiexi_linearlayout.setVisibility(View.VISIBLE);
                }else if (String.valueOf(datalist1.getType_id()).equals("4") || String.valueOf(datalist1.getType_id()).equals("5")){
                    exams_zhengque_linearlayout.setVisibility(View.VISIBLE);
                    exams_jiexi_linearlayout.setVisibility(View.VISIBLE);
                }
                if (datalist1.getUser_answer()!=null && datalist1.getUser_answer().size()>0){
                    String daan="";
                    // User answers are joined with no separator, so ["A","C"] displays as "AC".
                    for (int j=0;j<datalist1.getUser_answer().size();j++) {
                        daan+=datalist1.getUser_answer().get(j);
                    }
                    exams_userxuanze_text.setText(daan);
                }
                if (datalist1.getTrue_answer()!=null && datalist1.getTrue_answer().size()>0){
                    String daan="";
                    // Each correct answer is followed by a full-width comma, and the last one is
                    // then cut off. For example ["A","C"] becomes "A，C，" and then "A，C". The size
                    // check guarantees at least one trailing comma, so the substring never goes
                    // negative.
                    for (int j=0;j<datalist1.getTrue_answer().size();j++) {
                        daan+=datalist1.getTrue_answer().get(j)+"，";
                    }
                    daan = daan.substring(0,daan.length()-1);
                    exams_zhengquexuanze_text.setText(daan);
                    exams_zhengque_text.setText(daan);
                }
                // The analysis is set as raw text first and then replaced at the end of this block
                // by its HTML rendering.
                exams_jiexi_text.setText(datalist1.getAnalyze());
                // Every img tag in the analysis is drawn as the launcher icon instead of the real
                // image. Bounds must be set on the Drawable, or Html renders nothing for it.
                Spanned span = Html.fromHtml(datalist1.getAnalyze(), new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ic_launcher);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        return drawable;
                    }
                }, null);
                exams_jiexi_text.setText(span);
            }
        }

        // This listener and the icon update below run on every call, whether or not the page is
        // visible. They rebind the shared button to this page's question. A click flips the flag
        // and the icon at once, then sends the request; onFailed reverts both if the request
        // fails.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            // Recreated on each click, so each request carries only question_id.
            private HashMap<String, Object> map;

            @Override
            public void onClick(View v) {
                if (questionListBean.is_collect == 1){
                    imgview.setImageResource(R.drawable.kaoshishoucang_01);
                    questionListBean.is_collect = 0;
                    map = new HashMap<>();
                    map.put("question_id", questionListBean.id);
                    myPresenter.myExmsQuXiaoShouCang(map);
                }else {
                    imgview.setImageResource(R.mipmap.hongxing);
                    questionListBean.is_collect = 1;
                    map = new HashMap<>();
                    map.put("question_id", questionListBean.id);
                    myPresenter.collectionQuestion(map);
                }
            }
        });

        // Brings the shared star icon in line with this question's current collect flag.
        if (questionListBean.is_collect==1){
            imgview.setImageResource(R.mipmap.hongxing);
        }else {
            imgview.setImageResource(R.drawable.kaoshishoucang_01);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onFailed(String s) {
        // Put back the collect flag and icon that were flipped before the request was sent.
        if (questionListBean.is_collect == 1) {
            questionListBean.is_collect = 0;
        } else {
            questionListBean.is_collect = 1;
        }
        // The icon is redrawn only while this page is showing, because imgview is shared with
        // whichever page is currently visible.
        if (getUserVisibleHint()) {
            imgview.setImageResource(questionListBean.is_collect == 1 ? R.mipmap.hongxing : R.drawable.kaoshishoucang_01);
        }
        ToolUtil.showTip(s);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * A TiXian_Bean shows its server message whatever its code. A QuestionBean with code "200"
     * shows a fixed collected tip; any other code shows its msg. Other result types are ignored.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof TiXian_Bean) {
            TiXian_Bean tiXian_bean = (TiXian_Bean) o;
            if (tiXian_bean.getCode().equals("200")) {
                Toast.makeText(getActivity(), "" + tiXian_bean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "" + tiXian_bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else if (o instanceof QuestionBean) {
            QuestionBean questionBean = (QuestionBean) o;
            if (questionBean.getCode().equals("200")) {
                ToolUtil.showTip("收藏成功");
            } else {
                ToolUtil.showTip(questionBean.getMsg());
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_exams;
    }

    @Override
    protected void initData() {
        // Wraps the question content in a viewport and CSS that scale images down to the screen
        // width. The Base_Url base lets relative image paths in the content resolve.
        String urlLoadData = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />"
                + "<style>img{max-width:100% !important;height:auto !important;}</style>"
                + "<style>body{max-width:100% !important;}</style>"
                + "</head><body>"+questionListBean.content;
        web_introduce.loadDataWithBaseURL(Constant.Base_Url, urlLoadData, "text/html", "utf-8", null);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the option list scrolls together with the page's outer scroll
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Type 1, single choice: the text answer box is hidden and options are listed.
        if (questionListBean.type_id.equals("1")) {
            ll_answer.setVisibility(View.GONE);
            examsQuestionAdapter = new ExamsQuestionAdapter(questionListBean.exams_question_option, getActivity());
            recyclerView.setAdapter(examsQuestionAdapter);
            examsQuestionAdapter.setItemClickListener(new ExamsQuestionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A fresh list on each click keeps only the last choice. Clicking A and then B
                    // serializes only B.
                    examsAnswerJsons = new ArrayList<>();
                    ExamsAnswerJson examsAnswerJson = new ExamsAnswerJson();
                    examsAnswerJson.setOption_id(questionListBean.exams_question_option.get(position).id);
                    examsAnswerJson.setContent(questionListBean.exams_question_option.get(position).symbol);
                    examsAnswerJsons.add(examsAnswerJson);
                    examsQuestionAdapter.setClick_position(position);
                    examsQuestionAdapter.notifyDataSetChanged();

                    // Each change sends the full answer for this one question as a one-entry map
                    // keyed by the question id.
                    Map<String,ExamsGoAnswerJson> mapadapter = new HashMap<>();
                    ExamsGoAnswerJson examsType1Json = new ExamsGoAnswerJson();
                    examsType1Json.type_id = questionListBean.type_id;
                    examsType1Json.question_id= questionListBean.id;
                    examsType1Json.answer = new Gson().toJson(examsAnswerJsons);

                    mapadapter.put(questionListBean.id,examsType1Json);

                    String type = ExamsDetailsActivity.type;

                    EventBus.getDefault().post(new MainSendMoreEvent("200",""));

                    // Stores the answer under "exam", in addition to passing it to the activity on
                    // the next line.
                    SharedPreferencesUtil.putHashMapData("exam",mapadapter);

                    exams.getMap(mapadapter);
                }
            });

        } else if (questionListBean.type_id.equals("2")) {
            ll_answer.setVisibility(View.GONE);
            examsQuestionAdapter1 = new ExamsQuestionAdapter1(questionListBean.exams_question_option, getActivity());
            recyclerView.setAdapter(examsQuestionAdapter1);

            // Type 2, multiple choice: this list lives as long as the page, so choices accumulate
            // across clicks.
            examsAnswerJsons = new ArrayList<>();
            examsQuestionAdapter1.setItemClickListener(new ExamsQuestionAdapter1.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // The selected state is kept on the option bean itself. Deselecting removes
                    // the entry whose option id matches the clicked option.
                    if (questionListBean.exams_question_option.get(position).isSelect){
                        questionListBean.exams_question_option.get(position).setSelect(false);
                        if (examsAnswerJsons.size()>0){
                            for (int i=0;i<examsAnswerJsons.size();i++){
                                if (examsAnswerJsons.get(i).getOption_id().equals(questionListBean.exams_question_option.get(position).id)) {
                                    examsAnswerJsons.remove(i);
                                }
                            }
                        }
                    }else {
                        questionListBean.exams_question_option.get(position).setSelect(true);
                        ExamsAnswerJson examsAnswerJson = new ExamsAnswerJson();
                        examsAnswerJson.setOption_id(questionListBean.exams_question_option.get(position).id);
                        examsAnswerJson.setContent(questionListBean.exams_question_option.get(position).symbol);
                        // Entries are kept in click order. Picking C and then A serializes as [C,
                        // A].
                        examsAnswerJsons.add(examsAnswerJson);
                    }
                    examsQuestionAdapter1.notifyDataSetChanged();

                    Map<String,ExamsGoAnswerJson> mapadapter = new HashMap<>();
                    ExamsGoAnswerJson examsType1Json = new ExamsGoAnswerJson();
                    examsType1Json.type_id = questionListBean.type_id;
                    examsType1Json.question_id= questionListBean.id;
                    examsType1Json.answer = new Gson().toJson(examsAnswerJsons);

                    mapadapter.put(questionListBean.id,examsType1Json);

                    String type = ExamsDetailsActivity.type;

                    EventBus.getDefault().post(new MainSendMoreEvent("200",""));

                    SharedPreferencesUtil.putHashMapData("exam",mapadapter);

                    exams.getMap(mapadapter);
                }

            });
        }else if (questionListBean.type_id.equals("3")) {
            ll_answer.setVisibility(View.GONE);
            examsQuestionAdapter2 = new ExamsQuestionAdapter2(questionListBean.exams_question_option, getActivity());
            recyclerView.setAdapter(examsQuestionAdapter2);

            examsQuestionAdapter2.setItemClickListener(new ExamsQuestionAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    examsAnswerJsons = new ArrayList<>();
                    ExamsAnswerJson examsAnswerJson = new ExamsAnswerJson();
                    examsAnswerJson.setOption_id(questionListBean.exams_question_option.get(position).id);
                    examsAnswerJson.setContent(questionListBean.exams_question_option.get(position).symbol);
                    examsAnswerJsons.add(examsAnswerJson);
                    examsQuestionAdapter2.setClick_position(position);
                    examsQuestionAdapter2.notifyDataSetChanged();

                    Map<String,ExamsGoAnswerJson> mapadapter = new HashMap<>();
                    ExamsGoAnswerJson examsType1Json = new ExamsGoAnswerJson();
                    examsType1Json.type_id = questionListBean.type_id;
                    examsType1Json.question_id= questionListBean.id;
                    examsType1Json.answer = new Gson().toJson(examsAnswerJsons);

                    mapadapter.put(questionListBean.id,examsType1Json);

                    String type = ExamsDetailsActivity.type;

                    EventBus.getDefault().post(new MainSendMoreEvent("200",""));

                    SharedPreferencesUtil.putHashMapData("exam",mapadapter);

                    exams.getMap(mapadapter);
                }
            });
        }else if(questionListBean.type_id.equals("4")){
            ll_answer.setVisibility(View.GONE);
            examsQuestionAdapter3 = new ExamsQuestionAdapter3(questionListBean.exams_question_option, getActivity());
            recyclerView.setAdapter(examsQuestionAdapter3);

            examsAnswerJsons = new ArrayList<>();
            for (int i=0;i<questionListBean.exams_question_option.size();i++) {
                ExamsAnswerJson examsAnswerJson = new ExamsAnswerJson();
                examsAnswerJson.setContent("");
                examsAnswerJsons.add(examsAnswerJson);
            }
            examsQuestionAdapter3.setOnTextChangedListener(new ExamsQuestionAdapter3.OnTextChangedListener() {
                @Override
                public void onTextChanged(int position, String s) {
                    examsAnswerJsons.get(position).setContent(s);

                    Map<String,ExamsGoAnswerJson> mapadapter = new HashMap<>();
                    ExamsGoAnswerJson examsGoAnswerJson = new ExamsGoAnswerJson();
                    examsGoAnswerJson.type_id = questionListBean.type_id;
                    examsGoAnswerJson.question_id= questionListBean.id;
                    examsGoAnswerJson.answer = new Gson().toJson(examsAnswerJsons);

                    mapadapter.put(questionListBean.id,examsGoAnswerJson);

                    String type = ExamsDetailsActivity.type;

                    EventBus.getDefault().post(new MainSendMoreEvent("200",""));

                    SharedPreferencesUtil.putHashMapData("exam",mapadapter);

                    exams.getMap(mapadapter);
                }
            });
        }else if(questionListBean.type_id.equals("5")){
            // Type 5, essay: the free-text box is shown and a single entry at index 0 holds the
            // whole answer. This type reports through getMap2, not getMap.
            ll_answer.setVisibility(View.VISIBLE);
            examsAnswerJsons = new ArrayList<>();
            ExamsAnswerJson examsAnswerJson = new ExamsAnswerJson();
            examsAnswerJson.setContent("");
            examsAnswerJsons.add(examsAnswerJson);

            et_answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every keystroke, so typing "ab" sends two updates: first "a", then
                    // "ab".
                    examsAnswerJsons.get(0).setContent(s.toString());

                    Map<String,ExamsGoAnswerJson> mapadapter = new HashMap<>();
                    ExamsGoAnswerJson examsGoAnswerJson = new ExamsGoAnswerJson();
                    examsGoAnswerJson.type_id = questionListBean.type_id;
                    examsGoAnswerJson.question_id= questionListBean.id;
                    examsGoAnswerJson.answer = new Gson().toJson(examsAnswerJsons);

                    mapadapter.put(questionListBean.id,examsGoAnswerJson);

                    String type = ExamsDetailsActivity.type;

                    EventBus.getDefault().post(new MainSendMoreEvent("200",""));

                    SharedPreferencesUtil.putHashMapData("exam",mapadapter);

                    exams.getMap2(mapadapter);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * @param view     获取焦点的EditText
     */
    public static void showSoftInputFromWindow(Activity activity, EditText view) {
        // While the device is in touch mode, requestFocus succeeds only if the view is focusable
        // in touch mode, so both flags are set first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // 请求获得焦点
        view.requestFocus();
        // 设置模式，显示软盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only id would be kept here. The other constructor arguments are not in the bundle, so
        // ExamsDetailsActivity keeps no saved state and builds its pages again instead.
        if (savedInstanceState != null) {
            id = savedInstanceState.getString("id");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only id is written to the bundle. The question bean, the activity and the shared views
        // are not.
        outState.putString("id", id);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields stay null until this bind runs on the view returned by the base
        // class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so the bound views must not be used after
        // this.
        unbinder.unbind();
    }
}
