/*
 * Shows a teacher's homework as a list of day groups, each holding a nested list of homework cards
 * with progress, deadline state and action buttons. initView turns the tab position into the
 * remarked flag and builds the outer adapter, whose convert builds a nested adapter for each day.
 * It also wires pull-to-refresh, load-more and two bus events to getListRequest, and for tab 0
 * shows cached homework first. getListRequest fetches a page, caches it for tab 0, and stores it
 * in homeworks. dataArray then groups that list by creation day; the groups are sorted newest
 * first and added to the adapter. The reminder button calls sendMsgRequest, which reloads the list
 * on success.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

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
import cn.dravaria.tfks.schemeutils.utils.WmbbUtils;
import cn.dravaria.tfks.ui.main.checkhomework.CheckWorkDetailActivity;
import cn.dravaria.tfks.ui.main.checkhomework.PhonicsWorkPresentationActivity;
import cn.dravaria.tfks.ui.main.checkhomework.WorkNewSurveyActivity;
import cn.dravaria.tfks.ui.main.checkhomework.WorkReportActivity;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.view.chartview.RateTextCircularProgressBar;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 检查作业
 */
public class CheckHomeWorkFragment extends BaseFragment {

    @BindView(R.id.checkwork_fragment)
    RecyclerView checkworkFragment;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    /**
     * Outer adapter whose rows are day groups; the network callback clears it on refresh and
     * appends to it otherwise.
     */
    private CommonRecycleViewAdapter adapter = null;
    /**
     * Tab position from the fragment arguments. Only tab 0 reads and writes the homework cache.
     */
    private int type = 0;
    /**
     * Sent as the remarked filter on every list request: false for tab 0, true for any other tab.
     */
    private boolean remarked = false;
    /**
     * Class filter sent with every request; set by the AllSellectClassActivity bus event and reset
     * to an empty string when that event carries an empty id.
     */
    private String classId = "";
    private int pageIndex = 0;//第一页
    /**
     * With pageIndex 0 and pageSize 1000, the first request asks for up to 1000 homework items.
     */
    private int pageSize = 1000;//每页条数

    /**
     * Scratch list of day groups, rebuilt from homeworks each time before it is sorted and added
     * to the adapter.
     */
    private List<CheckWorkListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Homework items that dataArray groups: either the cached list or the latest page returned by
     * the server.
     */
    private List<CheckWorkListBean.DataBean.HomeworksBean> homeworks = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.check_work_fragment_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }


    @Override
    protected void initView() {
        // The empty view starts hidden and is only shown once a load or the cache turns up no
        // homework.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("暂无作业");
        // Throws if the fragment was created without arguments, because getArguments() is
        // dereferenced directly.
        type = getArguments().getInt("position");
        if (type == 0) {
            remarked = false;
        } else {
            remarked = true;
        }
        // Horizontal scrolling is turned off so the list scrolls only vertically.
        checkworkFragment.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        checkworkFragment.setNestedScrollingEnabled(false);
        checkworkFragment.setHasFixedSize(true);
        // Each outer row shows one day's creation date and a nested list of that day's homework
        // cards.
        adapter = new CommonRecycleViewAdapter<CheckWorkListBean.DataBean>(getActivity(), R.layout.groud_check_work_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, CheckWorkListBean.DataBean bean) {
                helper.setText(R.id.en_time_id, bean.getTime() + " 布置");
                // Only the first group gets 10dp of top padding; the other branch resets padding
                // because row views are recycled.
                if (helper.getViewHolderPosition() == 0) {
                    helper.getView(R.id.en_time_id_layout).setPadding(0, DisplayUtil.dip2px(10), 0, 0);
                } else {
                    helper.getView(R.id.en_time_id_layout).setPadding(0, 0, 0, 0);
                }

                // A fresh layout manager and adapter are created on every bind, so the nested list
                // never keeps cards from a previously bound day.
                RecyclerView recyclerView = helper.getView(R.id.graod_recyt_id);
                // The nested list cannot scroll in either direction, so all scrolling is left to
                // the outer list.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recyclerView.setNestedScrollingEnabled(false);
                CommonRecycleViewAdapter adapter = new CommonRecycleViewAdapter<CheckWorkListBean.DataBean.HomeworksBean>(getActivity(), R.layout.check_work_item_view) {
                    @Override
                    public void convert(ViewHolderHelper helper, CheckWorkListBean.DataBean.HomeworksBean bean) {
                        // Class label is grade name followed by class name with no separator.
                        helper.setText(R.id.clazz_ban_id, bean.getGradeName() + bean.getClazzName());
                        String title1 = "";
                        String title2 = "";
                        // The first book fills the first title line and the second book the
                        // second. For example, a single book "A" gives "A\n" with an empty second
                        // line, and no books gives the 无书本内容 placeholder.
                        if (bean.getBooks() != null && bean.getBooks().size() > 0) {
                            title1 = bean.getBooks().get(0);
                        }
                        if (bean.getBooks() != null && bean.getBooks().size() > 1) {
                            title2 = bean.getBooks().get(1);
                        }
                        if (StringUtils.isEmpty(title2)) {
                            title2 = "";
                        }
                        helper.setText(R.id.unit_feed_iid, bean.getFeedbackName() + "");


                        helper.setText(R.id.unit_name_iid, (StringUtils.isEmpty(title1) ? "无书本内容" : title1) + "\n" + title2);
                        // Both badge views are reset on every bind because the views are recycled.
                        // The three named subjects use jiaobiao_id; any other or empty subject
                        // switches to jiaobiao_new_id with the generic icon.
                        helper.getView(R.id.jiaobiao_new_id).setVisibility(View.GONE);
                        helper.getView(R.id.jiaobiao_id).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(bean.getSubjectName())) {
                            if (bean.getSubjectName().equals("语文")) {
                                helper.setBackgroundRes(R.id.jiaobiao_id, R.mipmap.jiaobiao_yuwen_icon);
                            } else if (bean.getSubjectName().equals("数学")) {
                                helper.setBackgroundRes(R.id.jiaobiao_id, R.mipmap.jiaobiao_shuxue_icon);
                            } else if (bean.getSubjectName().equals("英语")) {
                                helper.setBackgroundRes(R.id.jiaobiao_id, R.mipmap.jiaobiao_en_icon);
                            } else {
                                helper.getView(R.id.jiaobiao_new_id).setVisibility(View.VISIBLE);
                                helper.getView(R.id.jiaobiao_id).setVisibility(View.GONE);
                                helper.setBackgroundRes(R.id.jiaobiao_new_id, R.mipmap.jiaobiao_other_icon);
                            }
                        } else {
                            helper.getView(R.id.jiaobiao_new_id).setVisibility(View.VISIBLE);
                            helper.getView(R.id.jiaobiao_id).setVisibility(View.GONE);
                            helper.setBackgroundRes(R.id.jiaobiao_new_id, R.mipmap.jiaobiao_other_icon);
                        }


                        // The deadline parsed from endTime with TimeUtil.dateFormat, in epoch
                        // milliseconds.
                        long deadline = TimeUtil.getDateByFormat(bean.getEndTime(), TimeUtil.dateFormat).getTime();
                        // Status 9 skips the deadline check and always gets the 已完成 suffix.
                        // Otherwise, an overdue item is labelled as timed out, status 0 gets the
                        // 未完成 suffix, and any other status gets no suffix.
                        if (bean.getStatus() != 9) {
                            if (System.currentTimeMillis() > deadline) {//已过作答期限
                                helper.setText(R.id.unit_jiezhi_time_id, TimeUtil.formatDate(bean.getCtime()) + " 布置 | " + TimeUtil.formatDate(bean.getEndTime(), TimeUtil.newdateFormatYMD) + " 截止 (已超时)");
                                // The reminder button appears only on overdue items that still
                                // have students left to finish. For example, 0 students hides it,
                                // 30 of 30 finished hides it, and 12 of 30 shows it, with its text
                                // and colour set by whether a reminder was already sent.
                                if (bean.getStudentCount() <= 0) {
                                    helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.GONE);
                                } else if (bean.getFinishedCount() > 0 && bean.getStudentCount() == bean.getFinishedCount()) {
                                    helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.GONE);
                                } else {
                                    helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.VISIBLE);
                                    if (bean.isHasCallHomework()) {
                                        helper.setText(R.id.unit_ciujiao_work_id, "已催缴");
                                        helper.setTextColorRes(R.id.unit_ciujiao_work_id, R.color.FF8A8F99);
                                    } else {
                                        helper.setText(R.id.unit_ciujiao_work_id, "一键催缴");
                                        helper.setTextColorRes(R.id.unit_ciujiao_work_id, R.color.text_blue_dark);

                                    }
                                }
                            } else if (bean.getStatus() == 0) {
                                helper.setText(R.id.unit_jiezhi_time_id, TimeUtil.formatDate(bean.getCtime()) + " 布置 | " + TimeUtil.formatDate(bean.getEndTime(), TimeUtil.newdateFormatYMD) + " 截止 (未完成)");
                                helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.GONE);
                            } else {
                                helper.setText(R.id.unit_jiezhi_time_id, TimeUtil.formatDate(bean.getCtime()) + " 布置 | " + TimeUtil.formatDate(bean.getEndTime(), TimeUtil.newdateFormatYMD) + " 截止");
                                helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.GONE);
                            }
                        } else {
                            helper.setText(R.id.unit_jiezhi_time_id, TimeUtil.formatDate(bean.getCtime()) + " 布置 | " + TimeUtil.formatDate(bean.getEndTime(), TimeUtil.newdateFormatYMD) + " 截止 (已完成)");
                            helper.getView(R.id.unit_ciujiao_work_id).setVisibility(View.GONE);
                        }


                        RateTextCircularProgressBar progressBar = helper.getView(R.id.jc_progress_id);
                        // The ring's maximum is the class size and its progress is the finished
                        // count, so 12 of 30 fills 12/30 of the circle.
                        progressBar.setMax(bean.getStudentCount());
                        progressBar.setProgress(bean.getFinishedCount());
                        progressBar.getCircularProgressBar().setCircleWidth(6);
                        progressBar.setTextSize(11);

                        // The done tag uses the same test as the reminder button: at least one
                        // finished and every student finished. An empty class therefore never
                        // shows it.
                        if (bean.getFinishedCount() > 0 && bean.getStudentCount() == bean.getFinishedCount()) {
                            helper.getView(R.id.yiwancheng_tag_id).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.yiwancheng_tag_id).setVisibility(View.GONE);
                        }
                        helper.setText(R.id.unit_wancheng_num_id, bean.getFinishedCount() + "/" + bean.getStudentCount());
                        // The listener is set on every card, even when the button is hidden. A tap
                        // sends the current teacher's id and this homework's id to sendMsgRequest.
                        helper.getView(R.id.unit_ciujiao_work_id).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendMsgRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), bean.getHomeworkId());

                            }
                        });
                        // The button container is made visible first because a recycled view may
                        // have been hidden by the status-9 branch below.
                        helper.getView(R.id.work_detial_button_id_lid).setVisibility(View.VISIBLE);
                        // The main button is always shown. Status 9 opens finished details;
                        // otherwise it checks the homework when the class has students and invites
                        // students when it has none.
                        if (bean.getStatus() == 9) {
                            helper.getView(R.id.choose_book).setVisibility(View.VISIBLE);
                            helper.setText(R.id.choose_book, "完成详情");
                        } else {
                            helper.getView(R.id.choose_book).setVisibility(View.VISIBLE);
                            if (bean.getStudentCount() > 0) {
                                helper.setText(R.id.choose_book, "检查作业");
                            } else {
                                helper.setText(R.id.choose_book, "邀请学生");
                            }
                        }
                        // A report takes priority over status. Without a report, status 9 hides
                        // both the button and its container, and any other status shows the
                        // overview button.
                        if (bean.isHasReport()) {
                            helper.getView(R.id.work_detial_button_id).setVisibility(View.VISIBLE);
                            helper.setText(R.id.work_detial_button_id, "作业报告");

                        } else if (bean.getStatus() != 9) {
                            helper.getView(R.id.work_detial_button_id).setVisibility(View.VISIBLE);
                            helper.setText(R.id.work_detial_button_id, "作业概况");
                        } else {
                            helper.getView(R.id.work_detial_button_id).setVisibility(View.GONE);
                            helper.getView(R.id.work_detial_button_id_lid).setVisibility(View.GONE);

                        }

                        helper.getView(R.id.work_detial_button_id).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("homeworkId", bean.getHomeworkId());
                                bundle.putString("className", bean.getClazzName());
                                bundle.putString("gradeName", bean.getGradeName());
                                // This listener branches on hasReport, the same test that set the
                                // button text. Reports open the phonics or the general report
                                // screen, and everything else opens the detail screen.
                                if (bean.isHasReport()) {
                                    if (bean.isIsphonicsHomework()) {
                                        startActivity(PhonicsWorkPresentationActivity.class, bundle);

                                    } else {
                                        startActivity(WorkReportActivity.class, bundle);
                                    }
                                } else {
                                    //作业概况
                                    startActivity(CheckWorkDetailActivity.class, bundle);

                                }
                            }
                        });
                        helper.getView(R.id.choose_book).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Status 9 passes state 1. An empty class does not open any screen
                                // but opens the invite page through a scheme link carrying the
                                // teacher token, class id and class label. Otherwise state 0 is
                                // passed.
                                if (bean.getStatus() == 9) {//完成详情
                                    bundle.putInt("state", 1);
                                } else {
                                    if (bean.getStudentCount() <= 0) {
                                        WmbbUtils.openWmbbScheme(getActivity(), "ajiat://host/jump?title=邀请学生&type=0&url=" + ("https://api.edu-app.example/appweb/teacher_share.html?token=") + FileSaveManager.getUser().data.getTeacher().getToken() + "&clazzId=" + bean.getClazzId() + "&clazzName=" + bean.getGradeName() + bean.getClazzName());
                                        return;
                                    } else {
                                        bundle.putInt("state", 0);

                                    }

                                }
                                // Besides the ids and names, the feedback name and online flag are
                                // passed. Phonics homework goes to its own screen, and other
                                // homework goes to the survey screen.
                                bundle.putString("homeworkId", bean.getHomeworkId());
                                bundle.putString("className", bean.getClazzName());
                                bundle.putString("gradeName", bean.getGradeName());
                                bundle.putString("feedbackName", bean.getFeedbackName());
                                bundle.putBoolean("onlineHomework", bean.isOnlineHomework());
                                if (bean.isIsphonicsHomework()) {
                                    startActivity(PhonicsWorkPresentationActivity.class, bundle);
                                } else {
                                    startActivity(WorkNewSurveyActivity.class, bundle);
                                }
                            }
                        });
                    }
                };
                recyclerView.setAdapter(adapter);
                // Cards are added only when the day has a non-empty list; the adapter is new on
                // every bind, so otherwise the nested list stays empty.
                if (bean != null && bean.getHomeworks() != null && bean.getHomeworks().size() > 0) {
                    adapter.addAll(bean.getHomeworks());
                }
            }
        };
        checkworkFragment.setAdapter(adapter);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // The reload waits 300 ms and then restarts from page 0 as a refresh, which clears
                // the rows once data arrives.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 0;
                        getListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), true);
                    }
                }, 300);
                materialRefreshLayout.finishRefreshLoadMore();
            }

            @Override
            public void onfinish() {

            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                //加载更多
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // false is passed here, so a successful page is added after the rows
                        // already shown.
                        pageIndex++;
                        getListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), false);
                    }
                }, 300);
            }
        });
        // Called after the listener is set, so the listener is already in place when the refresh
        // starts.
        refresh.autoRefresh();
        mRxManager.on("AllSellectClassActivity", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // A null payload is ignored. A non-null payload is cast to String, so any other
                // type would throw here.
                if (o == null) return;
                String id = (String) o;
                if (!StringUtils.isEmpty(id)) {
                    classId = id;
                } else {
                    classId = "";
                }
                // A class change always reloads from page 0 and replaces the rows.
                getListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), true);
            }
        });
        // 作业数量变化时重新获取列表
        mRxManager.on("REFRESH_WORK_NUM", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Any non-null payload triggers a full reload from page 0.
                if (o == null) return;


                getListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), true);
            }
        });
        dataBeanList.clear();
        // For tab 0 only, cached homework is grouped and shown before the network answer; a later
        // successful refresh clears these rows. An empty grouping shows the empty view.
        if (FileSaveManager.getHomeworks() != null && FileSaveManager.getHomeworks().size() > 0 && type == 0) {//先显示缓存的作业
            homeworks = FileSaveManager.getHomeworks();
            Map<String, List<CheckWorkListBean.DataBean.HomeworksBean>> map = dataArray();
            if (map != null && map.size() > 0) {

                error_view.setVisibility(View.GONE);
                for (Map.Entry<String, List<CheckWorkListBean.DataBean.HomeworksBean>> entry : map.entrySet()) {
                    // One DataBean is built per creation day, with the day string as its time and
                    // that day's items as its homework list.
                    CheckWorkListBean.DataBean dataBean = new CheckWorkListBean.DataBean();


                    // 获取key
                    String key = entry.getKey();
                    // 获取value
                    List<CheckWorkListBean.DataBean.HomeworksBean> list = entry.getValue();
                    dataBean.setTime(key);
                    dataBean.setHomeworks(list);
                    dataBeanList.add(dataBean);

                }
                // The HashMap yields days in no fixed order, so the groups are sorted here.
                // Because the arguments are swapped in compareTo, the string from formatData2 for
                // the later day sorts first.
                Collections.sort(dataBeanList, new Comparator<CheckWorkListBean.DataBean>() {
                    public int compare(CheckWorkListBean.DataBean arg0, CheckWorkListBean.DataBean arg1) {
                        int diff = 0;
                        String firstDate = TimeUtil.formatData2(arg0.getTime()) + "";
                        String nexttDate = TimeUtil.formatData2(arg1.getTime()) + "";
                        diff = nexttDate.compareTo(firstDate);

                        return diff;// 时间倒序

                    }
                });
                adapter.addAll(dataBeanList);

            } else {
                error_view.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * 获取作业信息
     *
     * @param teacherId
     */
    public void getListRequest(String teacherId, final boolean isRefresh) {
        // Every call sends the current tab's remarked flag, class filter and page. A refresh
        // starts again from page 0.
        if (isRefresh) pageIndex = 0;
        // One subscription is registered with mRxManager for each call.
        mRxManager.add(ApiRequest.ListTeacherHomeworks(teacherId, remarked, classId, pageIndex, pageSize)
                .subscribe(new RxSubscriber<CheckWorkListBean>(getActivity(), false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(CheckWorkListBean bean) {
                        // Both the refresh and load-more animations are stopped whichever one
                        // started the request. The view may already be unbound, hence the null
                        // check.
                        if (refresh != null) {
                            refresh.finishRefresh();
                            refresh.finishRefreshLoadMore();
                        }
                        // On an unsuccessful or empty answer the error view is shown. A first
                        // page clears the rows; a later page keeps them and rolls the index back.
                        if (bean.success() && bean.getData() != null && bean.getData().getHomeworks() != null && bean.getData().getHomeworks().size() > 0) {
                            if (isRefresh) {
                                // On a load-more page the existing rows stay; only the groups
                                // built from this page are appended after them.
                                adapter.clear();
                            }
                            if (type == 0) {
                                // Only tab 0 overwrites the cache, which is the list initView
                                // shows on its next start.
                                FileSaveManager.saveHomeworks(bean.getData().getHomeworks());
                            }
                            // homeworks holds only this page, so dataArray groups this page alone,
                            // not everything shown.
                            homeworks = bean.getData().getHomeworks();
                            dataBeanList.clear();
                            Map<String, List<CheckWorkListBean.DataBean.HomeworksBean>> map = dataArray();
                            if (map != null && map.size() > 0) {

                                if (error_view != null) error_view.setVisibility(View.GONE);
                                for (Map.Entry<String, List<CheckWorkListBean.DataBean.HomeworksBean>> entry : map.entrySet()) {
                                    CheckWorkListBean.DataBean dataBean = new CheckWorkListBean.DataBean();

                                    // 获取key
                                    String key = entry.getKey();
                                    // 获取value
                                    List<CheckWorkListBean.DataBean.HomeworksBean> list = entry.getValue();
                                    dataBean.setTime(key);
                                    dataBean.setHomeworks(list);
                                    dataBeanList.add(dataBean);
                                }
                                // Same newest-day-first sort as in initView, applied to this
                                // page's groups.
                                Collections.sort(dataBeanList, new Comparator<CheckWorkListBean.DataBean>() {
                                    public int compare(CheckWorkListBean.DataBean arg0, CheckWorkListBean.DataBean arg1) {
                                        int diff = 0;
                                        String firstDate = TimeUtil.formatData2(arg0.getTime()) + "";
                                        String nexttDate = TimeUtil.formatData2(arg1.getTime()) + "";
                                        diff = nexttDate.compareTo(firstDate);

                                        return diff;// 时间倒序

                                    }
                                });
                                adapter.addAll(dataBeanList);

                            } else {
                                if (error_view != null) error_view.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (pageIndex > 0) {
                                pageIndex--;
                            } else {
                                adapter.clear();
                            }
                            if (error_view != null) error_view.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (refresh != null) {
                            refresh.finishRefresh();
                            refresh.finishRefreshLoadMore();
                        }
                        // A failed load-more gives back its page number so the next attempt asks
                        // for the same page. The rows and the empty view are left as they are.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }


                    }
                }));
    }

    /**
     * Groups homeworks by creation day, formatted with dateFormatYMD, keeping each day's items in
     * list order. For example, three items where two share a day give two keys, one holding a list
     * of two. An empty homeworks list gives an empty map, which makes callers show the empty view.
     */
    public Map<String, List<CheckWorkListBean.DataBean.HomeworksBean>> dataArray() {
        Map<String, List<CheckWorkListBean.DataBean.HomeworksBean>> dataMap = new HashMap<>();
        for (CheckWorkListBean.DataBean.HomeworksBean bean : homeworks) {
            String key = TimeUtil.formatDate(bean.getCtime(), TimeUtil.dateFormatYMD);
            if (dataMap.containsKey(key)) {
                List<CheckWorkListBean.DataBean.HomeworksBean> beanList = dataMap.get(key);
                beanList.add(bean);
            } else {
                List<CheckWorkListBean.DataBean.HomeworksBean> beanList = new ArrayList<>();
                beanList.add(bean);
                dataMap.put(key, beanList);

            }
        }
        return dataMap;
    }

    /**
     * 催缴作业
     *
     * @param teacherId
     * @param homeworkId
     */
    public void sendMsgRequest(String teacherId, String homeworkId) {
        // The parameter names and values are paired by index into a TeacherCallHomework request.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"teacherId", "homeworkId"}, new Object[]{teacherId, homeworkId}, "TeacherCallHomework"))
                .subscribe(new RxSubscriber<BaseRespose>(getActivity(), true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // On success, reloads the list so the row shows the server's reminder
                        // state. Failures show a short message.
                        if (respose.success()) {
                            ToastUitl.showShort("催缴作业成功！");
                            getListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), true);
                        } else {
                            ToastUitl.showShort("催缴作业失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A network or parsing error shows its message as a short toast, and the
                        // list is not reloaded.
                        ToastUitl.showShort(message);

                    }
                }));
    }
}
