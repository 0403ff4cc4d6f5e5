/*
 * Shows one student's report for a homework assignment. It reads the homework and student from the
 * launching intent, sets up four non-scrolling lists, then fetches the score data once and fills
 * either a word-test section or a report section. initView must wire every adapter before
 * getListRequest runs, because the response handler only appends items to those adapters. A
 * union-unit result with words goes to the word list. Any other result with data goes through
 * loadReportView, which sends typed sections and two title-matched cartoon homework types to their
 * own lists. Both sections start hidden, and only the chosen one is made visible.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.PersonalReportBeans;
import cn.dravaria.tfks.bean.QueryHomeworkTypeStudentsBean;
import cn.dravaria.tfks.widget.SCommonItemDecoration;
import cn.dravaria.tfks.widget.view.chartview.RateTextCircularProgressBar;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class PersonalReportActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.av_img_id)
    ImageView avImgId;
    @BindView(R.id.name_per_id)
    TextView namePerId;
    @BindView(R.id.zrpd_name_id)
    TextView zrpdNameId;
    @BindView(R.id.unit_name_id)
    TextView unitNameId;
    @BindView(R.id.personal_recyl_id)
    RecyclerView personalRecylId;
    /**
     * Adapter for the word-test list; the three below feed the typed-section list, the sentence
     * scores and the practice grid. All four are created in initView and only appended to
     * afterwards.
     */
    private CommonRecycleViewAdapter<PersonalReportBeans.DataBean.WordsBean> commonRecycleViewAdapter = null;
    private CommonRecycleViewAdapter<PersonalReportBeans.DataBean.HomeworkTypesBean> tingpinAdapter = null;
    private CommonRecycleViewAdapter<PersonalReportBeans.DataBean.CartoonHomeworkTypesBean.SentencesBean> peiyinAdapter = null;
    private CommonRecycleViewAdapter<PersonalReportBeans.DataBean.CartoonHomeworkTypesBean.CartoonPracticesBean> lianxiAdapter = null;
    @BindView(R.id.ceshi_layout_id)
    RelativeLayout ceshi_layout_id;
    @BindView(R.id.report_lyout_id)
    LinearLayout report_lyout_id;
    @BindView(R.id.py_timu_recyt_id)
    RecyclerView pyTimuRecytId;
    @BindView(R.id.tingpin_recyt_id)
    RecyclerView tingpin_recyt_id;
    @BindView(R.id.hblx_timu_recyt_id)
    RecyclerView hblxTimuRecytId;
    private String studentId;
    private String homeWorkId;
    /**
     * Mastery levels compared with item.getMasteLevel() through equals, so a match must be exact
     * and case-sensitive.
     */
    private final String Perfect="Perfect";
    private final String Good="Good";
    private final String Fail="Fail";
    /**
     * Read from the intent; when it is absent, studentId stays null, and null is sent with the
     * request and in the practice-click bundle.
     */
    private QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans studentData;
    @BindView(R.id.pingji_text_id)
    TextView pingji_text_id;
    /**
     * Set by loadReportView from the cartoon homework types whose titles match; each stays null
     * when no type matches, and its list is then skipped.
     */
    private PersonalReportBeans.DataBean.CartoonHomeworkTypesBean hbpyData=null;
    private PersonalReportBeans.DataBean.CartoonHomeworkTypesBean hblxData=null;
    @Override
    public int getLayoutId() {
        return R.layout.personal_report_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Both result sections stay hidden until the response picks one, so if the response has no
        // data neither is shown.
        report_lyout_id.setVisibility(View.GONE);
        ceshi_layout_id.setVisibility(View.GONE);
        // Assumes the intent carries extras; homeWorkId is passed unchanged to the request and to
        // the practice-click bundle.
        homeWorkId=getIntent().getExtras().getString("homeWorkId");
        studentData = (QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans)  getIntent().getExtras()
                .getSerializable("studentData");
        if(studentData!=null){
            studentId=studentData.getStudentId();
        }
        titleView.setTitleText("个人报告");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both scroll directions are refused so this list never scrolls by itself; disabling
        // nested scrolling below completes the setup, and each of the other lists repeats it.
        personalRecylId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        personalRecylId.setNestedScrollingEnabled(false);
        commonRecycleViewAdapter =new CommonRecycleViewAdapter<PersonalReportBeans.DataBean.WordsBean>(this, R.layout.word_work_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, PersonalReportBeans.DataBean.WordsBean item) {
                helper.setText(R.id.vocabulary_name_id,""+item.getEn());
                // Listen and write mastery are each shown as one of two fixed labels, picked by
                // the item's boolean flag.
                helper.setText(R.id.jb_percentage_id,""+(item.isListen()?"已掌握":"未掌握"));
                helper.setText(R.id.sx_percentage_id,""+(item.isWrite()?"已掌握":"未掌握"));
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        personalRecylId.setAdapter(commonRecycleViewAdapter);
        tingpin_recyt_id.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tingpin_recyt_id.setNestedScrollingEnabled(false);
        tingpin_recyt_id.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0,8));
        // Each typed-section row holds its own inner word list. Binding a row builds a fresh
        // layout manager and adapter for that inner list, so a recycled row never keeps words from
        // the section it showed before.
        tingpinAdapter =new CommonRecycleViewAdapter<PersonalReportBeans.DataBean.HomeworkTypesBean>(this, R.layout.per_section_listen_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, PersonalReportBeans.DataBean.HomeworkTypesBean item) {
                helper.setText(R.id.listen_text_id,""+item.getTitle());
                DrawableRatingBar drawableRatingBar=helper.getView(R.id.start_xing_id);
                drawableRatingBar.setRatingDrawable(ContextCompat.getDrawable(PersonalReportActivity.this,R.mipmap.ic_drawableratingbar_true), ContextCompat.getDrawable(PersonalReportActivity.this,R.mipmap.ic_drawableratingbar_false));
                drawableRatingBar.setMax(5);
                drawableRatingBar.setRating(4);
                RecyclerView listenWhite=helper.getView(R.id.listen_white_recy_id);
                listenWhite.setLayoutManager(new LinearLayoutManager(PersonalReportActivity.this) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                listenWhite.setNestedScrollingEnabled(false);
                CommonRecycleViewAdapter<PersonalReportBeans.DataBean.WordsBean> listenWhiteAdapter=new CommonRecycleViewAdapter<PersonalReportBeans.DataBean.WordsBean>(PersonalReportActivity.this, R.layout.section_listenitem_item_view) {
                    @Override
                    public void convert(ViewHolderHelper helper, PersonalReportBeans.DataBean.WordsBean item) {
                        helper.setText(R.id.item_unit_name_id,item.getEn());
                        // All three icons are reset to the cross first because the row may be
                        // recycled, then exactly one is switched to the tick. Perfect ticks the
                        // first and Good ticks the second. Any other level, including null or
                        // Fail, ticks the third. For example, a level of Good leaves the first and
                        // third as crosses and ticks the second.
                        helper.setBackgroundRes(R.id.wm_img_id,R.mipmap.zhangwo_cuo_icon);
                        helper.setBackgroundRes(R.id.jb_img_id,R.mipmap.zhangwo_cuo_icon);
                        helper.setBackgroundRes(R.id.sx_img_id,R.mipmap.zhangwo_cuo_icon);
                        if(item.getMasteLevel()!=null&&item.getMasteLevel().equals(Perfect)){
                            helper.setBackgroundRes(R.id.wm_img_id,R.mipmap.zhangwo_dui_icon);
                        }else
                        if(item.getMasteLevel()!=null&&item.getMasteLevel().equals(Good)){
                            helper.setBackgroundRes(R.id.jb_img_id,R.mipmap.zhangwo_dui_icon);
                        }else{
                            helper.setBackgroundRes(R.id.sx_img_id,R.mipmap.zhangwo_dui_icon);
                        }
                    }
                };
                listenWhite.setAdapter(listenWhiteAdapter);
                // A null or empty word list leaves the inner list with no rows.
                if (item.getWords()!=null&&item.getWords().size()>0){
                    listenWhiteAdapter.addAll(item.getWords());
                }
            }
        };
        tingpin_recyt_id.setAdapter(tingpinAdapter);

        pyTimuRecytId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        peiyinAdapter =new CommonRecycleViewAdapter<PersonalReportBeans.DataBean.CartoonHomeworkTypesBean.SentencesBean>(this,R.layout.pic_book_dubbing_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, PersonalReportBeans.DataBean.CartoonHomeworkTypesBean.SentencesBean item) {
                helper.setText(R.id.un_name_id,""+item.getEn());
                // The score is shown with a fixed suffix. A click on the row opens the
                // pronunciation details screen without passing any extras.
                helper.setText(R.id.fenshu_id,""+item.getScore()+"分");
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(PronunciationDetailsActivity.class);
                    }
                });
            }
        };
        pyTimuRecytId.setNestedScrollingEnabled(false);
        pyTimuRecytId.setAdapter(peiyinAdapter);

        // Practice items are laid out five to a row, and like the other lists the grid itself
        // never scrolls.
        hblxTimuRecytId.setLayoutManager(new GridLayoutManager(this,5) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        hblxTimuRecytId.setNestedScrollingEnabled(false);
        lianxiAdapter =new CommonRecycleViewAdapter<PersonalReportBeans.DataBean.CartoonHomeworkTypesBean.CartoonPracticesBean>(this, R.layout.phonics_pre_hblx_empty_view) {
            @Override
            public void convert(ViewHolderHelper helper, PersonalReportBeans.DataBean.CartoonHomeworkTypesBean.CartoonPracticesBean item) {
                // A right answer gets the tick icon, and any other answer gets the cross.
                if (item.isRight()){
                    helper.setBackgroundRes(R.id.img_check_id,R.mipmap.check_green_icon);
                }else{
                    helper.setBackgroundRes(R.id.img_check_id,R.mipmap.cha);
                }
                RateTextCircularProgressBar circularProgressBar=helper.getView(R.id.jc_progress_id);
                circularProgressBar.getCircularProgressBar().setCircleWidth(5.0F);
                circularProgressBar.getCircularProgressBar().setBackgroundColor(Color.parseColor("#FF8A8F99"));
                circularProgressBar.getCircularProgressBar().setPrimaryColor(Color.parseColor("#FF8A8F99"));
                // The circular bar gets a fixed style with max 1 and progress 0, so it draws the
                // same for every item.
                circularProgressBar.setMax(1);
                circularProgressBar.setTextSize(1.0F);
                circularProgressBar.setProgress(0);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The practice screen receives the same homework and student ids that were
                        // used for this report's request.
                        Bundle bundle=new Bundle();
                        bundle.putString("homeWorkId",homeWorkId);
                        bundle.putString("studentId",studentId);
                        startActivity(ExerciseProblemsActivity.class,bundle);
                    }
                });
            }
        };
        hblxTimuRecytId.setAdapter(lianxiAdapter);
        // Runs last so that every adapter exists before the response can append to it.
        getListRequest(homeWorkId,studentId);
    }

    /**
     * Subscribes to the score query for this homework and user and keeps the subscription in
     * mRxManager; the result decides which section becomes visible.
     */
    public void getListRequest(String homeWorkId,String userId) {
        mRxManager.add(ApiRequest.QueryStudentPhonicsHomeworkScore(homeWorkId,userId)
                .subscribe(new RxSubscriber<PersonalReportBeans>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(PersonalReportBeans beans) {
                        // Null data leaves both sections hidden.
                        if (beans.getData()!=null){
                            // A union-unit result shows the word test only when its word list is
                            // present. A union-unit result with null words falls through to the
                            // report branch.
                            if (beans.getData().isUnionUnit()&&beans.getData().getWords()!=null){
                                ceshi_layout_id.setVisibility(View.VISIBLE);
                                commonRecycleViewAdapter.addAll(beans.getData().getWords());
                            }else{
                                report_lyout_id.setVisibility(View.VISIBLE);
                                loadReportView(beans);
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
    /**
     * Expects beans.getData() to be non-null, which the only caller checks first. Typed sections
     * go straight to their adapter. The cartoon types are scanned once, and the item whose title
     * equals each of the two fixed titles is kept; if a title repeats, the later item wins. Every
     * addAll appends, so items already in an adapter remain.
     */
    public void loadReportView(PersonalReportBeans beans){
        if (beans.getData().getHomeworkTypes()!=null&&beans.getData().getHomeworkTypes().size()>0){
            tingpinAdapter.addAll(beans.getData().getHomeworkTypes());
        }
        if (beans.getData().getCartoonHomeworkTypes()!=null&&beans.getData().getCartoonHomeworkTypes().size()>0){
            for (int i=0;i<beans.getData().getCartoonHomeworkTypes().size();i++){
                if (beans.getData().getCartoonHomeworkTypes().get(i).getTitle().equals("绘本配音")){
                    hbpyData = beans.getData().getCartoonHomeworkTypes().get(i);
                }
                if (beans.getData().getCartoonHomeworkTypes().get(i).getTitle().equals("绘本练习")){
                    hblxData = beans.getData().getCartoonHomeworkTypes().get(i);
                }
            }
            if(hbpyData!=null){
                if (hbpyData.getSentences()!=null&&hbpyData.getSentences().size()>0){
                    // The score-level text is set only when the dubbing type has sentences;
                    // otherwise the label keeps the text it has from the layout.
                    pingji_text_id.setText(""+hbpyData.getScoreLevel());
                    peiyinAdapter.addAll(hbpyData.getSentences());
                }
            }
            if(hblxData!=null){
                if (hblxData.getCartoonPractices()!=null&&hblxData.getCartoonPractices().size()>0){
                    lianxiAdapter.addAll(hblxData.getCartoonPractices());
                }
            }
        }
    }
}
