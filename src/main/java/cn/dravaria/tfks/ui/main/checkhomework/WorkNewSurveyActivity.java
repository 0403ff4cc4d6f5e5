/*
 * Shows how a class did on one homework, for the homework id passed in the intent. getListRequest
 * fetches the student list and stores it in listHomeworkStudentsBean. loadTotalData then fills in
 * the finished and total counts, a rounded completion percentage, the start and end times, the
 * title and the feedback label. It also adds each homework item as a row that holds its own
 * 4-column grid of students with medal tags. The click handlers read the stored bean and the
 * sendCoin flag. The bottom button either opens the award screen or confirms a remark request;
 * that request may grant coins, then broadcasts "REFRESH_WORK_NUM" and closes this screen.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.bean.CoinBeans;
import cn.dravaria.tfks.bean.ListHomeworkStudentsBean;
import cn.dravaria.tfks.bean.QueryHomeworkTypeStudentsBean;
import cn.dravaria.tfks.utils.CheckUtils;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.view.PercentProgressBar;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseNewActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.weavey.utils.ScreenSizeUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.List;

public class WorkNewSurveyActivity extends BaseNewActivity {

    @BindView(R.id.title_view)
    NormalTitleBar title_view;
    @BindView(R.id.show_zong_student_num)
    TextView show_zong_student_num;
    @BindView(R.id.show_wan_student_num)
    TextView show_wan_student_num;
    @BindView(R.id.jc_progress_id)
    PercentProgressBar jcProgressId;
    @BindView(R.id.progress_layout_id)
    RelativeLayout progressLayoutId;
    @BindView(R.id.xunz_tip_layout_id)
    RelativeLayout xunzTipLayoutId;
    @BindView(R.id.new_work_recyclerview_id)
    RecyclerView newWorkRecyclerviewId;
    @BindView(R.id.jiaobiao_id)
    ImageView jiaobiaoId;
    @BindView(R.id.start_nametime_id)
    TextView startNametimeId;
    @BindView(R.id.start_time_id)
    TextView startTimeId;
    @BindView(R.id.end_nametime_id)
    TextView endNametimeId;
    @BindView(R.id.end_time_id)
    TextView endTimeId;
    @BindView(R.id.t_layout_id)
    RelativeLayout tLayoutId;
    @BindView(R.id.s_layout_id)
    RelativeLayout sLayoutId;
    @BindView(R.id.wanc_xiangq_id)
    TextView wancXiangqId;
    @BindView(R.id.wanc_xiangq_id_layout)
    RelativeLayout wanc_xiangq_id_layout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.hai_choose_book)
    RelativeLayout hai_choose_book;
    @BindView(R.id.wenhao_icon_id)
    ImageView wenhao_icon_id;
    /**
     * Stays null until the first response whose data is non-null arrives. The title's right-text
     * handler returns early while it is null, and the student grids read its class total and
     * phonics flag.
     */
    private ListHomeworkStudentsBean listHomeworkStudentsBean;
    private String homeworkId;//作业id
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    NormalAlertDialog normalAlertDialog;
    /**
     * Read from the intent extras. A value of 0 shows bottom_layout and any other value hides it.
     */
    private int state = 0;
    /**
     * Copied from the response in loadTotalData. It decides whether the bottom button opens
     * AwardActivity directly or first asks to confirm the remark request.
     */
    private boolean sendCoin = false;
    private boolean onlineHomework = false; //是否为在线作业
    /**
     * Shared by showCoinTipsView and showTipsView. Each call overwrites it with the dialog it
     * creates, and the close handlers dismiss whatever this field points to at click time.
     */
    AlertDialog alertDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.work_new_survey_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The extras are read first because the click handlers and the request at the end of this
        // method use homeworkId. Bundle returns false and 0 for a missing boolean or int, so a
        // missing "state" shows the bottom bar.
        homeworkId = getIntent().getExtras().getString("homeworkId");
        onlineHomework = getIntent().getExtras().getBoolean("onlineHomework");
        state = getIntent().getExtras().getInt("state");
        title_view.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_view.setTitleText("");
        title_view.setTitleColor(R.color.white);
        title_view.setRightTitleColor(R.color.white);
        title_view.setLeftImagSrc(R.drawable.back_3);
        title_view.setRightTitleVisibility(true);
        // This is a placeholder; loadTotalData replaces it with the feedback name once the data
        // loads.
        title_view.setRightTitle("无需反馈");
        title_view.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listHomeworkStudentsBean == null) {
                    return;
                }
                // The feedback types "none" and "signature" have nothing to query, so the tap does
                // nothing. An empty feedback or any other value opens QueryFeedBackActivity for
                // this homework.
                if ((!StringUtils.isEmpty(listHomeworkStudentsBean.getData().getFeedback()) && listHomeworkStudentsBean.getData().getFeedback().equals("none")) ||
                        (!StringUtils.isEmpty(listHomeworkStudentsBean.getData().getFeedback()) && listHomeworkStudentsBean.getData().getFeedback().equals("signature"))) {
                    return;
                }
                Bundle WorkSurvey = new Bundle();
                WorkSurvey.putString("homeworkId", homeworkId);
                startActivity(QueryFeedBackActivity.class, WorkSurvey);
            }
        });
        wenhao_icon_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsView();
            }
        });
        hai_choose_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // When coins are sent, the award screen gets state 0 plus the class, grade and
                // feedback values taken from the loaded response.
                if (sendCoin) {
                    bundle.putInt("state", 0);
                    bundle.putString("homeworkId", homeworkId);
                    bundle.putString("className", listHomeworkStudentsBean.getData().getClazzName());
                    bundle.putString("gradeName", listHomeworkStudentsBean.getData().getGradeName());
                    bundle.putString("feedbackName", listHomeworkStudentsBean.getData().getFeedback());
                    startActivity(AwardActivity.class, bundle);
                } else {
                    // The previous confirm dialog is dismissed and dropped first, so repeated taps
                    // never leave two dialogs stacked.
                    if (normalAlertDialog != null) {
                        normalAlertDialog.dismiss();
                        normalAlertDialog = null;
                    }
                    // strJiancha is set by its field initializer before initView runs, so the
                    // dialog shows "检查作业" as its title and "是否检查作业?" as its content.
                    normalAlertDialog = new NormalAlertDialog.Builder(WorkNewSurveyActivity.this)
                            .setCanceledOnTouchOutside(false)
                            .setTitleVisible(true)
                            .setTitleText(strJiancha)
                            .setContentTextSize(14)
                            .setContentText("是否" + strJiancha + "?")
                            .setLeftButtonText("取消")
                            .setRightButtonText("确定")
                            .setOnclickListener(new DialogOnClickListener() {
                                @Override
                                public void clickLeftButton(View view) {
                                    normalAlertDialog.dismiss();
                                }

                                @Override
                                public void clickRightButton(View view) {
                                    // Only the confirm button sends the remark request. Cancel
                                    // just closes the dialog.
                                    normalAlertDialog.dismiss();
                                    sendJlRequest(homeworkId);
                                }
                            })
                            .build();
                    normalAlertDialog.show();
                }
            }
        });
        // Vertical and horizontal scrolling are both switched off on the layout manager, so this
        // list never scrolls by itself and each row lays out all of its content.
        newWorkRecyclerviewId.setNestedScrollingEnabled(false);
        newWorkRecyclerviewId.setHasFixedSize(true);
        newWorkRecyclerviewId.setLayoutManager(new LinearLayoutManager(WorkNewSurveyActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Binds one row per homework item: its title, plus a grid of that item's students. convert
        // builds a new 4-column inner adapter every time a row is bound.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ListHomeworkStudentsBean.DataBean.HomeworkStudentsBean>(WorkNewSurveyActivity.this, R.layout.new_checkwork_session_view) {
            @Override
            public void convert(ViewHolderHelper helper, ListHomeworkStudentsBean.DataBean.HomeworkStudentsBean item) {
                helper.setText(R.id.wancheng_state_text_id, "" + item.getTitle());
                RecyclerView itemRecyclerView = (RecyclerView) helper.getView(R.id.item_recylerview_id);
                itemRecyclerView.setNestedScrollingEnabled(false);
                itemRecyclerView.setHasFixedSize(true);
                itemRecyclerView.setLayoutManager(new GridLayoutManager(WorkNewSurveyActivity.this, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                // Despite its name, this holds the student list of whichever group this row is,
                // not only unfinished students.
                List<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> unfinishedStudents = item.getStudents();
                // A null or empty group hides the name layout and sets no inner adapter for the
                // row.
                if (unfinishedStudents != null && unfinishedStudents.size() > 0) {
                    helper.getView(R.id.tname_layout_id).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.wancheng_num_id)).setText(Html.fromHtml("<font color='#2DB5FF'><big>" + unfinishedStudents.size() + "</big></font>/" + listHomeworkStudentsBean.getData().getStudentCount()));
                    CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> commonRecyclerViewAdapter = new CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans>(WorkNewSurveyActivity.this, R.layout.new_suev_work_item_view) {
                        @Override
                        public void convert(ViewHolderHelper helper, QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans student) {
                            // An avatar URL is used when present. Otherwise "male" gets one
                            // default icon, and any other or missing sex gets the other icon.
                            if (!StringUtils.isEmpty(student.getAvatar())) {

                                helper.setSmallRoundUrl(R.id.select_icon, student.getAvatar());
                            } else {
                                String mSex = student.getSex();
                                if (!StringUtils.isEmpty(mSex)) {
                                    if ("male".equals(mSex)) {
                                        helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_n_icon);
                                    } else {
                                        helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_m_icon);
                                    }
                                } else {
                                    helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_m_icon);
                                }
                            }
                            // All three tags are hidden first so that a bound row never keeps tags
                            // from earlier data. Each known medal string then reveals its tag;
                            // unknown strings are ignored and repeated ones have no further
                            // effect.
                            helper.getView(R.id.sudu_tag_id).setVisibility(View.GONE);
                            helper.getView(R.id.youxiu_tag_id).setVisibility(View.GONE);
                            helper.getView(R.id.jinbu_tag_id).setVisibility(View.GONE);
                            List<String> medals = student.getMedals();
                            if (!CheckUtils.isEmpty(medals)) {
                                for (String medal : medals) {
                                    if (!StringUtils.isEmpty(medal) && medal.equals("Progressive")) {
                                        helper.getView(R.id.jinbu_tag_id).setVisibility(View.VISIBLE);
                                    } else if (!StringUtils.isEmpty(medal) && medal.equals("Top3")) {
                                        helper.getView(R.id.youxiu_tag_id).setVisibility(View.VISIBLE);
                                    } else if (!StringUtils.isEmpty(medal) && medal.equals("Speedstar")) {
                                        helper.getView(R.id.sudu_tag_id).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            helper.setText(R.id.work_ts_name_iid, student.getStudentName());
                            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Students in a group titled "未完成" have no report, so the tap
                                    // only shows a toast and opens nothing.
                                    if (!StringUtils.isEmpty(item.getTitle()) && item.getTitle().equals("未完成")) {//如果是未完成的学生
                                        ToastUitl.showShort("未完成的学生无个人报告");
                                        return;
                                    }
                                    Bundle examineData = new Bundle();
                                    examineData.putString("homeworkId", homeworkId);
                                    // The position is the student's index inside this group's
                                    // grid, taken from the inner view holder.
                                    examineData.putInt("position", helper.getViewHolderPosition());
                                    // Phonics homework opens PersonalReportActivity with just this
                                    // student. Any other homework opens StudentWorkDetailActivity
                                    // with the whole group list and the position, so that screen
                                    // can find the tapped student.
                                    if (listHomeworkStudentsBean != null && listHomeworkStudentsBean.getData() !=null &&listHomeworkStudentsBean.getData().isIsphonicsHomeworkl()) {
                                        examineData.putSerializable("studentData", student);
                                        startActivity(PersonalReportActivity.class, examineData);
                                    } else {
                                        examineData.putSerializable("studentData", (Serializable) unfinishedStudents);
                                        startActivity(StudentWorkDetailActivity.class, examineData);
                                    }
                                }
                            });
                        }
                    };
                    itemRecyclerView.setAdapter(commonRecyclerViewAdapter);
                    commonRecyclerViewAdapter.addAll(unfinishedStudents);
                } else {
                    helper.getView(R.id.tname_layout_id).setVisibility(View.GONE);
                }
            }
        };
        // state is fixed for this screen, so the bottom bar's visibility is set once here.
        if (state == 0) {
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }
        // The adapter is attached before the request starts, so the response handler can add rows
        // straight into it.
        newWorkRecyclerviewId.setAdapter(commonRecycleViewAdapter);
        getListRequest(homeworkId);
    }

    /**
     * Used for both the title and the question text of the confirm dialog built by the bottom
     * button.
     */
    String strJiancha = "检查作业";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // blendARGB with ratio 0f returns its first colour, 0, so the title bar background is
        // fully transparent and colorPrimary has no effect.
        title_view.getRlCommonTitle().setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(WorkNewSurveyActivity.this, R.color.colorPrimary), 0f));
        mImmersionBar.keyboardEnable(true).statusBarColorTransformEnable(false).init();
    }

    /**
     * The subscription is registered with mRxManager. A response with null data changes nothing
     * and errors are ignored silently. Each successful call appends the homework items to the
     * existing rows.
     */
    public void getListRequest(String homeworkId) {
        mRxManager.add(ApiRequest.ListHomeworkStudents(homeworkId)
                .subscribe(new RxSubscriber<ListHomeworkStudentsBean>(WorkNewSurveyActivity.this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(ListHomeworkStudentsBean bean) {
                        if (bean.getData() != null) {
                            // The bean is stored before the rows are added because the row binding
                            // reads the class total from this field.
                            listHomeworkStudentsBean = bean;
                            loadTotalData(bean);
                            if (listHomeworkStudentsBean.getData().getHomeworkItems() != null && listHomeworkStudentsBean.getData().getHomeworkItems().size() > 0) {
                                commonRecycleViewAdapter.addAll(listHomeworkStudentsBean.getData().getHomeworkItems());
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }

    /**
     * Sends homeworkId under the "TeacherRemarkHomework" parameter set. If the reply reports coins
     * above 0, the coin dialog is shown and its dismissal does the refresh and close. If the coin
     * count is 0 or less, the refresh event is posted and the screen closes right away. An
     * unsuccessful reply or null data does nothing, and an error shows its message as a toast.
     */
    public void sendJlRequest(String homeworkId) {
        mRxManager.add(ApiRequest.getCoinRequest(ApiToJson.getParmData(new String[]{"homeworkId"}, new Object[]{homeworkId}, "TeacherRemarkHomework"))
                .subscribe(new RxSubscriber<CoinBeans>(WorkNewSurveyActivity.this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(CoinBeans bean) {
                        if (bean.success() && bean.getData() != null) {
                            if (bean.getData().getCoin() > 0) {
                                showCoinTipsView(bean.getData().getCoin());
                            } else {
                                RxBus.getInstance().post("REFRESH_WORK_NUM", true);
                                finish();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    /**
     * The dialog's minimum height is 28% of the screen height and its width is 80% of the screen
     * width; for example, a 1080 px wide screen gives an 864 px wide dialog.
     */
    public void showCoinTipsView(int coin) {
        View mView = View.inflate(WorkNewSurveyActivity.this, R.layout.coin_animi_view, null);
        mView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(WorkNewSurveyActivity.this).getScreenHeight() * 0.28f));
        alertDialog = new AlertDialog.Builder(WorkNewSurveyActivity.this, R.style.NormalDialogStyle).setView(mView).create();
        TextView cointtNumView = (TextView) mView.findViewById(R.id.get_cointt_num_id);
        TextView coinNumView = (TextView) mView.findViewById(R.id.get_coin_num_id);
        TextView confirmView = (TextView) mView.findViewById(R.id.qd_btm_id);
        cointtNumView.setText("已完成检查作业");
        coinNumView.setText("恭喜您获得 " + coin + " 枚感恩币");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // This runs on every dismissal: the confirm button, a touch outside, or back. It posts
        // "REFRESH_WORK_NUM", closes any WorkSurveyActivity through AppManager, and finishes this
        // screen.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alertDialog.dismiss();
                RxBus.getInstance().post("REFRESH_WORK_NUM", true);
                AppManager.getAppManager().finishActivity(WorkSurveyActivity.class);
                finish();
            }
        });
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is set through the window's layout params, so it only applies after show() has
        // created the dialog's window.
        lp.width = (int) (ScreenSizeUtils.getInstance(WorkNewSurveyActivity.this).getScreenWidth() * 0.8f);
        lp.height = (int) (WindowManager.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Touching outside also dismisses the dialog, which runs the same refresh-and-close
        // listener as the confirm button.
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Builds the medal explanation dialog with a minimum height of 30% of the screen height and a
     * width of 60% of the screen width; a 1080 px wide screen gives 648 px. Closing it has no
     * other effect.
     */
    public void showTipsView() {
        View mView = View.inflate(WorkNewSurveyActivity.this, R.layout.tips_dialog_view, null);
        mView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(WorkNewSurveyActivity.this).getScreenHeight() * 0.3f));
        alertDialog = new AlertDialog.Builder(WorkNewSurveyActivity.this, R.style.NormalDialogStyle).setView(mView).create();
        Button close_btn = (Button) mView.findViewById(R.id.date_choose_close_btn);
        TextView titleView = (TextView) mView.findViewById(R.id.title_tv);
        titleView.setText("勋章说明");
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(WorkNewSurveyActivity.this).getScreenWidth() * 0.6f);
        lp.height = (int) (WindowManager.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Called only with a response whose data is non-null. It also sets sendCoin, which the bottom
     * button reads.
     */
    public void loadTotalData(ListHomeworkStudentsBean Bean) {
        sendCoin = Bean.getData().isSendCoin();
        if (onlineHomework) {//在线作业
            sLayoutId.setVisibility(View.VISIBLE);
        } else {
            sLayoutId.setVisibility(View.GONE);
            // For homework that is not online, the section shown only for online homework is
            // hidden, and the completion-detail block gets margins of 16, 60, 16 and 15 dp,
            // converted to pixels.
            LinearLayout.LayoutParams wancLayoutParams = new LinearLayout.LayoutParams(wanc_xiangq_id_layout.getLayoutParams());
            wancLayoutParams.setMargins(DisplayUtil.dip2px(16), DisplayUtil.dip2px(60), DisplayUtil.dip2px(16), DisplayUtil.dip2px(15));
            wanc_xiangq_id_layout.setLayoutParams(wancLayoutParams);
        }
        show_wan_student_num.setText("" + Bean.getData().getFinishedCount());
        show_zong_student_num.setText("/" + Bean.getData().getStudentCount());
        // The last three characters of each time string are cut off; for example, a 19-character
        // value is shown as its first 16 characters. Strings of 3 characters or fewer leave the
        // text view unchanged.
        if (!StringUtils.isEmpty(Bean.getData().getCtime()) && Bean.getData().getCtime().length() > 3) {
            startTimeId.setText(Bean.getData().getCtime().substring(0, Bean.getData().getCtime().length() - 3));
        }
        if (!StringUtils.isEmpty(Bean.getData().getEndTime()) && Bean.getData().getEndTime().length() > 3) {
            endTimeId.setText(Bean.getData().getEndTime().substring(0, Bean.getData().getEndTime().length() - 3));
        }
        // Both branches show the feedback name. In the "none" or "signature" case, concatenating
        // with "" turns a null name into the text "null".
        if ((!StringUtils.isEmpty(Bean.getData().getFeedback()) && Bean.getData().getFeedback().equals("none"))
                || (!StringUtils.isEmpty(Bean.getData().getFeedback()) && Bean.getData().getFeedback().equals("signature"))) {
            title_view.setRightTitle("" + Bean.getData().getFeedbackName());
        } else {
            title_view.setRightTitle(Bean.getData().getFeedbackName());
        }
        // The title is the grade name followed directly by the class name, with no separator.
        title_view.setTitleText(Bean.getData().getGradeName() + Bean.getData().getClazzName());
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        // The percentage is finished / total * 100 in float, formatted with no fraction digits.
        // For example, 7 of 30 gives 23.33 and shows "23", and 29 of 30 gives 96.67 and shows
        // "97".
        String jc_result = numberFormat.format((float) Bean.getData().getFinishedCount() / (float) Bean.getData().getStudentCount() * 100);
        if (!StringUtils.isEmpty(jc_result)) {
            // "0" maps straight to 0; any other formatted string is parsed back to an int for the
            // progress bar.
            int last_jcResult = jc_result.equals("0") ? 0 : Integer.parseInt(jc_result);
            jcProgressId.setPercentProgress(last_jcResult);
        }
    }
}
