/*
 * Lets the user create a new teacher address or edit an existing one. The intent extra "type"
 * picks the mode: 0 means add, and any other value means edit of the serialized UserAddress passed
 * under "UserAddress", whose fields pre-fill the form. The region row opens AreaSelectActivity,
 * which sends back province and city codes and names through the "ADDRESS_TAG" bus event; the
 * handler stores them in provCode, cityCode and areaName. The title bar's right button checks the
 * inputs, then calls AddTeacherAddress or UpdateTeacherAddress. On a successful response either
 * method posts "ADDRESS_REFRESHDATA" so the address list reloads, and then closes the screen.
 */
package cn.dravaria.tfks.ui.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.bean.UserAddressBeans;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.ClearEditText;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.functions.Action1;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.add_address_id)
    NormalTitleBar addAddressId;
    @BindView(R.id.add_address_name_id)
    ClearEditText addAddressNameId;
    @BindView(R.id.add_address_phone_id)
    ClearEditText addAddressPhoneId;
    @BindView(R.id.add_address_city_id)
    TextView addAddressCityId;
    @BindView(R.id.add_address_detailed_id)
    ClearEditText addAddressDetailedId;
        private String areaString="";
        /**
         * Region text shown in the city row. It also marks whether a region was chosen, because
         * saving is refused while it is empty.
         */
        private String areaName="";
    /**
     * Sent as "province" and "city". In edit mode they start from the stored address; in add mode
     * they stay null until the region picker answers.
     */
    private String provCode;
    private String cityCode;
    /**
     * The address being edited; set only when type is non-zero. Its id becomes "addressId" in the
     * update request.
     */
    UserAddressBeans.DataBean.UserAddress intentdata;
    @Override
    public int getLayoutId() {
        return R.layout.add_address_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Callers must pass a Bundle. If the key is missing, getInt returns 0, which selects add
        // mode. AddressListActivity passes 0 for add and 1 for edit.
        int type=getIntent().getExtras().getInt("type");
        if(type!=0) {
            intentdata=(UserAddressBeans.DataBean.UserAddress)getIntent().getExtras().getSerializable("UserAddress");
        }
        addAddressId.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The picked region does not come back as an activity result. It arrives asynchronously
        // through the "ADDRESS_TAG" subscription registered below.
        addAddressCityId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AreaSelectActivity.class);
            }
        });
        addAddressId.setRightTitleVisibility(true);
        if(type==0){
            addAddressId.setTitleText("添加地址");
            addAddressId.setRightTitle("保存");
        }
        else {
            addAddressId.setTitleText("修改地址");
            addAddressId.setRightTitle("确定");
            if(intentdata!=null) {
                provCode=intentdata.getProvince();
                cityCode=intentdata.getCity();
                // The region prefix is the complete address with the detail's length cut off the
                // end. For example, a complete address "ABCxyz" (length 6) with detail "xyz"
                // (length 3) gives i1 = 3 and areaName "ABC".
                int i1= intentdata.getCompleteAddress().length() -intentdata.getAddressDetail().length();
                areaName=intentdata.getCompleteAddress().substring(0, i1);
                addAddressNameId.setText(intentdata.getContactName());
                addAddressPhoneId.setText(intentdata.getContactPhone());
                addAddressCityId.setText(areaName);
                addAddressDetailedId.setText(""+intentdata.getAddressDetail());
            }
        }
        addAddressId.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in the order name, phone, region, detail. The first empty one shows a
                // toast and stops the save.
                if (StringUtils.isEmpty(addAddressNameId.getText().toString())){
                    ToastUitl.showShort("姓名不能为空");
                    return;
                }
                if (StringUtils.isEmpty(addAddressPhoneId.getText().toString())){
                    ToastUitl.showShort("手机号不能为空");
                    return;
                }
                if (StringUtils.isEmpty(areaName)){
                    ToastUitl.showShort("省市区不能为空");
                    return;
                }
                if (StringUtils.isEmpty(addAddressDetailedId.getText().toString())){
                    ToastUitl.showShort("详细地址不能为空");
                    return;
                }
                // type is the value read in initView, so the button keeps the mode the screen
                // opened with.
                if(type==0){
                    AddTeacherAddress();
                }
                else {
                    UpdateTeacherAddress();
                }
            }
        });
        mRxManager.on("ADDRESS_TAG", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(o==null) return;
                // Payload layout, set by AreaSelectActivity: [0] province code, [1] city code, [2]
                // province name, [3] city name.
                String[] data= (String[]) o;
                provCode=data[0];//取出code
                cityCode=data[1];//取出code

                // For example, names "X" and "X" show just "X", while "X" and "Y" show "XY".
                if(data[2].equals(data[3]))//省、市名称相同，只取一个
                    areaName=data[3];
                else
                    areaName=data[2]+data[3];//拼接省市名称
                addAddressCityId.setText(areaName);//显示在界面
            }
        });
    }
    public void AddTeacherAddress() {
        // Keys and values are parallel arrays matched by position, with "AddTeacherAddress" as the
        // request name. The subscription is registered with mRxManager.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(
                new String[]{"name","phone","addressDetail","province","city"},
                new Object[]{addAddressNameId.getText().toString(),addAddressPhoneId.getText().toString(),addAddressDetailedId.getText().toString(),provCode,cityCode},
                "AddTeacherAddress"))
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose beans){
                        // Only a successful response acts. When success() is false nothing is
                        // shown and the screen stays open. A server message, if present, replaces
                        // the default toast.
                        if (beans.success()) {
                            if(StringUtils.isEmpty(beans.message)){
                                ToastUitl.showShort("添加成功！");
                            }
                            else {
                                ToastUitl.showShort(beans.message);
                            }
                            // Posted before finish so AddressListActivity reloads its list.
                            RxBus.getInstance().post("ADDRESS_REFRESHDATA",true);
                            finish();
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
    public void UpdateTeacherAddress() {
        // Without the passed address there is no id to update, so the call returns without sending
        // anything.
        if(intentdata==null) return;
        // Same request as AddTeacherAddress, with "addressId" added first and
        // "UpdateTeacherAddress" as the request name.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(
                new String[]{"addressId","name","phone","addressDetail","province","city"},
                new Object[]{intentdata.getId(),addAddressNameId.getText().toString(),addAddressPhoneId.getText().toString(),addAddressDetailedId.getText().toString(),provCode,cityCode},
                "UpdateTeacherAddress"))
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose beans){
                        if (beans.success()) {
                            if(StringUtils.isEmpty(beans.message)){
                                ToastUitl.showShort("修改成功！");
                            }
                            else {
                                ToastUitl.showShort(beans.message);
                            }
                            RxBus.getInstance().post("ADDRESS_REFRESHDATA",true);
                            finish();
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
