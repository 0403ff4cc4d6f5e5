/*
 * Shows the students of one homework, taken from the shared ConstantsUtil.homeworkStudentList, in
 * one ListView that holds either a flat row adapter or a grouped adapter. switchGroupLogic picks
 * the adapter and fills studentGroupBeans by score, feedback or completion, and refreshAdapter
 * redraws whichever adapter is live, rebuilding the groups first. The bottom button opens a
 * confirm dialog. Its right button runs loadData, which adds the checked award bonuses from the
 * ConstantsUtil award lists to each student's coins, and then sendJlRequest posts that list and
 * closes the host screens. initView must read the arguments before loadJlView, which depends on
 * them.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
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
import cn.dravaria.tfks.ui.CheckDoubtStudentActivity;
import cn.dravaria.tfks.ui.main.checkhomework.DoubtStudentActivity;
import cn.dravaria.tfks.ui.main.checkhomework.HairAwardActivity;
import cn.dravaria.tfks.ui.main.checkhomework.QueryFeedBackActivity;
import cn.dravaria.tfks.ui.main.checkhomework.StudentWorkDetailActivity;
import cn.dravaria.tfks.ui.main.checkhomework.WorkSurveyActivity;
import cn.dravaria.tfks.utils.ConstantsUtil;
import cn.dravaria.tfks.utils.MyUtils;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;
import cn.dravaria.tfks.widget.SCommonItemDecoration;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.weavey.utils.ScreenSizeUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 学生全部作业的列表
 */
public class AllStudentsFragment extends BaseFragment {

    @BindView(R.id.error_view)
    View error_view;


    @BindView(R.id.error_id_text)
    TextView error_id_text;


    /**
     * The reward or check button. It is visible only while state is 0, and its click listener, set
     * in loadJlView, opens the confirm dialog.
     */
    @BindView(R.id.hai_choose_book)
    RelativeLayout haiChooseBook;

    @BindView(R.id.fafang_jiangli_id)
    TextView fafang_jiangli_id;

    @BindView(R.id.shu_line_id)
    View shu_line_id;

    @BindView(R.id.create_class_id) //反馈
            RelativeLayout create_class_id;
    @BindView(R.id.fankui_text_id)
    TextView fankui_text_id;

    @BindView(R.id.img_tip_logo_id)
    ImageView img_tip_logo_id;

    /**
     * Made visible by loadJlView only when fragmentType is 0; other types leave it as the layout
     * defines it.
     */
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * Entry to the doubt list. It is shown only for fragmentType 0 when
     * ConstantsUtil.hasJfHomework is set.
     */
    @BindView(R.id.yiwen_layout_id)
    RelativeLayout yiwen_layout_id;
    @BindView(R.id.yiwen_layout_text_id)
    TextView yiwen_layout_text_id;

    /**
     * The single list whose adapter switchGroupLogic swaps between JlAdapter and GroupAdapter.
     */
    @BindView(R.id.har_listview)
    ListView harListview;

    /**
     * Built by loadData and read by sendJlRequest, so loadData must run first. It stays null until
     * then.
     */
    List<RemarkRequest> remarkRequests;

    /**
     * The flat adapter. switchGroupLogic keeps only one of adapter and gropAdapter non-null, and
     * refreshAdapter uses that to decide which one to redraw.
     */
    JlAdapter adapter = null;

    /**
     * Read from the state argument. 0 shows the reward button and any other value hides it; a
     * click while state is 1 only shows a toast.
     */
    int state;

    /**
     * Shared by the three grouping methods, hasGroupNamed and GroupAdapter. Each grouping clears
     * and refills this same list object, so GroupAdapter always reads the current groups.
     */
    List<StudentGroupBeans> studentGroupBeans = new ArrayList<>();

    GroupAdapter gropAdapter = null;

    /**
     * The last grouping picked by switchGroupLogic: 1 for score, 2 for feedback, 3 for completion.
     * It stays 0 until then, and refreshAdapter treats 0 like 1. Case 0 of switchGroupLogic does
     * not reset it.
     */
    int groupType;

    private int fragmentType;
    private String homeworkId;
    private String feedbackName;

    /**
     * Set from getActivity() in initView. The cast throws ClassCastException if the host is not a
     * HairAwardActivity.
     */
    HairAwardActivity activity;

    /**
     * Only one confirm dialog is kept. A new click dismisses the old dialog before building
     * another.
     */
    NormalAlertDialog normalAlertDialog;

    private int tipsPostion = 0;

    /**
     * Used both as the button text and inside the dialog title and question. loadJlView switches
     * it to 确认检查 when there are fewer than three students.
     */
    String strJiancha = "发放奖励";


    @Override
    public void initView() {

        // state, fragmentType, homeworkId and feedbackName are all read before loadJlView, which
        // uses every one of them. The arguments bundle must be set, and feedbackName must be
        // present because loadJlView calls equals on it.
        state = getArguments().getInt("state");
        // The empty view starts hidden and becomes visible at the end of initView only if the
        // shared student list has no entries.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("暂无学生");

        fragmentType = getArguments().getInt("fragmentType");
        homeworkId = getArguments().getString("homeworkId");
        feedbackName = getArguments().getString("feedbackName");

        activity = (HairAwardActivity) getActivity();

        // The flat list is the starting view. gropAdapter stays null until switchGroupLogic picks
        // a grouping.
        adapter = new JlAdapter();
        harListview.setAdapter(adapter);
        loadJlView();

        if (ConstantsUtil.homeworkStudentList.size() <= 0) {
            error_view.setVisibility(View.VISIBLE);
        }

    }


    // 奖励说明弹窗
    AlertDialog alertDialog = null;

    /**
     * 展示奖励规则说明
     */
    public void showTipsView() {

        // Each call inflates a fresh view and builds a new dialog into alertDialog, so the close
        // button dismisses the dialog of its own call. The minimum height is 28% of the screen
        // height, e.g. 560 px on a 2000 px screen.
        View tipsView = View.inflate(getActivity(), R.layout.tips_dialog_view, null);
        tipsView.setMinimumHeight((int) ((ScreenSizeUtils.getInstance(getActivity()).getScreenHeight()) * 0.28f));

        alertDialog = new AlertDialog.Builder(getActivity(), R.style.NormalDialogStyle).setView(tipsView).create();
        Button dateChooseClose = (Button) tipsView.findViewById(R.id.date_choose_close_btn);
        dateChooseClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
        // The window is sized after show(): its width is 80% of the screen width, e.g. 864 px on a
        // 1080 px wide screen, it is centred, and a tap outside closes it.
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) ((ScreenSizeUtils.getInstance(getActivity()).getScreenWidth()) * 0.8f);
        lp.height = -2;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        alertDialog.setCanceledOnTouchOutside(true);
    }


    // 刷新当前列表
    public void refreshAdapter() {
        // Both checks are needed because switchGroupLogic nulls the inactive adapter, so only the
        // live one is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            Log.e("addOnPageChangeListener", "执行了刷新all");
        }

        if (gropAdapter != null) {
            // A grouped view is rebuilt with the grouping switchGroupLogic last applied.
            if (groupType == 2) {
                feedGroupData();
            } else if (groupType == 3) {
                finishGroupData();
            } else {
                scoreGroupData();
            }
            // Regrouping creates new group objects, so the expanded group resets to the one marked
            // open during that rebuild.
            gropAdapter.notifyDataSetChanged();
            Log.e("addOnPageChangeListener", "执行了刷新all");
        }
    }

    public void loadJlView() {

        // Only fragmentType 0 shows the bottom bar and decides whether the doubt entry is visible.
        // For other types both keep their layout settings.
        if (fragmentType == 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (ConstantsUtil.hasJfHomework) {
                yiwen_layout_id.setVisibility(View.VISIBLE);
                yiwen_layout_text_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("homeworkId", homeworkId);
                        startActivity(DoubtStudentActivity.class, bundle);
                    }
                });
            } else {
                yiwen_layout_id.setVisibility(View.GONE);
            }
        }

        // For 不需要反馈, the feedback entry loses its tip icon, gets MyUtils.addLine and the hint
        // colour, and receives no click listener. Any other name makes the entry open
        // QueryFeedBackActivity for this homework.
        if (this.feedbackName.equals("不需要反馈")) {
            img_tip_logo_id.setVisibility(View.GONE);
            MyUtils.addLine(fankui_text_id);
            fankui_text_id.setTextColor(ContextCompat.getColor(getActivity(), R.color.edit_hint));
        } else {
            create_class_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("homeworkId", homeworkId);
                    startActivity(QueryFeedBackActivity.class, bundle);
                }
            });
        }

        // state 0 shows the reward button and divider. Any other state hides them and also the tip
        // icon, whatever the feedback branch above did.
        if (state == 0) {
            haiChooseBook.setVisibility(View.VISIBLE);
            shu_line_id.setVisibility(View.VISIBLE);
        } else {
            img_tip_logo_id.setVisibility(View.GONE);
            haiChooseBook.setVisibility(View.GONE);
            shu_line_id.setVisibility(View.GONE);
        }

        //确认检查
        if (ConstantsUtil.homeworkStudentList.size() < 3) {
            strJiancha = "确认检查";
            fafang_jiangli_id.setText(strJiancha);
        }

        haiChooseBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 1) {
                    ToastUitl.showShort("作业已检查，不能发放奖励！");
                    return;
                }

                if (normalAlertDialog != null) {
                    normalAlertDialog.dismiss();
                    normalAlertDialog = null;
                }

                normalAlertDialog = new NormalAlertDialog.Builder(getActivity())
                        .setCanceledOnTouchOutside(false)
                        .setTitleVisible(true).setTitleText(strJiancha)
                        .setContentTextSize(14).setContentTextColor(R.color.text_8e).setContentText("是否" + strJiancha + "?")
                        .setLeftButtonText("取消")
                        .setRightButtonText("确定")
                        .setOnclickListener(new DialogOnClickListener() {
                            @Override
                            public void clickLeftButton(View view) {
                                normalAlertDialog.dismiss();
                            }

                            @Override
                            public void clickRightButton(View view) {
                                // loadData returns null when there are no students, and then no
                                // request is sent. Otherwise its result is also stored in
                                // remarkRequests, which sendJlRequest reads.
                                normalAlertDialog.dismiss();
                                remarkRequests = loadData();
                                if (remarkRequests != null) {
                                    sendJlRequest(homeworkId);
                                }
                            }
                        }).build();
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

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.hairawarda_allitem_view;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }


    /**
     * Groups students by score level. A missing level counts as "未完成". Each level forms exactly
     * one group.
     */
    public void scoreGroupData() {
        //按成绩分组并排序
        studentGroupBeans.clear();
        for (int i = 0; i < ConstantsUtil.homeworkStudentList.size(); i++) {
            HomeworkStudentScore homeworkStudentScore = ConstantsUtil.homeworkStudentList.get(i);
            String scorecurce = homeworkStudentScore.getScoreLevel();
            if (StringUtils.isEmpty(scorecurce)) {
                scorecurce = "未完成";
            }

            // For levels A, A, B, empty, this yields the groups A, B and 未完成. A level opens a
            // group the first time it is met.
            if (!hasGroupNamed(scorecurce)) {
                StudentGroupBeans studentGroupBeans1 = new StudentGroupBeans();
                studentGroupBeans1.setName(scorecurce);
                studentGroupBeans.add(studentGroupBeans1);
            }
        }


        // The second pass fills each group by scanning the whole student list again with the same
        // empty-level rule, so the work is groups times students. Every student lands in exactly
        // one group.
        for (int i = 0; i < studentGroupBeans.size(); i++) {
            List<HomeworkStudentScore> stuScoList = new ArrayList<>();

            StudentGroupBeans studentGroupBeans1 = studentGroupBeans.get(i);

            // The first group found is marked open before sorting, so after the sort the open
            // group need not be first. For example, levels B, A open B, which then sorts into
            // second place.
            if (i == 0) {
                studentGroupBeans1.setOnClick(true);
            }

            for (int j = 0; j < ConstantsUtil.homeworkStudentList.size(); j++) {
                HomeworkStudentScore homeworkStudentScore = ConstantsUtil.homeworkStudentList.get(j);
                String scorce2 = homeworkStudentScore.getScoreLevel();
                if (StringUtils.isEmpty(scorce2)) {
                    scorce2 = "未完成";
                }

                if (studentGroupBeans1.getName().equals(scorce2)) {
                    stuScoList.add(ConstantsUtil.homeworkStudentList.get(j));
                }
            }
            studentGroupBeans1.setStudentScoreList(stuScoList);
        }

        // 按分组名称排序
        Collections.sort(this.studentGroupBeans, new Comparator<StudentGroupBeans>() {

            //重写比较规则
            @Override
            public int compare(StudentGroupBeans p1, StudentGroupBeans p2) {
                // Names compare by character code, ignoring case, so A, B and C come before 未完成,
                // whose first character has a higher code.
                return p1.getName().compareToIgnoreCase(p2.getName());
            }
        });


    }


    /**
     * Groups students into "未反馈" (feedback empty or "none") and "已反馈" (anything else). Groups
     * follow first appearance and are not sorted. Each label forms exactly one group.
     */
    public void feedGroupData() {
        //按反馈情况分组

        studentGroupBeans.clear();
        for (int i = 0; i < ConstantsUtil.homeworkStudentList.size(); i++) {
            HomeworkStudentScore homeworkStudentScore = ConstantsUtil.homeworkStudentList.get(i);

            // Both an empty feedback and the literal none mean 未反馈. Any other value, for example a
            // text answer, means 已反馈.
            String pinyin = homeworkStudentScore.getHomeworkFeedback();
            if (StringUtils.isEmpty(pinyin)) {
                pinyin = "未反馈";
            } else {
                if (pinyin.equals("none")) {
                    pinyin = "未反馈";
                } else {
                    pinyin = "已反馈";
                }
            }

            if (!hasGroupNamed(pinyin)) {
                StudentGroupBeans studentGroupBeans1 = new StudentGroupBeans();
                studentGroupBeans1.setName(pinyin);
                studentGroupBeans.add(studentGroupBeans1);
            }
            // The label is stored on the student so the second pass can match it without working
            // it out again. This writes into the entries of the shared list.
            homeworkStudentScore.setPingyin(pinyin);

        }


        for (int i = 0; i < studentGroupBeans.size(); i++) {
            List<HomeworkStudentScore> stuScoList = new ArrayList<>();

            StudentGroupBeans studentGroupBeans1 = studentGroupBeans.get(i);

            if (i == 0) {
                studentGroupBeans1.setOnClick(true);
            }

            for (int j = 0; j < ConstantsUtil.homeworkStudentList.size(); j++) {
                HomeworkStudentScore homeworkStudentScore = ConstantsUtil.homeworkStudentList.get(j);
                String scorce2 = homeworkStudentScore.getPingyin();
                if (StringUtils.isEmpty(scorce2)) {
                    scorce2 = "未反馈";
                }

                if (studentGroupBeans1.getName().equals(scorce2)) {
                    stuScoList.add(ConstantsUtil.homeworkStudentList.get(j));
                }
            }
            studentGroupBeans1.setStudentScoreList(stuScoList);
        }


    }


    /**
     * Linear search over the current groups. name must not be null, because equals is called on
     * it.
     */
    private boolean hasGroupNamed(String name) {
        for (StudentGroupBeans bean : studentGroupBeans) {
            if (name.equals(bean.getName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Always builds exactly two groups, 已完成 then 未完成, even when one of them is empty, and opens
     * 已完成. A student counts as done when getFinishTime is non-empty, whatever the score.
     */
    public void finishGroupData() {
        //按完成情况分组

        studentGroupBeans.clear();
        for (int i = 0; i < 2; i++) {
            StudentGroupBeans studentGroupBeans1 = new StudentGroupBeans();
            if (i == 0) {
                studentGroupBeans1.setName("已完成");
            } else {
                studentGroupBeans1.setName("未完成");
            }
            studentGroupBeans.add(studentGroupBeans1);

        }


        for (int i = 0; i < studentGroupBeans.size(); i++) {
            List<HomeworkStudentScore> stuScoList = new ArrayList<>();

            StudentGroupBeans studentGroupBeans1 = studentGroupBeans.get(i);

            if (i == 0) {
                studentGroupBeans1.setOnClick(true);
            }

            for (int j = 0; j < ConstantsUtil.homeworkStudentList.size(); j++) {
                HomeworkStudentScore homeworkStudentScore = ConstantsUtil.homeworkStudentList.get(j);

                String scorce2 = homeworkStudentScore.getFinishTime();
                if (StringUtils.isEmpty(scorce2)) {
                    scorce2 = "未完成";
                } else {
                    scorce2 = "已完成";
                }
                if (studentGroupBeans1.getName().equals(scorce2)) {
                    stuScoList.add(ConstantsUtil.homeworkStudentList.get(j));
                }
            }
            studentGroupBeans1.setStudentScoreList(stuScoList);
        }


    }


    // switch 适配器
    public void switchGroupLogic(int type) {
        // Case 0 returns to the flat list; 1, 2 and 3 group by score, feedback and completion. The
        // groups are built before the new GroupAdapter is attached, and the other adapter is
        // nulled so refreshAdapter redraws only the active one. Any other type changes nothing.
        switch (type) {
            case 0:
                gropAdapter = null;
                adapter = new JlAdapter();
                harListview.setAdapter(adapter);
                break;
            case 1:
                groupType = type;
                scoreGroupData();
                adapter = null;
                gropAdapter = new GroupAdapter();
                harListview.setAdapter(gropAdapter);
                break;
            case 2:
                groupType = type;
                feedGroupData();
                adapter = null;
                gropAdapter = new GroupAdapter();
                harListview.setAdapter(gropAdapter);
                break;
            case 3:
                groupType = type;
                finishGroupData();
                adapter = null;
                gropAdapter = new GroupAdapter();
                harListview.setAdapter(gropAdapter);
                break;
        }

    }


    /**
     * Flat row adapter that reads the shared student list directly, so its count follows the list
     * at each notifyDataSetChanged.
     */
    public class JlAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ConstantsUtil.homeworkStudentList.size();
        }

        @Override
        public Object getItem(int position) {
            return ConstantsUtil.homeworkStudentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JlAdapter.ViewHolder holder;
            // Rows are recycled through the tag, so the fields below are reset on each bind;
            // otherwise a reused row would keep the previous student's colours, badges or medals.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hair_list_item_view, parent, false);
                holder = new JlAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (JlAdapter.ViewHolder) convertView.getTag();
            }
            final HomeworkStudentScore homeworkStudentScore = ConstantsUtil.homeworkStudentList.get(position);

            holder.selectIcon.setVisibility(View.GONE);
            holder.workTsNameIid.setText(homeworkStudentScore.getStudentName());

            holder.pingfenAId.setVisibility(View.GONE);

            holder.work_ts_socre_iid.setVisibility(View.VISIBLE);
            // Restores the colour captured when the holder was created, undoing the grey or red
            // that a previous student may have set.
            holder.work_ts_socre_iid.setTextColor(holder.scoreDefaultColors);
            holder.workTsJiangliIid.setVisibility(View.VISIBLE);

            holder.work_ts_buhui_iid.setVisibility(View.GONE);
            holder.work_ts_buhui_iid.setOnClickListener(null);

            String[] medals = homeworkStudentScore.getMedals();

            if (medals != null && medals.length > 0) {
                holder.icon_gridview.setVisibility(View.VISIBLE);
                ItemGridAdataper itemGridAdataper = new ItemGridAdataper(medals);
                holder.icon_gridview.setAdapter(itemGridAdataper);
            } else {
                holder.icon_gridview.setVisibility(View.GONE);
            }


            // Levels A, B and C show the level and a reward of coin plus addCoin; for example,
            // coin 5 and addCoin 2 give 奖励7学豆. Any other or empty level falls through to the
            // completion check.
            if (!TextUtils.isEmpty(homeworkStudentScore.getScoreLevel()) && homeworkStudentScore.getScoreLevel().equals("A")) {
                holder.work_ts_socre_iid.setText("作业：A");
                holder.workTsJiangliIid.setText("奖励" + (homeworkStudentScore.getCoin() + homeworkStudentScore.getAddCoin()) + "学豆");
            } else if (!TextUtils.isEmpty(homeworkStudentScore.getScoreLevel()) && homeworkStudentScore.getScoreLevel().equals("B")) {
                holder.work_ts_socre_iid.setText("作业：B");
                holder.workTsJiangliIid.setText("奖励" + (homeworkStudentScore.getCoin() + homeworkStudentScore.getAddCoin()) + "学豆");
            } else if (!TextUtils.isEmpty(homeworkStudentScore.getScoreLevel()) && homeworkStudentScore.getScoreLevel().equals("C")) {
                holder.work_ts_socre_iid.setText("作业：C");
                holder.workTsJiangliIid.setText("奖励" + (homeworkStudentScore.getCoin() + homeworkStudentScore.getAddCoin()) + "学豆");
            } else {

                //完成
                if (!TextUtils.isEmpty(homeworkStudentScore.getFinishTime())) {
                    holder.work_ts_socre_iid.setText("完成");
                    holder.workTsJiangliIid.setText("奖励" + (homeworkStudentScore.getCoin() + homeworkStudentScore.getAddCoin()) + "学豆");
                    holder.work_ts_socre_iid.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_8e));
                } else {
                    // Without a finish time, the same sum is shown as a penalty, 扣罚, and the
                    // status turns red.
                    holder.work_ts_socre_iid.setText("未完成");
                    holder.workTsJiangliIid.setText("扣罚" + (homeworkStudentScore.getCoin() + homeworkStudentScore.getAddCoin()) + "学豆");
                    holder.work_ts_socre_iid.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                }

            }
            // With no avatar URL, sex male picks the n icon, and any other or empty value picks
            // the m icon.
            if (!StringUtils.isEmpty(homeworkStudentScore.getAvatar())) {
                ImageLoaderUtils.displaySmallRoundPhoto(getActivity(), holder.touxiang_st_icon, homeworkStudentScore.getAvatar());
            } else {
                String sex = homeworkStudentScore.getSex();
                if (!StringUtils.isEmpty(sex)) {
                    if ("male".equals(sex)) {
                        holder.touxiang_st_icon.setBackgroundResource(R.mipmap.student_moren_n_icon);
                    } else {
                        holder.touxiang_st_icon.setBackgroundResource(R.mipmap.student_moren_m_icon);
                    }
                } else {
                    holder.touxiang_st_icon.setBackgroundResource(R.mipmap.student_moren_m_icon);
                }
            }


            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.touxiang_st_icon)
            ImageView touxiang_st_icon;
            @BindView(R.id.select_icon)
            ImageView selectIcon;
            @BindView(R.id.work_ts_name_iid)
            TextView workTsNameIid;
            @BindView(R.id.pingfen_a_id)
            ImageView pingfenAId;
            @BindView(R.id.work_ts_jiangli_iid)
            TextView workTsJiangliIid;
            @BindView(R.id.work_ts_socre_iid)
            TextView work_ts_socre_iid;
            @BindView(R.id.icon_gridview)
            NoScrollGridView icon_gridview;
            @BindView(R.id.work_ts_detial_iid)
            TextView work_ts_detial_iid;
            @BindView(R.id.work_ts_buhui_iid)
            TextView work_ts_buhui_iid;

            /**
             * The text colours of the score view as inflated, captured once so getView can restore
             * them.
             */
            ColorStateList scoreDefaultColors;


            /**
             * ButterKnife.bind must run before the colours are read, because it is what sets
             * work_ts_socre_iid.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                scoreDefaultColors = work_ts_socre_iid.getTextColors();
            }
        }

    }


    /**
     * 奖励和成绩，布置和检查的 接口
     */
    public void sendJlRequest(String homeworkId) {
        // Names and values are paired by index: homeworkId goes with the id, and remarkList with
        // remarkRequests serialised as a JSON string. The field must therefore be filled by
        // loadData beforehand.
        String str_paramName[] = new String[]{"homeworkId", "remarkList"};

        String json = JsonUtils.toJson(remarkRequests);
        Object str_value[] = new Object[]{homeworkId, json};

        cn.dravaria.tfks.bean.TypedInput str_data = ApiToJson.getParmData(str_paramName, str_value, "TeacherRemarkHomework");

        mRxManager.add(ApiRequest.getCoinRequest(str_data)
                .subscribe(new RxSubscriber<CoinBeans>(

                        getActivity(), true) {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    protected void _onNext(CoinBeans success) {
                        // Success needs both the success flag and non-null data. Otherwise a
                        // generic busy toast is shown and nothing is closed.
                        if (success.success() && success.getData() != null) {

                            if (!StringUtils.isEmpty(success.message)) {
                                ToastUitl.showShort(success.message);
                            }

                            // Whatever coin total is returned, this posts REFRESH_WORK_NUM and
                            // closes both WorkSurveyActivity and the host.
                            RxBus.getInstance().post("REFRESH_WORK_NUM", true);
                            AppManager.getAppManager().finishActivity(WorkSurveyActivity.class);
                            getActivity().finish();

                        } else {
                            ToastUitl.showShort("服务器繁忙！");
                        }
                        return;
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error only shows the message. The confirm dialog is already
                        // dismissed, and the button can be pressed again to resend.
                        ToastUitl.showShort(message);
                    }

                }));
    }


    public List<RemarkRequest> loadData() {

        // A new list is assigned on every call, so repeated confirms do not pile up old entries.
        remarkRequests = new ArrayList<RemarkRequest>();

        for (int i = 0; i < ConstantsUtil.homeworkStudentList.size(); i++) {
            HomeworkStudentScore homeworkStudentScore = ConstantsUtil.homeworkStudentList.get(i);
            RemarkRequest remarkRequest = new RemarkRequest();

            int coin = homeworkStudentScore.getCoin();

            // Each checked entry in the top3, jinbu, speed and koufa lists whose studentId matches
            // adds that list's bonus. For example, coin 3, checked in top3 with top3Num 5 and in
            // speed with speedNum 2, sends 10. A student checked twice in one list gets that bonus
            // twice, and every studentId must be non-null.
            for (int j = 0; j < ConstantsUtil.top3StudentList.size(); j++) {

                HomeworkStudentScore homeworkStudentScore1 = ConstantsUtil.top3StudentList.get(j);
                if (homeworkStudentScore1.isCheck()) {
                    if (homeworkStudentScore.getStudentId().equals(homeworkStudentScore1.getStudentId())) {
                        coin = coin + ConstantsUtil.top3Num;
                    }
                }

            }

            for (int j = 0; j < ConstantsUtil.jinbuStudentList.size(); j++) {

                HomeworkStudentScore homeworkStudentScore1 = ConstantsUtil.jinbuStudentList.get(j);
                if (homeworkStudentScore1.isCheck()) {
                    if (homeworkStudentScore.getStudentId().equals(homeworkStudentScore1.getStudentId())) {
                        coin = coin + ConstantsUtil.jinbuNum;
                    }
                }
            }

            for (int j = 0; j < ConstantsUtil.speedStudentList.size(); j++) {

                HomeworkStudentScore homeworkStudentScore1 = ConstantsUtil.speedStudentList.get(j);
                if (homeworkStudentScore1.isCheck()) {
                    if (homeworkStudentScore.getStudentId().equals(homeworkStudentScore1.getStudentId())) {
                        coin = coin + ConstantsUtil.speedNum;
                    }
                }
            }

            for (int j = 0; j < ConstantsUtil.koufaStudentList.size(); j++) {

                HomeworkStudentScore homeworkStudentScore1 = ConstantsUtil.koufaStudentList.get(j);
                if (homeworkStudentScore1.isCheck()) {
                    if (homeworkStudentScore.getStudentId().equals(homeworkStudentScore1.getStudentId())) {
                        coin = coin + ConstantsUtil.koufaNum;
                    }
                }
            }


            // Each request carries only the summed coin, the remark and the studentId.
            remarkRequest.setCoin(coin);
            remarkRequest.setRemark(homeworkStudentScore.getRemark());
            remarkRequest.setStudentId(homeworkStudentScore.getStudentId());

            remarkRequests.add(remarkRequest);


        }

        // An empty student list gives null rather than an empty list, and the confirm handler uses
        // that to skip the request.
        if (remarkRequests != null && remarkRequests.size() <= 0) {
            return null;
        }
        return remarkRequests;
    }


    /**
     * One row per group in studentGroupBeans. Each row has a header and a nested RecyclerView of
     * the group's students, shown only while the group is open.
     */
    public class GroupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the shared group list, so a regrouping appears only after
            // notifyDataSetChanged.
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.student_group_view, parent, false);
                holder = new ViewHolder(convertView);
                // Added only when the row is first inflated; adding it on every bind would stack
                // decorations on recycled rows.
                holder.studentGroupRecyId.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(
                        0, 2));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StudentGroupBeans studentGroupBeans1 = studentGroupBeans.get(position);

            holder.zimuId.setText(studentGroupBeans1.getName());
            // The grouping methods always set a list, so 0人 shows only for a group whose list was
            // never set.
            if (studentGroupBeans1.getStudentScoreList() != null) {
                holder.renshuId.setText(studentGroupBeans1.getStudentScoreList().size() + "人");
            } else {
                holder.renshuId.setText("0人");
            }

            if (studentGroupBeans1.isOnClick()) {
                holder.studentGroupRecyId.setVisibility(View.VISIBLE);
                holder.renshuId.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.mipmap.msg_up_arrow_icon), null);

            } else {
                holder.renshuId.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.mipmap.msg_dwon_arrow_icon), null);
                holder.studentGroupRecyId.setVisibility(View.GONE);
            }


            holder.group_layout_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Works as an accordion: the tapped group toggles and every other group
                    // closes, so at most one group is open. Tapping the open group closes all
                    // groups.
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


            // The layout manager and adapter are set again on every bind. Nested scrolling is
            // turned off, leaving scrolling to the outer ListView.
            holder.studentGroupRecyId.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
            holder.studentGroupRecyId.setHasFixedSize(true);
            holder.studentGroupRecyId.setNestedScrollingEnabled(false);


            // The nested list reuses the flat row layout, but hides the selector and detail,
            // blanks the reward text and shows a right arrow in its place.
            holder.studentGroupRecyId.setAdapter(new CommonRecycleViewAdapter<HomeworkStudentScore>(getActivity(), R.layout.hair_list_item_view,
                    studentGroupBeans1.getStudentScoreList()) {
                @Override
                public void convert(ViewHolderHelper helper, final HomeworkStudentScore homeworkStudentScore) {

                    helper.getView(R.id.select_icon).setVisibility(View.GONE);

                    helper.setText(R.id.work_ts_name_iid, homeworkStudentScore.getStudentName());

                    String[] medals = homeworkStudentScore.getMedals();

                    GridView noScrollGridView = (GridView) helper.getView(R.id.icon_gridview);

                    helper.getView(R.id.work_ts_detial_iid).setVisibility(View.GONE);
                    helper.setText(R.id.work_ts_jiangli_iid, "");
                    helper.setDrawImg(R.id.work_ts_jiangli_iid, null, null, ContextCompat.getDrawable(getActivity(), R.mipmap.arrow_right), null);

                    helper.getConvertView().setBackgroundResource(R.color.bg_white_gray);

                    // Tapping a student opens the detail screen with the whole shared list, not
                    // only this group, and the student's index in that list.
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("homeworkId", homeworkId);
                            bundle.putSerializable("studentData", (Serializable) ConstantsUtil.homeworkStudentList);
                            bundle.putInt("position", ConstantsUtil.homeworkStudentList.indexOf(homeworkStudentScore));
                            startActivity(StudentWorkDetailActivity.class, bundle);
                        }
                    });


                    if (medals != null && medals.length > 0) {
                        noScrollGridView.setVisibility(View.VISIBLE);
                        ItemGridAdataper itemGridAdataper = new ItemGridAdataper(medals);
                        noScrollGridView.setAdapter(itemGridAdataper);
                    } else {
                        noScrollGridView.setVisibility(View.GONE);
                    }

                    // With hasJfHomework, the score is hidden and a 不会做 badge lists the unknown
                    // questions. The badge is red with white text when the joined text is longer
                    // than three characters, and yellow otherwise.
                    if (ConstantsUtil.hasJfHomework) {
                        helper.getView(R.id.work_ts_socre_iid).setVisibility(View.GONE);
                        if (homeworkStudentScore.getUnknowQuestions() != null && homeworkStudentScore.getUnknowQuestions().size() > 0) {
                            helper.getView(R.id.work_ts_buhui_iid).setVisibility(View.VISIBLE);

                            String str = org.apache.commons.lang3.StringUtils.join(homeworkStudentScore.getUnknowQuestions(), ",").replace("[", "").replace("]", "");
                            str = str.substring(0, str.length() - 1);
                            TextView messageTv = (TextView) helper.getView(R.id.work_ts_buhui_iid);
                            if (str.length() > 3) {
                                helper.getView(R.id.work_ts_buhui_iid).setBackgroundResource(R.mipmap.buhuizuo_red_icon);
                                messageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            } else {
                                helper.getView(R.id.work_ts_buhui_iid).setBackgroundResource(R.mipmap.buhuizuo_yellow_icon);
                                messageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.zhongse_two));
                            }

                            helper.setText(R.id.work_ts_buhui_iid, "不会做" + str);

                            helper.getView(R.id.work_ts_buhui_iid).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("homeworkId", homeworkId);
                                    bundle.putString("studentId", homeworkStudentScore.getStudentId());
                                    startActivity(CheckDoubtStudentActivity.class, bundle);
                                }
                            });
                        } else {
                            helper.getView(R.id.work_ts_buhui_iid).setVisibility(View.GONE);
                            // The listener is removed as well as the badge hidden, because the row
                            // may be recycled from a student who had one.
                            helper.getView(R.id.work_ts_buhui_iid).setOnClickListener(null);
                        }

                    } else {
                        // Without hasJfHomework, the score shows as in the flat list, but no
                        // reward amount is set.
                        helper.getView(R.id.work_ts_socre_iid).setVisibility(View.VISIBLE);
                        helper.getView(R.id.work_ts_buhui_iid).setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(homeworkStudentScore.getScoreLevel()) && homeworkStudentScore.getScoreLevel().equals("A")) {
                            helper.setText(R.id.work_ts_socre_iid, "作业：A");
                        } else if (!TextUtils.isEmpty(homeworkStudentScore.getScoreLevel()) && homeworkStudentScore.getScoreLevel().equals("B")) {
                            helper.setText(R.id.work_ts_socre_iid, "作业：B");
                        } else if (!TextUtils.isEmpty(homeworkStudentScore.getScoreLevel()) && homeworkStudentScore.getScoreLevel().equals("C")) {
                            helper.setText(R.id.work_ts_socre_iid, "作业：C");
                        } else {

                            if (!TextUtils.isEmpty(homeworkStudentScore.getFinishTime())) {
                                helper.setText(R.id.work_ts_socre_iid, "完成");
                                ((TextView) helper.getView(R.id.work_ts_text_iid)).setTextColor(ContextCompat.getColor(getActivity(), R.color.text_8e));
                            } else {
                                helper.setText(R.id.work_ts_socre_iid, "未完成");
                                ((TextView) helper.getView(R.id.work_ts_text_iid)).setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                            }
                        }

                    }


                }
            });

            return convertView;
        }


        class ViewHolder {
            @BindView(R.id.zimu_id)
            TextView zimuId;
            @BindView(R.id.renshu_id)
            TextView renshuId;
            @BindView(R.id.student_group_recy_id)
            RecyclerView studentGroupRecyId;
            @BindView(R.id.group_layout_id)
            RelativeLayout group_layout_id;

            /**
             * Binding fills the four header fields from the row view before getView uses them.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Shows one icon per medal string. arr must be non-null, and both callers pass only non-empty
     * arrays.
     */
    public class ItemGridAdataper extends BaseAdapter {


        private String[] arr;

        public ItemGridAdataper(String[] arr) {
            this.arr = arr;
        }

        @Override
        public int getCount() {
            return arr.length;
        }

        @Override
        public Object getItem(int position) {
            return arr[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View girdview = LayoutInflater.from(getActivity()).inflate(R.layout.item_icon_grid_view, parent, false);
            ImageView imageView = (ImageView) girdview.findViewById(R.id.sroce_jinbu_id);

            String str_medias = arr[position];

            // Top3, Speedstar, Progressive and Regress each pick an icon, matched
            // case-sensitively. Any other string leaves the inflated default background.
            if (str_medias.equals("Top3")) {
                imageView.setBackgroundResource(R.mipmap.huangguang_icon);
            } else if (str_medias.equals("Speedstar")) {
                imageView.setBackgroundResource(R.mipmap.jiangbei_i2con);
            } else if (str_medias.equals("Progressive")) {
                imageView.setBackgroundResource(R.mipmap.jinbu_icon);
            } else if (str_medias.equals("Regress")) {
                imageView.setBackgroundResource(R.mipmap.tuibu_icon);
            }

            // Tapping any medal opens the rules dialog built by showTipsView.
            girdview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipsView();
                }
            });
            return girdview;
        }
    }


}
