/*
 * Shows a homework's student feedback as two tabs. initView reads the homework id from the intent
 * and calls getListRequest. On a successful response, its subscriber builds one
 * QueryFeedBackFragment per title, giving each the same feedback list and its own tab index. It
 * then wires the pager and the tab strip to those fragments. Until that response arrives the pager
 * has no adapter, so no tabs appear; a failed request only shows a toast.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.FeedBackBean;
import cn.dravaria.tfks.ui.main.checkhomework.fragment.QueryFeedBackFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryFeedBackActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;

    @BindView(R.id.slidingttabLayout_id)
    SlidingTabLayout slidingTtabLayoutId;

    @BindView(R.id.activity_view_pager)
    ViewPager activityViewPager;

    private BaseFragmentAdapter fragmentAdapter;

    /**
     * Starts empty and is replaced by the response's list.
     */
    private List<FeedBackBean.DataBean.FeedbacksBean> feedbacks = new ArrayList<>();

    /**
     * Tab order; index 0 and 1 here become each fragment's position argument.
     */
    String[] titleNames = {"已反馈", "未反馈"};

    @Override
    public void initView() {
        titleView.setTitleText("查看反馈");

        // Precondition: the intent must carry extras; the id goes unchanged into the request.
        String homeworkId = getIntent().getExtras().getString("homeworkId");

        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getListRequest(homeworkId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.query_feedback_view;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Filled in the success callback, one fragment per title each time a successful response is
     * handled.
     */
    List<Fragment> listFragment = new ArrayList<>();

    //创建fragment
    private Fragment createListFragments(int position, List<FeedBackBean.DataBean.FeedbacksBean> mlList) {
        //传入反馈列表和标签页位置
        Fragment fragment = new QueryFeedBackFragment();
        Bundle bundle = new Bundle();
        // The cast means the list's runtime type must implement Serializable, otherwise it throws
        // here.
        bundle.putSerializable("data", (Serializable) mlList);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void getListRequest(String homeworkId) {

        mRxManager.add(ApiRequest.QueryHomeworkStudentFeedbacks(homeworkId)
                .subscribe(new RxSubscriber<FeedBackBean>(this, true) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(FeedBackBean result) {
                        // Only a response that reports success builds the tabs; otherwise the
                        // screen stays without pages and nothing is shown.
                        if (result.success()) {
                            feedbacks = result.getData().getFeedbacks();


                            List<String> titles = new ArrayList<String>();
                            // Adding one title and one fragment per pass keeps them at the same
                            // index; for example fragment 1 goes with the second title.
                            for (int i = 0; i < titleNames.length; i++) {
                                titles.add(titleNames[i]);
                                listFragment.add(createListFragments(i, feedbacks));
                            }
                            //配置适配器
                            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragment, titles);
                            activityViewPager.setAdapter(fragmentAdapter);
                            // The tab strip reads its pages from the pager, so the adapter has to
                            // be set on the pager first.
                            slidingTtabLayoutId.setViewPager(activityViewPager);
                            //设置当前显示标签页为第一页
                            activityViewPager.setCurrentItem(0, true);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures only show the message; no tabs are built.
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
