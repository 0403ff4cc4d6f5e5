/*
 * Shows one row per reported item of a picture-book dubbing homework type, with its English name
 * and score, and opens a pronunciation detail screen for a tapped row. initView reads the homework
 * id and the serialized type bean from the intent, then configures the shared layout and the list
 * adapter. When the type bean is present, initView calls getListRequest. That request fetches the
 * report by homework id and type id and appends its items to the adapter. Each row's click passes
 * the homework id, type id and item id on to the detail screen.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.ChildHomeworkReportBeans;
import cn.dravaria.tfks.bean.PhonicsHomeWorkReportBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * 绘本配音
 */
public class PicBookDubbingDetailActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;

    @BindView(R.id.recy_id)
    RecyclerView recyId;
    @BindView(R.id.work_layout_id)
    LinearLayout work_layout_id;
    @BindView(R.id.fayin_layout_id)
    RelativeLayout fayin_layout_id;

    @BindView(R.id.average_title_id)
    TextView average_title_id;


    private String homeWorkId;

    private CommonRecycleViewAdapter commonRecycleViewAdapter=null;
    /**
     * Deserialized from the "data" extra. Its type id feeds both the report request and each row's
     * click extras.
     */
    private PhonicsHomeWorkReportBean.DataBean.CartoonHomeworkTypesBean hbpyBeans = null;
    @Override
    public void initView() {
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle.
        homeWorkId=getIntent().getExtras().getString("homeWorkId");
        hbpyBeans=(PhonicsHomeWorkReportBean.DataBean.CartoonHomeworkTypesBean)getIntent().getSerializableExtra("data");

        titleView.setTitleText("绘本配音");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The layout holds several sections, and only the pronunciation section and the average
        // title are shown here.
        work_layout_id.setVisibility(View.GONE);
        fayin_layout_id.setVisibility(View.VISIBLE);
        average_title_id.setVisibility(View.VISIBLE);

        recyId.setLayoutManager(new LinearLayoutManager(this));
        commonRecycleViewAdapter=new CommonRecycleViewAdapter<ChildHomeworkReportBeans.DataBean.ListBean>(this,R.layout.pic_book_dubbing_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, ChildHomeworkReportBeans.DataBean.ListBean data) {
                    helper.setText(R.id.un_name_id,""+data.getEn());//单元名
                // The score is followed by the unit character, so a score of 85 displays as 85分.
                helper.setText(R.id.fenshu_id,data.getScore()+"分");//分数
                // Set on every bind so the listener captures this row's data, even when the view
                // is recycled for another item.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("homeWorkId",homeWorkId);
                        bundle.putString("typeId",hbpyBeans.getTypeId());
                        bundle.putString("objectId",data.getId());
                        startActivity(PronunciationDetailsActivity.class,bundle);
                    }
                });
            }
        };

        recyId.setAdapter(commonRecycleViewAdapter);
        // Without the type bean there is no type id to query, so the list stays empty.
        if(hbpyBeans!=null) {
            getListRequest(homeWorkId, hbpyBeans.getTypeId());
        }
    }


    public void getListRequest(String homeWorkId,String typeId) {

        mRxManager.add(ApiRequest.QueryPhonicsChildHomeworkReport(homeWorkId,typeId).subscribe(new RxSubscriber<ChildHomeworkReportBeans>(PicBookDubbingDetailActivity.this,true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ChildHomeworkReportBeans childHomeworkReportBeans) {
                // A null data object, a null list or an empty list all leave the adapter
                // untouched.
                if(childHomeworkReportBeans.getData()!=null){
                    if(childHomeworkReportBeans.getData().getList()!=null){
                        if(childHomeworkReportBeans.getData().getList().size()>0){
                            commonRecycleViewAdapter.addAll(childHomeworkReportBeans.getData().getList());
                        }
                    }
                }
            }

            // Failures are ignored here, and the list keeps whatever it already showed.
            @Override
            protected void _onError(String message) {
            }


        }));

    }

    @Override
    public int getLayoutId() {
        return R.layout.word_work_detail_view;
    }

    @Override
    public void initPresenter() {
    }


}
