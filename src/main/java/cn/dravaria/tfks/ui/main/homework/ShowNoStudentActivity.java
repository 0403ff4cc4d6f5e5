/*
 * Lists the student names passed in by the starting Intent, one row per string, under the title
 * "学生列表". initView reads the list once and hands it to the adapter, and nothing is loaded or
 * changed afterwards.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成学生
 * */
public class ShowNoStudentActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.giftex_log_review_id)
    RecyclerView giftexLogReviewId;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Student names to show; initView replaces this list with the one from the Intent.
     */
    List<String> doubtStudents=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.giftexchangelog_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The starting Intent must carry extras holding a serializable List of String under
        // "doubtStudents"; without any extras, getExtras() returns null and this line throws.
        doubtStudents= (List<String>) getIntent().getExtras().getSerializable("doubtStudents");
        titleView.setTitleText("学生列表");
        // Empty-state text; this page never shows or hides the error view itself.
        error_id_text.setText("暂无学生");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        giftexLogReviewId.setLayoutManager(new LinearLayoutManager(this));
        giftexLogReviewId.setHasFixedSize(true);
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<String>(this, R.layout.doubt_student_listitem_view) {
            @Override
            public void convert(ViewHolderHelper helper, String bean) {
                helper.setText(R.id.dou_student_name_id,""+bean);
            }
        };
        giftexLogReviewId.setAdapter(commonRecycleViewAdapter);
        // Clears the adapter before filling it, so the rows match doubtStudents exactly.
        commonRecycleViewAdapter.clear();
        commonRecycleViewAdapter.addAll(doubtStudents);
    }
}
