/*
 * Lists other teachers' custom analyses for one question and lets the user like one or pick it for
 * the question, handing the choice back to the detail screen without a server update. initView
 * reads unitId, the question bean and state from the intent extras, takes questionNum from the
 * bean, sets up the row adapter and loads the list into the shared `analysis` field. Picking a row
 * marks the matching other-analysis entry, posts the bean on RxBus under "JFAnalysisDetail", and
 * closes JFAnalysisDetailActivty and this screen. A successful like reloads the list.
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
import cn.dravaria.tfks.bean.AnalysisBean;
import cn.dravaria.tfks.bean.CustomAnalysisListBean;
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
 * 老师解析列表
 */

public class OtherTeacherActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.other_teacher_review_id)
    RecyclerView otherTeacherReviewId;
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Last successfully loaded rows, replaced on each load; the pick handler pairs otherAnalysis
     * entries with these rows by index.
     */
    List<CustomAnalysisListBean.DataBaseBean.BaseList> analysis = new ArrayList<>();

    String unitId;
    String questionNum;
    /**
     * Question bean from the "childrenBean" extra; the pick handler changes it and posts this same
     * instance over RxBus.
     */
    private AnalysisBean.DataBean.QuestionBean.ChildrenBean childrenBean = null;
    private int state;

    @Override
    public void initView() {
        unitId = getIntent().getExtras().getString("unitId");
        childrenBean = (AnalysisBean.DataBean.QuestionBean.ChildrenBean) getIntent().getExtras().getSerializable("childrenBean");
        // questionNum is taken from the bean rather than an extra, so childrenBean must be read
        // first.
        questionNum = childrenBean.getQuestionNum();
        state = getIntent().getExtras().getInt("state");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("选择老师解析");
        otherTeacherReviewId.setLayoutManager(new LinearLayoutManager(this));
        // Rows are recycled, so text and picture visibility are set in both branches to avoid
        // showing a previous item's content.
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
                    ImageLoaderUtils.displayPublicRoundPhoto(OtherTeacherActivity.this, img, item.getAnalysisPic(), 20);
                }
                if (item.isHasPraise()) {
                    helper.setDrawImg(R.id.dianzan_id, ContextCompat.getDrawable(OtherTeacherActivity.this, R.mipmap.yeelow_dianzan_icon), null, null, null);
                } else {
                    helper.setDrawImg(R.id.dianzan_id, ContextCompat.getDrawable(OtherTeacherActivity.this, R.mipmap.gray_dianzan_icon), null, null, null);
                }
                // The count is turned into a String so the text overload of setText is used.
                helper.setText(R.id.dianzan_id, item.getPraiseTeacherCount() + "");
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
                        // Tapping row 1 of three marks otherAnalysis[1] checked and the others
                        // unchecked, sets state 2, counts position up to 1, and stores each row's
                        // teacher id as provider of the entry at the same index. Unlike the modify
                        // screen, no analysis type is set here.
                        List<AnalysisBean.DataBean.OtherAnalysisBean> otherAnalysis = childrenBean.getOtherAnalysis();
                        int position = 0;
                        if (otherAnalysis != null && otherAnalysis.size() > 0) {
                            for (int i = 0; i < analysis.size(); i++) {
                                if (i == helper.getViewHolderPosition()) {
                                    position++;
                                    otherAnalysis.get(i).setCheck(true);
                                    childrenBean.setState(2);
                                } else {
                                    otherAnalysis.get(i).setCheck(false);
                                }
                                otherAnalysis.get(i).setAnalysisProviderId(analysis.get(i).getTeacherId());
                            }
                            // position stays 0 only when the tapped index is outside `analysis`;
                            // then nothing is posted and the screen stays open.
                            if (position <= 0) {
                                ToastUitl.showShort("请至少选择一个老师解析！");
                                return;
                            }
                        }
                        // With no other-analysis entries the bean is posted unchanged, without a
                        // state change.
                        RxBus.getInstance().post("JFAnalysisDetail", childrenBean);
                        AppManager.getAppManager().finishActivity(JFAnalysisDetailActivty.class);
                        finish();
                    }
                });


            }
        };
        otherTeacherReviewId.setAdapter(commonRecycleViewAdapter);
        ListJFQuestCustomAnalysis();
    }

    /**
     * Sends unitId and questionNum; rows are replaced only on a successful, non-empty response, so
     * failures leave the current rows.
     */
    public void ListJFQuestCustomAnalysis() {
        mRxManager.add(ApiRequest.ListJFQuestCustomAnalysis(ApiToJson.getParmData(new String[]{"unitId", "questionNum"}, new Object[]{unitId, questionNum}, "ListJFQuestCustomAnalysis")).subscribe(new RxSubscriber<CustomAnalysisListBean>(this, true) {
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
                    // Clearing first keeps a reload after a like from adding the rows twice.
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
     * On success shows the server message or a default text when it is empty, then reloads the
     * list to refresh the liked row.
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
     * No presenter is used; requests are made directly from this activity.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.other_teacher_view;
    }
}
