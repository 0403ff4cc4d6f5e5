/*
 * Lets a teacher award or deduct coins for one homework. initView reads the homework id, wires the
 * title bar and the confirm button, and sets up a list of category sections. getListRequest then
 * loads the students and fills the four category lists. Presses on each section's plus/minus
 * widget go through addAndSublogic into the shared per-category counters. On confirmation,
 * loadData turns those counters into one coin total per student and sendJlRequest posts them,
 * after which the screen either closes at once or shows a reward dialog that closes it on dismiss.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.bean.CoinBeans;
import cn.dravaria.tfks.bean.HomeworkStudentScore;
import cn.dravaria.tfks.bean.RemarkRequest;
import cn.dravaria.tfks.bean.StudentScoreBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.NumberAddSubView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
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

public class AwardActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.award_reclview_id)
    RecyclerView award_reclview_id;
    @BindView(R.id.hai_choose_book)
    RelativeLayout hai_choose_book;
    /**
     * Held in a field so the click handler can dismiss an earlier instance before building a new
     * one, and so the dialog's own buttons can reach it.
     */
    NormalAlertDialog normalAlertDialog;
    private String homeworkId;

    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Built by loadData and then read by sendJlRequest, so loadData must run before each send.
     */
    List<RemarkRequest> remarkRequests;
    /**
     * Array order fixes the order of the sections. convert and getListRequest match these exact
     * strings, tying each label to category index 0 to 3.
     */
    private String[] names = {"优秀之星", "速度之星", "进步之星", "未完成"};

    /**
     * getListRequest replaces this and the four category lists with whatever the server returns,
     * which may be null, so readers check for null before use.
     */
    private List<HomeworkStudentScore> homeworkStudentList = new ArrayList<>();
    private List<HomeworkStudentScore> top3StudentList = new ArrayList<>();//优秀
    private List<HomeworkStudentScore> jinbuStudentList = new ArrayList<>(); //进步
    private List<HomeworkStudentScore> speedStudentList = new ArrayList<>(); //速度
    private List<HomeworkStudentScore> koufaStudentList = new ArrayList<>(); //扣分

    /**
     * Amount chosen per category. The row widget limits each to 0 through 5. Category 3 (koufaNum)
     * is subtracted, the others are added.
     */
    public int top3Num = 0;
    public int jinbuNum = 0;
    public int speedNum = 0;
    public int koufaNum = 0;
    String strJiancha = "发放奖励";
    /**
     * Shared by showCoinTipsView and showTipsView; each call overwrites it with the dialog it just
     * created.
     */
    AlertDialog alertDialog = null;
    public boolean hasJfHomework;
    public boolean onlyKhlxOnline;

    @Override
    public int getLayoutId() {
        return R.layout.award_view;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {

        // Precondition: the launching intent must carry extras holding "homeworkId", because
        // getExtras() is dereferenced directly.
        homeworkId = getIntent().getExtras().getString("homeworkId");

        titleView.setTitleText("发放奖励");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.setRightImagVisibility(true);
        titleView.setRightImagSrc(R.mipmap.wenhao_icon);
        titleView.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsView();
            }
        });

        hai_choose_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any earlier confirm dialog so repeated taps leave at most one showing.
                if (normalAlertDialog != null) {
                    normalAlertDialog.dismiss();
                    normalAlertDialog = null;
                }
                //提示弹出框
                normalAlertDialog = new NormalAlertDialog.Builder(AwardActivity.this)
                        .setCanceledOnTouchOutside(false)
                        .setTitleVisible(true)
                        .setTitleText(strJiancha)
                        .setContentTextSize(14)
                        .setContentTextColor(R.color.text_8e)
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
                                // Only the right button sends. If loadData returns null (no
                                // student list or no students), no request is made.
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
        //recycleivew控件
        award_reclview_id.setLayoutManager(new LinearLayoutManager(this));
        // Each section item is just its label. The label selects the category index, the counter
        // shown and the student list shown in the nested grid.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<String>(this, R.layout.award_groud_view) {
            @Override
            public void convert(ViewHolderHelper helper, String item) {
                int finalState = 0;
                String strJFLX = "奖励";
                String strTipsMessage = "奖励学豆最多不超过5个哦";
                int dsNum = 0;

                // For example, "未完成" selects index 3 with koufaNum and the deduction wording; the
                // other three labels use the award wording.
                if (item.equals("优秀之星")) {
                    dsNum = top3Num;
                    finalState = 0;
                    strJFLX = "奖励";
                } else if (item.equals("速度之星")) {
                    dsNum = speedNum;
                    finalState = 1;
                    strJFLX = "奖励";
                } else if (item.equals("进步之星")) {
                    dsNum = jinbuNum;
                    finalState = 2;
                    strJFLX = "奖励";
                } else if (item.equals("未完成")) {
                    dsNum = koufaNum;
                    finalState = 3;
                    strJFLX = "扣除";
                    strTipsMessage = "扣罚学豆最多不超过5个哦";
                }

                helper.setText(R.id.award_name_id, item + "")
                        .setText(R.id.jf_text_id, strTipsMessage)
                        .setText(R.id.jlname_id, strJFLX + "");

                NumberAddSubView addSubView = helper.getView(R.id.shopcar_addsub_view);
                // Range 0 to 5 matches the tip text, so addAndSublogic never receives a value
                // outside it.
                addSubView.setMaxValue(5);
                addSubView.setMinValue(0);
                // Seeding from the counter keeps the chosen amount when a recycled row is bound
                // again.
                addSubView.setValue(dsNum);

                // Copied into a final local so the anonymous listener can capture the category
                // index.
                final int finalState1 = finalState;
                addSubView.setOnButtonClickListenter(new NumberAddSubView.OnButtonClickListenter() {
                    @Override
                    public void onButtonAddClick(View view, int value) {
                        int postion = helper.getViewHolderPosition();
                        addAndSublogic(true, postion, finalState1, value);
                    }

                    @Override
                    public void onButtonSubClick(View view, int value) {
                        int postion = helper.getViewHolderPosition();
                        addAndSublogic(false, postion, finalState1, value);
                    }
                });
                RecyclerView awardRecyclerView = helper.getView(R.id.award_groud_rely_id);
                awardRecyclerView.setNestedScrollingEnabled(false);
                // A five-column grid with both scroll directions disabled, and nested scrolling
                // off, so only the outer list scrolls and the grid shows all its students.
                awardRecyclerView.setLayoutManager(new GridLayoutManager(AwardActivity.this, 5) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });

                // A new inner adapter is created on every bind and filled below from the list for
                // this row's category.
                CommonRecycleViewAdapter commonRecycleViewAdapterN = new CommonRecycleViewAdapter<HomeworkStudentScore>(AwardActivity.this, R.layout.new_suev_work_item_view) {
                    @Override
                    public void convert(ViewHolderHelper helper, HomeworkStudentScore item) {
                        // Avatar URL first. Otherwise the sex decides the placeholder: "male" gets
                        // one icon, any other value, including empty or null, gets the other.
                        if (!StringUtils.isEmpty(item.getAvatar())) {
                            helper.setSmallRoundUrl(R.id.select_icon, item.getAvatar());
                        } else {
                            String sex = item.getSex();
                            if (!StringUtils.isEmpty(sex)) {
                                if ("male".equals(sex)) {
                                    helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_n_icon);
                                } else {
                                    helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_m_icon);
                                }
                            } else {
                                helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_m_icon);
                            }
                        }

                        helper.setText(R.id.work_ts_name_iid, item.getStudentName())
                                .getView(R.id.jinbu_tag_id).setVisibility(View.VISIBLE);

                        // The tag is shown first and then given an A, B or C image. It is hidden
                        // for any other or empty score level.
                        if (!StringUtils.isEmpty(item.getScoreLevel()) && item.getScoreLevel().equals("A")) {
                            helper.setBackgroundRes(R.id.jinbu_tag_id, R.mipmap.cj_a_img);
                        } else if (!StringUtils.isEmpty(item.getScoreLevel()) && item.getScoreLevel().equals("B")) {
                            helper.setBackgroundRes(R.id.jinbu_tag_id, R.mipmap.cj_b_img);
                        } else if (!StringUtils.isEmpty(item.getScoreLevel()) && item.getScoreLevel().equals("C")) {
                            helper.setBackgroundRes(R.id.jinbu_tag_id, R.mipmap.cj_c_img);
                        } else {
                            helper.getView(R.id.jinbu_tag_id).setVisibility(View.GONE);
                        }

                    }
                };
                awardRecyclerView.setAdapter(commonRecycleViewAdapterN);

                // An empty category still binds an empty grid, but getListRequest only creates
                // sections for categories with at least one student.
                if (finalState == 0) {
                    commonRecycleViewAdapterN.addAll(top3StudentList);
                } else if (finalState == 1) {
                    commonRecycleViewAdapterN.addAll(speedStudentList);
                } else if (finalState == 2) {
                    commonRecycleViewAdapterN.addAll(jinbuStudentList);
                } else if (finalState == 3) {
                    commonRecycleViewAdapterN.addAll(koufaStudentList);
                }
            }
        };
        award_reclview_id.setAdapter(commonRecycleViewAdapter);

        //根据作业id查询相关的孩子的作业完成情况
        getListRequest(homeworkId);
    }

    //加载学生学豆
    public List<RemarkRequest> loadData() {
        // Overwrites the shared field as well as returning the list, so a later sendJlRequest
        // serializes this fresh result.
        remarkRequests = new ArrayList<>();
        if (homeworkStudentList == null) {
            return null;
        }
        for (int i = 0; i < homeworkStudentList.size(); i++) {
            HomeworkStudentScore hss = homeworkStudentList.get(i);
            RemarkRequest remarkRequest = new RemarkRequest();
            // The total starts from the coin value the server returned for this student, and each
            // category adjusts it below.
            int restCoin = hss.getCoin();

            // Only entries whose isCheck() is true count, matched by student id. Example: coin 2,
            // a checked top-3 entry with top3Num 3 and a checked unfinished entry with koufaNum 1
            // gives 2 + 3 - 1 = 4.
            for (int j = 0; top3StudentList != null && j < top3StudentList.size(); j++) {
                HomeworkStudentScore top3S = top3StudentList.get(j);
                if (top3S.isCheck() && hss.getStudentId().equals(top3S.getStudentId())) {
                    restCoin += top3Num;
                }
            }

            for (int j = 0; jinbuStudentList != null && j < jinbuStudentList.size(); j++) {
                HomeworkStudentScore jinbuS = jinbuStudentList.get(j);
                if (jinbuS.isCheck() && hss.getStudentId().equals(jinbuS.getStudentId())) {
                    restCoin += jinbuNum;
                }
            }

            for (int j = 0; speedStudentList != null && j < speedStudentList.size(); j++) {
                HomeworkStudentScore speedS = speedStudentList.get(j);
                if (speedS.isCheck() && hss.getStudentId().equals(speedS.getStudentId())) {
                    restCoin += speedNum;
                }
            }

            // Unfinished is the one category that subtracts. A total can go below zero if koufaNum
            // is larger than the starting coin.
            for (int j = 0; koufaStudentList != null && j < koufaStudentList.size(); j++) {
                HomeworkStudentScore koufaS = koufaStudentList.get(j);
                if (koufaS.isCheck() && hss.getStudentId().equals(koufaS.getStudentId())) {
                    restCoin -= koufaNum;
                }
            }

            remarkRequest.setCoin(restCoin);//最终的值
            remarkRequest.setRemark(hss.getRemark());
            remarkRequest.setStudentId(hss.getStudentId());
            remarkRequests.add(remarkRequest);
        }

        // An empty student list returns null, the same as a null list, so the confirm handler
        // skips the request.
        if (remarkRequests != null && remarkRequests.size() <= 0) {
            return null;
        }

        return remarkRequests;
    }

    //加法 和减法
    public void addAndSublogic(boolean sumOrSub, int postion, int finalState, int value) {

        // Stores the widget's new absolute value, not a delta, into the counter that loadData
        // reads.
        if (finalState == 0) {
            top3Num = value;
        } else if (finalState == 1) {
            speedNum = value;
        } else if (finalState == 2) {
            jinbuNum = value;
        } else if (finalState == 3) {
            koufaNum = value;
        }

        //设置学生集合中的数量
        if (finalState == 0) {
            for (int i = 0; i < top3StudentList.size(); i++) {
                HomeworkStudentScore homew = top3StudentList.get(i);
                homew.setAddCoin(value);
            }
        } else if (finalState == 1) {
            for (int i = 0; i < speedStudentList.size(); i++) {
                HomeworkStudentScore homew = speedStudentList.get(i);
                homew.setAddCoin(value);
            }
        } else if (finalState == 2) {
            for (int i = 0; i < jinbuStudentList.size(); i++) {
                HomeworkStudentScore homew = jinbuStudentList.get(i);
                homew.setAddCoin(value);
            }
        } else if (finalState == 3) {
            for (int i = 0; i < koufaStudentList.size(); i++) {
                HomeworkStudentScore homew = koufaStudentList.get(i);
                homew.setAddCoin(-value);
            }
        }

    }

    //发放奖励
    public void sendJlRequest(String homeworkId) {

        // Sends the list built by the last loadData call, as a JSON string nested inside the
        // request parameters.
        String listData = JsonUtils.toJson(remarkRequests);

        cn.dravaria.tfks.bean.TypedInput param = ApiToJson.getParmData(
                new String[]{"homeworkId", "remarkList"},
                new Object[]{homeworkId, listData}, "TeacherRemarkHomework");

        mRxManager.add(ApiRequest.getCoinRequest(param)
                .subscribe(new RxSubscriber<CoinBeans>(AwardActivity.this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(CoinBeans coin) {
                        // A response that is not successful gets no handling here.
                        if (coin.success()) {
                            int coinint = coin.getData().getCoin();
                            // Zero or fewer earned coins closes this screen and
                            // WorkNewSurveyActivity right away and posts the refresh event. A
                            // positive amount shows the dialog instead, whose dismiss listener
                            // does the same.
                            if (coinint <= 0) {
                                RxBus.getInstance().post("REFRESH_WORK_NUM", true);
                                AppManager.getAppManager().finishActivity(WorkNewSurveyActivity.class);
                                finish();
                            } else {
                                showCoinTipsView(coin.getData().getCoin());
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));

    }


    //显示获得的感恩币数量
    public void showCoinTipsView(int coin) {
        View view = View.inflate(AwardActivity.this, R.layout.coin_animi_view, null);
        int screenHeight = ScreenSizeUtils.getInstance(AwardActivity.this).getScreenHeight();
        // Minimum height is 28% of screen height; for example, a 2000-pixel screen gives 560.
        view.setMinimumHeight((int) (screenHeight * 0.28f));

        alertDialog = new AlertDialog.Builder(AwardActivity.this, R.style.NormalDialogStyle).setView(view).create();
        TextView get_coin_num_id = (TextView) view.findViewById(R.id.get_coin_num_id);
        TextView qd_btm_id = (TextView) view.findViewById(R.id.qd_btm_id);
        get_coin_num_id.setText("恭喜您获得 " + coin + " 枚感恩币");

        qd_btm_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Any dismissal, whether by the button, by back or by touching outside, posts the refresh,
        // closes WorkNewSurveyActivity and finishes this activity.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alertDialog.dismiss();
                RxBus.getInstance().post("REFRESH_WORK_NUM", true);
                AppManager.getAppManager().finishActivity(WorkNewSurveyActivity.class);
                finish();
            }
        });

        alertDialog.show();
        // Size and gravity are set on the window after show(), at 80% of screen width, centered,
        // with wrapped height.
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.width = (int) (ScreenSizeUtils.getInstance(AwardActivity.this).getScreenWidth() * 0.8f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER; // 内容对齐的方式
        dialogWindow.setAttributes(lp); //设置属性

        alertDialog.setCanceledOnTouchOutside(true);
    }

    //根据作业id查询相关的孩子的作业完成情况
    public void getListRequest(String homeworkId) {
        mRxManager.add(ApiRequest.ListHomeworkStudentScore(homeworkId)
                .subscribe(new RxSubscriber<StudentScoreBean>(AwardActivity.this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(StudentScoreBean ss) {
                        if (ss.success()) {
                            // Clears the old list object before the field is pointed at the
                            // server's list, so a list shared elsewhere is emptied too.
                            homeworkStudentList.clear();
                            hasJfHomework = ss.getData().isHasJfHomework();
                            onlyKhlxOnline = ss.getData().isOnlyKhlxOnline();

                            // These may be null; every later reader checks for null first.
                            homeworkStudentList = ss.getData().getAllStudents();
                            top3StudentList = ss.getData().getTop3Students();
                            jinbuStudentList = ss.getData().getProgressStudents();
                            speedStudentList = ss.getData().getSpeedStudents();
                            koufaStudentList = ss.getData().getUnfinishedStudents();

                            // Keeps the order of names and adds a label only when its category has
                            // students, so empty categories get no section.
                            List<String> namesTemp = new ArrayList();
                            for (int i = 0; i < names.length; i++) {
                                String temp = names[i];
                                if (temp.equals("优秀之星") && top3StudentList != null && top3StudentList.size() > 0) {
                                    namesTemp.add(names[i]);
                                } else if (temp.equals("速度之星") && speedStudentList != null && speedStudentList.size() > 0) {
                                    namesTemp.add(names[i]);
                                } else if (temp.equals("进步之星") && jinbuStudentList != null && jinbuStudentList.size() > 0) {
                                    namesTemp.add(names[i]);
                                } else if (temp.equals("未完成") && koufaStudentList != null && koufaStudentList.size() > 0) {
                                    namesTemp.add(names[i]);//满足条件才加载到视图
                                }
                            }

                            // Appends to the adapter rather than replacing, so a second successful
                            // load would add the sections again.
                            commonRecycleViewAdapter.addAll(namesTemp);

                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    public void showTipsView() {
        View view = View.inflate(AwardActivity.this, R.layout.tips_dialog_view, null);
        int screenHeight = ScreenSizeUtils.getInstance(AwardActivity.this).getScreenHeight();
        // Same pattern as the coin dialog: 30% minimum height, then 60% of screen width applied
        // after show().
        view.setMinimumHeight((int) (screenHeight * 0.3f));

        alertDialog = new AlertDialog.Builder(AwardActivity.this, R.style.NormalDialogStyle).setView(view).create();
        Button date_choose_close_btn = (Button) view.findViewById(R.id.date_choose_close_btn);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText("规则说明");

        date_choose_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.width = (int) (ScreenSizeUtils.getInstance(AwardActivity.this).getScreenWidth() * 0.6f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER; // 内容对齐的方式
        dialogWindow.setAttributes(lp); //设置属性

        alertDialog.setCanceledOnTouchOutside(true);
    }

}
