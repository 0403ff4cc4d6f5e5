/*
 * Shows the students of one homework split into finished and unfinished groups, and lets the user
 * confirm the check, which sends each student's coin total to the server. initView reads the
 * intent extras, attaches GroupAdapter and starts getListRequest. The response is stored in
 * ConstantsUtil.homeworkStudentList, grouped by finishGroupData and drawn by the adapter.
 * Confirming runs loadData, which adjusts coins from the ConstantsUtil ranking lists, and then
 * sendJlRequest. The shared ConstantsUtil flag and student list are reset in onDestroy.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.bean.CoinBeans;
import cn.dravaria.tfks.bean.HomeworkStudentScore;
import cn.dravaria.tfks.bean.RemarkRequest;
import cn.dravaria.tfks.bean.StudentGroupBeans;
import cn.dravaria.tfks.bean.StudentScoreBean;
import cn.dravaria.tfks.utils.ConstantsUtil;
import cn.dravaria.tfks.utils.MyUtils;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.weavey.utils.ScreenSizeUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class NoOnlineHomeWorkActvity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.no_online_recyview_id)
    ListView harListview;
    @BindView(R.id.create_class_id)
    RelativeLayout createClassId;
    @BindView(R.id.hai_choose_book)
    RelativeLayout haiChooseBook;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.feed_text)
    TextView feed_text;
    @BindView(R.id.img_tip_logo_id)
    ImageView img_tip_logo_id;
    @BindView(R.id.shu_line_id)
    View shu_line_id;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id)
    ImageView errorId;
    @BindView(R.id.img_tip_logo2_id)
    ImageView imgTipLogo2Id;
    @BindView(R.id.yiwen_layout_text_id)
    TextView yiwen_layout_text_id;
    @BindView(R.id.yiwen_layout_id)
    RelativeLayout yiwen_layout_id;
    @BindView(R.id.error_id_text)
    TextView errorIdText;
    @BindView(R.id.li_bottom_layout)
    LinearLayout liBottomLayout;
    /**
     * Replaced in initView by the homeworkId extra, then passed to both requests and to the
     * feedback and doubt screens.
     */
    private String homeworkId = "";
    /**
     * Empty until the first successful response. After finishGroupData runs, it holds exactly two
     * groups: index 0 is the finished group and index 1 the unfinished one. GroupAdapter reads
     * this list directly.
     */
    List<StudentGroupBeans> studentGroupBeans = new ArrayList<>();
    GroupAdapter gropAdapter = null;
    AlertDialog alertDialog = null;
    private int tipsPostion = 0;
    NormalAlertDialog normalAlertDialog;
    /**
     * Read from the intent. A value of 1 marks the homework as already checked, and the field is
     * set to 1 after a successful reward request.
     */
    int state;
    /**
     * Built by loadData right before sendJlRequest serializes it. It is null when there are no
     * students.
     */
    List<RemarkRequest> remarkRequests;

    @Override
    public int getLayoutId() {
        return R.layout.no_online_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        error_view.setVisibility(View.GONE);
        errorIdText.setText("暂无作业可检查");
        // getExtras() must be non-null here. A missing state key reads as 0, which shows the check
        // button.
        state = getIntent().getExtras().getInt("state");
        homeworkId = getIntent().getExtras().getString("homeworkId");
        String className = getIntent().getExtras().getString("className");
        String gradeName = getIntent().getExtras().getString("gradeName");
        String feedbackName = getIntent().getExtras().getString("feedbackName");
        titleView.setTitleText(gradeName + className);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoOnlineHomeWorkActvity.this.finish();
            }
        });
        // The adapter is attached before the request starts, so the response only needs
        // notifyDataSetChanged to redraw the list.
        gropAdapter = new GroupAdapter();
        harListview.setAdapter(gropAdapter);
        getListRequest(homeworkId);
        // Only the exact feedback name 不需要反馈 disables the feedback entry: its icon is hidden, the
        // label goes through MyUtils.addLine and is greyed, and no click listener is set.
        if (!StringUtils.isEmpty(feedbackName) && feedbackName.equals("不需要反馈")) {
            img_tip_logo_id.setVisibility(View.GONE);
            MyUtils.addLine(feed_text);
            feed_text.setTextColor(ContextCompat.getColor(this, R.color.edit_hint));
        } else {
            createClassId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("homeworkId", homeworkId);
                    startActivity(QueryFeedBackActivity.class, bundle);
                }
            });
        }
        // Only state 0 shows the check button and its divider. Any other state hides both,
        // together with the tip icon.
        if (state == 0) {
            haiChooseBook.setVisibility(View.VISIBLE);
            shu_line_id.setVisibility(View.VISIBLE);
        } else {
            img_tip_logo_id.setVisibility(View.GONE);
            haiChooseBook.setVisibility(View.GONE);
            shu_line_id.setVisibility(View.GONE);
        }
        // The listener is attached in every state, so the state 1 test below is what refuses a
        // second check.
        haiChooseBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (state == 1) {//已检查的作业不允许再次检查
                    ToastUitl.showShort("作业已检查");
                    return;
                }
                // Any earlier confirmation dialog is dismissed first, so repeated taps never leave
                // two of them open.
                if (normalAlertDialog != null) {
                    normalAlertDialog.dismiss();
                    normalAlertDialog = null;
                }
                normalAlertDialog = new NormalAlertDialog.Builder(NoOnlineHomeWorkActvity.this)
                        .setCanceledOnTouchOutside(false)
                        .setTitleVisible(true).setTitleText("确认检查")
                        .setContentTextSize(14)
                        .setContentTextColor(R.color.text_8e)
                        .setContentText("是否确认检查?").setLeftButtonText("取消")
                        .setRightButtonText("确定").setOnclickListener(new DialogOnClickListener() {
                            @Override
                            public void clickLeftButton(View view) {
                                normalAlertDialog.dismiss();
                            }

                            @Override
                            public void clickRightButton(View view) {
                                // loadData returns null when the student list is empty, and in
                                // that case nothing is sent.
                                normalAlertDialog.dismiss();
                                remarkRequests = loadData();
                                if (remarkRequests != null) {
                                    sendJlRequest(homeworkId);
                                }
                            }
                        })
                        .build();
                normalAlertDialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds a tips dialog whose two buttons both just dismiss it. The window size and gravity are
     * applied to the dialog's window after show().
     */
    public void showTipsView() {
        View view = View.inflate(this, R.layout.tips_dialog_view, null);
        // The minimum height is 28% of the screen height, truncated by the cast; a 2000 px tall
        // screen gives 560 px.
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.28f));
        alertDialog = new AlertDialog.Builder(this, R.style.NormalDialogStyle).setView(view).create();
        Button date_choose_close_btn = (Button) view.findViewById(R.id.date_choose_close_btn);
        Button sure_btn = (Button) view.findViewById(R.id.sure_btn);
        date_choose_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width, so a 1080 px wide screen gives an 864 px dialog.
        params.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Loads the per-student scores for one homework. The subscription is registered with
     * mRxManager, and every outcome other than a non-empty student list shows the error view.
     */
    public void getListRequest(final String homeworkId) {
        mRxManager.add(ApiRequest.ListHomeworkStudentScore(homeworkId).subscribe(new RxSubscriber<StudentScoreBean>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(StudentScoreBean studentScoreBean) {
                if (studentScoreBean.success()) {
                    // A successful response with no data or an empty student list still counts as
                    // nothing to check, and the error view shows the text set in initView.
                    if (studentScoreBean.getData() != null && studentScoreBean.getData().getAllStudents() != null && studentScoreBean.getData().getAllStudents().size() > 0) {
                        error_view.setVisibility(View.GONE);
                        // The old list object is emptied before the reference is swapped for the
                        // response's list. loadData later reads the list left here.
                        ConstantsUtil.homeworkStudentList.clear();
                        ConstantsUtil.hasJfHomework = studentScoreBean.getData().isHasJfHomework();
                        ConstantsUtil.homeworkStudentList = studentScoreBean.getData().getAllStudents();
                        // The doubt entry appears only when the response sets hasJfHomework, and
                        // tapping it opens DoubtStudentActivity for this homework.
                        if (ConstantsUtil.hasJfHomework) {
                            yiwen_layout_id.setVisibility(View.VISIBLE);
                            yiwen_layout_text_id.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("homeworkId", homeworkId);
                                    startActivity(DoubtStudentActivity.class, bundle);
                                }
                            });
                        } else {
                            yiwen_layout_id.setVisibility(View.GONE);
                        }
                        // The groups are rebuilt before notifyDataSetChanged so the adapter draws
                        // the new counts.
                        finishGroupData();
                        gropAdapter.notifyDataSetChanged();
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
        }));
    }

    /**
     * Rebuilds the two groups and sorts every student by finishTime: an empty finishTime means
     * unfinished, anything else means finished. For example, three students whose finish times are
     * set, empty and set give a finished count of 2 and an unfinished count of 1. The first group
     * is marked open; the second keeps the bean's default.
     */
    public void finishGroupData() {
        studentGroupBeans.clear();
        for (int i = 0; i < 2; i++) {
            StudentGroupBeans groupBeans = new StudentGroupBeans();
            if (i == 0) {
                groupBeans.setName("已完成");
            } else {
                groupBeans.setName("未完成");
            }
            studentGroupBeans.add(groupBeans);
        }
        for (int i = 0; i < studentGroupBeans.size(); i++) {
            List<HomeworkStudentScore> homeworkStudentScores = new ArrayList<>();
            StudentGroupBeans groupBeans = studentGroupBeans.get(i);
            if (i == 0) {//默认第一组展开
                groupBeans.setOnClick(true);
            }
            // Each group scans the whole student list and keeps the students whose computed label
            // equals its name. The labels must therefore match the two names set above exactly.
            for (int l = 0; l < ConstantsUtil.homeworkStudentList.size(); l++) {
                String name;
                String finishTime = ConstantsUtil.homeworkStudentList.get(l).getFinishTime();
                if (StringUtils.isEmpty(finishTime)) {
                    name = "未完成";
                } else {
                    name = "已完成";
                }
                if (groupBeans.getName().equals(name)) {
                    homeworkStudentScores.add(ConstantsUtil.homeworkStudentList.get(l));
                }
            }
            groupBeans.setStudentScoreList(homeworkStudentScores);
        }
    }

    /**
     * Resets the shared flag and empties the shared student list, so ConstantsUtil no longer holds
     * this homework's students after the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConstantsUtil.hasJfHomework = false;
        if (ConstantsUtil.homeworkStudentList != null) {
            ConstantsUtil.homeworkStudentList.clear();
        }
    }

    /**
     * Draws one row per group. Each row has a header with the group name and student count, and a
     * nested RecyclerView of that group's students, which is shown only while the group is open.
     */
    public class GroupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return studentGroupBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return studentGroupBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are reused through the view tag. A new row gets a ViewHolder stored as its tag,
            // and a reused row reads that holder back.
            if (convertView == null) {
                convertView = LayoutInflater.from(NoOnlineHomeWorkActvity.this).inflate(R.layout.student_group_view, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final StudentGroupBeans studentGroupBean = studentGroupBeans.get(position);
            viewHolder.zimuId.setText(studentGroupBean.getName());
            if (studentGroupBean.getStudentScoreList() != null) {
                // For three students the count reads 3人. A group whose list was never set shows
                // 0人.
                viewHolder.renshuId.setText(studentGroupBean.getStudentScoreList().size() + "人");
            } else {
                viewHolder.renshuId.setText(0 + "人");
            }
            // An open group shows its student list with the up arrow; a closed group hides the
            // list and shows the down arrow.
            if (studentGroupBean.isOnClick()) {
                viewHolder.studentGroupRecyId.setVisibility(View.VISIBLE);
                viewHolder.renshuId.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(NoOnlineHomeWorkActvity.this, R.mipmap.msg_up_arrow_icon), null);
            } else {
                viewHolder.renshuId.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(NoOnlineHomeWorkActvity.this, R.mipmap.msg_dwon_arrow_icon), null);
                viewHolder.studentGroupRecyId.setVisibility(View.GONE);
            }
            // Tapping a header toggles that group and closes every other group, so at most one
            // group is open at a time. For example, tapping the already open first group leaves
            // both groups closed.
            viewHolder.group_layout_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < studentGroupBeans.size(); i++) {
                        if (i == position) {
                            studentGroupBeans.get(i).setOnClick(!studentGroupBeans.get(i).isOnClick());
                        } else {
                            studentGroupBeans.get(i).setOnClick(false);
                        }
                    }
                    gropAdapter.notifyDataSetChanged();
                }
            });
            // The nested list is configured again on every getView call, including a new adapter
            // over this group's student list. Its own nested scrolling is turned off.
            viewHolder.studentGroupRecyId.setLayoutManager(new FullyLinearLayoutManager(NoOnlineHomeWorkActvity.this));
            viewHolder.studentGroupRecyId.setHasFixedSize(true);
            viewHolder.studentGroupRecyId.setNestedScrollingEnabled(false);
            viewHolder.studentGroupRecyId.setAdapter(new CommonRecycleViewAdapter<HomeworkStudentScore>(NoOnlineHomeWorkActvity.this, R.layout.new_hair_listitem_view, studentGroupBean.getStudentScoreList()) {
                @Override
                public void convert(ViewHolderHelper helper, final HomeworkStudentScore homeworkStudentScore) {
                    helper.setText(R.id.work_ts_name_iid, homeworkStudentScore.getStudentName());
                    // The status text follows the group name rather than each student's
                    // finishTime. Both give the same result because finishGroupData sorted the
                    // students by finishTime.
                    if (studentGroupBean.getName().equals("已完成")) {
                        helper.setText(R.id.work_ts_text_iid, "完成");
                        ((TextView) helper.getView(R.id.work_ts_text_iid)).setTextColor(ContextCompat.getColor(NoOnlineHomeWorkActvity.this, R.color.text_8e));
                    } else {
                        helper.setText(R.id.work_ts_text_iid, "未完成");
                        ((TextView) helper.getView(R.id.work_ts_text_iid)).setTextColor(ContextCompat.getColor(NoOnlineHomeWorkActvity.this, R.color.red));
                    }
                    // The extra per-student button in the shared row layout is hidden on this
                    // screen, and its click handler is removed.
                    helper.getView(R.id.work_ts_buhui_iid).setVisibility(View.GONE);
                    helper.getView(R.id.work_ts_buhui_iid).setOnClickListener(null);
                }
            });
            return convertView;
        }

        /**
         * Holds the four views of one group row. They are bound by ButterKnife through the binding
         * class for this holder.
         */
        class ViewHolder {
            @BindView(R.id.zimu_id)
            TextView zimuId;
            @BindView(R.id.renshu_id)
            TextView renshuId;
            @BindView(R.id.student_group_recy_id)
            RecyclerView studentGroupRecyId;
            @BindView(R.id.group_layout_id)
            RelativeLayout group_layout_id;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Serializes remarkRequests to JSON and sends it with the homework id under the
     * TeacherRemarkHomework action, so loadData must have filled remarkRequests first. If the
     * request fails, only the message is shown and the screen stays open, so the check can be
     * confirmed again.
     */
    public void sendJlRequest(String homeworkId) {
        String remarkJson = JsonUtils.toJson(remarkRequests);
        mRxManager.add(ApiRequest.getCoinRequest(ApiToJson.getParmData(new String[]{"homeworkId", "remarkList"}, new Object[]{homeworkId, remarkJson}, "TeacherRemarkHomework")).subscribe(new RxSubscriber<CoinBeans>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(CoinBeans coinBeans) {
                // A response that lacks success or data does nothing at all: there is no toast,
                // and the screen stays open.
                if (coinBeans.success() && coinBeans.getData() != null) {
                    ToastUitl.showShort("发放奖励成功！");
                    // The homework is marked checked, REFRESH_WORK_NUM is posted and the screen
                    // closes after the toast, whatever coin total is returned.
                    state = 1;
                    RxBus.getInstance().post("REFRESH_WORK_NUM", true);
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
     * Builds one RemarkRequest per student. The total starts from the student's own coin, adds
     * addCoin from each checked entry with the same student id in top3StudentList,
     * jinbuStudentList and speedStudentList, and subtracts addCoin from each checked entry in
     * koufaStudentList. For example, coin 5 with a checked top-3 entry of 3 and a checked
     * deduction entry of 2 gives 5 + 3 - 2 = 6. Unchecked entries are ignored, and a student
     * listed twice in one list counts twice.
     */
    public List<RemarkRequest> loadData() {//汇总每个学生的奖励金币
        remarkRequests = new ArrayList<>();
        for (int i = 0; i < ConstantsUtil.homeworkStudentList.size(); i++) {//遍历全部数据
            HomeworkStudentScore allSore = ConstantsUtil.homeworkStudentList.get(i);
            RemarkRequest remarkRequest = new RemarkRequest();
            int coin = allSore.getCoin();//原有奖励
            for (int k = 0; k < ConstantsUtil.top3StudentList.size(); k++) {//前三名榜单
                HomeworkStudentScore top3Bean = ConstantsUtil.top3StudentList.get(k);
                if (top3Bean.isCheck()) {
                    // The student's id must be non-null here, since equals is called on it.
                    if (allSore.getStudentId().equals(top3Bean.getStudentId())) {
                        coin += top3Bean.getAddCoin();
                    }
                }
            }
            for (int k = 0; k < ConstantsUtil.jinbuStudentList.size(); k++) {//进步最快
                HomeworkStudentScore top3Bean = ConstantsUtil.jinbuStudentList.get(k);
                if (top3Bean.isCheck()) {
                    if (allSore.getStudentId().equals(top3Bean.getStudentId())) {
                        coin += top3Bean.getAddCoin();
                    }
                }
            }
            for (int k = 0; k < ConstantsUtil.speedStudentList.size(); k++) {//提速最快
                HomeworkStudentScore top3Bean = ConstantsUtil.speedStudentList.get(k);
                if (top3Bean.isCheck()) {
                    if (allSore.getStudentId().equals(top3Bean.getStudentId())) {
                        coin += top3Bean.getAddCoin();
                    }
                }
            }
            for (int k = 0; k < ConstantsUtil.koufaStudentList.size(); k++) {//扣分榜
                HomeworkStudentScore top3Bean = ConstantsUtil.koufaStudentList.get(k);
                if (top3Bean.isCheck()) {
                    if (allSore.getStudentId().equals(top3Bean.getStudentId())) {
                        coin -= top3Bean.getAddCoin();
                    }
                }
            }
            // The remark and student id are copied unchanged from the student; only the coin total
            // is computed.
            remarkRequest.setCoin(coin);
            remarkRequest.setRemark(allSore.getRemark());
            remarkRequest.setStudentId(allSore.getStudentId());
            remarkRequests.add(remarkRequest);
        }
        // An empty student list returns null rather than an empty list, and the confirm handler
        // relies on that to skip the request.
        if (remarkRequests != null && remarkRequests.size() <= 0) {
            return null;
        }
        return remarkRequests;
    }
}
