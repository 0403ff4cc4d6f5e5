/*
 * Gift shop screen: lists exchangeable gifts in a two-column grid and links to the exchange log,
 * the exchange notice and order confirmation. initView sets up the title bar, builds the adapter
 * and then starts ListTeacherGifts. That request's response replaces the adapter's contents and
 * stores the exchange notice text in info. Tapping a gift's button passes that gift to
 * OrderConfirmActivity, and tapping the notice text passes info to GiftExchangeNoticeActivity.
 */
package cn.dravaria.tfks.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.ShopTeacherGiftsBean;
import cn.dravaria.tfks.bean.ShopTeacherGiftsBean.DataBean.ListBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.SCommonItemDecoration;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ShopHomeActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.shop_recyclerview)
    RecyclerView shopRecyclerview;
    @BindView(R.id.duihuanxuzhi_id)
    TextView duihuanxuzhiId;
    @BindView(R.id.bom_layout_id)
    RelativeLayout bomLayoutId;
    /**
     * Exchange notice text from the latest successful response. It stays null until a response
     * with data arrives, so the notice screen receives null if it is opened earlier.
     */
    private String info;


    @Override
    public void initView() {
        titleView.setTitleText("商城");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("兑换记录");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the exchange log with an empty orderId.
                Bundle bundle = new Bundle();
                bundle.putString("orderId","");
                startActivity(GiftExchangeLogActivity.class,bundle);
            }
        });
        shopRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        shopRecyclerview.setHasFixedSize(true);
        shopRecyclerview.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(15, 0));
        // The adapter field is assigned here, before ListTeacherGifts runs, because the response
        // handler clears and refills it.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ListBean>(this, R.layout.shop_home_item_view) {
            @Override
            public void convert(ViewHolderHelper viewHolderHelper, final ListBean dataBean) {
                ImageView view = viewHolderHelper.getView(R.id.shop_img_id);
                ImageLoaderUtils.displayPublicRoundPhoto(ShopHomeActivity.this, view, dataBean.getGiftLogo(), 5);
                viewHolderHelper.setText(R.id.shop_name_id, dataBean.getGiftName());
                // Each bind sets a new listener that captures this row's gift, so a recycled row
                // opens the gift it currently shows rather than the one it showed before.
                viewHolderHelper.getView(R.id.shop_btn_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The gift is passed as a Serializable under the key ListBean, so the
                        // order screen must read it with that same key.
                        bundle.putSerializable("ListBean", dataBean);
                        startActivity(OrderConfirmActivity.class, bundle);
                    }
                });
                viewHolderHelper.setText(R.id.shop_mianzhi_id, dataBean.getGiftDesc());
                // The gift's count is shown as its coin cost; for example, a count of 30 gives
                // "消费感恩币 30 个".
                viewHolderHelper.setText(R.id.shop_coin_id, "消费感恩币 " + dataBean.getCount() + " 个");
            }
        };
        shopRecyclerview.setAdapter(commonRecycleViewAdapter);
        ListTeacherGifts();


    }

    /**
     * Raw-typed adapter shared by initView and the response handler.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    public void ListTeacherGifts() {
        mRxManager.add(ApiRequest.ListTeacherGifts().subscribe(new RxSubscriber<ShopTeacherGiftsBean>(ShopHomeActivity.this, true) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ShopTeacherGiftsBean bean) {
                // A failed response, or one without data, leaves both the list and info unchanged.
                // With data, the list is cleared first, so a response whose list is null empties
                // the grid.
                if (bean.success()) {
                    if (bean.getData() != null) {
                        if(!StringUtils.isEmpty(bean.message)){
                            ToastUitl.showShort(bean.message);
                        }
                        info = bean.getData().getGiftExchangeNotice();
                        commonRecycleViewAdapter.clear();
                        if (bean.getData().getList() != null)
                            commonRecycleViewAdapter.addAll(bean.getData().getList());
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

    @OnClick({R.id.duihuanxuzhi_id, R.id.bom_layout_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Passes info under the key info; this is null if no successful response has arrived
            // yet.
            case R.id.duihuanxuzhi_id:
                Bundle bundle = new Bundle();
                bundle.putString("info",info);
                startActivity(GiftExchangeNoticeActivity.class,bundle);
                break;
            case R.id.bom_layout_id:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_home_view;
    }

    @Override
    public void initPresenter() {

    }
}
