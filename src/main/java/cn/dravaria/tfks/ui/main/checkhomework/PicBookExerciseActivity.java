/*
 * Displays the per-section results of a picture-book exercise homework: a five-column grid of
 * sections, each with a correct-rate ring, and, for the selected section, its answer options and
 * its students grouped by outcome. initView reads the homework id and type id from the intent,
 * wires three adapters with non-scrolling layout managers, and calls getListRequest. The response
 * replaces dataList, refills the section grid and calls loadData for crrturPostion. Tapping a
 * section sets crrturPostion and calls loadData directly. loadData refills the options list and
 * builds the right, wrong and unfinished groups, and it sets the studentCount that the group rows
 * read for their count labels.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.ChildHomeWorkGorndStudentBean;
import cn.dravaria.tfks.bean.ChildHomeworkReportBeans;
import cn.dravaria.tfks.bean.ChildHomeworkStudentsBeans;
import cn.dravaria.tfks.widget.view.chartview.RateTextCircularProgressBar;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本练习
 */
public class PicBookExerciseActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;

    @BindView(R.id.section_rely_id)
    RecyclerView sectionRelyId;

    @BindView(R.id.hblx_title_id)
    TextView hblxTitleId;

    @BindView(R.id.timu_recy_id)
    RecyclerView timu_recy_id;

    @BindView(R.id.student_recy_id)
    RecyclerView studentRecyId;

    private CommonRecycleViewAdapter sectionRelyAdapter =null;
    private CommonRecycleViewAdapter timuAdapter =null;
    /**
     * Holds the sections of the last response. It starts empty and is replaced, not appended to,
     * by each successful response, and loadData indexes into it.
     */
    private List<ChildHomeworkReportBeans.DataBean.ListBean> dataList=new ArrayList<>();
    /**
     * Index of the selected section: 0 at start, changed by a tap, and reused when a response
     * arrives so the same section is shown again.
     */
    private int crrturPostion;

    private String homeWorkId;
    private String typeId;

    /**
     * Student total of the selected section, written in loadData and used as the denominator of
     * each group header, for example 12/30 when 12 of 30 students answered right.
     */
    private int studentCount;
    private CommonRecycleViewAdapter studentAdapter=null;

    /**
     * Created on the first loadData call and afterwards cleared and refilled, so one list instance
     * backs the group rows.
     */
    private List<ChildHomeWorkGorndStudentBean> childHomeWorkGorndStudentBeanList;

    @Override
    public void initView() {
        // Both ids come from the extras bundle, which must be present because getExtras() is
        // dereferenced directly.
        homeWorkId=getIntent().getExtras().getString("homeWorkId");
        typeId=getIntent().getExtras().getString("typeId");

        titleView.setTitleText("绘本练习");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Each section cell shows a ring whose maximum is the section's student count and whose
        // progress is the number of right students. The correct-rate text is set separately from
        // the server's correctRate value.
        sectionRelyAdapter=new CommonRecycleViewAdapter<ChildHomeworkReportBeans.DataBean.ListBean>(PicBookExerciseActivity.this,R.layout.phonics_pre_hblx_view) {
            @Override
            public void convert(ViewHolderHelper helper, ChildHomeworkReportBeans.DataBean.ListBean data) {
                RateTextCircularProgressBar jc_progress_id=(RateTextCircularProgressBar)helper.getView(R.id.jc_progress_id);//进度视图
                jc_progress_id.setmRateText("正确率",1);
                jc_progress_id.setZql(""+data.getCorrectRate());
                jc_progress_id.getCircularProgressBar().setCircleWidth(10);
                // With 30 students and 24 right students, the ring is drawn 24 of 30 full.
                jc_progress_id.setMax(data.getStudentCount());
                jc_progress_id.setTextSize(11);
                if(data.getRightStudents()!=null){
                    jc_progress_id.setProgress(data.getRightStudents().size());
                }
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at click time rather than captured
                        // at bind time, so it matches the cell's current place in the grid.
                        crrturPostion=helper.getViewHolderPosition();
                        loadData(crrturPostion);
                    }
                });
            }
        };

        // Scrolling is disabled in both directions and nested scrolling is off, so the grid does
        // not scroll on its own.
        sectionRelyId.setNestedScrollingEnabled(false);
        sectionRelyId.setLayoutManager(new GridLayoutManager(this,5){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        sectionRelyId.setAdapter(sectionRelyAdapter);

        timuAdapter=new CommonRecycleViewAdapter<ChildHomeworkReportBeans.DataBean.ListBean.OptionsPhonicsBean>(this,R.layout.timu_recy_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, ChildHomeworkReportBeans.DataBean.ListBean.OptionsPhonicsBean data) {
                // The gray check is set first on every bind, so a recycled row that showed a
                // correct option does not keep its green check.
                helper.setBackgroundRes(R.id.check_gray_id,R.mipmap.check_gray_icon);
                String optionName=data.getText();
                // Labels follow the row position: 0 gives A, 1 gives B, 2 gives C, and any later
                // position, including a fifth option, gives D.
                if(helper.getViewHolderPosition()==0){//A
                    helper.setText(R.id.timu_name_text,"A. "+optionName);
                }else if(helper.getViewHolderPosition()==1){//B
                    helper.setText(R.id.timu_name_text,"B. "+optionName);
                }else if(helper.getViewHolderPosition()==2){//C
                    helper.setText(R.id.timu_name_text,"C. "+optionName);
                }else {//D
                    helper.setText(R.id.timu_name_text,"D. "+optionName);
                }
               // Marking the answer overrides the gray check set at the start of this bind.
               if(data.isAnswer()){
                   helper.setBackgroundRes(R.id.check_gray_id,R.mipmap.check_green_icon);
               }
            }
        };

        // Like the section grid, the options list cannot scroll by itself.
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(PicBookExerciseActivity.this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        timu_recy_id.setLayoutManager(linearLayoutManager);
        timu_recy_id.setNestedScrollingEnabled(false);

        timu_recy_id.setAdapter(timuAdapter);

        studentRecyId.setLayoutManager(new LinearLayoutManager(PicBookExerciseActivity.this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        studentRecyId.setNestedScrollingEnabled(false);

        // Each group row shows the group name, its count over studentCount, and a nested
        // five-column grid of that group's students with avatar and name.
        studentAdapter=new CommonRecycleViewAdapter<ChildHomeWorkGorndStudentBean>(PicBookExerciseActivity.this,R.layout.new_checkwork_session_view) {
            @Override
            public void convert(ViewHolderHelper helper, ChildHomeWorkGorndStudentBean data) {
                helper.setText(R.id.wancheng_state_text_id,""+data.getName());
                RecyclerView recyclerView=helper.getView(R.id.item_recylerview_id);
                recyclerView.setNestedScrollingEnabled(false);//禁止滑动
                recyclerView.setHasFixedSize(true);//限制recycle宽高不变,提高运行效率
                recyclerView.setLayoutManager(new GridLayoutManager(PicBookExerciseActivity.this,5){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                List<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean> studentsBeanList=data.getStudentsBeanList();
                if(studentsBeanList!=null&&studentsBeanList.size()>0){
                    helper.getView(R.id.tname_layout_id).setVisibility(View.VISIBLE);
                    // studentCount must already hold the selected section's total, which loadData
                    // sets before adding these rows.
                    helper.setText(R.id.wancheng_num_id,data.getCount()+"/"+studentCount);//名字数量
                    // A new inner adapter is created on every bind, so a recycled row never shows
                    // the previous group's students.
                    CommonRecycleViewAdapter studentAdapter=new CommonRecycleViewAdapter<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean>(PicBookExerciseActivity.this,R.layout.new_suev_work_item_view) {
                        @Override
                        public void convert(ViewHolderHelper helper, ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean data) {
                            helper.getView(R.id.jinbu_tag_id).setVisibility(View.GONE);
                            helper.setSmallRoundUrl(R.id.select_icon,data.getAvatar());//头像
                            helper.setText(R.id.work_ts_name_iid,data.getName());//姓名
                        }
                    };

                    recyclerView.setAdapter(studentAdapter);
                    studentAdapter.addAll(studentsBeanList);
                }else {
                    helper.getView(R.id.tname_layout_id).setVisibility(View.GONE);
                }
            }
        };

        studentRecyId.setAdapter(studentAdapter);


        // The first section is selected initially, and the request's success path calls loadData
        // with it.
        crrturPostion=0;
        getListRequest(homeWorkId,typeId);
    }


    public void getListRequest(String homeWorkId,String typeId) {

        mRxManager.add(ApiRequest.QueryPhonicsChildHomeworkReport(homeWorkId,typeId).subscribe(new RxSubscriber<ChildHomeworkReportBeans>(PicBookExerciseActivity.this,true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ChildHomeworkReportBeans childHomeworkReportBeans) {
                // A null data object, a null list or an empty list leaves every adapter and the
                // current selection unchanged.
                if(childHomeworkReportBeans.getData()!=null){
                    if(childHomeworkReportBeans.getData().getList()!=null){
                        if(childHomeworkReportBeans.getData().getList().size()>0){
                            dataList=childHomeworkReportBeans.getData().getList();

                            // Clearing first makes the grid hold exactly the sections of this
                            // response.
                            sectionRelyAdapter.clear();
                            sectionRelyAdapter.addAll(dataList);

                            // Reloads the detail lists for the kept selection, which relies on
                            // crrturPostion still being a valid index into the new list.
                            loadData(crrturPostion);
                        }
                    }
                }
            }

            // Request failures are ignored, and the screen keeps its current content.
            @Override
            protected void _onError(String message) {
            }


        }));

    }
    /**
     * 加载该节的练习的题
     * @param position
     */
    public void loadData(int position){
        // Both lists are emptied first, so switching sections replaces the options and groups
        // rather than extending them.
        timuAdapter.clear();
        studentAdapter.clear();
        // position must be a valid index of dataList.
        ChildHomeworkReportBeans.DataBean.ListBean currture=dataList.get(position);
        // Set before the group rows are added, because their convert method reads it for the count
        // label.
        studentCount=currture.getStudentCount();
        if(currture!=null){
            if(currture.getOptions()!=null){
                if(currture.getOptions().size()>0){
                    timuAdapter.addAll(currture.getOptions());
                }
            }
        }
        if(childHomeWorkGorndStudentBeanList==null){
            childHomeWorkGorndStudentBeanList=new ArrayList<>();
        }else {
            childHomeWorkGorndStudentBeanList.clear();
        }

       // Groups are added in a fixed order (right, wrong, then unfinished) and only when
       // non-empty. For example, 20 right, 0 wrong and 3 unfinished students give two rows.
       if(currture.getRightStudents()!=null){
           if(currture.getRightStudents().size()>0){
               ChildHomeWorkGorndStudentBean childHomeWorkGorndStudentBean=new ChildHomeWorkGorndStudentBean();
               childHomeWorkGorndStudentBean.setName("答对的人");
               childHomeWorkGorndStudentBean.setCount(currture.getRightStudents().size());
               childHomeWorkGorndStudentBean.setStudentsBeanList(currture.getRightStudents());
               childHomeWorkGorndStudentBeanList.add(childHomeWorkGorndStudentBean);
           }
        }

        if (currture.getErrorStudents()!=null){
            if(currture.getErrorStudents().size()>0){
                ChildHomeWorkGorndStudentBean childHomeWorkGorndStudentBean=new ChildHomeWorkGorndStudentBean();
                childHomeWorkGorndStudentBean.setName("答错的人");
                childHomeWorkGorndStudentBean.setCount(currture.getErrorStudents().size());
                childHomeWorkGorndStudentBean.setStudentsBeanList(currture.getErrorStudents());
                childHomeWorkGorndStudentBeanList.add(childHomeWorkGorndStudentBean);

            }
        }

        if (currture.getUnfinishStudents()!=null){
            if(currture.getUnfinishStudents().size()>0){
                ChildHomeWorkGorndStudentBean childHomeWorkGorndStudentBean=new ChildHomeWorkGorndStudentBean();
                childHomeWorkGorndStudentBean.setName("未完成");
                childHomeWorkGorndStudentBean.setCount(currture.getUnfinishStudents().size());
                childHomeWorkGorndStudentBean.setStudentsBeanList(currture.getUnfinishStudents());
                childHomeWorkGorndStudentBeanList.add(childHomeWorkGorndStudentBean);
            }
        }

        studentAdapter.addAll(childHomeWorkGorndStudentBeanList);

    }

    /**
     * The layout contains the title bar, section grid, options list and student list that are
     * bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.picbook_exercise_view;
    }

    /**
     * No presenter is used; the activity issues its request itself.
     */
    @Override
    public void initPresenter() {
    }


}
