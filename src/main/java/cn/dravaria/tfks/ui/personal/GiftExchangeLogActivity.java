/*
 * Lists exchange records. initView builds the title bar, the error view and a RecyclerView whose
 * adapter draws each record, then reads the "orderId" extra and sends the request. A reply
 * replaces the adapter's whole contents, while the error view covers both an empty result and a
 * failed or malformed reply. The request's subscription is added to BaseActivity's mRxManager.
 */
package cn.dravaria.tfks.ui.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.GiftExchangeLogBeans;
import cn.dravaria.tfks.bean.GiftExchangeLogBeans.DataBean.ListBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * 兑换记录：the teacher's gift exchanges from ListTeacherGiftExchangeLog. An "orderId" extra
 * narrows the list to that order; the shop passes "" for all of them.
 */
public class GiftExchangeLogActivity extends BaseActivity {

    /**
     * Used by both response handlers and assigned in initView, so getListRequest must not run
     * before initView.
     */
    private View errorView;
    private TextView errorText;
    /**
     * Created in initView before the request goes out, because _onNext writes into it.
     */
    private CommonRecycleViewAdapter<ListBean> commonRecycleViewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.giftexchangelog_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        NormalTitleBar titleView = (NormalTitleBar) findViewById(R.id.title_view);
        titleView.setTitleText("兑换记录");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        errorView = findViewById(R.id.error_view);
        errorText = (TextView) findViewById(R.id.error_id_text);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.giftex_log_review_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ListBean>(this, R.layout.giftexchangelog_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, ListBean item) {
                ImageView view = helper.getView(R.id.gift_log_img_id);
                // Loads the gift logo as a rounded photo through ImageLoaderUtils, using the
                // screen as its context.
                ImageLoaderUtils.displayPublicRoundPhoto(GiftExchangeLogActivity.this, view, item.getGiftLogo(), 5);
                helper.setText(R.id.gift_log_name_id, item.getGiftName());
                // For example, a giftCount of 2 and a coin of 40 give "数量 2   消费感恩币 40 个".
                helper.setText(R.id.gift_log_count_id, "数量 " + item.getGiftCount() + "   消费感恩币 " + item.getCoin() + " 个");
                helper.setText(R.id.gift_log_time_id, "兑换时间：" + item.getCtime());
                helper.setText(R.id.gift_log_delivery_id, "预计发货时间：" + item.getDeliveryTime());
            }
        };
        recyclerView.setAdapter(commonRecycleViewAdapter);
        // The extra is passed to the request unchanged. The list is fetched once per screen
        // creation, with no refresh.
        getListRequest(getIntent().getExtras().getString("orderId"));
    }

    /**
     * Can be called again to reload, because each successful reply clears the list before
     * refilling it.
     */
    public void getListRequest(String orderId) {
        mRxManager.add(ApiRequest.ListTeacherGiftExchangeLog(orderId)
                .subscribe(new RxSubscriber<GiftExchangeLogBeans>(this, true) {
                    @Override
                    protected void _onNext(GiftExchangeLogBeans beans) {
                        // The reply flag, data and list must all be present before the adapter is
                        // touched. Any missing level falls to the "网络异常" branch, the same as a
                        // failed call.
                        if (beans.success() && beans.getData() != null && beans.getData().getList() != null) {
                            // Clearing before addAll makes a repeated call replace the rows
                            // instead of appending to them.
                            commonRecycleViewAdapter.clear();
                            commonRecycleViewAdapter.addAll(beans.getData().getList());
                            // An empty list still clears the old rows, then shows "暂无兑换记录" in
                            // their place.
                            if (beans.getData().getList().size() > 0) {
                                errorView.setVisibility(View.GONE);
                            } else {
                                errorView.setVisibility(View.VISIBLE);
                                errorText.setText("暂无兑换记录");
                            }
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            errorText.setText("网络异常");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Transport failures show the same text as an unsuccessful reply, and the
                        // message argument is not displayed.
                        errorView.setVisibility(View.VISIBLE);
                        errorText.setText("网络异常");
                    }
                }));
    }
}
