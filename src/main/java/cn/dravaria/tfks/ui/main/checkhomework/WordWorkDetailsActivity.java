/*
 * Lists the words of one phonics homework report with three rate columns per word, and opens a
 * pronunciation detail screen for a tapped word. initView reads homeWorkId and typeId from the
 * intent, builds the adapter and issues one QueryPhonicsChildHomeworkReport request, whose list is
 * appended to the adapter. Both ids are kept in fields so that each row's click can forward them
 * together with that word's id.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.ChildHomeworkReportBeans;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class WordWorkDetailsActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.recy_id)
    RecyclerView recyId;

    /**
     * Read once in initView from the extras keys "homeWorkId" and "typeId", then reused for the
     * request and for every row click.
     */
    private String homeWorkId, typeId;

    @Override
    public int getLayoutId() {
        return R.layout.word_work_detail_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        homeWorkId = this.getIntent().getExtras().getString("homeWorkId");
        typeId = this.getIntent().getExtras().getString("typeId");
        titleView.setTitleText("听力练习");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyId.setLayoutManager(new LinearLayoutManager(this));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ChildHomeworkReportBeans.DataBean.ListBean>(this, R.layout.word_work_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, final ChildHomeworkReportBeans.DataBean.ListBean item) {
                // The empty-string prefix turns a null word into the text "null" instead of
                // passing null to setText.
                helper.setText(R.id.vocabulary_name_id, "" + item.getEn());
                // Needs at least three mastery levels. The first, second and third fill the wm, jb
                // and sx columns in that order, and rows with fewer levels clear the rates.
                if (item.getMasteLevels() != null && item.getMasteLevels().size() > 2) {
                    ChildHomeworkReportBeans.DataBean.ListBean.MasteLevelsBean masteLevelsBean1 = item.getMasteLevels().get(0);
                    ChildHomeworkReportBeans.DataBean.ListBean.MasteLevelsBean masteLevelsBean2 = item.getMasteLevels().get(1);
                    ChildHomeworkReportBeans.DataBean.ListBean.MasteLevelsBean masteLevelsBean3 = item.getMasteLevels().get(2);
                    helper.setText(R.id.wm_percentage_id, masteLevelsBean1.getStudentRate() + "");
                    helper.setText(R.id.jb_percentage_id, masteLevelsBean2.getStudentRate() + "");
                    helper.setText(R.id.sx_percentage_id, masteLevelsBean3.getStudentRate() + "");
                } else {
                    helper.setText(R.id.wm_percentage_id, "");
                    helper.setText(R.id.jb_percentage_id, "");
                    helper.setText(R.id.sx_percentage_id, "");
                }
                // The listener is replaced on each bind so that the forwarded objectId always
                // belongs to the item currently shown in the row.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("homeWorkId", homeWorkId);
                        bundle.putString("typeId", typeId);
                        bundle.putString("objectId", item.getId());
                        startActivity(PronunciationDetailsActivity.class,bundle);
                    }
                });

            }
        };
        recyId.setAdapter(commonRecycleViewAdapter);
        // Loaded once when the view is built; there is no reload on resume here.
        getListRequest(homeWorkId, typeId);
    }

    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    public void getListRequest(final String homeWorkId, final String typeId) {
        mRxManager.add(ApiRequest.QueryPhonicsChildHomeworkReport(homeWorkId, typeId).subscribe(new RxSubscriber<ChildHomeworkReportBeans>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(ChildHomeworkReportBeans mRespose) {
                // Only a non-null, non-empty list reaches the adapter; otherwise the list stays as
                // it was and nothing else on screen changes.
                if (mRespose.getData() != null) {
                    if (mRespose.getData().getList() != null) {
                        if (mRespose.getData().getList().size() > 0) {
                            commonRecycleViewAdapter.addAll(mRespose.getData().getList());
                        }
                    }
                }

            }
        }));
    }


}
