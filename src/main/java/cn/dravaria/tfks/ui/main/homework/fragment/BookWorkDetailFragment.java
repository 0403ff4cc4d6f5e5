/*
 * Shows the practice items of one unit as a list of sections, each row holding its own two-column
 * grid of item types that can be ticked. initView reads the "position" and
 * "queryAppTypeByUnitBean" arguments, then uses position to pick either the words sections or the
 * listen-and-talk sections together with their adapter. Taps in either nested grid go to
 * loadDataLogic with the section and item positions. loadDataLogic flips that item's check flag,
 * rebinds the list and, like initView, posts queryAppTypeByUnitBean on RxBus as "loadTimeView" for
 * a listener elsewhere.
 */
package cn.dravaria.tfks.ui.main.homework.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.QueryAppTypeByUnitBean;
import cn.dravaria.tfks.widget.SCommonItemDecoration;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.TimeUtil;

import java.util.List;

public class BookWorkDetailFragment extends BaseFragment {

    @BindView(R.id.top_frame_layout)
    FrameLayout topFrameLayout;
    @BindView(R.id.unit_recyview_id)
    RecyclerView unitRecyviewId;
    @BindView(R.id.unitname_id)
    TextView unitname_id;
    /**
     * Only one of words and listenAndTalk is filled, chosen by position, and loadDataLogic reads
     * the one chosen by the same rule.
     */
    private List<QueryAppTypeByUnitBean.DataBean.WordsBean> words;
    private List<QueryAppTypeByUnitBean.DataBean.ListenAndTalkBean> listenAndTalk;
    CommonRecycleViewAdapter commonRecycleWordViewAdapter = null;
    CommonRecycleViewAdapter commonRecycleListenViewAdapter = null;
    /**
     * 0 selects the words sections; any other value selects listen-and-talk.
     */
    private int position = 0;
    /**
     * Replaced by the argument bean in initView; this is the object posted on RxBus.
     */
    private QueryAppTypeByUnitBean queryAppTypeByUnitBean = new QueryAppTypeByUnitBean();

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.bookwork_detail_fragment_view;
    }

    @Override
    protected void initView() {
        position = getArguments().getInt("position");
        queryAppTypeByUnitBean = (QueryAppTypeByUnitBean) getArguments().getSerializable("queryAppTypeByUnitBean");
        unitRecyviewId.setLayoutManager(new LinearLayoutManager(getActivity()));
        unitRecyviewId.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 2));
        // Each section row builds a new two-column grid and item adapter on every bind, fills it
        // with that section's app types and sets the section name as the row title.
        commonRecycleWordViewAdapter = new CommonRecycleViewAdapter<QueryAppTypeByUnitBean.DataBean.WordsBean>(getActivity(), R.layout.bookwork_detail_unit_view) {
            @Override
            public void convert(final ViewHolderHelper parentHelper, final QueryAppTypeByUnitBean.DataBean.WordsBean wordsBean) {
                RecyclerView recyclerViewId = (RecyclerView) parentHelper.getView(R.id.unit_item_review);
                recyclerViewId.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                recyclerViewId.setHasFixedSize(true);
                // Nested scrolling is off so the inner grid does not scroll by itself inside the
                // outer list.
                recyclerViewId.setNestedScrollingEnabled(false);
                CommonRecycleViewAdapter itemAdapter = new CommonRecycleViewAdapter<QueryAppTypeByUnitBean.DataBean.AppTypesBean>(getActivity(), R.layout.bookwork_detail_unit_item_view) {
                    @Override
                    public void convert(final ViewHolderHelper childHelper, QueryAppTypeByUnitBean.DataBean.AppTypesBean appTypesBean) {
                        childHelper.setImageUrl(R.id.timu_img_id, appTypesBean.getLogo());
                        childHelper.setText(R.id.danci_name_id, appTypesBean.getTypeCn());
                        // Label from the item count and TimeUtil.loadTimeData(count,
                        // durationTime); a count of 20 gives "共20词 约", then that value, then "分钟".
                        childHelper.setText(R.id.danci_time_id, "共" + appTypesBean.getCount() + "词 约" + TimeUtil.loadTimeData(appTypesBean.getCount(),appTypesBean.getDurationTime()) + "分钟");
                        // A ticked item shows the homework check icon, and an unticked one hides
                        // it.
                        if (appTypesBean.isCheck()) {
                            childHelper.getView(R.id.unititem_check_id).setVisibility(View.VISIBLE);
                            childHelper.setImageBackgroundRes(R.id.unititem_check_id, R.mipmap.homework_check_icon);
                        } else {
                            childHelper.getView(R.id.unititem_check_id).setVisibility(View.GONE);
                        }
                        childHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Positions are read at tap time, not bind time: the outer row's
                                // position selects the section and the grid cell's position
                                // selects the app type.
                                loadDataLogic(parentHelper.getViewHolderPosition(), childHelper.getViewHolderPosition());
                            }
                        });
                    }
                };
                recyclerViewId.setAdapter(itemAdapter);
                parentHelper.setText(R.id.unit_red_name_id, wordsBean.getSectionName());
                if (wordsBean.getAppTypes() != null) {
                    itemAdapter.addAll(wordsBean.getAppTypes());
                }
            }
        };
        // Same row layout and item grid as the words adapter, but for listen-and-talk sections; it
        // also skips filling the grid when the section bean itself is null.
        commonRecycleListenViewAdapter = new CommonRecycleViewAdapter<QueryAppTypeByUnitBean.DataBean.ListenAndTalkBean>(getActivity(), R.layout.bookwork_detail_unit_view) {
            @Override
            public void convert(final ViewHolderHelper parentHelper, final QueryAppTypeByUnitBean.DataBean.ListenAndTalkBean wordsBean) {
                RecyclerView recyclerViewId = (RecyclerView) parentHelper.getView(R.id.unit_item_review);
                recyclerViewId.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                recyclerViewId.setHasFixedSize(true);
                recyclerViewId.setNestedScrollingEnabled(false);
                CommonRecycleViewAdapter itemAdapter = new CommonRecycleViewAdapter<QueryAppTypeByUnitBean.DataBean.AppTypesBean>(getActivity(), R.layout.bookwork_detail_unit_item_view) {
                    @Override
                    public void convert(final ViewHolderHelper childHelper, QueryAppTypeByUnitBean.DataBean.AppTypesBean appTypesBean) {
                        childHelper.setImageUrl(R.id.timu_img_id, appTypesBean.getLogo());
                        childHelper.setText(R.id.danci_name_id, appTypesBean.getTypeCn());
                        childHelper.setText(R.id.danci_time_id, "共" + appTypesBean.getCount() + "词 约" + TimeUtil.loadTimeData(appTypesBean.getCount(),appTypesBean.getDurationTime()) + "分钟");
                        if (appTypesBean.isCheck()) {
                            childHelper.getView(R.id.unititem_check_id).setVisibility(View.VISIBLE);
                            childHelper.setImageBackgroundRes(R.id.unititem_check_id, R.mipmap.homework_check_icon);
                        } else {
                            childHelper.getView(R.id.unititem_check_id).setVisibility(View.GONE);
                        }
                        childHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadDataLogic(parentHelper.getViewHolderPosition(), childHelper.getViewHolderPosition());
                            }
                        });
                    }
                };
                recyclerViewId.setAdapter(itemAdapter);
                parentHelper.setText(R.id.unit_red_name_id, wordsBean.getSectionName());
                if (wordsBean != null && wordsBean.getAppTypes() != null) {
                    itemAdapter.addAll(wordsBean.getAppTypes());
                }
            }
        };
        // The argument bean and its data must be non-null here.
        unitname_id.setText(queryAppTypeByUnitBean.getData().getUnitName());
        if (position == 0) {
            words = queryAppTypeByUnitBean.getData().getWords();
            unitRecyviewId.setAdapter(commonRecycleWordViewAdapter);
            commonRecycleWordViewAdapter.addAll(words);
        } else {
            listenAndTalk = queryAppTypeByUnitBean.getData().getListenAndTalk();
            unitRecyviewId.setAdapter(commonRecycleListenViewAdapter);
            commonRecycleListenViewAdapter.addAll(listenAndTalk);
        }
        // Posts the starting selection once the list is filled.
        RxBus.getInstance().post("loadTimeView", queryAppTypeByUnitBean);
    }


    /**
     * Toggles the check flag of item childPosition in section parentPosion of the active list, so
     * (1, 0) flips the first app type of the second section. notifyDataSetChanged rebinds every
     * section, which rebuilds each grid with the current flags, and then the bean is posted again.
     */
    public void loadDataLogic(int parentPosion, int childPosition) {
        if (position == 0) {
            words.get(parentPosion).getAppTypes().get(childPosition).setCheck(!words.get(parentPosion).getAppTypes().get(childPosition).isCheck());
            commonRecycleWordViewAdapter.notifyDataSetChanged();
        } else {
            listenAndTalk.get(parentPosion).getAppTypes().get(childPosition).setCheck(!listenAndTalk.get(parentPosion).getAppTypes().get(childPosition).isCheck());
            commonRecycleListenViewAdapter.notifyDataSetChanged();
        }
        RxBus.getInstance().post("loadTimeView", queryAppTypeByUnitBean);
    }
}
