/*
 * Shows a preview of the exercise questions currently marked as checked, lets the user remove them
 * one at a time or all at once, and commits the selection. loadData reads the saved map from
 * FileSaveManager.getKhxtData, keeps every unit in parentList and copies only checked questions
 * into dataList, which feeds the adapter. Each removal clears the check flag on the matching
 * question in parentList and drops the row from dataList and the adapter; setTotalData then
 * recounts from the flags in parentList. Confirming posts parentList on the "AFTERCLASSEXE_COMMIT"
 * event and closes this screen along with AfterClassExerciseActivity and
 * DotReadChoiceUnitActivity.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ExerciseQuestionByUnitBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.RichText;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ************************************************
 * <p/>
 * <p/>
 * <p/>
 * 功能描述：课后预览预览
 * ************************************************
 */

public class AfterClassPreviewActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.preview_review_id)
    RecyclerView previewReviewId;
    @BindView(R.id.left_chiose_timu_id)
    TextView leftChioseTimuId;
    @BindView(R.id.right_qdtext_id)
    TextView rightQdtextId;
    @BindView(R.id.right_qdlayout_id)
    RelativeLayout rightQdlayoutId;
    @BindView(R.id.topic_bomlayout_id)
    RelativeLayout topicBomlayoutId;


    /**
     * Stays null until setAdapter runs inside initView, so the click handlers that use it only
     * work after initView has finished.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    /**
     * Holds every unit from the saved data, checked or not; the check flags on its questions
     * decide both the summary count and what is committed.
     */
    private List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean> parentList = new ArrayList<>();
    /**
     * Holds only the checked questions, as the same objects found in parentList; its indexes must
     * stay aligned with the adapter rows, because removal uses one position for both.
     */
    private List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean> dataList = new ArrayList<>();


    /**
     * 如果逻辑代码多的话 尽量写到p层
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setTitleText("预览作业");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("全部移除");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks every question in every unit and empties both lists, so the confirm
                // button will then show the "at least one" toast instead of committing.
                for (int i = 0; i < parentList.size(); i++) {
                    if (parentList.get(i).getQuestions() != null) {
                        for (int j = 0; j < parentList.get(i).getQuestions().size(); j++) {
                            parentList.get(i).getQuestions().get(j).setCheck(false);
                        }
                    }
                }
                dataList.clear();
                commonRecycleViewAdapter.clear();
                setTotalData();

            }
        });
        rightQdtextId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection cannot be committed.
                if (dataList.size()<=0){
                    ToastUitl.showShort("至少布置一道习题！");
                    return;
                }

                // The whole parentList is posted, not dataList, so receivers see every unit and
                // read the selection from the check flags.
                mRxManager.post("AFTERCLASSEXE_COMMIT", parentList);
                AppManager.getAppManager().finishActivity(AfterClassExerciseActivity.class);
                AppManager.getAppManager().finishActivity(DotReadChoiceUnitActivity.class);
                finish();
            }
        });
        // Order matters: the lists are loaded first, then the adapter is created and filled from
        // dataList, and the totals are computed last.
        loadData();

        previewReviewId.setLayoutManager(new LinearLayoutManager(this));
        previewReviewId.setHasFixedSize(true);
        setAdapter();
        previewReviewId.setAdapter(commonRecycleViewAdapter);
        if (dataList != null) {
            commonRecycleViewAdapter.addAll(dataList);

        }

        // The totals come from parentList's flags rather than from dataList's size.
        setTotalData();


    }

    /**
     * Both lists are cleared first, so a repeated call does not duplicate entries; if there is no
     * saved data, they stay empty. Example: one entry holding two units, with 1 of 3 and 2 of 2
     * questions checked, gives parentList 2 units and dataList 3 questions.
     */
    public void loadData() {
        dataList.clear();
        parentList.clear();
        Map<String, List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>> khxtData = FileSaveManager.getKhxtData();
        if (khxtData == null) {
            return;
        }
        for (Map.Entry<String, List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>> entry : khxtData.entrySet()) {
            if (entry.getValue() != null) {
                List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean> entryData = entry.getValue();
                if (entryData != null) {
                    for (int i = 0; i < entryData.size(); i++) {
                        ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean qbean = null;
                        qbean = entryData.get(i);
                        parentList.add(qbean);
                        // A unit whose question list is null is still kept in parentList, but it
                        // contributes nothing to dataList.
                        if (entryData.get(i).getQuestions() != null) {
                            for (int j = 0; j < entryData.get(i).getQuestions().size(); j++) {
                                if (entryData.get(i).getQuestions().get(j).isCheck()) {
                                    dataList.add(entryData.get(i).getQuestions().get(j));
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    public void setAdapter() {
        // Binds one checked question per row, reusing the exercise item layout with its button
        // restyled as a remove button.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean>(this, R.layout.after_class_exercise_item_view) {

            @Override
            public void convert(final ViewHolderHelper helper, final ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean questionsBean) {
                final RichText richText = helper.getView(R.id.analysisi_img_html_id);
                // The empty branch resets the text and the listener, because rows are recycled and
                // would otherwise keep the previous question's stem and image handler.
                if (!StringUtils.isEmpty(questionsBean.getQuestionStem())) {
                    richText.setRichText(questionsBean.getQuestionStem());
                    richText.setOnImageClickListener(new RichText.OnImageClickListener() {
                        @Override
                        public void imageClicked(List<String> imageUrls, int position) {
                            // Opens the image pager on the tapped image among all images in the
                            // stem.
                            BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageUrls, position);
                        }
                    });
                } else {
                    richText.setText("");
                    richText.setOnImageClickListener(null);
                }


                // The option list is shown only when valueList has entries; otherwise it is
                // hidden.
                RecyclerView innerList = helper.getView(R.id.analysisi_img_rectview_id);
                if (questionsBean.getValueList() != null && questionsBean.getValueList().size() > 0) {
                    innerList.setVisibility(View.VISIBLE);
                    CommonRecycleViewAdapter innerAdaper = new CommonRecycleViewAdapter<String>(AfterClassPreviewActivity.this, R.layout.timu_key_value_view) {
                        @Override
                        public void convert(final ViewHolderHelper helper, String itemBean) {
                            // The label comes from keyList at the same row position, so keyList
                            // must be at least as long as valueList; keys A and B with two values
                            // give "A." and "B.".
                            helper.setText(R.id.a_name_id, questionsBean.getKeyList().get(helper.getViewHolderPosition())+".");
                            final RichText richText = helper.getView(R.id.ansower_name_id);
                            if (!StringUtils.isEmpty(itemBean)) {
                                richText.setRichText(itemBean);
                                richText.setOnImageClickListener(new RichText.OnImageClickListener() {
                                    @Override
                                    public void imageClicked(List<String> imageUrls, int position) {
                                        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageUrls, position);
                                    }
                                });
                            } else {
                                richText.setText("");
                                richText.setOnImageClickListener(null);
                            }

                        }
                    };

                    // Both scroll directions are disabled and nested scrolling is turned off, so
                    // the inner option list does not scroll and touches go to the outer list.
                    innerList.setLayoutManager(new LinearLayoutManager(AfterClassPreviewActivity.this) {
                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    innerList.setHasFixedSize(true);
                    innerList.setNestedScrollingEnabled(false);
                    innerList.setAdapter(innerAdaper);
                    innerAdaper.addAll(questionsBean.getValueList());
                } else {
                    innerList.setVisibility(View.GONE);
                }
                // Shows type, difficulty and use count on one line.
                helper.setText(R.id.timu_context_id, questionsBean.getQuestionTypeName() + " " + questionsBean.getDifficultyName() + " 被使用 +" + questionsBean.getUseCount() + " 次");
                helper.getView(R.id.icheck_btn_id).setBackgroundResource(R.drawable.bg_orange1);
                helper.setText(R.id.icheck_btn_id, "移除");
                helper.getView(R.id.icheck_btn_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Matches by question number across all units; break leaves only the inner
                        // loop, so each unit clears at most its first match, and a number repeated
                        // in several units is cleared in each.
                        for (int i = 0; i < parentList.size(); i++) {
                            if (parentList.get(i).getQuestions() != null) {
                                for (int j = 0; j < parentList.get(i).getQuestions().size(); j++) {
                                    if (questionsBean.getQuestionNum().equals(parentList.get(i).getQuestions().get(j).getQuestionNum())) {
                                        parentList.get(i).getQuestions().get(j).setCheck(false);
                                        break;
                                    }
                                }

                            }
                        }

                        // The holder's current position indexes both dataList and the adapter,
                        // which were filled in the same order and are always changed together.
                        dataList.remove(helper.getViewHolderPosition());
                        commonRecycleViewAdapter.removeAt(helper.getViewHolderPosition());
                        setTotalData();
                    }
                });

            }
        };
    }

    /**
     * Counts checked questions and sums their durations across all units. Example: two checked
     * questions with durations 90 and 150 give checkNumber 2 and totalTime 240 before conversion.
     */
    public void setTotalData() {
        long totalTime = 0;
        int checkNumber = 0;
        for (int i = 0; i < parentList.size(); i++) {
            ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean qbean = null;
            qbean = parentList.get(i);
            if (qbean.getQuestions() != null) {
                for (int j = 0; j < qbean.getQuestions().size(); j++) {
                    if (qbean.getQuestions().get(j).isCheck()) {
                        checkNumber++;
                        totalTime += qbean.getQuestions().get(j).getQuestionDuration();
                    }
                }

            }
        }
        // TimeUtil.loadTimeData converts the summed duration, and the result is shown as minutes.
        long timeMinute = TimeUtil.loadTimeData(totalTime);
        leftChioseTimuId.setText("您选择了" + checkNumber + "道习题 预计完成时间" + timeMinute + "分钟");
    }

    @Override
    public int getLayoutId() {
        return R.layout.after_class_preview_view;
    }
}
