/*
 * Confirms exchanging a gift for the teacher's coins. initView reads the gift from the "ListBean"
 * intent extra and fills in its picture, name, description and cost. It then loads the first
 * stored delivery address from the server and subscribes to the UPDATE_ADDRESS and
 * UPDATE_ADDRESS_EMPTY events, so a change made in the address list shows up here. The quantity
 * stepper recomputes the total and refuses increases that exceed the coin balance from
 * FileSaveManager.getUser(). Confirming rechecks the balance, requires an address with a nonzero
 * id, and sends TeacherExchangeGift with address id, gift id and quantity, closing the screen when
 * the server accepts it.
 */
package cn.dravaria.tfks.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.CoinBeans;
import cn.dravaria.tfks.bean.ShopTeacherGiftsBean;
import cn.dravaria.tfks.bean.UserAddressBeans;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.NumberAddSubView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.functions.Action1;

public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.order_address_name_id)
    TextView orderAddressNameId;
    @BindView(R.id.order_address_phone_id)
    TextView orderAddressPhoneId;
    @BindView(R.id.order_address_location_id)
    TextView orderAddressLocationId;
    @BindView(R.id.shop_image_id)
    ImageView shopImageId;
    @BindView(R.id.shopname_id)
    TextView shopnameId;
    @BindView(R.id.shop_desc_info_id)
    TextView shopDescInfoId;
    @BindView(R.id.shop_addsub_view)
    NumberAddSubView shopAddsubView;
    @BindView(R.id.duihuanmiaoshu_text_id)
    TextView duihuanmiaoshuTextId;
    @BindView(R.id.total_cost_id)
    TextView totalCostId;
    @BindView(R.id.shengyu_coin_id)
    TextView shengyuCoinId;
    @BindView(R.id.shop_layout_id)
    RelativeLayout shopLayoutId;
    @BindView(R.id.xuanze_text_id)
    TextView xuanzeTextId;
    @BindView(R.id.right_qdtext_id)
    TextView rightQdtextId;
    @BindView(R.id.right_qdlayout_id)
    RelativeLayout rightQdlayoutId;
    @BindView(R.id.topic_bomlayout_id)
    RelativeLayout topicBomlayoutId;
    @BindView(R.id.commit_address_layout)
    RelativeLayout commitAddressLayout;
    @BindView(R.id.commit_address_empty_layout)
    RelativeLayout commit_address_empty_layout;

    /**
     * The address the order will ship to; null or an id of 0 blocks confirmation. Set by
     * loadAddressView and cleared when the server reports no address.
     */
    private UserAddressBeans.DataBean.UserAddress userPublicAddress;
    @Override
    public void initView() {
        // Must run before loadView, which reads listBean; the starting intent has to carry a
        // Serializable under "ListBean" or this line throws.
        listBean = (ShopTeacherGiftsBean.DataBean.ListBean) getIntent().getExtras().getSerializable("ListBean");
        titleView.setTitleText("确认订单");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadView();

        // The event payload is cast to UserAddress, so senders must post that type; a null payload
        // is ignored and the current address is kept.
        mRxManager.on("UPDATE_ADDRESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) {
                    return;
                }
                loadAddressView((UserAddressBeans.DataBean.UserAddress) o);
            }
        });
        // When the address list reports no address, the server is asked again, which either shows
        // its first address or clears the selection and shows the placeholder.
        mRxManager.on("UPDATE_ADDRESS_EMPTY", new Action1<Object>() {
            @Override
            public void call(Object o) {
                QueryTeacherAddressById();
            }
        });
        QueryTeacherAddressById();
    }

    ShopTeacherGiftsBean.DataBean.ListBean listBean;

    public void loadView() {
        // The quantity cannot go below 1, so the total is never computed for zero items.
        shopAddsubView.setMinValue(1);
        ImageLoaderUtils.displayPublicRoundPhoto(this, shopImageId, listBean.getGiftLogo(), 5);
        shopnameId.setText(listBean.getGiftName());
        shopDescInfoId.setText(listBean.getGiftDesc());
        // getCount() is used as the per-item coin cost: with a cost of 30 and a quantity of 1, the
        // label shows 30 as the amount to pay.
        totalCostId.setText("实付" + (listBean.getCount() * (shopAddsubView.getValue())) + "感恩币");
        shengyuCoinId.setText("可用感恩币" + FileSaveManager.getUser().data.getTeacher().getCoin());


        shopAddsubView.setOnButtonClickListenter(new NumberAddSubView.OnButtonClickListenter() {
            @Override
            public void onButtonAddClick(View view, int value) {
                addAndSublogic(true);
            }

            @Override
            public void onButtonSubClick(View view, int value) {
                addAndSublogic(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Recomputes the total from the stepper's current value. An increase whose total exceeds the
     * balance is stepped back by one (never below 1), and the label keeps its previous total. For
     * example, with a cost of 30 and 50 coins, a value of 2 gives 60 > 50, so the value returns to
     * 1. Decreases are never checked against the balance.
     */
    public void addAndSublogic(boolean isadd) {

        int totalcost = listBean.getCount() * (shopAddsubView.getValue());
        if (isadd && totalcost > FileSaveManager.getUser().data.getTeacher().getCoin()) {
            if (shopAddsubView.getValue() > 1) {

                shopAddsubView.setValue(shopAddsubView.getValue() - 1);
            }
            ToastUitl.showShort("感恩币不足！");
            return;
        }
        totalCostId.setText("实付" + totalcost + "感恩币");
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_confirm_view;
    }

    @Override
    public void initPresenter() {

    }


    @OnClick(R.id.commit_address_layout)
    public void onCommitAddressLayoutClicked() {
        startActivity(AddressListActivity.class);
    }

    @OnClick(R.id.right_qdtext_id)
    public void onRightQdtextIdClicked() {
        // The balance is checked again at submit time, using the same cost times quantity, before
        // the address is considered.
        if (listBean.getCount() * (shopAddsubView.getValue()) > FileSaveManager.getUser().data.getTeacher().getCoin()) {
            ToastUitl.showShort("感恩币不足！");
            return;
        }
        // An address id of 0 is treated the same as having no address.
        if (userPublicAddress != null && userPublicAddress.getId() != 0) {
            TeacherExchangeGift(userPublicAddress.getId());
        } else {
            ToastUitl.showShort("请添加收货地址！");
        }
    }

    @OnClick(R.id.right_qdlayout_id)
    public void onRightQdlayoutIdClicked() {
        // Same checks and request as the confirm text, so tapping either the text or its
        // surrounding layout submits the order.
        if (listBean.getCount() * (shopAddsubView.getValue()) > FileSaveManager.getUser().data.getTeacher().getCoin()) {
            ToastUitl.showShort("感恩币不足！");
            return;
        }
        if (userPublicAddress != null && userPublicAddress.getId() != 0) {
            TeacherExchangeGift(userPublicAddress.getId());
        } else {
            ToastUitl.showShort("请添加收货地址！");
        }
    }

    /**
     * Opens the address list, like the address row.
     */
    @OnClick(2131296329)
    public void onViewClicked() {
        startActivity(AddressListActivity.class);
    }

    /**
     * Hides the empty-address placeholder and makes this address the one that TeacherExchangeGift
     * sends.
     */
    public void loadAddressView(UserAddressBeans.DataBean.UserAddress address) {
        commit_address_empty_layout.setVisibility(View.GONE);
        userPublicAddress = address;
        orderAddressNameId.setText("收货人:" + address.getContactName());
        orderAddressPhoneId.setText(address.getContactPhone());
        orderAddressLocationId.setText("收货地址:" + address.getCompleteAddress());
    }

    public void QueryTeacherAddressById() {
        mRxManager.add(ApiRequest.QueryTeacherAddressById().subscribe(new RxSubscriber<UserAddressBeans>(OrderConfirmActivity.this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(UserAddressBeans beans) {
                // Only the first stored address is used. On failure or an empty list the
                // placeholder is shown, and any previously chosen address is cleared.
                if (beans.success()
                        && beans.getData() != null
                        && beans.getData().getItems() != null
                        && beans.getData().getItems().size() > 0) {
                    loadAddressView(beans.getData().getItems().get(0));
                } else {
                    userPublicAddress = null;
                    commit_address_empty_layout.setVisibility(View.VISIBLE);
                }
            }

            // A failed request leaves the current address and placeholder as they are.
            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * giftCount is the stepper value at the moment of submit; an unsuccessful reply or a null data
     * body leaves the screen open, and errors are ignored here.
     */
    public void TeacherExchangeGift(int addressId) {
        mRxManager.add(ApiRequest.getCoinRequest(ApiToJson.getParmData(new String[]{"addressId", "giftId", "giftCount"}, new Object[]{addressId, listBean.getId(), shopAddsubView.getValue()}, "TeacherExchangeGift"))
                .subscribe(new RxSubscriber<CoinBeans>(OrderConfirmActivity.this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(CoinBeans beans) {
                        // On success the server's message takes priority over the built-in text,
                        // which includes the delivery time from the reply; either way the screen
                        // then closes.
                        if (beans.success() && beans.getData() != null) {
                            if (StringUtils.isEmpty(beans.message)) {
                                ToastUitl.showShort("兑换成功！预计发货时间为" + beans.getData().getDeliveryTime());
                            } else {
                                ToastUitl.showShort(beans.message);
                            }
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

}
