/*
 * Shows a homework check summary for one homework id taken from the launching intent's extras.
 * initView wires the title bar fade, the back button and the bottom action button, then requests
 * the student list. On success, loadTotalData fills the header texts and builds one
 * NewCheckWorkFragment tab per homework item. The action button either opens HairAwardActivity
 * with class, grade and feedback from the loaded data, or asks for confirmation and sends a
 * TeacherRemarkHomework coin request. A successful coin reply with a coin of zero or less
 * broadcasts REFRESH_WORK_NUM and closes the screen.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.bean.CoinBeans;
import cn.dravaria.tfks.bean.ListHomeworkStudentsBean;
import cn.dravaria.tfks.ui.main.checkhomework.fragment.NewCheckWorkFragment;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.view.ViewPagerForScrollView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.base.BaseNewActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class WorkSurveyActivity extends BaseNewActivity {
    @BindView(R.id.unit_wancheng_num_id)
    TextView unitWanchengNumId;
    @BindView(R.id.unit_wancheng)
    TextView unitWancheng;
    @BindView(R.id.progress_layout_id)
    RelativeLayout progressLayoutId;
    @BindView(R.id.slidingttabLayout_id)
    SlidingTabLayout slidingTtabLayoutId;
    @BindView(R.id.start_time_id)
    TextView startTimeId;
    @BindView(R.id.end_time_id)
    TextView endTimeId;
    @BindView(R.id.layout_id)
    RelativeLayout layout_id;
    @BindView(R.id.nested_scrollview_id)
    NestedScrollView nestedScrollviewId;
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.activity_view_pager)
    ViewPagerForScrollView activityViewPager;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Shared by the adapter and the tab listener. A tab's index is also its index here.
     */
    List<Fragment> listFragment = new ArrayList<>();
    /**
     * False until loaded data says otherwise. It picks the action button's branch: true opens
     * HairAwardActivity, false shows the confirmation dialog.
     */
    private boolean sendCoin = false;
    @BindView(R.id.hai_choose_book)
    RelativeLayout hai_choose_book;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;

    /**
     * Kept in a field so the dialog's own button callbacks and the next button press can dismiss
     * it.
     */
    NormalAlertDialog normalAlertDialog;

    /**
     * Used both as the dialog title and inside its question text.
     */
    String strJiancha = "检查作业";
    private String homeworkId;
    /**
     * Set only by a successful list response with non-null data. The HairAwardActivity branch
     * reads class, grade and feedback from it.
     */
    private ListHomeworkStudentsBean listHomeworkStudentsBean;

    /**
     * From the intent. 0 shows the action button and any other value hides it; a missing "state"
     * extra reads as 0.
     */
    private int state = 0;//状态

    @Override
    public int getLayoutId() {
        return R.layout.work_survey_view;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        // getExtras() must return a bundle, so the intent has to carry extras. A missing
        // "homeworkId" gives null, which is then passed to the list request.
        homeworkId = getIntent().getExtras().getString("homeworkId");
        state = getIntent().getExtras().getInt("state");
        //状态栏透明和间距处理
        ImmersionBar.setTitleBar(this, titleView.getRlCommonTitle());
        // The error view stays hidden until a request fails or returns no data. Its text is set
        // now so it is ready when shown.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("暂无作业检查");

        nestedScrollviewId.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the title bar in over the header's height. With a header 400 px high and
                // scrollY 150, ratio is 0.375. Once scrollY passes 300 (height minus 100) the bar
                // jumps to fully opaque, so the last 100 px of the fade are skipped.
                int headerHeight = layout_id.getHeight();
                float ratio = (float) Math.min(scrollY, headerHeight) / headerHeight;
                int alpha = (int) (255 * ratio);
                if (scrollY <= (headerHeight - 100)) {
                    setAnyBarAlpha(alpha, ratio);
                } else {
                    setAnyBarAlpha(255, 1);
                }

            }
        });
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (state == 0) {
            hai_choose_book.setVisibility(View.VISIBLE);
        } else {
            hai_choose_book.setVisibility(View.GONE);
        }
        titleView.setTitleText("作业检查");
        bottom_layout.setVisibility(View.GONE);
        hai_choose_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // sendCoin is only true after loadTotalData ran, and _onNext stores
                // listHomeworkStudentsBean before calling it. That is why this branch can read the
                // bean without a null check.
                if (sendCoin) {
                    bundle.putInt("state", 0);
                    bundle.putString("homeworkId", homeworkId);
                    bundle.putString("className", listHomeworkStudentsBean.getData().getClazzName());
                    bundle.putString("gradeName", listHomeworkStudentsBean.getData().getGradeName());
                    bundle.putString("feedbackName", listHomeworkStudentsBean.getData().getFeedback());
                    startActivity(HairAwardActivity.class, bundle);
                } else {
                    // Any earlier dialog is dismissed before a new one is built, so repeated
                    // presses never stack dialogs.
                    if (normalAlertDialog != null) {
                        normalAlertDialog.dismiss();
                        normalAlertDialog = null;
                    }
                    normalAlertDialog = new NormalAlertDialog.Builder(WorkSurveyActivity.this)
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
                                    // The dialog is closed first; the request then shows its own
                                    // feedback through the subscriber.
                                    normalAlertDialog.dismiss();
                                    sendJlRequest(homeworkId);
                                }
                            }).build();
                    normalAlertDialog.show();
                }
            }
        });
        // Issued last, after every listener is in place, so a fast response finds the views wired.
        getListRequest(homeworkId);
    }

    public void sendJlRequest(String homeworkId) {
        // The request parameters pair names and values by index, here the single homeworkId, under
        // the TeacherRemarkHomework action.
        mRxManager.add(ApiRequest.getCoinRequest(ApiToJson.getParmData(new String[]{"homeworkId"}, new Object[]{homeworkId}, "TeacherRemarkHomework")).subscribe(new RxSubscriber<CoinBeans>(WorkSurveyActivity.this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(CoinBeans coinBeans) {
                // The screen closes only on success with data whose coin is 0 or less. With coin
                // 5, or null data, nothing happens and the screen stays open.
                if (coinBeans.success()) {
                    if (coinBeans.getData() != null && coinBeans.getData().getCoin() <= 0) {
                        RxBus.getInstance().post("REFRESH_WORK_NUM",true);
                        finish();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // Failures are only shown as a short toast; sendCoin and the dialog state are left
                // unchanged.
                ToastUitl.showShort(message);
            }
        }));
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
     * Blends from 0 (fully transparent) to colorPrimary by fraction, alpha channel included.
     * Fraction 0 gives a clear bar, 1 an opaque primary bar, and 0.5 a half-transparent mix; the
     * alpha argument is not read.
     */
    private void setAnyBarAlpha(int alpha, float fraction) {
        titleView.getRlCommonTitle().setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(WorkSurveyActivity.this, R.color.colorPrimary), fraction));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Starts the bar fully transparent, matching fraction 0 for a view scrolled to the top.
        titleView.getRlCommonTitle().setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(WorkSurveyActivity.this, R.color.colorPrimary), 0));
        mImmersionBar.keyboardEnable(true).statusBarColorTransformEnable(false).init();
    }

    /**
     * Every tab fragment gets the whole bean, plus its own tab position and practice type, as
     * arguments.
     */
    private Fragment createListFragments(int position, String msg, ListHomeworkStudentsBean listHomeworkStudentsBean) {
        Fragment fragment = new NewCheckWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", listHomeworkStudentsBean);
        bundle.putString("homeworkId", homeworkId);
        bundle.putInt("position", position);
        bundle.putString("type", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void getListRequest(String homeworkId) {
        mRxManager.add(ApiRequest.ListHomeworkStudents(homeworkId).subscribe(new RxSubscriber<ListHomeworkStudentsBean>(WorkSurveyActivity.this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ListHomeworkStudentsBean listHomeworkStudentsBean) {
                // With no data the bean is not stored and loadTotalData is skipped, so sendCoin
                // keeps its previous value and no tabs are built.
                if (listHomeworkStudentsBean.getData() != null) {
                    error_view.setVisibility(View.GONE);
                    WorkSurveyActivity.this.listHomeworkStudentsBean = listHomeworkStudentsBean;
                    loadTotalData(listHomeworkStudentsBean);
                } else {
                    error_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(String message) {
                // A failed request shows the same error view as an empty response.
                error_view.setVisibility(View.VISIBLE);
            }
        }));
    }

    public void loadTotalData(ListHomeworkStudentsBean listHomeworkStudentsBean) {
        sendCoin = listHomeworkStudentsBean.getData().isSendCoin();
        bottom_layout.setVisibility(View.VISIBLE);
        // Shown as finished over total, for example "12/30".
        unitWanchengNumId.setText(listHomeworkStudentsBean.getData().getFinishedCount() + "/" + listHomeworkStudentsBean.getData().getStudentCount());
        if (!StringUtils.isEmpty(listHomeworkStudentsBean.getData().getSubjectName()) && listHomeworkStudentsBean.getData().getSubjectName().equals("语文")) {
        } else if (!StringUtils.isEmpty(listHomeworkStudentsBean.getData().getSubjectName()) && listHomeworkStudentsBean.getData().getSubjectName().equals("数学")) {
        } else {
        }
        if (listHomeworkStudentsBean.getData().getStatus() == 9) {

        } else {
            long currentTime = System.currentTimeMillis();
            long endTime = TimeUtil.formatData(listHomeworkStudentsBean.getData().getEndTime());
            if (currentTime > endTime) {

            } else {
                if (listHomeworkStudentsBean.getData().getStatus() == 0) {
                } else if (listHomeworkStudentsBean.getData().getStatus() == 1) {
                } else {
                }
            }
        }
        // Each time label is set only for a non-empty string; otherwise the layout's own text
        // stays.
        if (!StringUtils.isEmpty(listHomeworkStudentsBean.getData().getCtime())) {
            startTimeId.setText("布置时间：" + listHomeworkStudentsBean.getData().getCtime());
        }
        if (!StringUtils.isEmpty(listHomeworkStudentsBean.getData().getEndTime())) {
            endTimeId.setText("截止时间：" + listHomeworkStudentsBean.getData().getEndTime());
        }
        if (StringUtils.isEmpty(listHomeworkStudentsBean.getData().getFeedback()) || listHomeworkStudentsBean.getData().getFeedback().equals("none")) {
        } else if (!StringUtils.isEmpty(listHomeworkStudentsBean.getData().getFeedback()) && listHomeworkStudentsBean.getData().getFeedback().equals("signature")) {
            //			签字
        } else {
            //			奖励
        }

        List<String> list = new ArrayList<>();
        // With more than one item, the first is removed from the bean's own list before the tabs
        // are built. Items [A, B, C] give tabs B and C at positions 0 and 1, while a single item
        // [A] is kept as the only tab. The fragments receive this same bean, so they see the
        // shortened list too.
        if (listHomeworkStudentsBean.getData().getHomeworkItems() != null && listHomeworkStudentsBean.getData().getHomeworkItems().size() > 0) {
            ListHomeworkStudentsBean.DataBean.HomeworkStudentsBean titleBean = listHomeworkStudentsBean.getData().getHomeworkItems().get(0);
            if (listHomeworkStudentsBean.getData().getHomeworkItems().size() > 1) {
                listHomeworkStudentsBean.getData().getHomeworkItems().remove(0);
            }
            for (int i = 0; i < listHomeworkStudentsBean.getData().getHomeworkItems().size(); i++) {
                ListHomeworkStudentsBean.DataBean.HomeworkStudentsBean homeworkStudentsBean = listHomeworkStudentsBean.getData().getHomeworkItems().get(i);
                // Titles and fragments are added in step, so list index i and listFragment index i
                // describe the same tab.
                list.add(homeworkStudentsBean.getTitle());
                Fragment fragment = createListFragments(i, homeworkStudentsBean.getPracticeType(), listHomeworkStudentsBean);
                listFragment.add(fragment);
            }
        }
        slidingTtabLayoutId.setVisibility(View.VISIBLE);
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragment, list);
        activityViewPager.setAdapter(fragmentAdapter);
        slidingTtabLayoutId.setViewPager(activityViewPager);
        // Selects the first tab and scrolls back to the top, which also returns the title bar
        // toward transparent.
        activityViewPager.setCurrentItem(0, true);
        nestedScrollviewId.smoothScrollTo(0, 0);
        slidingTtabLayoutId.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The cast holds because createListFragments is the only source of entries and it
                // always builds a NewCheckWorkFragment. Data is refreshed on each new selection,
                // but not on reselecting the current tab.
                NewCheckWorkFragment fragment = (NewCheckWorkFragment) listFragment.get(position);
                fragment.refreshData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

}
