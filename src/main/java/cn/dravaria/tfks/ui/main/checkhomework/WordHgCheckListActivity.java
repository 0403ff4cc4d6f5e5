/*
 * Shows a teacher's homework assignments for one day as a list, with one card per assignment. Each
 * card shows the class, books, subject badge, deadline state, completion progress and action
 * buttons. initView reads the day from the launching intent, titles the screen with it and builds
 * the adapter; onResume then fetches that day's homework through getListRequest, which replaces
 * the adapter contents and toggles the empty-state view. Card buttons either send a reminder
 * through sendMsgRequest, open an invite link, or start a detail, report or survey screen with a
 * bundle of homework and class fields.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.CheckWorkListBean;
import cn.dravaria.tfks.bean.HgCheckListBeans;
import cn.dravaria.tfks.schemeutils.utils.WmbbUtils;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.view.chartview.RateTextCircularProgressBar;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class WordHgCheckListActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.hg_check_list_id)
    RecyclerView hgCheckListId;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;


    /**
     * Day key from the intent extras; it is used unchanged both as the screen title and as the
     * list query, so the two always match.
     */
    String day;

    @Override
    public int getLayoutId() {
        return R.layout.hg_check_list_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Hidden until a response arrives, because getListRequest decides whether to show it; the
        // text set next is the message for an empty day.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("暂无作业");
        // Requires the launcher to pass extras containing "day"; with no extras at all getExtras()
        // returns null and this line throws.
        day = this.getIntent().getExtras().getString("day");
        titleView.setTitleText(day);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        hgCheckListId.setLayoutManager(new LinearLayoutManager(this));
        hgCheckListId.setNestedScrollingEnabled(false);
        // Tells the RecyclerView that adapter changes do not change its own size, and leaves
        // nested scrolling to any enclosing scroll container.
        hgCheckListId.setHasFixedSize(true);
        // Binds one homework card; badge visibility and the button row are reset before branching
        // because a recycled row keeps whatever state the previous item left on it.
        adapter = new CommonRecycleViewAdapter<CheckWorkListBean.DataBean.HomeworksBean>(this, R.layout.check_work_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, final CheckWorkListBean.DataBean.HomeworksBean item) {
                helper.setText(R.id.clazz_ban_id, item.getGradeName() + item.getClazzName());
                // Only the first two books are shown, one per line; with no books the first line
                // becomes the no-book placeholder and the second line is empty.
                String bookName1 = "", bookName2 = "";
                if (item.getBooks() != null && item.getBooks().size() > 0) {
                    bookName1 = item.getBooks().get(0);
                }
                if (item.getBooks() != null && item.getBooks().size() > 1) {
                    bookName2 = item.getBooks().get(1);
                }
                if (StringUtils.isEmpty(bookName2)) {
                    bookName2 = "";
                }
                helper.setText(R.id.unit_feed_iid, "" + item.getFeedbackName());
                helper.setText(R.id.unit_name_iid, (StringUtils.isEmpty(bookName1) ? "无书本内容" : bookName1) + "\n" + bookName2);
                helper.getView(R.id.jiaobiao_new_id).setVisibility(View.GONE);
                helper.getView(R.id.jiaobiao_id).setVisibility(View.VISIBLE);
                // The three main subjects set an image on the standard badge; any other subject,
                // or an empty one, hides it and shows the second badge view with the generic icon
                // instead.
                if(!StringUtils.isEmpty(item.getSubjectName())){
                    if(item.getSubjectName().equals("语文")){
                        helper.setBackgroundRes(R.id.jiaobiao_id,R.mipmap.jiaobiao_yuwen_icon);
                    }else if(item.getSubjectName().equals("数学")){
                        helper.setBackgroundRes(R.id.jiaobiao_id,R.mipmap.jiaobiao_shuxue_icon);
                    }else if(item.getSubjectName().equals("英语")){
                        helper.setBackgroundRes(R.id.jiaobiao_id,R.mipmap.jiaobiao_en_icon);
                    }else{
                        helper.getView(R.id.jiaobiao_new_id).setVisibility(View.VISIBLE);
                        helper.getView(R.id.jiaobiao_id).setVisibility(View.GONE);
                        helper.setBackgroundRes(R.id.jiaobiao_new_id,R.mipmap.jiaobiao_other_icon);
                    }
                }else{
                    helper.getView(R.id.jiaobiao_new_id).setVisibility(View.VISIBLE);
                    helper.getView(R.id.jiaobiao_id).setVisibility(View.GONE);
                    helper.setBackgroundRes(R.id.jiaobiao_new_id,R.mipmap.jiaobiao_other_icon);
                }

                // Deadline in epoch milliseconds, compared with the current clock below to decide
                // whether the assignment is overdue.
                long endTime = TimeUtil.getDateByFormat(item.getEndTime(), TimeUtil.dateFormat).getTime();
                // Status 9 is rendered as completed and never gets the overdue label or the
                // reminder button. Otherwise an overdue item shows the button only while some
                // enrolled students are unfinished: 30 students with 12 finished shows it, 30 with
                // 30 hides it, and 0 students hides it.
                if (item.getStatus() != 9) {
                    if (System.currentTimeMillis() > endTime) {
                        helper.setText(R.id.unit_jiezhi_time_id, TimeUtil.formatDate(item.getCtime()) + " 布置 | " + TimeUtil.formatDate(item.getEndTime(), TimeUtil.newdateFormatYMD) + " 截止" + " (已超时)");
                        if (item.getStudentCount() <= 0) {
                            helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.GONE);
                        } else {
                            if (item.getFinishedCount() > 0 && item.getStudentCount() == item.getFinishedCount()) {
                                helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.GONE);
                            } else {
                                helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.VISIBLE);
                                // A reminder already sent shows a grey done label, otherwise the
                                // blue call-to-action label.
                                if (item.isHasCallHomework()) {
                                    helper.setText(R.id.unit_ciujiao_work_id, "已催缴");
                                    helper.setTextColorRes(R.id.unit_ciujiao_work_id, R.color.FF8A8F99);
                                } else {
                                    helper.setText(R.id.unit_ciujiao_work_id, "一键催缴");
                                    helper.setTextColorRes(R.id.unit_ciujiao_work_id, R.color.text_blue_dark);
                                }
                            }
                        }

                    } else {
                        // Before the deadline, status 0 gets the unfinished suffix and any other
                        // status gets none; the reminder button stays hidden either way.
                        if (item.getStatus() == 0) {
                            helper.setText(R.id.unit_jiezhi_time_id, TimeUtil.formatDate(item.getCtime()) + " 布置 | " + TimeUtil.formatDate(item.getEndTime(), TimeUtil.newdateFormatYMD) + " 截止" + " (未完成)");
                            helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.GONE);
                        } else {
                            helper.setText(R.id.unit_jiezhi_time_id, TimeUtil.formatDate(item.getCtime()) + " 布置 | " + TimeUtil.formatDate(item.getEndTime(), TimeUtil.newdateFormatYMD) + " 截止");
                            helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.GONE);
                        }
                    }
                } else {
                    helper.setText(R.id.unit_jiezhi_time_id, TimeUtil.formatDate(item.getCtime()) + " 布置 | " + TimeUtil.formatDate(item.getEndTime(), TimeUtil.newdateFormatYMD) + " 截止" + " (已完成)");
                    helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.GONE);
                }
                // Progress ring scaled to the class size; for example max 30 with progress 12, and
                // the same pair is printed as 12/30 below.
                RateTextCircularProgressBar rateTextCircularProgressBar = helper.getView(R.id.jc_progress_id);
                rateTextCircularProgressBar.setMax(item.getStudentCount());
                rateTextCircularProgressBar.setProgress(item.getFinishedCount());
                rateTextCircularProgressBar.getCircularProgressBar().setCircleWidth(6f);
                rateTextCircularProgressBar.setTextSize(11f);
                // The completed tag needs at least one finished student, so a class with zero
                // students and zero finished is not tagged complete.
                if (item.getFinishedCount() > 0 && item.getStudentCount() == item.getFinishedCount()) {
                    helper.getView(R.id.yiwancheng_tag_id).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.yiwancheng_tag_id).setVisibility(View.GONE);
                }
                helper.setText(R.id.unit_wancheng_num_id, item.getFinishedCount() + "/" + item.getStudentCount());

                // The listener is attached even when the button is hidden; a tap sends the
                // reminder for the logged-in teacher and this homework.
                helper.getView(R.id.unit_ciujiao_work_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendMsgRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), item.getHomeworkId());
                    }
                });
                // Restores the row that an earlier item may have hidden, before the report check
                // below decides whether to hide it again.
                helper.getView(R.id.work_detial_button_id_lid).setVisibility(View.VISIBLE);
                // The left button reads completion details for status 9, check homework when
                // students exist, and invite students otherwise; the click handler below follows
                // the same three cases.
                if (item.getStatus() == 9) {
                    helper.getView(R.id.choose_book).setVisibility(View.VISIBLE);
                    helper.setText(R.id.choose_book, "完成详情");
                } else {
                    helper.getView(R.id.choose_book).setVisibility(View.VISIBLE);
                    if (item.getStudentCount() > 0) {
                        helper.setText(R.id.choose_book, "检查作业");
                    } else {
                        helper.setText(R.id.choose_book, "邀请学生");
                    }
                }
                // 有报告时显示作业报告，否则显示作业概况
                if (item.isHasReport()) {
                    helper.getView(R.id.work_detial_button_id).setVisibility(View.VISIBLE);
                    helper.setText(R.id.work_detial_button_id, "作业报告");
                } else {
                    // A completed item with no report has nothing to open on the right, so the
                    // whole button row is hidden.
                    if (item.getStatus() != 9){
                        helper.getView(R.id.work_detial_button_id).setVisibility(View.VISIBLE);
                        helper.setText(R.id.work_detial_button_id, "作业概况");
                    }else{
                        helper.getView(R.id.work_detial_button_id).setVisibility(View.GONE);
                        helper.getView(R.id.work_detial_button_id_lid).setVisibility(View.GONE);
                    }
                }
                helper.getView(R.id.work_detial_button_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("homeworkId", item.getHomeworkId());
                        bundle.putString("className", item.getClazzName());
                        bundle.putString("gradeName", item.getGradeName());
                        // Report items open the phonics or the regular report screen depending on
                        // the phonics flag; other items open the check detail screen. All three
                        // get homeworkId, className and gradeName.
                        if (item.isHasReport()) {
                            // 跳转到作业报告页面
                            if(item.isIsphonicsHomework()){
                                startActivity(PhonicsWorkPresentationActivity.class, bundle);
                            }else{
                                startActivity(WorkReportActivity.class, bundle);
                            }
                        } else {
                            // 跳转到查看作业页面
                            startActivity(CheckWorkDetailActivity.class, bundle);
                        }
                    }
                });
                helper.getView(R.id.choose_book).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // 未完成
                        int state = 0;
                        // state is 1 for status 9 and 0 otherwise, and goes into the bundle with
                        // the homework, class and feedback fields.
                        if (item.getStatus() == 9) {
                            // 完成详情
                            state = 1;
                        } else {
                            // With no students, an invite link carrying the teacher token, class
                            // id and grade plus class name is opened instead, and the handler
                            // returns before any activity starts.
                            if (item.getStudentCount() <= 0) {
                                String linkUrl = "ajiat://host/jump?title=邀请学生&type=0&url=" + "https://api-p.example/appweb/teacher_share.html?" + "token=" + FileSaveManager.getUser().data.getTeacher().getToken() + "&clazzId=" + item.getClazzId() + "&clazzName=" + item.getGradeName() + item.getClazzName();
                                WmbbUtils.openWmbbScheme(WordHgCheckListActivity.this, linkUrl);
                                return;
                            }
                        }
                        bundle.putInt("state", state);
                        bundle.putString("homeworkId", item.getHomeworkId());
                        bundle.putString("className", item.getClazzName());
                        bundle.putString("gradeName", item.getGradeName());
                        bundle.putString("feedbackName", item.getFeedbackName());
                        // Phonics homework opens the phonics presentation screen and everything
                        // else opens the survey screen, both with the same bundle.
                        if(item.isIsphonicsHomework()){
                            startActivity(PhonicsWorkPresentationActivity.class, bundle);
                        }else{
                            startActivity(WorkNewSurveyActivity.class, bundle);
                        }

                    }
                });

            }
        };
        hgCheckListId.setAdapter(adapter);

    }

    /**
     * Assigned in initView; getListRequest dereferences it, so it must be built before the first
     * request completes.
     */
    private CommonRecycleViewAdapter adapter = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to this screen, so cards are reloaded after coming back from
        // any screen opened from a card.
        getListRequest(day);
    }

    public void sendMsgRequest(String mTeacherId, String homeworkId) {
        // Posts the teacherId and homeworkId pair as a TeacherCallHomework request, with the
        // subscription held by mRxManager; only a successful response shows the success toast.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"teacherId", "homeworkId"}, new Object[]{mTeacherId, homeworkId}, "TeacherCallHomework")).subscribe(new RxSubscriber<BaseRespose>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(BaseRespose mBaseRespose) {
                if (mBaseRespose.success()) {
                    ToastUitl.showShort("催缴作业成功！");
                }
            }
        }));

    }

    public void getListRequest(String day) {
        mRxManager.add(ApiRequest.ListTeacherHomeworkByDay(day).subscribe(new RxSubscriber<HgCheckListBeans>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(HgCheckListBeans mRespose) {
                if (mRespose.success()) {
                    // Clearing first keeps repeated onResume loads from stacking duplicate cards.
                    adapter.clear();
                    adapter.addAll(mRespose.getData().getHomeworks());

                    // The empty view shows for a null list, an empty list or an unsuccessful
                    // response; only a non-empty list hides it.
                    if (mRespose.getData().getHomeworks() == null) {
                        error_view.setVisibility(View.VISIBLE);
                    } else if (mRespose.getData().getHomeworks().size() <= 0) {
                        error_view.setVisibility(View.VISIBLE);
                    } else {
                        error_view.setVisibility(View.GONE);
                    }

                } else {
                    error_view.setVisibility(View.VISIBLE);
                }
            }
        }));
    }
}
