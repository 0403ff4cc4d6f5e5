/*
 * Shows a two-level region picker: an outer list of provinces, each row holding a nested list of
 * its cities that does not scroll. initView builds the adapters and calls QueryTeacherAddressById,
 * which loads the data from ListTeacherAddressCitys. Tapping a city posts a four-element String
 * array on "ADDRESS_TAG" and closes the screen. The array order (province code, city code,
 * province name, city name) is the order AddAddressActivity reads.
 */
package cn.dravaria.tfks.ui.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.AddressCitysBean;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.List;

public class AreaSelectActivity extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.area_recyview_id)
    RecyclerView areaRecyviewId;
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * The last non-empty province list received from the server.
     */
    private List<AddressCitysBean.DataBean.CitysBean> citys;

    @Override
    public int getLayoutId() {
        return R.layout.area_select_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setTitleText("选择地区");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        areaRecyviewId.setLayoutManager(new LinearLayoutManager(this));
        areaRecyviewId.setHasFixedSize(true);
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<AddressCitysBean.DataBean.CitysBean>(this, R.layout.area_select_city_view) {

            @Override
            public void convert(ViewHolderHelper helper, final AddressCitysBean.DataBean.CitysBean citysBean) {
                helper.setText(R.id.area_name_id, citysBean.getProvinceName());
                RecyclerView area_city_recyview_id = helper.getView(R.id.area_city_recyview_id);
                // With scrolling turned off in both directions, the nested city list lays out
                // fully inside the province row and leaves scrolling to the outer list.
                area_city_recyview_id.setLayoutManager(new FullyLinearLayoutManager(AreaSelectActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                area_city_recyview_id.setHasFixedSize(true);
                area_city_recyview_id.setNestedScrollingEnabled(false);
                // This local has the same name as the field. From here on in convert, the name
                // refers to the new city adapter, which is built again on every bind of a province
                // row.
                final CommonRecycleViewAdapter<AddressCitysBean.DataBean.CitysBean.CityBean> commonRecycleViewAdapter =
                        new CommonRecycleViewAdapter<AddressCitysBean.DataBean.CitysBean.CityBean>(AreaSelectActivity.this, R.layout.area_select_city_item_view) {

                            @Override
                            public void convert(final ViewHolderHelper helper1, final AddressCitysBean.DataBean.CitysBean.CityBean o) {

                                helper1.setText(R.id.city_name_id, o.getCityName());
                                helper1.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Indexes 0 to 3 must stay in this order, because
                                        // AddAddressActivity reads codes from 0 and 1 and names
                                        // from 2 and 3.
                                        String[] data = {citysBean.getProvince(), o.getCity(),
                                                citysBean.getProvinceName(), o.getCityName()};

                                        RxBus.getInstance().post("ADDRESS_TAG", data);
                                        finish();
                                    }
                                });
                            }

                        };
                area_city_recyview_id.setAdapter(commonRecycleViewAdapter);
                // A province with no cities has its row hidden. Both branches set visibility
                // because a reused row may carry the previous state.
                if (citysBean.getCity() != null && citysBean.getCity().size() > 0) {
                    helper.getConvertView().setVisibility(View.VISIBLE);
                    commonRecycleViewAdapter.clear();
                    commonRecycleViewAdapter.addAll(citysBean.getCity());
                } else {
                    helper.getConvertView().setVisibility(View.GONE);
                }
            }
        };
        areaRecyviewId.setAdapter(commonRecycleViewAdapter);

        QueryTeacherAddressById();
    }

    public void QueryTeacherAddressById() {
        mRxManager.add(ApiRequest.ListTeacherAddressCitys()
                .subscribe(new RxSubscriber<AddressCitysBean>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(AddressCitysBean beans) {
                        // The list is replaced only by a successful, non-empty response. Any other
                        // response, and any error in _onError, leaves the screen unchanged.
                        if (beans.success() && beans.getData() != null && beans.getData().getCitys() != null && beans.getData().getCitys().size() > 0) {
                            citys = beans.getData().getCitys();
                            commonRecycleViewAdapter.clear();
                            commonRecycleViewAdapter.addAll(citys);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
}
