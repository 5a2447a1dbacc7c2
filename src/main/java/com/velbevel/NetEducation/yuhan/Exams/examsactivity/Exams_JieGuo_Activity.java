/*
 * Shows the result of one exam sitting. Each time the screen resumes with a "record_id" extra, it
 * asks MyPresenter for the result. onSuccess decodes and parses the reply, fills the score, time,
 * submit time and rank labels, and loads the rank list into the base class's list adapter with
 * load-more turned off. The buttons go back, start a retake with the same "id", or return result
 * code 2 to the caller.
 */
package com.velbevel.NetEducation.yuhan.Exams.examsactivity;

import com.velbevel.NetEducation.yuhan.Constant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.yuhan.Exams.examsadapter.Exams_PaiMing_adapter;
import com.velbevel.NetEducation.yuhan.Exams.examsjson.Exams_JieGuo_Bean;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Exams_JieGuo_Activity extends BaseRecyclerActivity implements BaseView {


    @BindView(R.id.examsjieguo_tile_text)
    TextView examsjieguoTileText;
    @BindView(R.id.examsjieguo_zongfen_text)
    TextView examsjieguoZongfenText;
    @BindView(R.id.examsjieguo_fenshu_text)
    TextView examsjieguoFenshuText;
    @BindView(R.id.examsjieguo_zongshijian_text)
    TextView examsjieguoZongshijianText;
    @BindView(R.id.examsjieguo_fen_text)
    TextView examsjieguoFenText;
    @BindView(R.id.examsjieguo_miao_text)
    TextView examsjieguoMiaoText;
    @BindView(R.id.examsjieguo_jiaojuanshijian_text)
    TextView examsjieguoJiaojuanshijianText;
    @BindView(R.id.examsjieguo_mypaiming_text)
    TextView examsjieguoMypaimingText;
    @BindView(R.id.examsjieguo_chongxin_img)
    ImageView examsjieguoChongxinImg;
    @BindView(R.id.examsjieguo_chakandaan_img)
    ImageView examsjieguoChakandaanImg;
    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    /**
     * Read again from the intent on every resume.
     */
    private String record_id;
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exams__jie_guo;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        // Supplies the list adapter used for the rank rows that onSuccess fills.
        Exams_PaiMing_adapter my_paiming_adapter=new Exams_PaiMing_adapter();
        return my_paiming_adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the result whenever the screen comes back into view.
        // Without a record_id, no request is sent.
        record_id=getIntent().getStringExtra("record_id");
        if (record_id!=null){
            initData();
        }
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("record_id",record_id);
        myPresenter.getKaoShiJieGuo(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof Exams_JieGuo_Bean){
            // Replies with any code other than "200" are dropped without a message.
            if (((Exams_JieGuo_Bean) data).getCode().equals("200")){
                try {
                    String mzl= M.getDecodeData(Constant.Request_Key,((Exams_JieGuo_Bean) data).getData());
                    // The decoded JSON is parsed as DatalistBean, which holds the detail block and
                    // the rank list.
                    Exams_JieGuo_Bean.DatalistBean d=new Gson().fromJson(mzl, Exams_JieGuo_Bean.DatalistBean.class);
                    examsjieguoTileText.setText(d.getDetail().getTitle());
                    examsjieguoZongfenText.setText("总分："+d.getDetail().getTotal_score());
                    examsjieguoFenshuText.setText(""+d.getDetail().getScore());
                    examsjieguoZongshijianText.setText("总时间："+d.getDetail().getTotal_time()+"分钟");
                    // Split by 60 into two labels: 135 shows 2 and 15. A null value throws on
                    // unboxing and ends in the catch below.
                    Integer shi=d.getDetail().getAnswer_time();
                    examsjieguoFenText.setText(""+shi/60);
                    examsjieguoMiaoText.setText(""+shi%60);
                    examsjieguoJiaojuanshijianText.setText("交卷时间："+d.getDetail().getSubmit_time());
                    examsjieguoMypaimingText.setText(""+d.getDetail().getMy_place());
                    List<Exams_JieGuo_Bean.DatalistBean.RankListBean> rankListBeans=d.getRankList();

                    // The whole rank list arrives in one reply, so it replaces the data, and
                    // load-more is ended and disabled so that no next page is requested.
                    mAdapter.setNewData(rankListBeans);
                    mAdapter.loadMoreEnd();
                    mAdapter.setEnableLoadMore(false);

                } catch (Exception e) {
                    // Failures are printed and reported to the user; views not yet set keep their
                    // previous text.
                    e.printStackTrace();
                    Toast.makeText(this, "考试结果加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the views through Exams_JieGuo_Activity_ViewBinding after the base class has set
        // up the screen.
        ButterKnife.bind(this);
    }

    @Override
    protected String getContent() {
        return "考试结果";
    }


    @OnClick({R.id.examsjieguo_chongxin_img, R.id.examsjieguo_chakandaan_img,R.id.titleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back also closes the details screen, if it still exists, so that it does not remain
            // behind this one.
            case R.id.titleLeft:
                // Back also closes the details screen through its static instance, when that
                // screen still exists.
                if (ExamsDetailsActivity.instance != null){
                    ExamsDetailsActivity.instance.finish();
                }
                finish();
                break;
            case R.id.examsjieguo_chongxin_img:
                if (ExamsDetailsActivity.instance != null){
                    ExamsDetailsActivity.instance.finish();
                }
                // Retake passes on the same exam id; this screen then closes.
                Intent intent=new Intent(this, ExamsDetailsActivity.class);
                intent.putExtra("id",getIntent().getStringExtra("id"));
                startActivity(intent);
                finish();
                break;
            case R.id.examsjieguo_chakandaan_img:
                // Returns result code 2 with an empty intent to whichever activity started this
                // one for a result, and sends no data.
                setResult(2,new Intent());
                finish();
                break;
        }
    }
}
