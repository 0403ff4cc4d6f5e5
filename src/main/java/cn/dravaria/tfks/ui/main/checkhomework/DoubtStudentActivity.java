/*
 * Shows the questions of one teaching-aid homework as a list, marking how many students flagged
 * each question as not understood and letting the teacher open a question's analysis for editing.
 * initView reads the homework ids from the intent, builds the list adapter, subscribes to a
 * refresh event and then calls QueryJFHomeworkContent. That query's result is flattened by
 * loadData into jfchildrenList, which then fills the adapter. A tap on a row's title text or one
 * of its images calls getListRequest, which fetches the full question, copies it into a new
 * JFchildren and starts JFAnalysisModiftyActivty with it and the three ids.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.AnalysisBean;
import cn.dravaria.tfks.bean.DoubtJFBeans;
import cn.dravaria.tfks.bean.JFHomeworksBean;
import cn.dravaria.tfks.ui.main.JFAnalysisModiftyActivty;
import cn.dravaria.tfks.ui.main.homework.ShowNoStudentActivity;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/*教辅作业详情*/
public class DoubtStudentActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.doubt_recyview_id)
    RecyclerView doubtRecyviewId;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    /**
     * homeworkId and bookHomeworkId are the two keys sent to QueryJFHomeworkContent; bookId is not
     * used in any request here and is only forwarded in the bundle built by getListRequest.
     */
    String homeworkId;
    String bookHomeworkId;
    String bookId;
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;


    /**
     * Flat row list built by loadData: one entry per child of a question that has children, or one
     * synthesized entry for a question without children.
     */
    private List<JFHomeworksBean.JFDetailQuestions.JFchildren> jfchildrenList = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.doubt_student_view;
    }

    @Override
    public void initView() {
        // Requires the starting intent to carry an extras Bundle, otherwise getExtras() returns
        // null and this line throws; a missing key just leaves the field null.
        bookHomeworkId = getIntent().getExtras().getString("bookHomeworkId");
        homeworkId = getIntent().getExtras().getString("homeworkId");
        bookId = getIntent().getExtras().getString("bookId");
        error_id_text.setText("暂无教辅作业");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("教辅作业");
        // The adapter must exist before the first query, because the query's success handler calls
        // commonRecycleViewAdapter.clear() and addAll() on it.
        setListAdapter();
        // Whenever an event named "ModiftyJFAnalysisDetail" is posted through mRxManager, the
        // whole homework is fetched again, so edited analyses show up without leaving the screen.
        mRxManager.on("ModiftyJFAnalysisDetail", new Action1<Object>() {
            @Override
            public void call(Object o) {
                /*刷新一下页面*/
                QueryJFHomeworkContent();
            }
        });
        QueryJFHomeworkContent();
    }

    //遍历题目的集合，丰富下list数据
    public void loadData(List<JFHomeworksBean.JFDetailQuestions> datas) {
        // Starts from an empty list, so calling this repeatedly never accumulates rows; the order
        // of questions and of their children is kept.
        jfchildrenList.clear();
        for (int i = 0; i < datas.size(); i++) {
            JFHomeworksBean.JFDetailQuestions detailQuestions = datas.get(i);
            List<JFHomeworksBean.JFDetailQuestions.JFchildren> jfchildrens = datas.get(i).getChildren();
            // Example: questions [Q1 with 3 children, Q2 with null or empty children] give 4 rows:
            // Q1's three children followed by one row built from Q2.
            if (jfchildrens != null && jfchildrens.size() > 0) {
                jfchildrenList.addAll(datas.get(i).getChildren());
            } else {
                // A question without children becomes a single row by copying all of its fields,
                // including doubtStudents, into a new JFchildren, so the adapter only ever handles
                // one row type.
                JFHomeworksBean.JFDetailQuestions.JFchildren jfchildren = new JFHomeworksBean.JFDetailQuestions.JFchildren();
                jfchildren.setUnitId(detailQuestions.getUnitId());
                jfchildren.setAnswer(detailQuestions.getAnswer());
                jfchildren.setImgs(detailQuestions.getImgs());
                jfchildren.setQuestionNum(detailQuestions.getQuestionNum());
                jfchildren.setAnalysis(detailQuestions.getAnalysis());
                jfchildren.setMyAnalysis(detailQuestions.getMyAnalysis());
                jfchildren.setContinuousAudios(detailQuestions.getContinuousAudios());
                jfchildren.setSingleAudios(detailQuestions.getSingleAudios());
                jfchildren.setOtherAnalysis(detailQuestions.getOtherAnalysis());
                jfchildren.setAnalysisProviderId(detailQuestions.getAnalysisProviderId());
                jfchildren.setAnalysisType(detailQuestions.getAnalysisType());
                jfchildren.setDoubtStudents(detailQuestions.getDoubtStudents());
                jfchildrenList.add(jfchildren);
            }
        }
    }

    /*
     * 设置list的适配器
     * */
    public void setListAdapter() {

        // Binds one JFchildren per row: the doubt-student banner, the question number, optional
        // question images and the tap handlers that open the analysis editor.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<JFHomeworksBean.JFDetailQuestions.JFchildren>(this, R.layout.doubt_student_item_view) {
            @Override
            public void convert(final ViewHolderHelper holder, final JFHomeworksBean.JFDetailQuestions.JFchildren item) {

                TextView has_tearcher_num_id = holder.getView(R.id.has_tearcher_num_id);

                if (item.getDoubtStudents() != null && item.getDoubtStudents().size() > 0) {

                    holder.getView(R.id.has_tearcher_num_layout).setVisibility(View.VISIBLE);

                    // Html.fromHtml renders the student count in red inside the sentence, e.g. 4
                    // doubt students gives "共有 4 位学生不会做" with the 4 highlighted.
                    has_tearcher_num_id.setText(Html.fromHtml("共有 <font color='#FF0000'>"+item.getDoubtStudents().size()+"</font> 位学生不会做"));

                }else{

                    // INVISIBLE rather than GONE keeps the banner's space, so rows with and
                    // without doubt students keep the same layout height.
                    holder.getView(R.id.has_tearcher_num_layout).setVisibility(View.INVISIBLE);
                }
                // The listener is attached even when the banner is hidden, so the click handler
                // checks the list again and only opens ShowNoStudentActivity when there is at
                // least one student.
                holder.getView(R.id.has_tearcher_num_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(item.getDoubtStudents()!=null&&item.getDoubtStudents().size()>0){
                            Bundle bundle = new Bundle();
                            // The cast to Serializable succeeds only if the runtime list type
                            // implements it; otherwise this click throws ClassCastException.
                            bundle.putSerializable("doubtStudents",(Serializable)item.getDoubtStudents());
                            startActivity(ShowNoStudentActivity.class,bundle);
                        }
                    }
                });

                // Uses the row's unitId, questionNum and analysisType to fetch the full question
                // before opening the editor, rather than passing the row data directly.
                holder.getView(R.id.top_tv_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /*编辑解析*/
                        getListRequest(item.getUnitId(), item.getQuestionNum(), item.getAnalysisType());
                    }
                });

                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    //查看题目原图
                    RecyclerView analysisi_img_rectview_id = holder.getView(R.id.analysisi_img_rectview_id);
                    // Scrolling is switched off in both directions and nested scrolling disabled,
                    // so the image list lays out at full height and scrolls with the outer list
                    // instead of on its own.
                    FullyLinearLayoutManager manager = new FullyLinearLayoutManager(DoubtStudentActivity.this) {
                        @Override
                        public boolean canScrollVertically() { return false; }
                        @Override
                        public boolean canScrollHorizontally() { return false; }
                    };
                    analysisi_img_rectview_id.setLayoutManager(manager);
                    analysisi_img_rectview_id.setHasFixedSize(true);
                    analysisi_img_rectview_id.setNestedScrollingEnabled(false);

                    CommonRecycleViewAdapter mAdapter = new CommonRecycleViewAdapter<String>(DoubtStudentActivity.this, R.layout.jf_analysis_itemimg_view,item.getImgs()) {
                        @Override
                        public void convert(ViewHolderHelper holder, final String item2) {
                            ImageView imageView = holder.getView(R.id.timu_show_img_id);
                            // Tapping any question image does the same as tapping the title text:
                            // it fetches the question and opens the analysis editor.
                            ImageLoaderUtils.displayPreImageView(DoubtStudentActivity.this,imageView,item2);

                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    /*编辑解析*/
                                    getListRequest(item.getUnitId(), item.getQuestionNum(), item.getAnalysisType());
                                }
                            });

                        }
                    };
                    analysisi_img_rectview_id.setAdapter(mAdapter);
                }
                // String concatenation turns the question number into text whatever its type.
                holder.setText(R.id.timu_id,"" + item.getQuestionNum());
            }
        };

        // Vertical list; setHasFixedSize tells the RecyclerView that its own size does not change
        // with adapter content.
        doubtRecyviewId.setLayoutManager(new LinearLayoutManager(this));
        doubtRecyviewId.setHasFixedSize(true);
        doubtRecyviewId.setAdapter(commonRecycleViewAdapter);
    }

    /*
    * 查询教辅作业内容
    *
    * */
    public void QueryJFHomeworkContent() {
        // Fetches the homework's questions by homeworkId and bookHomeworkId and replaces the list
        // contents on success.
        mRxManager.add(ApiRequest.QueryJFHomeworkContent(homeworkId, bookHomeworkId).subscribe(new RxSubscriber<DoubtJFBeans>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(DoubtJFBeans bean) {
                // The empty view is shown on any of these: unsuccessful response, null data, null
                // question list, empty question list, or a flattened list that ends up empty; only
                // a non-empty result hides it.
                if (bean.success() && bean.getData() != null && bean.getData().getQuestions() != null) {
                    if (bean.getData().getQuestions().size() > 0) {
                        jfchildrenList.clear();
                        // Both the backing list and the adapter are cleared first so a refresh
                        // replaces rows instead of appending duplicates.
                        commonRecycleViewAdapter.clear();
                        loadData(bean.getData().getQuestions());
                        if (jfchildrenList.size() > 0) {
                            error_view.setVisibility(View.GONE);
                            commonRecycleViewAdapter.addAll(jfchildrenList);
                        } else {
                            error_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        error_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    error_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(String message) {
                // On a request error only the empty view is shown; rows from an earlier successful
                // load stay in the adapter.
                error_view.setVisibility(View.VISIBLE);

            }
        }));
    }


    /*
     * 查询习题详情，然后跳转到详情页面
     * @param questId
     * @param questNo
     * */
    public void getListRequest(String questId, String questNo, final String analysisType) {
        // Loads the details of one question; the third argument is passed as false. On success the
        // response is turned into a JFchildren and passed to JFAnalysisModiftyActivty.
        mRxManager.add(ApiRequest.TeacherQueryJFQuestion(questId, questNo, false).subscribe(new RxSubscriber<AnalysisBean>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(AnalysisBean bean) {
                if (bean.success() && bean.getData() != null && bean.getData().getQuestion() != null) {

                    // Builds a fresh JFchildren from the response instead of reusing the list row,
                    // so the editor receives the server's current answer, images, analyses and
                    // audio.
                    JFHomeworksBean.JFDetailQuestions.JFchildren jfchildren = new JFHomeworksBean.JFDetailQuestions.JFchildren();
                    jfchildren.setUnitId(bean.getData().getQuestion().getUnitId());
                    jfchildren.setAnswer(bean.getData().getQuestion().getAnswer());
                    jfchildren.setImgs(bean.getData().getQuestion().getImgs());
                    jfchildren.setQuestionNum(bean.getData().getQuestion().getQuestionNum());
                    jfchildren.setAnalysis(bean.getData().getQuestion().getAnalysis());

                    // The teacher's own analysis is copied field by field and set only when the
                    // response has one, so getMyAnalysis() stays unset otherwise.
                    JFHomeworksBean.OtherAnalysisBean myAnalysisBean = new JFHomeworksBean.OtherAnalysisBean();
                    if (bean.getData().getQuestion().getMyAnalysis() != null) {
                        myAnalysisBean.setAnalysis(bean.getData().getQuestion().getMyAnalysis().getAnalysis());
                        myAnalysisBean.setAnalysisProviderId(bean.getData().getQuestion().getMyAnalysis().getAnalysisProviderId());
                        myAnalysisBean.setAnalysisPic(bean.getData().getQuestion().getMyAnalysis().getAnalysisPic());
                        myAnalysisBean.setTeacherName(bean.getData().getQuestion().getMyAnalysis().getTeacherName());
                        jfchildren.setMyAnalysis(myAnalysisBean);
                    }

                    // Each continuous audio is copied into a new AudioAnalysisBean with its voice
                    // and play time; the list is attached only when the response list is non-null.
                    List<JFHomeworksBean.AudioAnalysisBean> list = new ArrayList<>();
                    if (bean.getData().getQuestion().getContinuousAudios() != null) {
                        for (int i = 0; i < bean.getData().getQuestion().getContinuousAudios().size(); i++) {
                            JFHomeworksBean.AudioAnalysisBean audioAnalysisBean = new JFHomeworksBean.AudioAnalysisBean();
                            audioAnalysisBean.setVoice(bean.getData().getQuestion().getContinuousAudios().get(i).getVoice());
                            audioAnalysisBean.setPlayTime(bean.getData().getQuestion().getContinuousAudios().get(i).getPlayTime());
                            list.add(audioAnalysisBean);
                        }
                        jfchildren.setContinuousAudios(list);
                    }

                    // Same copying for single audios into a separate list.
                    List<JFHomeworksBean.AudioAnalysisBean> list1 = new ArrayList<>();
                    if (bean.getData().getQuestion().getSingleAudios() != null) {
                        for (int i = 0; i < bean.getData().getQuestion().getSingleAudios().size(); i++) {
                            JFHomeworksBean.AudioAnalysisBean audioAnalysisBean = new JFHomeworksBean.AudioAnalysisBean();
                            audioAnalysisBean.setVoice(bean.getData().getQuestion().getSingleAudios().get(i).getVoice());
                            audioAnalysisBean.setPlayTime(bean.getData().getQuestion().getSingleAudios().get(i).getPlayTime());
                            list1.add(audioAnalysisBean);
                        }
                        jfchildren.setSingleAudios(list1);
                    }

                    // Analyses by other teachers are copied with their text, provider id, picture
                    // and teacher name, again only when the response list is non-null.
                    List<JFHomeworksBean.OtherAnalysisBean> otherAnalysisBeans = new ArrayList<>();
                    if (bean.getData().getQuestion().getOtherAnalysis() != null) {
                        for (int i = 0; i < bean.getData().getQuestion().getOtherAnalysis().size(); i++) {

                            JFHomeworksBean.OtherAnalysisBean otherAnalysisBean = new JFHomeworksBean.OtherAnalysisBean();
                            otherAnalysisBean.setAnalysis(bean.getData().getQuestion().getOtherAnalysis().get(i).getAnalysis());
                            otherAnalysisBean.setAnalysisProviderId(bean.getData().getQuestion().getOtherAnalysis().get(i).getAnalysisProviderId());
                            otherAnalysisBean.setAnalysisPic(bean.getData().getQuestion().getOtherAnalysis().get(i).getAnalysisPic());
                            otherAnalysisBean.setTeacherName(bean.getData().getQuestion().getOtherAnalysis().get(i).getTeacherName());
                            otherAnalysisBeans.add(otherAnalysisBean);
                        }
                        jfchildren.setOtherAnalysis(otherAnalysisBeans);
                    }
                    // When the teacher already has an analysis and the state is still 0, state is
                    // raised to 1 before the editor opens.
                    if (jfchildren.getMyAnalysis() != null && jfchildren.getState() == 0) {
                        jfchildren.setState(1);
                    }
                    jfchildren.setAnalysisProviderId(bean.getData().getQuestion().getAnalysisProviderId());
                    // analysisType is taken from the tapped row, not from the response.
                    jfchildren.setAnalysisType(analysisType);
                    // The editor receives the question under "ChildrenBean" plus the three
                    // homework ids under their own names.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ChildrenBean", jfchildren);
                    bundle.putString("bookHomeworkId", bookHomeworkId);
                    bundle.putString("bookId", bookId);
                    bundle.putString("homeworkId", homeworkId);
                    startActivity(JFAnalysisModiftyActivty.class, bundle);

                } else {
                    // Shown when the response fails or has no data or no question; no screen is
                    // opened.
                    ToastUitl.showShort("没有查询到相关题目信息");
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

}
