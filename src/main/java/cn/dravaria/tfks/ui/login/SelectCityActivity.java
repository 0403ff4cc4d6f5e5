/*
 * Lets the user pick a city from a server-supplied list and hands the choice back over RxBus.
 * initView fills the labels from intent extras, sets up a RecyclerView adapter of SysCity rows and
 * listens for the SHENGFEN event, whose SysCity payload becomes the parent for the next query. The
 * list loads by name through sendSchoolData when a locationPath extra is present, or by parent id
 * through sendSearchSchoolData after that event. Both loaders replace the adapter contents.
 * Tapping a row posts that SysCity under the CHAXUNSHCHOOL tag and closes the screen.
 */
package cn.dravaria.tfks.ui.login;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.CityBean;
import cn.dravaria.tfks.bean.SysCity;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.location_id)
    ImageView locationId;
    @BindView(R.id.location_recyclerview)
    RecyclerView locationRecyclerview;
    @BindView(R.id.location_layout_id)
    RelativeLayout locationLayoutId;
    @BindView(R.id.location_procity_id)
    TextView locationProcityId;
    @BindView(R.id.location_name_id)
    TextView locationNameId;
    /**
     * Created in initView, and both loaders replace its rows on success.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * The last SysCity received on the SHENGFEN event; its id is the parent passed to
     * sendSearchSchoolData.
     */
    SysCity scity = null;

    @Override
    public int getLayoutId() {
        return R.layout.search_city_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // getExtras() is used without a null check, so callers must start this screen with a
        // Bundle.
        String locationPath = getIntent().getExtras().getString("locationPath");
        // If the extra is absent, the name field is left blank.
        locationNameId.setText(locationPath == null ? "" : locationPath);
        String locationProPath = getIntent().getExtras().getString("locationProPath");
        // An empty or absent extra leaves the prompt text in the label instead.
        if (StringUtils.isEmpty(locationProPath)) {
            locationProcityId.setText("选择省份");
        } else {
            locationProcityId.setText(locationProPath + "");
        }
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("选择地区");
        locationProcityId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick made on that screen comes back through the SHENGFEN subscription below,
                // not as an activity result.
                startActivity(SelectProCityActivity.class);
            }
        });
        locationRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<SysCity>(this, R.layout.location_item_view) {
            @Override
            public void convert(ViewHolderHelper holder, SysCity sysCity) {
                holder.setText(R.id.location_city_name_id, sysCity.getName());
            }

        };
        locationRecyclerview.setAdapter(commonRecycleViewAdapter);
        commonRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // The row is read from the adapter's list by position rather than from the o
                // argument.
                SysCity sysCity = (SysCity) commonRecycleViewAdapter.getAll().get(position);
                // Posts the chosen city to whatever listens on CHAXUNSHCHOOL and then closes. This
                // screen keeps no selection of its own.
                RxBus.getInstance().post("CHAXUNSHCHOOL", sysCity);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                return false;
            }
        });
        // A null payload is ignored. Anything else is cast to SysCity, shown in the label, kept in
        // scity and used to reload the list.
        mRxManager.on("SHENGFEN", new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj == null) {
                    return;
                }
                scity = (SysCity) obj;
                locationProcityId.setText(scity.getName());
                sendSearchSchoolData(scity.getId());
            }
        });
        /*判断是否是null值，如果不是空值，就去调用数据*/
        if (!StringUtils.isEmpty(locationPath)) {
            startProgressDialog("");
            sendSchoolData(locationPath);
        }
    }

    public void sendSchoolData(final String str) {
        startProgressDialog();
        // The subscription is registered with mRxManager, just like the bus listener.
        mRxManager.add(getCityData(str)
                .subscribe(new RxSubscriber<CityBean>(SelectCityActivity.this, false) {
                    @Override
                    protected void _onNext(CityBean cityBean) {
                        stopProgressDialog();
                        if (cityBean == null) {
                            return;
                        }
                        // Only a successful reply with a non-null item list replaces the rows, and
                        // clearing first means a reload shows just the new result. Otherwise the
                        // server message is shown, or a no-data message when it is empty, and the
                        // old rows stay.
                        if (cityBean.success() && cityBean.data != null && cityBean.data.getItems() != null) {
                            if (commonRecycleViewAdapter != null) {
                                commonRecycleViewAdapter.clear();
                            }
                            commonRecycleViewAdapter.addAll(cityBean.data.getItems());
                        } else if (TextUtils.isEmpty(cityBean.message)) {
                            ToastUitl.showShort("暂无数据!");
                        } else {
                            ToastUitl.showShort(cityBean.message);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        stopProgressDialog();
                        ToastUitl.showShort(message);
                    }
                }));
    }

    /**
     * Api调用
     */
    public Observable<CityBean> getCityData(String name) {
        // The token is read through FileSaveManager.getUser().data.getTeacher() with no null
        // checks, so a user must already be saved, as RegisterActivity does after registering. The
        // body carries name under the ListCityByName call, and the map step is an identity.
        return Api.getDefault(1)
                .getListCityByName(FileSaveManager.getUser().data.getTeacher().getToken(), ApiToJson.getParmData(new String[]{"name"}, new Object[]{name}, "ListCityByName"))
                .map(new Func1<CityBean, CityBean>() {
                    @Override
                    public CityBean call(CityBean cityBean) {
                        return cityBean;
                    }
                })
                .compose(RxSchedulers.<CityBean>io_main());
    }

    public void sendSearchSchoolData(String parent_id) {
        // Handles the reply the same way as sendSchoolData; only the query differs, selecting rows
        // by parent id.
        startProgressDialog();
        mRxManager.add(getSearchCityData(parent_id)
                .subscribe(new RxSubscriber<CityBean>(SelectCityActivity.this, false) {
                    @Override
                    protected void _onNext(CityBean cityBean) {
                        stopProgressDialog();
                        if (cityBean == null) {
                            return;
                        }
                        if (cityBean.success() && cityBean.data != null && cityBean.data.getItems() != null) {
                            if (commonRecycleViewAdapter != null) {
                                commonRecycleViewAdapter.clear();
                            }
                            commonRecycleViewAdapter.addAll(cityBean.data.getItems());
                        } else if (TextUtils.isEmpty(cityBean.message)) {
                            ToastUitl.showShort("暂无数据!");
                        } else {
                            ToastUitl.showShort(cityBean.message);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        stopProgressDialog();
                        ToastUitl.showShort(message);
                    }
                }));
    }

    /**
     * Api调用
     */
    public Observable<CityBean> getSearchCityData(String parent_id) {
        // Sends parent_id as the parent field under QueryCity, with the same saved-user token
        // requirement as getCityData.
        return Api.getDefault(1)
                .getQueryCity(FileSaveManager.getUser().data.getTeacher().getToken(), ApiToJson.getParmData(new String[]{"parent"}, new Object[]{parent_id}, "QueryCity"))
                .map(new Func1<CityBean, CityBean>() {
                    @Override
                    public CityBean call(CityBean cityBean) {
                        return cityBean;
                    }
                })
                .compose(RxSchedulers.<CityBean>io_main());
    }
}
