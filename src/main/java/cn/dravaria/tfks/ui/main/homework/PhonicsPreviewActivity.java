/*
 * Shows a preview of the phonics homework for one unit and lets the user confirm it. initView
 * reads unitId from the intent, sets up a non-scrolling list of game types and the confirm button,
 * then getData requests the preview. When the response has game types, loadHeadView sums their
 * expected times into the header and fills the list. Each game type row builds its own nested list
 * of phonics types. The confirm button posts the "SRPD_EVENTS_POST" event, which PhonicsActivity
 * registers to commit its selection, and closes this screen.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.PhonicsHomeworkPreviewBeans;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.List;

import rx.Subscription;

/**
 * 作业预览页
 */
public class PhonicsPreviewActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.pretime_id)
    TextView pretimeId;
    @BindView(R.id.pretime)
    TextView pretime;
    @BindView(R.id.cihui_recyclerview)
    RecyclerView cihuiRecyclerview;
    @BindView(R.id.cihui_layout_id)
    RelativeLayout cihuiLayoutId;
    @BindView(R.id.buzhi_button_id)
    TextView buzhi_button_id;
    /**
     * Unit to preview, taken from the intent; it may be null when PhonicsActivity had no tag
     * selected.
     */
    private String unitId;

    @Override
    public int getLayoutId() {
        return R.layout.phonics_preview_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // getExtras must be non-null, so this screen has to be started with a bundle.
        unitId = getIntent().getExtras().getString("unitId");

        titleView.setTitleText("作业预览");

        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        LinearLayoutManager layout = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        cihuiRecyclerview.setLayoutManager(layout);


        // Must be assigned before getData runs, because loadHeadView adds to it from the response
        // callback.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<PhonicsHomeworkPreviewBeans.DataBean.GameTypesBean>(PhonicsPreviewActivity.this, R.layout.phonics_pre_groud_view) {

            @Override
            public void convert(final ViewHolderHelper helper, final PhonicsHomeworkPreviewBeans.DataBean.GameTypesBean pagerTemplateBean) {

                helper.setText(R.id.title_id, "" + pagerTemplateBean.getGameType());

                // Summary line per game type: the exercise count and its expected time, converted
                // by TimeUtil.loadTimeData.
                helper.setText(R.id.title_num_id, "共" + pagerTemplateBean.getGameCount() + "个练习" + " " + "预计需要" + TimeUtil.loadTimeData(pagerTemplateBean.getExpectTime()) + "分钟");

                final RecyclerView recyclerView = helper.getView(R.id.recy_pre_id);

                // Each bind creates a new layout manager and adapter for the nested list. A reused
                // row therefore starts empty before its phonics types are added.
                LinearLayoutManager layout = new LinearLayoutManager(PhonicsPreviewActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(layout);


                CommonRecycleViewAdapter adapter = new CommonRecycleViewAdapter<PhonicsHomeworkPreviewBeans.DataBean.GameTypesBean.PhonicsTypesBean>(PhonicsPreviewActivity.this, R.layout.phonics_pre_item_view) {

                    @Override
                    public void convert(final ViewHolderHelper helper, final PhonicsHomeworkPreviewBeans.DataBean.GameTypesBean.PhonicsTypesBean templateBean) {

                        helper.setText(R.id.cihui_name_id, "" + templateBean.getTypeName());


                        // Every phonics type row shows the enclosing game type's expected time,
                        // read from pagerTemplateBean.
                        helper.setText(R.id.cihui_name_text_id, "预计需要" + TimeUtil.loadTimeData(pagerTemplateBean.getExpectTime()) + "分钟");


                    }
                };
                recyclerView.setAdapter(adapter);


                // The nested list stays empty when the game type has no phonics types.
                if (pagerTemplateBean.getPhonicsTypes() != null && pagerTemplateBean.getPhonicsTypes().size() > 0) {
                    adapter.addAll(pagerTemplateBean.getPhonicsTypes());
                }


            }
        };

        cihuiRecyclerview.setAdapter(commonRecycleViewAdapter);

        buzhi_button_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This event name matches the subscription in PhonicsActivity.initView, whose
                // handler runs dataCommit.
                mRxManager.post("SRPD_EVENTS_POST", true);

                finish();

            }
        });

        getData();

    }

    /**
     * Row adapter for game types; it stays null until initView assigns it.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    /**
     * Sums expectTime over all game types into a long before formatting. For example, 120 and 300
     * give 420, which TimeUtil.loadTimeData turns into the header's minute text. The rows are
     * appended afterwards. getData only calls this with a non-empty list.
     */
    public void loadHeadView(List<PhonicsHomeworkPreviewBeans.DataBean.GameTypesBean> pagerTemplate) {


        long ss = 0;

        for (int i = 0; i < pagerTemplate.size(); i++) {


            int expectTime = pagerTemplate.get(i).getExpectTime();

            ss = ss + expectTime;

        }


        pretimeId.setText(TimeUtil.loadTimeData(ss) + "分钟");


        commonRecycleViewAdapter.addAll(pagerTemplate);

    }


    /**
     * Only a successful response with at least one game type fills the screen; otherwise the
     * header and list keep their initial state.
     */
    public void getData() {
        Subscription subscribe = ApiRequest.QueryPhonicsHomeworkPreview(unitId).subscribe(new RxSubscriber<PhonicsHomeworkPreviewBeans>(PhonicsPreviewActivity.this, true) {


            @Override

            protected void _onNext(PhonicsHomeworkPreviewBeans phonicsHomeworkPreviewBeans) {


                if (phonicsHomeworkPreviewBeans.success()) {

                    if (phonicsHomeworkPreviewBeans.getData().getGameTypes() != null && phonicsHomeworkPreviewBeans.getData().getGameTypes().size() > 0) {
                        loadHeadView(phonicsHomeworkPreviewBeans.getData().getGameTypes());
                    }
                }


            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onError(String message) {


            }
        });
        mRxManager.add(subscribe);

    }


}
