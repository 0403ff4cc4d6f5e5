/*
 * Lists other teachers' custom analyses for one question and lets the user like one or adopt it as
 * that question's analysis on the server. initView reads the question bean and both homework ids
 * from the intent extras, builds the row adapter and triggers the first load, which fills the
 * shared `analysis` list and the adapter. A like request reloads the whole list on success.
 * Adopting marks the chosen entry in the question bean, sets state 2 and the other-analysis type,
 * then sends the update. A successful update posts "ModiftyJFAnalysisDetail" on RxBus and closes
 * both JFAnalysisModiftyActivty and this screen.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.bean.AnalysisType;
import cn.dravaria.tfks.bean.CustomAnalysisListBean;
import cn.dravaria.tfks.bean.JFHomeworksBean;
import cn.dravaria.tfks.ui.main.JFAnalysisModiftyActivty;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改老师解析列表
 */

public class ModiftyOtherTeacherActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.other_teacher_review_id)
    RecyclerView otherTeacherReviewId;
    /**
     * Created in initView; ListJFQuestCustomAnalysis clears and refills it with the rows of
     * `analysis`.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Holds the last successfully loaded rows and is replaced, not appended, on each load; it
     * stays empty until one succeeds. The adopt handler pairs `otherAnalysis.get(i)` with
     * `analysis.get(i)` by index, so both lists are read in the same order.
     */
    List<CustomAnalysisListBean.DataBaseBean.BaseList> analysis = new ArrayList<>();

    /**
     * Read from the "homeworkId" and "bookHomeworkId" extras in initView; only
     * UpdateHomeworkJFQuestionAnalysis sends them.
     */
    String homeworkId;
    String bookHomeworkId;
    /**
     * Question bean from the "childrenBean" extra; it supplies unitId and questionNum to both
     * requests and is changed by the adopt handler before the update is sent.
     */
    private JFHomeworksBean.JFDetailQuestions.JFchildren childrenBean = null;
    private int state;

    /**
     * The extras must be read before ListJFQuestCustomAnalysis runs at the end, because that
     * request reads childrenBean; the screen therefore expects to be started with extras holding
     * "childrenBean", "bookHomeworkId" and "homeworkId".
     */
    @Override
    public void initView() {
        childrenBean = (JFHomeworksBean.JFDetailQuestions.JFchildren) getIntent().getExtras().getSerializable("childrenBean");
        bookHomeworkId = getIntent().getExtras().getString("bookHomeworkId");
        homeworkId = getIntent().getExtras().getString("homeworkId");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("选择老师解析");
        otherTeacherReviewId.setLayoutManager(new LinearLayoutManager(this));
        // Rows are recycled, so each branch sets visibility both ways; a reused row would
        // otherwise keep the text or picture of the item it last showed.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<CustomAnalysisListBean.DataBaseBean.BaseList>(this, R.layout.other_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final CustomAnalysisListBean.DataBaseBean.BaseList item) {
                if (StringUtils.isEmpty(item.getAnalysis())) {
                    helper.getView(R.id.myjiexi_info_id).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.myjiexi_info_id).setVisibility(View.VISIBLE);
                    helper.setText(R.id.myjiexi_info_id, item.getAnalysis());
                }
                if (StringUtils.isEmpty(item.getAnalysisPic())) {
                    helper.getView(R.id.jiexi_img_id).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.jiexi_img_id).setVisibility(View.VISIBLE);
                    ImageView img = (ImageView) helper.getView(R.id.jiexi_img_id);
                    ImageLoaderUtils.displayPublicRoundPhoto(ModiftyOtherTeacherActivity.this, img, item.getAnalysisPic(), 20);
                }
                if (item.isHasPraise()) {
                    helper.setDrawImg(R.id.dianzan_id, ContextCompat.getDrawable(ModiftyOtherTeacherActivity.this, R.mipmap.yeelow_dianzan_icon), null, null, null);
                } else {
                    helper.setDrawImg(R.id.dianzan_id, ContextCompat.getDrawable(ModiftyOtherTeacherActivity.this, R.mipmap.gray_dianzan_icon), null, null, null);
                }
                // Concatenating with "" turns the int count into a String, so the text overload of
                // setText is used.
                helper.setText(R.id.dianzan_id, item.getPraiseTeacherCount() + "");
                // An already-liked item is refused locally without a request; otherwise the yellow
                // icon and new count only appear after the reload that follows a successful like.
                helper.getView(R.id.dianzan_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.isHasPraise()) {
                            ToastUitl.showShort("您已经赞过了！");
                            return;
                        }
                        PraiseTeacherCustomAnalysis(item.getAnalysisId());
                    }
                });
                //使用解析
                helper.getView(R.id.shiyong_jiexi_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With three loaded rows and row 1 tapped, the loop marks otherAnalysis[1]
                        // checked and [0], [2] unchecked, counts position up to 1, and gives each
                        // otherAnalysis[i] the teacher id of analysis[i] as provider.
                        // getViewHolderPosition is read at click time, so it reflects the row's
                        // current place in the list.
                        List<JFHomeworksBean.OtherAnalysisBean> otherAnalysis = childrenBean.getOtherAnalysis();
                        int position = 0;
                        if (otherAnalysis != null && otherAnalysis.size() > 0) {
                            for (int i = 0; i < analysis.size(); i++) {
                                if (i == helper.getViewHolderPosition()) {
                                    position++;
                                    otherAnalysis.get(i).setCheck(true);
                                    childrenBean.setState(2);
                                    childrenBean.setAnalysisType(AnalysisType.AnType.fromTypeName(AnalysisType.AnType.OTHERANALYSIS));
                                } else {
                                    otherAnalysis.get(i).setCheck(false);
                                }
                                otherAnalysis.get(i).setAnalysisProviderId(analysis.get(i).getTeacherId());
                            }
                            // position stays 0 only when the tapped index is not within analysis;
                            // then nothing is sent. If otherAnalysis is null or empty, the loop
                            // and this check are skipped and the update is sent with only the
                            // state and analysis type of childrenBean changed.
                            if (position <= 0) {
                                ToastUitl.showShort("请至少选择一个老师解析！");
                                return;
                            }
                        } else {
                            // Without other-analysis entries there is nothing to mark, so only the
                            // state and analysis type of the question bean are set before sending.
                            childrenBean.setState(2);
                            childrenBean.setAnalysisType(AnalysisType.AnType.fromTypeName(AnalysisType.AnType.OTHERANALYSIS));
                        }
                        // The tapped row's analysisId, not its teacher id, is sent as
                        // analysisProviderId. The bean changes made above are kept even if this
                        // request fails.
                        UpdateHomeworkJFQuestionAnalysis(item.getAnalysisId());
                    }
                });


            }
        };
        otherTeacherReviewId.setAdapter(commonRecycleViewAdapter);
        ListJFQuestCustomAnalysis();
    }


    /**
     * Builds the parameters with ApiToJson.getParmData from parallel name and value arrays, so
     * both arrays must keep the same order and length; analysisType is taken from childrenBean
     * after the click handler has set it.
     */
    public void UpdateHomeworkJFQuestionAnalysis(final String analysisId) {
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(
                new String[]{"homeworkId", "bookHomeworkId", "unitId", "questionNum", "analysisType", "analysisProviderId"},
                new Object[]{homeworkId, bookHomeworkId, childrenBean.getUnitId(), childrenBean.getQuestionNum(), childrenBean.getAnalysisType(), analysisId}, "UpdateHomeworkJFQuestionAnalysis"))
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // A response that is not successful shows nothing and leaves this screen
                        // open; only success notifies listeners and closes both screens.
                        if (respose.success()) {
                            RxBus.getInstance().post("ModiftyJFAnalysisDetail", true);
                            AppManager.getAppManager().finishActivity(JFAnalysisModiftyActivty.class);
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    /**
     * Rows are replaced only when the response succeeds and carries a non-empty list. A failed or
     * empty response leaves the rows already shown, and an empty first load leaves the screen
     * blank.
     */
    public void ListJFQuestCustomAnalysis() {
        mRxManager.add(ApiRequest.ListJFQuestCustomAnalysis(ApiToJson.getParmData(new String[]{"unitId", "questionNum"}, new Object[]{childrenBean.getUnitId(), childrenBean.getQuestionNum()}, "ListJFQuestCustomAnalysis")).subscribe(new RxSubscriber<CustomAnalysisListBean>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(CustomAnalysisListBean bean) {
                if (bean.success() && bean.getData().getAnalysis() != null && bean.getData().getAnalysis().size() > 0) {
                    if (!StringUtils.isEmpty(bean.message)) {
                        ToastUitl.showShort(bean.message);
                    }
                    // Clearing before addAll keeps a reload after a like from showing every row
                    // twice.
                    commonRecycleViewAdapter.clear();
                    analysis = bean.getData().getAnalysis();
                    commonRecycleViewAdapter.addAll(analysis);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

    /**
     * On success shows the server message, or a default text when it is empty, and then reloads
     * the list so the like count and icon of the liked row are refreshed from the server.
     */
    public void PraiseTeacherCustomAnalysis(String analysisId) {
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"analysisId"}, new Object[]{analysisId}, "PraiseTeacherCustomAnalysis")).subscribe(new RxSubscriber<BaseRespose>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose respose) {
                if (respose.success()) {
                    if (StringUtils.isEmpty(respose.message)) {
                        ToastUitl.showShort("点赞成功！");
                    } else {
                        ToastUitl.showShort(respose.message);
                    }
                    ListJFQuestCustomAnalysis();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

    /**
     * No presenter is used; all requests are made directly from this activity.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.other_teacher_view;
    }
}
