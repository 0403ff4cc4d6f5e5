/*
 * Shows a vertical list of student names taken from the fragment's arguments. initView reads the
 * int "state": 0 fills the list from the "homeworkStudents" serializable list, and any other value
 * fills it from "answerStudents". Both branches build an adapter on the same row layout and show
 * only each student's name, so they differ just in item type and source list.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.HomeWorkcontentBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.List;

/**
 * Needs an arguments bundle holding "state" plus the list that matches it; getArguments() is
 * dereferenced directly in initView.
 */
public class FinishStudentFragment extends BaseFragment {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.giftex_log_review_id)
    RecyclerView giftexLogReviewId;

    private List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.HomeWorkStudentBean> homeworkStudents;
    private List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxStudentBean> answerStudents;

    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Chooses the branch in initView: 0 means homework students, any other value means answer
     * students.
     */
    int state = 0;
    @Override
    protected int getLayoutResource() {
        // This layout must contain the title_view and giftex_log_review_id views that the binding
        // class looks up.
        return R.layout.giftexchangelog_view;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The layout's title bar is hidden, leaving the list as the visible content.
        titleView.setVisibility(View.GONE);
        giftexLogReviewId.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that changes to the adapter's contents do not change the view's
        // own size.
        giftexLogReviewId.setHasFixedSize(true);
        // Bundle.getInt returns 0 when the key is absent, so a missing "state" falls into the
        // homework-students branch.
        state=  getArguments().getInt("state");
        if(state==0){
            // The cast is unchecked: a non-List value fails here, but a List of another element
            // type only fails later, when convert reads an item.
            homeworkStudents = (List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.HomeWorkStudentBean>) getArguments().getSerializable("homeworkStudents");
            commonRecycleViewAdapter = new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.HomeWorkStudentBean>(getActivity(), R.layout.doubt_student_listitem_view) {
                @Override
                public void convert(ViewHolderHelper helper, HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.HomeWorkStudentBean item) {
                    // Concatenating with "" turns the name into a String, so a null name shows as
                    // the text "null".
                    helper.setText(R.id.dou_student_name_id,""+item.getStudentName());
                }
            };
            giftexLogReviewId.setAdapter(commonRecycleViewAdapter);
            commonRecycleViewAdapter.clear();
            commonRecycleViewAdapter.addAll(homeworkStudents);
        }else{
            // Same pattern as the other branch, reading the "answerStudents" list instead.
            answerStudents = (List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxStudentBean>) getArguments().getSerializable("answerStudents");
            commonRecycleViewAdapter = new CommonRecycleViewAdapter<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxStudentBean>(getActivity(), R.layout.doubt_student_listitem_view) {
                @Override
                public void convert(ViewHolderHelper helper, HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxStudentBean item) {
                    helper.setText(R.id.dou_student_name_id,""+item.getStudentName());
                }
            };
            giftexLogReviewId.setAdapter(commonRecycleViewAdapter);
            commonRecycleViewAdapter.clear();
            commonRecycleViewAdapter.addAll(answerStudents);
        }


    }




}
