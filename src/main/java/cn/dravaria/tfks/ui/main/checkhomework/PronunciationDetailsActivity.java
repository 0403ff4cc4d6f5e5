/*
 * Shows a read-only list of homework sections, each with a grid of the students listed under it.
 * initView reads three intent extras, sets up the outer list adapter and then calls
 * getListRequest. That method's subscriber stores the response data in baseData and hands its
 * sections to the outer adapter. Each outer row builds its own five-column grid of students and
 * shows how many are listed against baseData's student count. So baseData must be set before any
 * row is bound, which _onNext does by assigning it before calling addAll.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.ChildHomeworkStudentsBeans;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.List;

public class PronunciationDetailsActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;

    @BindView(R.id.fayin_layout_id)
    RelativeLayout fayinLayoutId;

    @BindView(R.id.recy_id)
    RecyclerView recyId;
    @BindView(R.id.work_layout_id)
    LinearLayout workLayoutId;

    @BindView(R.id.bottom_layout_id)
    RelativeLayout bottomLayoutId;
    private String homeWorkId;
    private String typeId;
    private String objectId;
    /**
     * Outer adapter over the sections; it stays empty until getListRequest's result is added to
     * it.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    /**
     * Response data kept so each row can read the class student total; it stays null until the
     * first non-empty response arrives.
     */
    private ChildHomeworkStudentsBeans.DataBean baseData=null;

    @Override
    public int getLayoutId() {
        return R.layout.word_work_detail_view;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        // Precondition: the starting intent must carry extras; the three values go unchanged into
        // the query made at the end of initView.
        homeWorkId=getIntent().getExtras().getString("homeWorkId");
        typeId=getIntent().getExtras().getString("typeId");
        objectId=getIntent().getExtras().getString("objectId");
        titleView.setTitleText("发音详情");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The shared layout also holds other areas; only the pronunciation and bottom areas are
        // shown on this screen.
        workLayoutId.setVisibility(View.GONE);
        fayinLayoutId.setVisibility(View.VISIBLE);
        bottomLayoutId.setVisibility(View.VISIBLE);
        recyId.setLayoutManager(new LinearLayoutManager(this));
        commonRecycleViewAdapter=new CommonRecycleViewAdapter<ChildHomeworkStudentsBeans.DataBean.ListBean>(this,R.layout.new_checkwork_session_view){

            @Override
            public void convert(ViewHolderHelper helper, ChildHomeworkStudentsBeans.DataBean.ListBean item) {

                helper.setText(R.id.wancheng_state_text_id,item.getTitle()+"");
                RecyclerView recyclerView=helper.getView(R.id.item_recylerview_id);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);

                // Five columns with both scroll directions turned off, together with nested
                // scrolling disabled above, so the grid never scrolls on its own and moves only
                // with the outer list.
                recyclerView.setLayoutManager(new GridLayoutManager(PronunciationDetailsActivity.this,5){
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                List<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean> students=item.getStudents();
                // A null or empty student list hides the name area and leaves the grid without a
                // new adapter.
                if(students!=null&&students.size()>0){
                    helper.getView(R.id.tname_layout_id).setVisibility(View.VISIBLE);
                    // Shows listed students over class size; for example 3 students out of a class
                    // of 20 reads "3/20".
                    helper.setText(R.id.wancheng_num_id,students.size()+"/"+baseData.getStudentCount());
                    // A fresh adapter is built every time a row is bound, so a recycled row never
                    // keeps the previous section's students; it shadows the outer adapter field
                    // only inside this block.
                    CommonRecycleViewAdapter commonRecycleViewAdapter=new CommonRecycleViewAdapter<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean>(PronunciationDetailsActivity.this,R.layout.new_suev_work_item_view){

                        @Override
                        public void convert(ViewHolderHelper helper, ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean item) {
                            helper.setSmallRoundUrl(R.id.select_icon,item.getAvatar());
                            helper.setText(R.id.work_ts_name_iid,item.getName());
                            helper.getView(R.id.jinbu_tag_id).setVisibility(View.GONE);
                        }
                    };
                    recyclerView.setAdapter(commonRecycleViewAdapter);
                    commonRecycleViewAdapter.addAll(students);

                }else {
                    helper.getView(R.id.tname_layout_id).setVisibility(View.GONE);
                }


            }
        };
        // The adapter is attached before the request starts so the result can be added straight
        // into it.
        recyId.setAdapter(commonRecycleViewAdapter);
        getListRequest(homeWorkId,typeId,objectId);
    }


    public void getListRequest(String homeWorkId,String typeId,String objectId) {
        mRxManager.add(ApiRequest.QueryPhonicsChildHomeworkStudents(homeWorkId,typeId,objectId)
                .subscribe(new RxSubscriber<ChildHomeworkStudentsBeans>(this, true) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(ChildHomeworkStudentsBeans errorListBean) {
                        // Only a non-empty list is kept; missing data or an empty list leaves
                        // baseData null and the screen blank.
                        if (errorListBean.getData()!=null&&errorListBean.getData().getList()!=null&&errorListBean.getData().getList().size()>0) {
                            baseData=errorListBean.getData();
                            commonRecycleViewAdapter.addAll(errorListBean.getData().getList());
                        }

                    }

                    // A failed request adds nothing, so the list stays empty.
                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }
}
