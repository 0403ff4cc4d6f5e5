/*
 * Shows one after-class exercise set to a teacher: a header with the unit name, question count and
 * finished-student count, followed by every question with its stem, options, type line and a
 * correctness badge. initView uses the KhlxBean passed in the extras when it already holds
 * questions, and otherwise fetches it by homework id and type id. Both paths end in loadViewData,
 * which builds the adapter through loadAdapter, turns each question's option map into parallel key
 * and value lists, and adds the single bean as the only row. Tapping the header count or a badge
 * opens FinishStudentActivity with the matching student list.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.HomeWorkcontentBean;
import cn.dravaria.tfks.bean.TeacherQueryHomeworkKhlxQuestionsBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.RichText;
import cn.dravaria.tfks.widget.SCommonItemDecoration;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KhlxCheckActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.left_chiose_timu_id)
    TextView left_chiose_timu_id;
    @BindView(R.id.xuanz_dany_id)
    TextView xuanz_dany_id;
    @BindView(R.id.right_qdtext_id)
    TextView right_qdtext_id;
    @BindView(R.id.topic_bomlayout_id)
    RelativeLayout topic_bomlayout_id;
    @BindView(R.id.after_class_recyclerview)
    RecyclerView afterClassRecyclerview;

    private String homeworkId,homeworkTypeId;
    /**
     * The exercise set on screen, taken from the extras or from the response and read by
     * loadViewData.
     */
    private HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean khlxBean;


    @Override
    public int getLayoutId() {
        return R.layout.after_class_exercise_view;
    }


    @Override
    public void initPresenter() {

    }

    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    @Override
    public void initView() {


        // The bottom bar and the choice control are hidden; this screen only displays the set.
        topic_bomlayout_id.setVisibility(View.GONE);
        xuanz_dany_id.setVisibility(View.GONE);
        titleView.setTitleText("课后练习作业详情");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();}
        });

        // A bean with null or empty questions falls through to the network request, which then
        // needs homeworkId and homeworkTypeId in the extras.
        khlxBean = (HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean)getIntent().getExtras().getSerializable("khlxBean");

        if(khlxBean != null && khlxBean.getQuestions() != null && khlxBean.getQuestions().size() > 0){
            loadViewData();
        }else{

            homeworkId = getIntent().getExtras().getString("homeworkId");
            homeworkTypeId = getIntent().getExtras().getString("homeworkTypeId");

            // 读取服务数据
            getListRequest();

        }
    }

    public void getListRequest() {
        mRxManager.add(ApiRequest.TeacherQueryHomeworkKhlxQuestions(homeworkId,homeworkTypeId).subscribe(new RxSubscriber<TeacherQueryHomeworkKhlxQuestionsBean>(KhlxCheckActivity.this,true) {
            @Override
            public void onStart() {
                super.onStart();

            }
            @Override
            protected void _onNext(TeacherQueryHomeworkKhlxQuestionsBean classBean) {

                // If the response has no data or no questions, nothing is drawn and the list stays
                // empty; errors are ignored as well.
                if(classBean.getData() != null){
                    khlxBean = classBean.getData();
                    if(khlxBean != null && khlxBean.getQuestions() != null && khlxBean.getQuestions().size() > 0){
                        loadViewData();
                    }
                }

            }
            @Override
            protected void _onError(String message) {}
        }));
    }

    /**
     * Requires khlxBean to hold at least one question; both callers check this first.
     */
    public void loadViewData(){

        // The adapter must exist before setAdapter below, so loadAdapter runs first. Rows are
        // added only at the end, after the option lists that convert reads have been prepared.
        loadAdapter();

        afterClassRecyclerview.setLayoutManager(new LinearLayoutManager(KhlxCheckActivity.this));
        afterClassRecyclerview.setHasFixedSize(true);
        afterClassRecyclerview.setFocusableInTouchMode(true);
        // The outer list takes focus while each nested list below gives up touch focus.
        afterClassRecyclerview.requestFocus();
        int br = 12;
        afterClassRecyclerview.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, br));
        afterClassRecyclerview.setAdapter(commonRecycleViewAdapter);

        // The adapter takes a list, so the single bean is wrapped as a one-row list.
        List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean> khlxBeanList = new ArrayList<>();
        khlxBeanList.add(khlxBean);

        for(int x=0;x<khlxBeanList.size();x++){
            HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean khlx = khlxBeanList.get(x);

            if(khlx.getQuestions() != null && khlx.getQuestions().size() > 0){

                for(int j=0;j<khlx.getQuestions().size();j++){
                    HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxQuestionsBean stemQuole = khlx.getQuestions().get(j);
                    // Split the option map into keys and values in one pass, so index i of both
                    // lists refers to the same option; display order follows the map's iteration
                    // order. A null map yields two empty lists, which later hides that question's
                    // option list.
                    Map<String,String> iter = stemQuole.getOptions();

                    List<String> keyList = new ArrayList<>();
                    List<String> valueList = new ArrayList<>();

                    if(iter != null){
                        for (Map.Entry<String, String> entry : iter.entrySet()) {
                            keyList.add(String.valueOf(entry.getKey()));
                            valueList.add(String.valueOf(entry.getValue()));
                        }
                    }

                    stemQuole.setKeyList(keyList);
                    stemQuole.setValueList(valueList);
                }
            }
        }

        // Clear first so a reload replaces the rows instead of adding to them.
        commonRecycleViewAdapter.clear();
        commonRecycleViewAdapter.addAll(khlxBeanList);



    }

    public void loadAdapter() {

        // Each row binds one KhlxBean: first the header texts, then a nested question list with a
        // new adapter built each time the row is bound.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean>(KhlxCheckActivity.this, R.layout.after_class_exercise_header_view) {
            @Override
            public void convert(ViewHolderHelper holder, final HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean o) {
                holder.setText(R.id.after_title_name_id, "" + o.getUnitName());
                // Null questions count as 0 in the total.
                holder.setText(R.id.after_timu_time_id,"共" + ((o.getQuestions() == null ? 0 : o.getQuestions().size())) + " 题");
                holder.setText(R.id.after_check_id,"有" + o.getFinishStudentCount() + "人答完");
                holder.getView(R.id.after_check_id).setBackgroundResource(R.drawable.button_blue_bg);

                holder.getView(R.id.after_check_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("state", 0);

                        // Without a student list the tap does nothing.
                        if(o.getHomeworkStudents() == null){return;}

                        bundle.putSerializable("homeworkStudents", (Serializable) o.getHomeworkStudents());
                        startActivity(FinishStudentActivity.class,bundle);

                    }
                });

                RecyclerView childRecyclerView = (RecyclerView) holder.getView(R.id.after_item_recyclerview);
                childRecyclerView.setFocusableInTouchMode(false);
                childRecyclerView.requestFocus();

                // Both scroll directions and nested scrolling are turned off, so the inner list
                // lays out all its items and moves with the outer list instead of scrolling on its
                // own.
                childRecyclerView.setLayoutManager(new LinearLayoutManager(KhlxCheckActivity.this) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        // 禁止滑动
                        return false;
                    }
                });
                childRecyclerView.setHasFixedSize(true);
                childRecyclerView.setNestedScrollingEnabled(false);

                if(o.getQuestions() != null && o.getQuestions().size() > 0) {
                    childRecyclerView.setVisibility(View.VISIBLE);

                    CommonRecycleViewAdapter questionAdapter = new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxQuestionsBean>(KhlxCheckActivity.this, R.layout.after_class_exercise_item_view) {
                        @Override
                        public void convert(ViewHolderHelper holder, final HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxQuestionsBean question) {

                            RichText contextTV = (RichText) holder.getView(R.id.analysisi_img_html_id);

                            // An empty stem clears the text and the image listener, since a
                            // recycled view could otherwise still show an earlier question.
                            if(!StringUtils.isEmpty(question.getQuestionStem())){
                                contextTV.setRichText(question.getQuestionStem());
                                // A tapped image opens BigImagePagerActivity at that image's
                                // position among the stem's image URLs.
                                contextTV.setOnImageClickListener(new RichText.OnImageClickListener() {
                                    @Override
                                    public void imageClicked(List<String> imageUrls, int position) {
                                        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageUrls, position);
                                    }
                                });
                            }else{
                                contextTV.setText("");
                                contextTV.setOnImageClickListener(null);
                            }


                            RecyclerView childRecyclerView = (RecyclerView) holder.getView(R.id.analysisi_img_rectview_id);

                            // Only questions with options show the option list; keyList was filled
                            // together with valueList in loadViewData.
                            if(question.getValueList() != null && question.getValueList().size() > 0) {
                                childRecyclerView.setVisibility(View.VISIBLE);

                                CommonRecycleViewAdapter aaswer = new CommonRecycleViewAdapter<String>(KhlxCheckActivity.this, R.layout.timu_key_value_view) {
                                    @Override
                                    public void convert(ViewHolderHelper holder, String cou) {

                                        // The key is looked up by the row's position, which relies
                                        // on keyList and valueList having the same order and
                                        // length.
                                        holder.setText(R.id.a_name_id, question.getKeyList().get(holder.getViewHolderPosition()) + ".");

                                        RichText dow = (RichText) holder.getView(R.id.ansower_name_id);

                                        if(!StringUtils.isEmpty(cou)){
                                            dow.setRichText(cou);
                                            dow.setOnImageClickListener(new RichText.OnImageClickListener() {
                                                @Override
                                                public void imageClicked(List<String> imageUrls, int position) {
                                                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageUrls, position);
                                                }
                                            });
                                        }else{
                                            dow.setText("");
                                            dow.setOnImageClickListener(null);
                                        }
                                    }
                                };

                                childRecyclerView.setLayoutManager(new LinearLayoutManager(KhlxCheckActivity.this) {
                                    @Override
                                    public boolean canScrollHorizontally() {
                                        return false;
                                    }

                                    @Override
                                    public boolean canScrollVertically() {
                                        // 禁止滑动
                                        return false;
                                    }
                                });
                                childRecyclerView.setHasFixedSize(true);
                                childRecyclerView.setNestedScrollingEnabled(false);
                                childRecyclerView.setFocusableInTouchMode(false);
                                childRecyclerView.requestFocus();
                                childRecyclerView.setAdapter(aaswer);
                                aaswer.addAll(question.getValueList());

                            }else{
                                childRecyclerView.setVisibility(View.GONE);
                            }

                            // One line built from the type name, the difficulty name and the use
                            // count.
                            String address = question.getQuestionTypeName() + " " + question.getDifficultyName() + " 被使用 +" + question.getUseCount() + " 次";
                            holder.setText(R.id.timu_context_id,address);

                            int state = -1;

                            // Badge state is 0 when any student answered wrong. It is 1 when none
                            // did and every student finished, with at least one student, and
                            // otherwise 2, which hides the badge. Example: 0 wrong with 30 of 30
                            // finished gives 1, 0 wrong with 28 of 30 gives 2, and 0 of 0 gives 2.
                            if(question.getErrorStudentCount() > 0){
                                state = 0;
                            }else if(question.getErrorStudentCount() <= 0 && question.getFinishStudentCount() == question.getTotalStudent() && question.getTotalStudent() > 0){
                                state = 1;
                            }else{
                                state = 2;
                            }

                            // Shown first so a recycled view hidden for an earlier question
                            // reappears; state 2 hides it again.
                            holder.getView(R.id.icheck_btn_id).setVisibility(View.VISIBLE);
                            if(state == 0){
                                holder.getView(R.id.icheck_btn_id).setBackgroundResource(R.drawable.bg_orange1);
                                holder.setText(R.id.icheck_btn_id,"答错" + question.getErrorStudentCount() + "人");
                                holder.getView(R.id.icheck_text_btn_id).setVisibility(View.GONE);

                            }else if(state == 1){
                                holder.getView(R.id.icheck_text_btn_id).setVisibility(View.GONE);
                                holder.getView(R.id.icheck_btn_id).setBackgroundResource(R.drawable.btn_bg_green_holo_corner);
                                holder.setText(R.id.icheck_btn_id,"答   对");

                            }else{holder.getView(R.id.icheck_btn_id).setVisibility(View.GONE);}

                            // The listener is attached in every state, even when the badge is
                            // hidden; it opens the answer list with state 1 only when
                            // answerStudents is not null.
                            holder.getView(R.id.icheck_btn_id).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("state", 1);

                                    if(question.getAnswerStudents() == null){return;}

                                    bundle.putSerializable("answerStudents", (Serializable) question.getAnswerStudents());
                                    startActivity(FinishStudentActivity.class,bundle);

                                }
                            });

                        }
                    };

                    // Attach the adapter, then add the questions, each bound by the convert above.
                    childRecyclerView.setAdapter(questionAdapter);
                    questionAdapter.addAll(o.getQuestions());

                }else{
                    childRecyclerView.setVisibility(View.GONE);
                }


            }
        };

    }




}
