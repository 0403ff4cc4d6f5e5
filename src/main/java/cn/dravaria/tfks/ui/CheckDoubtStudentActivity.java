/*
 * Shows one student's questions for one homework as a list, with rows whose getUnKnowQuestion() is
 * true moved to the top, and opens the analysis edit screen for a tapped question. initView reads
 * the homework and student ids from the launching intent, builds the adapter, then fetches the
 * questions. It fetches again each time a "ModiftyJFAnalysisDetail" event arrives.
 * QueryJFHomeworkContent passes the server's questions to loadData, which flattens them into
 * jfchildrenList, and the adapter is refilled from that list. Tapping a row or one of its images
 * calls getListRequest, which fetches the full question, copies it into a new row object and
 * starts JFAnalysisModiftyActivty with it in a Bundle.
 */
package cn.dravaria.tfks.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.AnalysisBean;
import cn.dravaria.tfks.bean.DoubtJFBeans;
import cn.dravaria.tfks.bean.JFHomeworksBean;
import cn.dravaria.tfks.ui.main.JFAnalysisModiftyActivty;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class CheckDoubtStudentActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.doubt_recyview_id)
    RecyclerView doubtRecyviewId;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    @BindView(R.id.dout_bom_id)
    RelativeLayout dout_bom_id;

    /**
     * Created once in setListAdapter. QueryJFHomeworkContent calls clear() and addAll() on it, so
     * it must exist before the first fetch, which the order of calls in initView ensures.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter=null;
    /**
     * Flattened rows built by loadData: either each child of a question, or one row copied from a
     * question that has no children. loadData may replace this reference with a reordered list, so
     * read the field after loadData returns instead of keeping an older reference.
     */
    private List<JFHomeworksBean.JFDetailQuestions.JFchildren> jfchildrenList = new ArrayList<>();
    /**
     * Both ids are sent with the list request; homeworkId is also forwarded to the edit screen in
     * getListRequest.
     */
    String homeworkId;
    String studentId;

    @Override
    public void initView() {
        // The launching intent must carry extras, because getExtras() is dereferenced without a
        // null check.
        homeworkId = getIntent().getExtras().getString("homeworkId");
        studentId = getIntent().getExtras().getString("studentId");
        error_id_text.setText("暂无教辅作业");
        dout_bom_id.setVisibility(View.GONE);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("教辅作业");
        // The adapter must be built before either fetch below can deliver data into it.
        setListAdapter();
        // Re-runs the list query whenever this event is posted, so the rows are refreshed after
        // that event. The listener is registered through mRxManager.
        mRxManager.on("ModiftyJFAnalysisDetail", new Action1<Object>() {
            @Override
            public void call(Object o) {
                QueryJFHomeworkContent();
            }
        });

        QueryJFHomeworkContent();
    }

    /**
     * 加载数据
     */
    public void loadData(List<JFHomeworksBean.JFDetailQuestions> questionsBeans) {
        // Clearing first makes repeated calls rebuild the list instead of appending to it.
        jfchildrenList.clear();
        for (int item = 0; item < questionsBeans.size(); item++) {
            JFHomeworksBean.JFDetailQuestions questionsBean = questionsBeans.get(item);
            List<JFHomeworksBean.JFDetailQuestions.JFchildren> childrenBeans = questionsBeans.get(item).getChildren();
            // A question with children contributes each child as a separate row. A question
            // without children becomes a single row whose fields are copied from the question, so
            // the adapter only handles one row type.
            if (childrenBeans != null && childrenBeans.size() > 0) {
                jfchildrenList.addAll(childrenBeans);

            } else {
                // Copies every question-level field that the row binding and the click handler
                // read: the answer, images, audio lists and otherAnalysis, plus unitId,
                // questionNum, analysisType, bookHomeworkId and bookId, which are passed to
                // getListRequest.
                JFHomeworksBean.JFDetailQuestions.JFchildren childrenBean = new JFHomeworksBean.JFDetailQuestions.JFchildren();
                childrenBean.setUnitId(questionsBean.getUnitId());
                childrenBean.setAnswer(questionsBean.getAnswer());
                childrenBean.setImgs(questionsBean.getImgs());
                childrenBean.setQuestionNum(questionsBean.getQuestionNum());
                childrenBean.setAnalysis(questionsBean.getAnalysis());
                childrenBean.setMyAnalysis(questionsBean.getMyAnalysis());
                childrenBean.setContinuousAudios(questionsBean.getContinuousAudios());
                childrenBean.setSingleAudios(questionsBean.getSingleAudios());
                childrenBean.setOtherAnalysis(questionsBean.getOtherAnalysis());
                childrenBean.setAnalysisProviderId(questionsBean.getAnalysisProviderId());
                childrenBean.setAnalysisType(questionsBean.getAnalysisType());
                childrenBean.setBookHomeworkId(questionsBean.getBookHomeworkId());
                childrenBean.setHomeworkTypeId(questionsBean.getHomeworkTypeId());
                childrenBean.setBookId(questionsBean.getBookId());
                childrenBean.setDoubtStudents(questionsBean.getDoubtStudents());
                childrenBean.setUnKnowQuestion(questionsBean.getUnKnowQuestion());
                jfchildrenList.add(childrenBean);
            }
        }
        // Moves rows with getUnKnowQuestion() true to the front. Each such row is inserted at
        // index 0, so those rows end up in reverse order while the others keep theirs. For rows A
        // (flagged), B, C (flagged), D: A gives [A], B gives [A,B], C gives [C,A,B], and D gives
        // [C,A,B,D].
        List<JFHomeworksBean.JFDetailQuestions.JFchildren> jfchildren = new ArrayList<>();
        if (jfchildrenList != null && jfchildrenList.size() > 0) {
            for (int items = 0; items < jfchildrenList.size(); items++) {
                JFHomeworksBean.JFDetailQuestions.JFchildren childrens = jfchildrenList.get(items);
                if (childrens.getUnKnowQuestion()) {
                    jfchildren.add(0, childrens);
                } else {
                    jfchildren.add(childrens);
                }
            }
            // Only runs when at least one row exists. The caller reads jfchildrenList after this
            // returns, so it sees the reordered list.
            jfchildrenList = jfchildren;
        }
    }

    public void setListAdapter() {
        // Each bind first resets the label text and its drawables, because a recycled row view
        // keeps whatever an earlier row set.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<JFHomeworksBean.JFDetailQuestions.JFchildren>(this, R.layout.doubt_student_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, JFHomeworksBean.JFDetailQuestions.JFchildren items) {
                helper.getView(R.id.xuxian_id).setVisibility(View.GONE);
                helper.getView(R.id.has_tearcher_num_layout).setVisibility(View.GONE);
                helper.setText(R.id.choioce_jiexi_id, "");
                helper.setDrawImg(R.id.choioce_jiexi_id, null, null, ContextCompat.getDrawable(CheckDoubtStudentActivity.this,
                        R.mipmap.arrow_right_blue), null);
                // Flagged rows get the label text and a leading icon as well as the right arrow.
                // Other rows keep the empty label and the arrow set just above.
                if (items.getUnKnowQuestion()) {
                    helper.setText(R.id.choioce_jiexi_id, "这题不会做");
                    helper.setDrawImg(R.id.choioce_jiexi_id, ContextCompat.getDrawable(CheckDoubtStudentActivity.this,
                            R.mipmap.gantanghao_bhz_icon), null, ContextCompat.getDrawable(CheckDoubtStudentActivity.this,
                            R.mipmap.arrow_right_blue), null);
                }
                // The answer, analysis and audio markers are set visible or gone on every bind, in
                // both branches, so a recycled view never keeps an earlier row's visibility.
                if (!StringUtils.isEmpty(items.getAnswer())) {
                    helper.getView(R.id.timu_daan_id).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.timu_daan_id).setVisibility(View.GONE);
                }

                // The analysis marker shows only when otherAnalysis is non-null and has at least
                // one entry.
                if (items.getOtherAnalysis() != null && (items.getOtherAnalysis() == null || items.getOtherAnalysis().size() > 0)) {
                    helper.getView(R.id.timu_jiexi_id).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.timu_jiexi_id).setVisibility(View.GONE);
                }
                // The audio marker shows if either the continuous list or the single list has
                // entries, and is hidden only when both are null or empty.
                if (items.getContinuousAudios() != null && items.getContinuousAudios().size() > 0) {
                    helper.getView(R.id.timu_audio_id).setVisibility(View.VISIBLE);
                } else if (items.getSingleAudios() != null && items.getSingleAudios().size() > 0) {
                    helper.getView(R.id.timu_audio_id).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.timu_audio_id).setVisibility(View.GONE);
                }
                // Tapping the row's top area looks up the full question by unitId and questionNum.
                // analysisType, bookHomeworkId and bookId are only passed through to the edit
                // screen.
                helper.getView(R.id.top_tv_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getListRequest(items.getUnitId(), items.getQuestionNum(), items.getAnalysisType(),items.getBookHomeworkId(),items.getBookId());
                    }
                });
                // Only rows with images get the nested image list. Its adapter is built directly
                // from getImgs().
                if (items.getImgs() != null && items.getImgs().size() > 0) {
                    RecyclerView image_recyclerView = helper.getView(R.id.analysisi_img_rectview_id);
                    // Scrolling is disabled in both directions, and nested scrolling is turned off
                    // below, so touch scrolling goes to the outer list.
                    image_recyclerView.setLayoutManager(new FullyLinearLayoutManager(CheckDoubtStudentActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    });
                    image_recyclerView.setHasFixedSize(true);
                    image_recyclerView.setNestedScrollingEnabled(false);
                    CommonRecycleViewAdapter imgAdapter = new CommonRecycleViewAdapter
                            <String>(CheckDoubtStudentActivity.this, R.layout.jf_analysis_itemimg_view, items.getImgs()) {
                        @Override
                        public void convert(ViewHolderHelper helper, final String item) {
                            ImageView timu_showimg = helper.getView(R.id.timu_show_img_id);
                            ImageLoaderUtils.displayPreImageView(CheckDoubtStudentActivity.this, timu_showimg, item);
                            timu_showimg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An image tap opens the same question as a row tap, using the
                                    // outer row item captured by this closure.
                                    getListRequest(items.getUnitId(), items.getQuestionNum(), items.getAnalysisType(),items.getBookHomeworkId(),items.getBookId());
                                }
                            });
                        }
                    };
                    image_recyclerView.setAdapter(imgAdapter);
                }
                // Concatenating with "" turns questionNum into text; a null number would display
                // as "null".
                helper.setText(R.id.timu_id, "" + items.getQuestionNum());
            }
        };
        doubtRecyviewId.setLayoutManager(new LinearLayoutManager(this));
        doubtRecyviewId.setHasFixedSize(true);
        doubtRecyviewId.setAdapter(commonRecycleViewAdapter);
    }


    /**
     * 教辅作业列表
     */
    public void QueryJFHomeworkContent() {
        // On a successful response with at least one question, the adapter is cleared and refilled
        // from loadData's result. A failed response, an empty response or an error shows
        // error_view and leaves the adapter's current rows untouched.
        Subscription subscription = ApiRequest.ListStudentUnKnowHomeworkJfQuestions(homeworkId, studentId)
                .subscribe(new RxSubscriber<DoubtJFBeans>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(DoubtJFBeans datas) {
                        if (datas.success() && datas.getData() != null
                                && datas.getData().getQuestions() != null
                                && datas.getData().getQuestions().size() > 0) {
                            jfchildrenList.clear();
                            // The adapter is cleared before the rows are added, so a refresh
                            // replaces the rows instead of appending duplicates.
                            commonRecycleViewAdapter.clear();
                            loadData(datas.getData().getQuestions());
                            // Read after loadData returns, because loadData may have swapped the
                            // field for the reordered list. The size check covers questions that
                            // produced no rows.
                            if (jfchildrenList.size() > 0) {
                                error_view.setVisibility(View.GONE);
                                commonRecycleViewAdapter.addAll(jfchildrenList);
                            } else {
                                error_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            error_view.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        error_view.setVisibility(View.VISIBLE);
                    }
                });
        // Registered with mRxManager alongside the event listener from initView.
        mRxManager.add(subscription);
    }

    /**
     * 查询题目对应的的解析
     *
     * @param unitId         单元ID
     * @param questionNum    题号
     * @param analysisType   解析类型
     * @param bookHomeworkId 作业ID
     * @param bookId         书本ID
     */
    public void getListRequest(String unitId, String questionNum, String analysisType, String bookHomeworkId, String bookId) {
        // Only unitId and questionNum are sent to the server. analysisType is set on the row
        // object, and bookHomeworkId and bookId go into the Bundle unchanged.
        Subscription subscription = ApiRequest.TeacherQueryJFQuestion(unitId, questionNum, true)
                .subscribe(new RxSubscriber<AnalysisBean>(CheckDoubtStudentActivity.this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(AnalysisBean datas) {
                        // Without a question in the response, a toast is shown and no screen
                        // opens.
                        if (datas.success() && datas.getData() != null && datas.getData().getQuestion() != null) {
                            JFHomeworksBean.JFDetailQuestions.JFchildren jfchildren = new JFHomeworksBean.JFDetailQuestions.JFchildren();
                            // When the fetched question has children, only the child whose
                            // questionNum equals the tapped number is copied. If none matches, the
                            // row gets only the analysis, audio and id fields set further down.
                            // Without children, the question's own fields are copied.
                            if (datas.getData().getQuestion().getChildren() != null && datas.getData().getQuestion().getChildren().size() > 0) {
                                for (int i = 0; i < datas.getData().getQuestion().getChildren().size(); i++) {
                                    AnalysisBean.DataBean.QuestionBean.ChildrenBean bean = datas.getData().getQuestion().getChildren().get(i);
                                    // Compares against the tapped row's number, so questionNum
                                    // must be non-null here.
                                    if (questionNum.equals(bean.getQuestionNum())) {
                                        jfchildren.setUnitId(bean.getUnitId());
                                        jfchildren.setAnswer(bean.getAnswer());
                                        jfchildren.setImgs(bean.getImgs());
                                        jfchildren.setQuestionNum(bean.getQuestionNum());
                                        jfchildren.setAnalysis(bean.getAnalysis());
                                        break;
                                    }
                                }
                            } else {
                                jfchildren.setUnitId(datas.getData().getQuestion().getUnitId());
                                jfchildren.setAnswer(datas.getData().getQuestion().getAnswer());
                                jfchildren.setImgs(datas.getData().getQuestion().getImgs());
                                jfchildren.setQuestionNum(datas.getData().getQuestion().getQuestionNum());
                                jfchildren.setAnalysis(datas.getData().getQuestion().getAnalysis());
                            }
                            // myAnalysis is converted field by field into the row's
                            // OtherAnalysisBean, because the response and the row use different
                            // bean classes.
                            JFHomeworksBean.OtherAnalysisBean jfHomeworks = new JFHomeworksBean.OtherAnalysisBean();
                            if (datas.getData().getQuestion().getMyAnalysis() != null) {
                                jfHomeworks.setAnalysis(datas.getData().getQuestion().getMyAnalysis().getAnalysis());
                                jfHomeworks.setAnalysisProviderId(datas.getData().getQuestion().getMyAnalysis().getAnalysisProviderId());
                                jfHomeworks.setAnalysisPic(datas.getData().getQuestion().getMyAnalysis().getAnalysisPic());
                                jfHomeworks.setTeacherName(datas.getData().getQuestion().getMyAnalysis().getTeacherName());
                                jfchildren.setMyAnalysis(jfHomeworks);
                            }
                            // Audio entries are copied one by one into the row's AudioAnalysisBean
                            // type. A null list leaves the row's field unset, while an empty list
                            // sets an empty list.
                            List<JFHomeworksBean.AudioAnalysisBean> audioAnalysesList = new ArrayList<>();
                            if (datas.getData().getQuestion().getContinuousAudios() != null) {
                                for (int i = 0; i < datas.getData().getQuestion().getContinuousAudios().size(); i++) {
                                    JFHomeworksBean.AudioAnalysisBean audioAnalysisBean = new JFHomeworksBean.AudioAnalysisBean();
                                    audioAnalysisBean.setVoice(datas.getData().getQuestion().getContinuousAudios().get(i).getVoice());
                                    audioAnalysisBean.setPlayTime(datas.getData().getQuestion().getContinuousAudios().get(i).getPlayTime());
                                    audioAnalysesList.add(audioAnalysisBean);
                                }
                                jfchildren.setContinuousAudios(audioAnalysesList);
                            }

                            List<JFHomeworksBean.AudioAnalysisBean> audioSAnalysesList = new ArrayList<>();
                            if (datas.getData().getQuestion().getSingleAudios() != null) {
                                for (int i = 0; i < datas.getData().getQuestion().getSingleAudios().size(); i++) {
                                    JFHomeworksBean.AudioAnalysisBean analysisBean = new JFHomeworksBean.AudioAnalysisBean();
                                    analysisBean.setVoice(datas.getData().getQuestion().getSingleAudios().get(i).getVoice());
                                    analysisBean.setPlayTime(datas.getData().getQuestion().getSingleAudios().get(i).getPlayTime());
                                    audioSAnalysesList.add(analysisBean);
                                }
                                jfchildren.setSingleAudios(audioSAnalysesList);
                            }

                            // Other teachers' analyses are converted in the same way as
                            // myAnalysis, one bean per entry. The row's field is set only when the
                            // response list is non-null.
                            List<JFHomeworksBean.OtherAnalysisBean> arrayListOtherAnalysis = new ArrayList<>();
                            if (datas.getData().getQuestion().getOtherAnalysis() != null) {
                                for (int j = 0; j < datas.getData().getQuestion().getOtherAnalysis().size(); j++) {
                                    JFHomeworksBean.OtherAnalysisBean otherAnalysisBeans = new JFHomeworksBean.OtherAnalysisBean();
                                    otherAnalysisBeans.setAnalysis(datas.getData().getQuestion().getOtherAnalysis().get(j).getAnalysis());
                                    otherAnalysisBeans.setAnalysisProviderId(datas.getData().getQuestion().getOtherAnalysis().get(j).getAnalysisProviderId());
                                    otherAnalysisBeans.setAnalysisPic(datas.getData().getQuestion().getOtherAnalysis().get(j).getAnalysisPic());
                                    otherAnalysisBeans.setTeacherName(datas.getData().getQuestion().getOtherAnalysis().get(j).getTeacherName());
                                    arrayListOtherAnalysis.add(otherAnalysisBeans);
                                }
                                jfchildren.setOtherAnalysis(arrayListOtherAnalysis);
                            }
                            // When myAnalysis was found and state is still 0, state becomes 1.
                            // Without myAnalysis, state keeps its constructed value.
                            if (jfchildren.getMyAnalysis() != null && jfchildren.getState() == 0) {
                                jfchildren.setState(1);
                            }
                            jfchildren.setAnalysisProviderId(datas.getData().getQuestion().getAnalysisProviderId());
                            jfchildren.setAnalysisType(analysisType);
                            // The edit screen receives the row under "ChildrenBean" and the three
                            // ids as strings. putSerializable requires the row class to be
                            // Serializable.
                            Bundle bundleJf = new Bundle();
                            bundleJf.putSerializable("ChildrenBean", jfchildren);
                            bundleJf.putString("bookHomeworkId", bookHomeworkId);
                            bundleJf.putString("bookId", bookId);
                            bundleJf.putString("homeworkId", homeworkId);
                            startActivity(JFAnalysisModiftyActivty.class, bundleJf);
                        } else {
                            ToastUitl.showShort("没有查询到相关题目信息");
                        }
                    }

                    // Lookup errors are not reported to the user, and the list stays as it was.
                    @Override
                    protected void _onError(String message) {

                    }
                });
        mRxManager.add(subscription);
    }


    @Override
    public int getLayoutId() {
        // The layout must contain every view id that the binding class looks up, or binding fails.
        return R.layout.doubt_student_view;
    }


    @Override
    public void initPresenter() {

    }
}
