/*
 * Lists the teacher's saved addresses and lets the user add, edit, delete or pick one.
 * QueryTeacherAddressById loads the list into the adapter and toggles the empty view. It runs when
 * the screen opens, after a successful delete, and whenever AddAddressActivity posts
 * "ADDRESS_REFRESHDATA". The edit button on each row opens AddAddressActivity with type 1 and that
 * row's address; addresslist_textview opens it with type 0. Tapping a row posts the address as
 * "UPDATE_ADDRESS" and closes the screen, so a listening screen receives the choice.
 */
package cn.dravaria.tfks.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.bean.UserAddressBeans;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 个人地址管理
 */
public class AddressListActivity extends BaseActivity {


    @BindView(R.id.personal_title_id)
    NormalTitleBar personalTitleId;
    @BindView(R.id.addresslist_textview)
    TextView addresslistTextview;
    @BindView(R.id.addresslist_recyclerview)
    RecyclerView addresslistRecyclerview;
    @BindView(R.id.bom_relaou_id)
    RelativeLayout bomRelaouId;
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    /**
     * The last non-empty list returned by the server. Each successful query replaces it entirely.
     */
    private List<UserAddressBeans.DataBean.UserAddress> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.addresslist_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The empty view is shown whenever a query returns no items or fails.
        error_id_text.setText("暂无地址");
        personalTitleId.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        personalTitleId.setTitleText("选择收货地址");
        addresslistRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        addresslistRecyclerview.setHasFixedSize(true);
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<UserAddressBeans.DataBean.UserAddress>(this, R.layout.address_item_view) {

            @Override
            public void convert(ViewHolderHelper helper, final UserAddressBeans.DataBean.UserAddress o) {
                // The address_defity_id badge is shown only on the row at position 0. It is reset
                // on every bind because row views are reused. Row order is the order of the server
                // response.
                if (helper.getViewHolderPosition() == 0) {
                    helper.getView(R.id.address_defity_id).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.address_defity_id).setVisibility(View.GONE);
                }
                helper.setText(R.id.address_name_id, "收货人:" + o.getContactName());
                helper.setText(R.id.address_monbile_id, o.getContactPhone());
                helper.setText(R.id.address_text_id, "收货地址:" + o.getCompleteAddress());

                helper.getView(R.id.address_edit_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // type 1 puts AddAddressActivity in edit mode. The row's address goes with
                        // it as a Serializable so the form can pre-fill.
                        bundle.putInt("type", 1);
                        bundle.putSerializable("UserAddress", o);
                        startActivity(AddAddressActivity.class, bundle);
                    }
                });
                helper.getView(R.id.address_delete_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is sent at once. The list refreshes only after the
                        // server answers, inside DeleteTeacherAddress.
                        DeleteTeacherAddress(o.getId());
                    }
                });
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Handing the address back over the bus lets a waiting screen take the
                        // choice without an activity result.
                        RxBus.getInstance().post("UPDATE_ADDRESS", o);
                        finish();
                    }
                });
            }
        };
        addresslistRecyclerview.setAdapter(commonRecycleViewAdapter);
        // On each refresh event it first posts "UPDATE_ADDRESS_EMPTY", the same event a successful
        // delete posts, and then reloads.
        mRxManager.on("ADDRESS_REFRESHDATA", new Action1<Object>() {
            @Override
            public void call(Object o) {
                RxBus.getInstance().post("UPDATE_ADDRESS_EMPTY", true);
                QueryTeacherAddressById();
            }
        });
        QueryTeacherAddressById();
    }

    @OnClick({R.id.addresslist_textview, R.id.bom_relaou_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addresslist_textview:
                Bundle bundle = new Bundle();
                // type 0 puts AddAddressActivity in add mode with an empty form.
                bundle.putInt("type", 0);
                startActivity(AddAddressActivity.class, bundle);
                break;
        }
    }

    public void QueryTeacherAddressById() {
        mRxManager.add(ApiRequest.QueryTeacherAddressById()
                .subscribe(new RxSubscriber<UserAddressBeans>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(UserAddressBeans beans) {
                        // A row list is shown only when the response succeeds and carries a
                        // non-empty items list. Any other response clears the adapter and shows
                        // the empty view.
                        if (beans.success() && beans.getData() != null && beans.getData().getItems() != null && beans.getData().getItems().size() > 0) {
                            items = beans.getData().getItems();
                            // Clearing before addAll stops rows from piling up when the list is
                            // reloaded.
                            commonRecycleViewAdapter.clear();
                            if (items != null && items.size() > 0) {
                                error_view.setVisibility(View.GONE);
                                commonRecycleViewAdapter.addAll(items);
                            } else {
                                error_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            error_view.setVisibility(View.VISIBLE);
                            commonRecycleViewAdapter.clear();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On a request error the empty view is shown, but the rows already in the
                        // adapter are left as they are.
                        error_view.setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * Sends only "addressId". On success it shows a toast, posts "UPDATE_ADDRESS_EMPTY" and
     * reloads. On failure it shows the server message, or a default text when the message is
     * empty.
     */
    public void DeleteTeacherAddress(int id) {
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(
                new String[]{"addressId"},
                new Object[]{id},
                "DeleteTeacherAddress"))
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    protected void _onNext(BaseRespose beans) {
                        if (beans.success()) {
                            if (StringUtils.isEmpty(beans.message)) {
                                ToastUitl.showShort("删除成功！");
                            } else {
                                ToastUitl.showShort(beans.message);
                            }
                            RxBus.getInstance().post("UPDATE_ADDRESS_EMPTY", true);
                            QueryTeacherAddressById();

                        } else if (StringUtils.isEmpty(beans.message)) {
                            ToastUitl.showShort("删除失败！");
                        } else {
                            ToastUitl.showShort(beans.message);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
