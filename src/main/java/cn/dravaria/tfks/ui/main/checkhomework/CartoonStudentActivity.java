/*
 * Shows the students of one homework type, grouped, as an outer list whose rows each hold a
 * non-scrolling inner list of students. initView reads the homework, type and book identifiers and
 * a type label from the intent extras, builds the outer adapter, and only then calls
 * getListRequest, whose result is poured into that adapter. Each group row creates its own inner
 * adapter when it is bound. A student with a positive score shows that score. When the type label
 * equals the one value checked in the code, tapping such a student opens a web page through a
 * scheme link.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.QueryHomeworkTypeStudentsBean;
import cn.dravaria.tfks.bean.StudentTypeBeans;
import cn.dravaria.tfks.schemeutils.utils.WmbbUtils;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.List;

public class CartoonStudentActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.giftex_log_review_id)
    RecyclerView giftexLogReviewId;
    @BindView(R.id.error_id)
    ImageView errorId;
    @BindView(R.id.error_id_text)
    TextView errorIdText;
    @BindView(R.id.restart_pay_button)
    Button restartPayButton;
    @BindView(R.id.return_button)
    Button returnButton;
    @BindView(R.id.shenqing_return_button)
    Button shenqingReturnButton;

    /**
     * Stays null until initView builds it; the request callback writes into it, so getListRequest
     * must not run before initView.
     */
    CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.ListTypeStudentBeans> commonRecycleViewAdapter = null;
    /**
     * homeworkId and homeworkTypeId are the request keys; bookId is only used to build the share
     * page address.
     */
    private String homeworkId;
    private String homeworkTypeId;
    private String bookId;
    StudentTypeBeans data;

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        homeworkId = bundle.getString("homeworkId");
        homeworkTypeId=bundle.getString("homeworkTypeId");
        // Kept local but captured by the inner adapter and click listener, so it stays fixed for
        // the life of this screen and decides both the arrow icon and the tap action.
        String typeCn = bundle.getString("typeCn");
        bookId = bundle.getString("bookId");
        titleView.setTitleText("学生列表");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        giftexLogReviewId.setLayoutManager(new LinearLayoutManager(this));
        giftexLogReviewId.setHasFixedSize(true);
        // convert runs for every outer row as it is bound or rebound, so everything below is
        // redone for a recycled row.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.ListTypeStudentBeans>(this, R.layout.new_checkwork_session_view) {
            @Override
            public void convert(ViewHolderHelper holder, QueryHomeworkTypeStudentsBean.ListTypeStudentBeans beans) {
                // Concatenating with an empty string hands setText a String whatever type the
                // title has.
                holder.setText(R.id.wancheng_state_text_id,beans.getTitle()+"");
                RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.item_recylerview_id);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setHasFixedSize(true);
                // Both scroll directions are refused and nested scrolling is off, so the inner
                // list lays out every student row and the outer list does all the scrolling.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(CartoonStudentActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                List<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> mUnfinishedStudents = beans.getStudents();
                // Null or empty groups hide the header layout instead of showing a count of zero.
                if (mUnfinishedStudents != null && mUnfinishedStudents.size() > 0) {
                    holder.getView(R.id.tname_layout_id).setVisibility(View.VISIBLE);
                    // A group of 3 students shows "3人".
                    holder.setText(R.id.wancheng_num_id,mUnfinishedStudents.size()+"人");
                    // A fresh adapter is built on every bind, so a recycled row never shows the
                    // students of the group it held before.
                    CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> commonRecycleViewAdapter1 = new CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans>(CartoonStudentActivity.this, R.layout.doubt_student_listitem_view) {
                        @Override
                        public void convert(ViewHolderHelper holder1, QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans homeWorkStudentBean) {
                            holder1.setText(R.id.dou_student_name_id, homeWorkStudentBean.getStudentName() + "");
                            // Drawables are cleared first because rows are reused; otherwise a row
                            // that once showed the arrow would keep it for a student without one.
                            holder1.setDrawImg(R.id.dou_student_fenshu_id, null, null, null, null);
                            // Scores of zero or less hide the score and drop the click listener,
                            // so a reused row cannot open the page of the student it showed
                            // earlier.
                            if (homeWorkStudentBean.getScore() > 0) {
                                holder1.getView(R.id.dou_student_fenshu_id).setVisibility(View.VISIBLE);
                                if (!StringUtils.isEmpty(typeCn) && typeCn.equals("绘本配音")) {
                                    holder1.setDrawImg(R.id.dou_student_fenshu_id, null, null, ContextCompat.getDrawable(CartoonStudentActivity.this, R.mipmap.arrow_right_blue), null);
                                }
                                // A score of 85 is shown as "85分".
                                holder1.setText(R.id.dou_student_fenshu_id, homeWorkStudentBean.getScore() + "分");
                                holder1.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!StringUtils.isEmpty(typeCn) && typeCn.equals("绘本配音")) {
                                            // The book id and this student's id go in as query
                                            // parameters, appended as they are without encoding.
                                            String url = "https://api.school-app.example/appweb/student/share_cartoon.html?bookId=" + bookId + "&studentId=" + homeWorkStudentBean.getStudentId();
                                            // The page address is appended as the last parameter
                                            // of the scheme link, after the title and a type of 0.
                                            WmbbUtils.openWmbbScheme(CartoonStudentActivity.this, "ajiat://host/jump" + "?title=" + "绘本作业" + "&type=" + "0" + "&url=" + url);
                                        }
                                    }
                                });
                            } else {
                                holder1.getView(R.id.dou_student_fenshu_id).setVisibility(View.GONE);
                                holder1.getConvertView().setOnClickListener(null);
                            }
                        }
                    };
                    mRecyclerView.setAdapter(commonRecycleViewAdapter1);
                    // Clearing before adding keeps the list to exactly this group's students.
                    commonRecycleViewAdapter1.clear();
                    commonRecycleViewAdapter1.addAll(mUnfinishedStudents);
                } else {
                    holder.getView(R.id.tname_layout_id).setVisibility(View.GONE);
                }
            }
        };
        giftexLogReviewId.setAdapter(commonRecycleViewAdapter);
        getListRequest();
    }

    public void getListRequest() {
        // The subscription is handed to mRxManager so the activity's manager holds it rather than
        // this method.
        mRxManager.add(ApiRequest.ListStudentScoreByHomeworkTypeId(homeworkId,homeworkTypeId).subscribe(new RxSubscriber<StudentTypeBeans>(this, true) {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            protected void _onNext(StudentTypeBeans data) {
                // A response with no payload leaves the current rows untouched; a payload with a
                // null or empty list clears the rows and adds nothing.
                if (data.getData() != null) {
                    commonRecycleViewAdapter.clear();
                    CartoonStudentActivity.this.data = data;
                    if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                        commonRecycleViewAdapter.addAll(data.getData().getList());
                    }
                }

            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound on the fields above, or binding fails when the
        // screen opens.
        return R.layout.giftexchangelog_view;
    }

    @Override
    public void initPresenter() {

    }
}
