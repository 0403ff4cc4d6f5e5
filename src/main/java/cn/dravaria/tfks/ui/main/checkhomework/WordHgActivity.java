/*
 * Shows a month's homework review as a vertical list of days, each day holding a nested list of
 * homework items. initView sets up the month label, the outer adapter and the arrow listeners.
 * onResume and the two arrow methods call getListRequest with sendTime, and its response replaces
 * homeworks and the adapter contents. sendTime, yue and homeworks are shared state: the arrows
 * move yue and recompute sendTime, and the outer adapter reads homeworks to place the timeline end
 * markers. Tapping a day or any of its items opens WordHgCheckListActivity with that day's key.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.WorkTimeBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:作业回顾
 */
public class WordHgActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.imgeView_left_id)
    ImageView imgeViewLeftId;
    @BindView(R.id.time_students_id)
    TextView timeStudentsId;
    @BindView(R.id.imgeView_right_id)
    ImageView imgeViewRightId;
    @BindView(R.id.relayout)
    RelativeLayout relayout;
    @BindView(R.id.linesw)
    View linesw;
    @BindView(R.id.work_history_recyclerview_id)
    RecyclerView workHistoryRecyclerviewId;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    /**
     * Outer adapter over the days of the month. It is filled only in _onNext and is cleared on
     * each successful response.
     */
    private CommonRecycleViewAdapter<WorkTimeBean.DataBean.HomeworksBean> commonRecycleViewAdapter = null;

    /**
     * Days of the last loaded month. convert compares row positions against its size, so it must
     * hold the same list the adapter is showing.
     */
    List<WorkTimeBean.DataBean.HomeworksBean> homeworks = new ArrayList<>();

    /**
     * Month key in the dateFormatYMTWO pattern. It is both the request argument and the prefix of
     * the day key passed to the check list.
     */
    private String sendTime;

    @Override
    public void initView() {
        // The empty-state view starts hidden and its text is set once here; _onNext decides later
        // whether to show it.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("暂无作业");
        long lo = System.currentTimeMillis();
        // The key and the label are built from the same timestamp, so the request and the visible
        // label name the same month.
        sendTime = TimeUtil.formatSData(TimeUtil.dateFormatYMTWO, lo);
        timeStudentsId.setText(TimeUtil.formatSData(TimeUtil.dateFormatYM, lo));
        titleView.setTitleText("作业回顾");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        workHistoryRecyclerviewId.setLayoutManager(new LinearLayoutManager(this));
        // Created without an initial list; rows arrive later through addAll in _onNext.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<WorkTimeBean.DataBean.HomeworksBean>(this, R.layout.history_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, WorkTimeBean.DataBean.HomeworksBean o) {
                helper.setText(R.id.lishi_time_id, o.getDay() + "日");
                //红圈
                if (o.isExistsNotComment()) {
                    helper.getView(R.id.lishi_biaoji_imgid).setBackgroundResource(R.drawable.btn_bg_round_red_corner);
                } else //紫色圈
                {
                    helper.getView(R.id.lishi_biaoji_imgid).setBackgroundResource(R.drawable.btn_bg_round_blue_corner);
                }
                // The first row shows the top marker and start line, and the last row shows the
                // bottom ones; a single day shows both. Every branch sets visibility explicitly,
                // because recycled holders keep whatever a previous position set.
                if (helper.getViewHolderPosition() == 0) {
                    helper.getView(R.id.quan_imgid).setVisibility(View.VISIBLE);
                    helper.getView(R.id.line_strat).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.quan_imgid).setVisibility(View.GONE);
                    helper.getView(R.id.line_strat).setVisibility(View.GONE);
                }
                if (helper.getViewHolderPosition() == homeworks.size() - 1) {
                    helper.getView(R.id.line_bottom_long).setVisibility(View.VISIBLE);
                    helper.getView(R.id.quan_buttom_imgid).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.quan_buttom_imgid).setVisibility(View.GONE);
                    helper.getView(R.id.line_bottom_long).setVisibility(View.GONE);
                }
                // A new layout manager is set on every bind. Nested scrolling is turned off so the
                // inner list does not scroll on its own inside the outer one.
                RecyclerView rcylayout = helper.getView(R.id.history_recylayot);
                rcylayout.setLayoutManager(new FullyLinearLayoutManager(WordHgActivity.this));
                rcylayout.setHasFixedSize(true);
                rcylayout.setNestedScrollingEnabled(false);

                // Pads the day to two digits before appending it to sendTime, so day "5" becomes
                // "05". An empty day opens nothing, and parseInt requires the day to be an integer
                // string.
                rcylayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();

                        if (StringUtils.isEmpty(o.getDay())) {
                            return;
                        }
                        String dayString = o.getDay();
                        if (Integer.parseInt(o.getDay()) < 10) {
                            dayString = "0" + o.getDay();
                        }
                        bundle.putString("day", sendTime + dayString);
                        startActivity(WordHgCheckListActivity.class, bundle);
                    }
                });
                // The inner adapter is set only when the day has at least one detail; otherwise it is removed.
                if (o.getHomeworkDetials() != null && o.getHomeworkDetials().size() > 0) {
                    CommonRecycleViewAdapter<WorkTimeBean.DataBean.HomeworksBean.HomeworkDetialsBean> homeworkDetialsBeanCommonRecycleViewAdapter = new CommonRecycleViewAdapter<WorkTimeBean.DataBean.HomeworksBean.HomeworkDetialsBean>(WordHgActivity.this, R.layout.history_list_item_view, o.getHomeworkDetials()) {
                        @Override
                        public void convert(ViewHolderHelper helper, WorkTimeBean.DataBean.HomeworksBean.HomeworkDetialsBean detail) {
                            // Each item row opens the same day key as its parent row, so any item
                            // leads to that whole day's check list, not to the single item.
                            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();

                                    if (StringUtils.isEmpty(o.getDay())) {
                                        return;
                                    }
                                    String dayString = o.getDay();
                                    if (Integer.parseInt(o.getDay()) < 10) {
                                        dayString = "0" + o.getDay();
                                    }
                                    bundle.putString("day", sendTime + dayString);
                                    startActivity(WordHgCheckListActivity.class, bundle);
                                }
                            });
                            // The class label joins grade name and class name with no separator.
                            helper.setText(R.id.kemu_id, detail.getSubjectName());
                            helper.setText(R.id.nianji_id, detail.getGradeName() + detail.getClazzName());
                            //是否检查
                            if (detail.isRemark()) {
                                helper.setText(R.id.jiancha_id, "已检查");

                                helper.setTextColorRes(R.id.jiancha_id, R.color.blue);
                            } else {
                                helper.setText(R.id.jiancha_id, "未检查");
                                helper.setTextColorRes(R.id.jiancha_id, R.color.red_three);
                            }
                            // Three named subjects each get their own background. Any other
                            // subject has its label overwritten with "其他" and gets
                            // bgline_green_icon. These equals calls need a non-null subject name.
                            if (detail.getSubjectName().equals("语文")) {
                                helper.getView(R.id.kemu_id).setBackgroundResource(R.mipmap.bgline_orirage_icon);
                            } else if (detail.getSubjectName().equals("数学")) {
                                helper.getView(R.id.kemu_id).setBackgroundResource(R.mipmap.bgline_blue_icon);
                            } else if (detail.getSubjectName().equals("英语")) {
                                helper.getView(R.id.kemu_id).setBackgroundResource(R.mipmap.beline_red_icon);
                            } else {
                                helper.setText(R.id.kemu_id, "其他");
                                helper.getView(R.id.kemu_id).setBackgroundResource(R.mipmap.bgline_green_icon);
                            }

                        }
                    };
                    rcylayout.setAdapter(homeworkDetialsBeanCommonRecycleViewAdapter);
                } else {
                    // The adapter is cleared because the holder is recycled; without this, a day
                    // with no details would still show a previous day's items.
                    rcylayout.setAdapter(null);
                }
            }
        };
        workHistoryRecyclerviewId.setAdapter(commonRecycleViewAdapter);
        // Hidden at start because the first month shown is built from the current time. _onNext
        // shows the arrow again for other months.
        imgeViewRightId.setVisibility(View.GONE);
        imgeViewLeftId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchShangYue();

            }
        });
        imgeViewRightId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swtichXiaYue();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the selected month each time the activity comes to the foreground, including the
        // first start and each return from the check list.
        getListRequest(sendTime);

    }

    /**
     * Month offset counted by the arrows: each left tap subtracts one and each right tap adds one,
     * so left, left, right leaves -1. The value is handed to TimeUtil to compute the month shown.
     */
    int yue = 0;

    /**
     * 上个月
     */
    public void switchShangYue() {
        // The key and the label are both recomputed from yue, so they stay on the same month; the
        // request then uses the new key.
        yue--;
        sendTime = TimeUtil.getShangMoth(yue, TimeUtil.dateFormatYMTWO);
        timeStudentsId.setText(TimeUtil.getShangMoth(yue, TimeUtil.dateFormatYM));
        getListRequest(sendTime);

    }

    /**
     * 下个月
     */
    public void swtichXiaYue() {
        // Shares the counter with switchShangYue but passes it to getXiaMoth instead of
        // getShangMoth.
        yue++;
        sendTime = TimeUtil.getXiaMoth(yue, TimeUtil.dateFormatYMTWO);
        timeStudentsId.setText(TimeUtil.getXiaMoth(yue, TimeUtil.dateFormatYM));
        getListRequest(sendTime);

    }

    /**
     * 获取作业回顾请求接口
     */
    public void getListRequest(String month) {
        // The subscription is handed to mRxManager rather than kept here; the response updates the
        // views directly from _onNext.
        mRxManager.add(ApiRequest.QueryTeacherHomeworkMonthReview(month).subscribe(new RxSubscriber<WorkTimeBean>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(WorkTimeBean bean) {
                if (bean.success()) {
                    // Clearing first means a successful response for an empty month also removes
                    // the previous month's rows.
                    commonRecycleViewAdapter.clear();
                    // The right arrow is hidden when sendTime equals TimeUtil.getNowMoth() and
                    // shown otherwise. It is updated on every successful response.
                    if (imgeViewRightId != null) {
                        imgeViewRightId.setVisibility(sendTime.equals(TimeUtil.getNowMoth()) ? View.GONE : View.VISIBLE);
                    }
                    if (bean.getData().getHomeworks() != null && bean.getData().getHomeworks().size() > 0) {
                        // getHomeworks is a map, and only its first value, in the map's iteration
                        // order, is shown; any other values are ignored.
                        List<List<WorkTimeBean.DataBean.HomeworksBean>> list = new ArrayList<>(bean.getData().getHomeworks().values());

                        if (list != null && list.size() > 0) {
                            // homeworks is replaced before addAll, so convert's last-row check
                            // uses the new size.
                            homeworks = list.get(0);
                            commonRecycleViewAdapter.clear();
                            if (homeworks.size() > 0) {
                                error_view.setVisibility(View.GONE);
                                commonRecycleViewAdapter.addAll(homeworks);
                            } else {
                                error_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            error_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        error_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A response that reports failure shows the empty-state view but keeps the
                    // existing rows, since the clear above runs only on success.
                    error_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this activity; it must contain every id that
        // WordHgActivity_ViewBinding requires.
        return R.layout.history_work_view;
    }

    @Override
    public void initPresenter() {

    }
}
