/*
 * Shows a homework's student results in five tabs and lets the teacher toggle select-all on the
 * four award tabs. initView reads the extras, sets up the title bar and its right-hand toggle,
 * then calls getListRequest. That request fetches the scores and stores each result list in static
 * fields of ConstantsUtil, and only then builds one fragment per tab title and wires the ViewPager
 * and tab strip. The page listener keeps cuttPosition in step with the visible tab, which both the
 * toggle handler and swtichQuan read, and onDestroy resets the shared ConstantsUtil flags and
 * empties its lists.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.StudentScoreBean;
import cn.dravaria.tfks.ui.main.checkhomework.fragment.AllStudentsFragment;
import cn.dravaria.tfks.ui.main.checkhomework.fragment.HairAwardaFragment;
import cn.dravaria.tfks.utils.ConstantsUtil;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jiang.android.indicatordialog.IndicatorDialog;

import java.util.ArrayList;
import java.util.List;

public class HairAwardActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.slidingttabLayout_id)
    SlidingTabLayout slidingttabLayout_id;
    @BindView(R.id.order_activity_view_pager)
    ViewPager orderActivityViewPager;
    private BaseFragmentAdapter fragmentAdapter;

    List<Fragment> listFragment = new ArrayList<>();
    /**
     * Tab titles in page order. Index 0 becomes AllStudentsFragment and each later index a
     * HairAwardaFragment, and the array length sets how many fragments getListRequest builds.
     */
    String[] titleName = {"全部","前3名","进步达人","速度之星","未完成"};
    IndicatorDialog dialog;

    /**
     * Mode read from the extras and handed on to every fragment; only 0 lets the right-hand toggle
     * appear when pages change.
     */
    int state;


    private String homeworkId;
    /**
     * Select-all flag per award tab, filled with four true entries in initView. Tab position p
     * uses index p-1 because tab 0 has no toggle; for example, tab 2 keeps its flag at index 1.
     */
    private List<Boolean> isSelectAll = new ArrayList<>();
    private String feedbackName;

    @Override
    public int getLayoutId() {
        return R.layout.hairawardactivity_view;
    }


    @Override
    public void initPresenter() {

    }

    /**
     * Index of the selected page, updated by the page listener; it stays 0 until the user moves
     * off the first page.
     */
    private int cuttPosition = 0;
    @Override
    public void initView() {
        // getExtras() is used without a null check, so the activity must be started with a bundle
        // carrying these keys.
        state = getIntent().getExtras().getInt("state");
        homeworkId = getIntent().getExtras().getString("homeworkId");
        String className = getIntent().getExtras().getString("className");
        String gradeName = getIntent().getExtras().getString("gradeName");
        feedbackName = getIntent().getExtras().getString("feedbackName");//反馈描述
        for(int x=0;x<4;x++){isSelectAll.add(true);}
        titleView.setTitleText(gradeName+className);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();}
        });
        titleView.setRightTitleVisibility(true);
        // Visible but blank until a page change sets the label.
        titleView.setRightTitle("");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = false;

                // Flip the flag for the current award tab and show the label for the new state: a
                // stored true becomes false with 全选, a stored false becomes true with 取消. On the
                // first tab no flag exists and isSelect stays false.
                if(cuttPosition != 0){
                    if(isSelectAll.get(cuttPosition-1)){
                        isSelect = false;titleView.setRightTitle("全选");
                    }else{isSelect = true;titleView.setRightTitle("取消");}
                    isSelectAll.set(cuttPosition-1,isSelect);
                }

                // Before the response arrives listFragment is empty, so a click then reaches no
                // fragment.
                if(cuttPosition >= listFragment.size()){return;}
                Fragment fragment = listFragment.get(cuttPosition);
                // A click on the first tab does nothing further; an award tab is told the new
                // select state.
                if(cuttPosition == 0 && fragment instanceof AllStudentsFragment){

                }else if(fragment instanceof HairAwardaFragment){
                    titleView.setRightTitleVisibility(true);
                    ((HairAwardaFragment) fragment).selectAllLogic(isSelect);
                }

            }
        });

        getListRequest(homeworkId);

    }

    /**
     * Builds the fragment for tab index type and passes it the mode, the index as fragmentType,
     * the homework id and the feedback text; only type 0 gets AllStudentsFragment.
     */
    private Fragment createListFragments(int type){
        Fragment fragment = null;

        if(type == 0){
            fragment = new AllStudentsFragment();
        }else{
            fragment = new HairAwardaFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("state",state);
        bundle.putInt("fragmentType",type);
        bundle.putString("homeworkId",homeworkId);
        bundle.putString("feedbackName",feedbackName);//反馈描述
        fragment.setArguments(bundle);
        return fragment;

    }

    // 销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset the shared static state so later screens do not see this homework's flags or
        // students; each list is null-checked since it may never have been assigned.
        ConstantsUtil.hasJfHomework = false;
        ConstantsUtil.onlyKhlxOnline = false;
        if(ConstantsUtil.homeworkStudentList != null){
            ConstantsUtil.homeworkStudentList.clear();
        }

        if(ConstantsUtil.top3StudentList != null){
            ConstantsUtil.top3StudentList.clear();
        }
        if(ConstantsUtil.jinbuStudentList != null){
            ConstantsUtil.jinbuStudentList.clear();
        }
        if(ConstantsUtil.speedStudentList != null){
            ConstantsUtil.speedStudentList.clear();
        }
        if(ConstantsUtil.koufaStudentList != null){
            ConstantsUtil.koufaStudentList.clear();
        }


    }

    public void getListRequest(final String homeworkId) {

        // Errors are ignored, and a response that is not successful builds no fragments, so the
        // pager stays empty.
        mRxManager.add(ApiRequest.ListHomeworkStudentScore(homeworkId).subscribe(new RxSubscriber<StudentScoreBean>(HairAwardActivity.this,true) {
            @Override
            public void onStart() {
                super.onStart();

            }
            @Override
            protected void _onNext(StudentScoreBean classBean) {

                if(classBean.success()){
                    ConstantsUtil.homeworkStudentList.clear();
                    ConstantsUtil.hasJfHomework = classBean.getData().isHasJfHomework();
                    ConstantsUtil.onlyKhlxOnline = classBean.getData().isOnlyKhlxOnline();

                    // ConstantsUtil now refers to the lists the response returns, and onDestroy
                    // later clears those same objects.
                    ConstantsUtil.homeworkStudentList = classBean.getData().getAllStudents();

                    ConstantsUtil.top3StudentList = classBean.getData().getTop3Students();
                    ConstantsUtil.jinbuStudentList = classBean.getData().getProgressStudents();
                    ConstantsUtil.speedStudentList = classBean.getData().getSpeedStudents();
                    ConstantsUtil.koufaStudentList = classBean.getData().getUnfinishedStudents();

                    // listFragment is not cleared here, so each successful response appends five
                    // more fragments; initView issues the request once.
                    List<String> titleList = new ArrayList<String>();
                    for(int i = 0 ; i < titleName.length ; i++){
                        titleList.add(titleName[i]);
                        listFragment.add(createListFragments(i));
                    }

                    fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragment, titleList);
                    orderActivityViewPager.setAdapter(fragmentAdapter);
                    slidingttabLayout_id.setViewPager(orderActivityViewPager);

                    orderActivityViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Store the page for the toggle handler and swtichQuan. In mode 0,
                            // refresh the newly shown fragment and show the label matching that
                            // tab's flag, hiding the toggle on the first tab; any other mode
                            // always hides it.
                            cuttPosition = position;
                            if(state == 0){
                                titleView.setRightTitleVisibility(true);
                                Fragment fragment = listFragment.get(position);
                                if(position == 0 && fragment instanceof AllStudentsFragment){
                                    ((AllStudentsFragment) fragment).refreshAdapter();
                                }else if(fragment instanceof HairAwardaFragment){
                                    titleView.setRightTitleVisibility(true);
                                    ((HairAwardaFragment) fragment).refreshAdapterListData();
                                }

                                if(position != 0){
                                    if(isSelectAll.get(position-1)){
                                        titleView.setRightTitle("取消");
                                    }else{
                                        titleView.setRightTitle("全选");
                                    }
                                }else{
                                    titleView.setRightTitleVisibility(false);
                                }
                            }else{
                                titleView.setRightTitleVisibility(false);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }

                    });


                }
            }
            @Override
            protected void _onError(String message) {}
        }));
    }

    /**
     * Lets a fragment update the toggle for the current award tab. It stores the opposite of
     * isSelect and shows the label for that stored value, so true gives false with 全选 and false
     * gives true with 取消; on the first tab nothing changes.
     */
    public void swtichQuan(boolean isSelect){
        boolean status = false;
        if(cuttPosition != 0){
            if(isSelect){
                status = false;titleView.setRightTitle("全选");
            }else{status = true;titleView.setRightTitle("取消");}
            isSelectAll.set(cuttPosition-1,status);
        }
    }

}
