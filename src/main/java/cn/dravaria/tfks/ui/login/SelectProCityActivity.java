/*
 * Shows a list of SysCity entries fetched from the server and hands the tapped one to whoever
 * listens on the RxBus tag "SHENGFEN". initView hides the location row and the province link,
 * wires the back button and the list, then calls sendSchoolData with an empty keyword.
 * sendSchoolData requests QueryCity through getCityData, and its results are appended to the
 * adapter. A tap posts the SysCity at that position and closes the screen.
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
import rx.functions.Func1;

public class SelectProCityActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.location_id)
    ImageView locationId;
    @BindView(R.id.location_name_id)
    TextView locationNameId;
    @BindView(R.id.location_layout_id)
    RelativeLayout locationLayoutId;
    @BindView(R.id.location_procity_id)
    TextView locationProcityId;
    @BindView(R.id.location_recyclerview)
    RecyclerView locationRecyclerview;

    /**
     * Holds SysCity rows. Each successful response is appended with addAll and nothing here clears
     * the rows, so a repeated call would add rows after the existing ones.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.search_city_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The location row and the province link are hidden, so the link's empty click handler
        // below has no visible trigger on this screen.
        locationProcityId.setVisibility(View.GONE);
        locationLayoutId.setVisibility(View.GONE);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("选择省份");
        locationProcityId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        locationRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<SysCity>(this, R.layout.location_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, SysCity s) {
                helper.setText(R.id.location_city_name_id, s.getName());
            }
        };
        locationRecyclerview.setAdapter(commonRecycleViewAdapter);
        commonRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                // The item is read from the adapter's list by position rather than from the Object
                // argument, and the receiver gets the SysCity itself.
                RxBus.getInstance().post("SHENGFEN", commonRecycleViewAdapter.getAll().get(position));
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        // The empty string becomes the "parent" value of the QueryCity request.
        sendSchoolData("");
    }

    /**
     * 获取城市列表
     */
    public void sendSchoolData(String keywords) {
        // The dialog started here is stopped first thing in both _onNext and _onError, including
        // before the null-response return, so no path leaves it showing.
        startProgressDialog();
        mRxManager.add(getCityData(keywords).subscribe(new RxSubscriber<CityBean>(this, false) {
            @Override
            protected void _onNext(CityBean data) {
                stopProgressDialog();
                if (data == null) {
                    return;
                }
                // Rows are added only when success() holds and both data.data and its item list
                // are non-null; any other response shows the server message, or a fallback text
                // when the message is empty.
                if (data.success() && data.data != null && data.data.getItems() != null) {
                    if (commonRecycleViewAdapter != null) {
                        commonRecycleViewAdapter.addAll(data.data.getItems());
                    }
                } else {
                    if (!TextUtils.isEmpty(data.message)) {
                        ToastUitl.showShort(data.message);
                    } else {
                        ToastUitl.showShort("暂无数据!");
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                stopProgressDialog();
                ToastUitl.showShort(message);
            }
        }));
    }

    public Observable<CityBean> getCityData(String keywords) {
        // Reads the token from the saved user's teacher, so a user must have been saved before
        // this screen asks for cities. The map step passes each CityBean through unchanged, and
        // RxSchedulers.io_main is composed last, before the caller subscribes.
        return Api.getDefault(1).getQueryCity(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"parent"}, new Object[]{keywords}, "QueryCity"))
                .map(new Func1<CityBean, CityBean>() {
                    @Override
                    public CityBean call(CityBean data) {
                        return data;
                    }
                }).compose(RxSchedulers.<CityBean>io_main());
    }
}
