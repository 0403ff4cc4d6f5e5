/*
 * Shows a unit's English homework as two tabbed pages built from one QueryAppTypeByUnitBean. The
 * bean comes from FileSaveManager's cached copy when its unit id matches the intent's "unitId", or
 * else from ApiRequest.QueryAppTypeByUnit. Each page is a BookWorkDetailFragment that receives its
 * tab index and the bean. A "loadTimeView" event on mRxManager replaces the held bean and
 * recomputes totals of checked app types, writing them into the bean and three text views. The
 * confirm button forwards the bean to JobPreviewActivity only once its stored time is positive.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.QueryAppTypeByUnitBean;
import cn.dravaria.tfks.ui.main.homework.fragment.BookWorkDetailFragment;
import cn.dravaria.tfks.utils.MyUtils;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BookWorkDetailActivty extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.liner_layout)
    LinearLayout linerLayout;
    @BindView(R.id.activity_view_pager)
    ViewPager activityViewPager;
    @BindView(R.id.queren_buzhi_id)
    FrameLayout querenBuzhiId;
    @BindView(R.id.total_time_id)
    TextView total_time_id;
    @BindView(R.id.tingshuo_num_id)
    TextView tingshuo_num_id;
    @BindView(R.id.cihui_num_id)
    TextView cihui_num_id;
    /**
     * Read once in initView; it decides whether the cached bean can be reused and is the key of
     * the network request.
     */
    private String unitId;
    /**
     * The number of titles sets how many fragments loadView creates, and each index becomes that
     * fragment's "position" argument.
     */
    String[] titleName = new String[]{"词汇练习", "听说练习"};
    List<Fragment> listFragment = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;

  /**
   * Starts as an empty bean so the click handler can call getData() before any data has arrived.
   */
  private QueryAppTypeByUnitBean queryAppTypeByUnitBean = new QueryAppTypeByUnitBean();

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.job_homework_view;
    }

    @Override
    public void initView() {
        // The starting intent must carry extras, since getExtras() returns null when there are
        // none.
        unitId = getIntent().getExtras().getString("unitId");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.setTitleText("英语作业");

        // Registered before loading so totals can be recomputed whenever the event arrives; a null
        // payload is ignored and the current bean is kept.
        mRxManager.on("loadTimeView", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) {
                    return;
                }
                queryAppTypeByUnitBean = (QueryAppTypeByUnitBean) o;
                loadTimeView();
            }
        });


        // The cached bean is used only if it belongs to this unit; any other cached unit, or no
        // cache at all, triggers a fresh request.
        if (FileSaveManager.getQueryAppTypeByUnitBean() != null && FileSaveManager.getQueryAppTypeByUnitBean().getData().getUnitId().equals(unitId)) {
            queryAppTypeByUnitBean = FileSaveManager.getQueryAppTypeByUnitBean();
            loadView();
        } else {
            getListRequest(unitId);
        }
    }

    /**
     * The whole bean travels as a Serializable argument, so every page starts from the same data.
     */
    private Fragment createListFragments(int position, QueryAppTypeByUnitBean queryAppTypeByUnitBean) {
        Fragment fragment = new BookWorkDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("queryAppTypeByUnitBean", queryAppTypeByUnitBean);

        fragment.setArguments(bundle);
        return fragment;
    }

    public void getListRequest(String unitId) {
        mRxManager.add(ApiRequest.QueryAppTypeByUnit(unitId)
                .subscribe(new RxSubscriber<QueryAppTypeByUnitBean>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(QueryAppTypeByUnitBean queryAppTypeByUnitBean) {
                        // The bean is applied only when success() holds and data is present;
                        // otherwise, and on error, nothing is shown.
                        if (queryAppTypeByUnitBean.success()) {
                            if (queryAppTypeByUnitBean.getData() != null) {
                                BookWorkDetailActivty.this.queryAppTypeByUnitBean = queryAppTypeByUnitBean;
                                loadView();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                })
        );
    }

    /**
     * Appends one fragment per title to listFragment and pairs it with its title, in the same
     * order, for the adapter.
     */
    public void loadView() {
        List<String> listName = new ArrayList<>();

        for (int i = 0; i < titleName.length; i++) {
            listName.add(titleName[i]);
            listFragment.add(createListFragments(i, queryAppTypeByUnitBean));
        }
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragment, listName);
        activityViewPager.setAdapter(fragmentAdapter);
        tabs.setupWithViewPager(activityViewPager);
        MyUtils.dynamicSetTabLayoutMode(tabs);
        // A limit of 2 keeps both pages of this two-tab pager alive while switching tabs.
        activityViewPager.setOffscreenPageLimit(2);

        activityViewPager.setCurrentItem(0, true);
        // Keeps the tab indicator in step when pages are swiped.
        activityViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
    }

    @OnClick(R.id.queren_buzhi_id)
    public void onViewClicked() {
        // Time is the total written by loadTimeView, so zero means no app type has been checked
        // yet.
        if (queryAppTypeByUnitBean.getData() == null || queryAppTypeByUnitBean.getData().getTime() <= 0) {
            ToastUitl.showShort("请选择至少一个需要布置的作业内容！");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("queryAppTypeByUnitBean", queryAppTypeByUnitBean);
        startActivity(JobPreviewActivity.class,bundle);
    }

    // Sums counts and durations of the checked app types for words and listen-and-talk, then stores and shows them
    private void loadTimeView() {

        // Example: a checked word type with duration 3 and count 5 adds 15 to total_time and
        // chTime, 5 to chNum and 1 to chSize. Products are computed as int before being added to
        // the long totals.
        long total_time = 0;

        int chNum = 0;
        int tsNum = 0;
        long chTime = 0;
        long tsTime = 0;
        int chSize = 0;
        int tsSize = 0;

        if (queryAppTypeByUnitBean.getData().getWords() != null) {

            for (int i = 0; i < queryAppTypeByUnitBean.getData().getWords().size(); i++) {
                List<QueryAppTypeByUnitBean.DataBean.AppTypesBean> appTypesBeans = queryAppTypeByUnitBean.getData().getWords().get(i).getAppTypes();
                if (appTypesBeans != null) {
                    for (int m = 0; m < appTypesBeans.size(); m++) {
                        if (appTypesBeans.get(m).isCheck()) {

                            total_time += (appTypesBeans.get(m).getDurationTime() * appTypesBeans.get(m).getCount());
                            chNum += appTypesBeans.get(m).getCount();
                            chTime += (appTypesBeans.get(m).getDurationTime() * appTypesBeans.get(m).getCount());
                            chSize++;
                        }
                    }
                }
            }
        }

        // Listen-and-talk types follow the same rules, feeding tsNum, tsTime and tsSize instead,
        // and adding to the same total_time.
        if (queryAppTypeByUnitBean.getData().getListenAndTalk() != null) {
            for (int w = 0; w < queryAppTypeByUnitBean.getData().getListenAndTalk().size(); w++) {
                List<QueryAppTypeByUnitBean.DataBean.AppTypesBean> appTypesBeans = queryAppTypeByUnitBean.getData().getListenAndTalk().get(w).getAppTypes();
                if (appTypesBeans != null) {
                    for (int e = 0; e < appTypesBeans.size(); e++) {
                        if (appTypesBeans.get(e).isCheck()) {
                            // The int product is added to total_time after the counters are
                            // updated.
                            int l = appTypesBeans.get(e).getDurationTime() * appTypesBeans.get(e).getCount();
                            tsNum += appTypesBeans.get(e).getCount();
                            tsTime += (appTypesBeans.get(e).getDurationTime() * appTypesBeans.get(e).getCount());
                            tsSize++;

                            total_time += l;
                        }
                    }
                }
            }
        }

        // Results are stored back into the bean, so JobPreviewActivity receives the totals along
        // with the selections.
        queryAppTypeByUnitBean.getData().setAppCount(tsNum + chNum);
        queryAppTypeByUnitBean.getData().setTime(total_time);

        queryAppTypeByUnitBean.getData().setChNum(chNum);
        queryAppTypeByUnitBean.getData().setTsNum(tsNum);

        queryAppTypeByUnitBean.getData().setChTime(chTime);
        queryAppTypeByUnitBean.getData().setTsTime(tsTime);

        queryAppTypeByUnitBean.getData().setChSize(chSize);
        queryAppTypeByUnitBean.getData().setTsSize(tsSize);


        // The total is passed through TimeUtil.loadTimeData with mode 1 before it is shown.
        total_time_id.setText("总时长："  +"约" + TimeUtil.loadTimeData(1, total_time) + "分钟");
        tingshuo_num_id.setText("听说：" + tsNum + "词");
        cihui_num_id.setText("词汇：" + chNum + "词");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
