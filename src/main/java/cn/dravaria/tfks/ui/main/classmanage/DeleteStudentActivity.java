/*
 * Lets a teacher remove students from a class, using a student list passed in the launching
 * Intent. Tapping a row toggles that student and unchecks all others, so the row handler leaves at
 * most one student checked. The button gathers the checked students' ids and names and asks for
 * confirmation in a dialog. On confirm it sends a TeacherRemoveStudent request with the
 * comma-joined ids. When the reply succeeds with data, the screen shows a message, closes and
 * posts a DELETESTUDENT event through mRxManager.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.bean.Student;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class DeleteStudentActivity extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.buttonStyle_id)
    Button buttonStyleId;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.recy_delete_layout_id)
    RecyclerView recy_delete_layout_id;
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * The Student objects here are the ones the adapter draws, and their check flags are the
     * selection state that onViewClicked reads.
     */
    private List<Student> studentList = new ArrayList<>();
    private int cPostion;
    /**
     * The class id comes from the clzzIds extra.
     */
    private String clazzId;

    @Override
    public int getLayoutId() {
        return R.layout.delete_student_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Both extras are read with no null checks, so the Intent must carry them, and studentList
        // must deserialize to a List of Student.
        clazzId = getIntent().getExtras().getString("clzzIds");
        studentList = (List<Student>) getIntent().getExtras().getSerializable("studentList");

        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("踢出学生");
        recy_delete_layout_id.setLayoutManager(new LinearLayoutManager(this));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<Student>(this, R.layout.new_claszzstudent_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, Student item) {
                // Fresh layout params are made for each bind. The first row gets a bottom margin
                // of 12 pixels and every other row gets 0.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                helper.setText(R.id.tearcher_name_id, item.getName());
                helper.setImageUrl(R.id.tearcher_img_id, item.getAvatar());
                helper.getView(R.id.student_item_bottom_id).setVisibility(View.GONE);
                helper.getView(R.id.tearcher_show_img_id).setVisibility(View.GONE);
                // 第一个条目
                params.bottomMargin = helper.getViewHolderPosition() == 0 ? 12 : 0;
                //每个条目添加点击事件
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the tapped row and clears all others. With rows A, B and C and A
                        // checked, tapping B leaves only B checked, and tapping B again leaves
                        // none checked.
                        cPostion = helper.getViewHolderPosition();
                        for (int index = 0; index < studentList.size(); index++) {
                            Student student = studentList.get(index);
                            if (cPostion == index) {
                                student.setCheck(!student.isCheck());
                            } else {
                                student.setCheck(false);
                            }
                        }
                        commonRecycleViewAdapter.notifyDataSetChanged();
                    }
                });

                helper.getView(R.id.tearcher_show_check_img_id).setVisibility(View.VISIBLE);

                helper.getConvertView().setLayoutParams(params);
                helper.setImageUrl(R.id.tearcher_img_id, item.getAvatar());
                // 是否被选中
                if (item.isCheck()) {
                    helper.getView(R.id.tearcher_show_check_img_id).setBackgroundResource(R.mipmap.check_blue_icon);
                } else {
                    helper.getView(R.id.tearcher_show_check_img_id).setBackgroundResource(R.mipmap.check_gray_icon);
                }

            }
        };
        recy_delete_layout_id.setAdapter(commonRecycleViewAdapter);
        commonRecycleViewAdapter.addAll(studentList);
    }

    NormalAlertDialog normalAlertDialog;

    @OnClick(R.id.buttonStyle_id)
    public void onViewClicked() {
        // Dismisses any dialog still open from an earlier tap before a new one is built.
        if (normalAlertDialog != null) {
            normalAlertDialog.dismiss();
            normalAlertDialog = null;
        }
        StringBuffer ids = new StringBuffer();
        List<String> idsStrings = new ArrayList<String>();
        List<String> nameStrings = new ArrayList<String>();
        StringBuffer names = new StringBuffer();
        // Collects ids and names in list order, only for students whose check flag is set.
        for (int index = 0; index < studentList.size(); index++) {
            if (studentList.get(index).isCheck()) {
                idsStrings.add(studentList.get(index).getStudentId());
                nameStrings.add(studentList.get(index).getName());
            }
        }
        // Joins the ids with commas and no trailing comma, so ids a and b become "a,b". Names are
        // joined the same way below.
        for (int index = 0; index < idsStrings.size(); index++) {
            ids.append(idsStrings.get(index));
            if (index != idsStrings.size() - 1) {
                ids.append(",");
            }
        }

        for (int index = 0; index < nameStrings.size(); index++) {
            names.append(nameStrings.get(index));
            if (index != nameStrings.size() - 1) {
                names.append(",");
            }
        }
        String nameText = names.toString();
        // When no student is checked the names list is empty, so this stops with a toast before
        // any dialog or request.
        if (StringUtils.isEmpty(nameText)) {
            ToastUitl.showShort("至少选中一个老师!");
            return;
        }
        if (normalAlertDialog != null) {
            normalAlertDialog.dismiss();
            normalAlertDialog = null;
        }
        normalAlertDialog = new NormalAlertDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setTitleVisible(true)
                .setContentText("确定把 " + nameText + " 踢出班级？")
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        normalAlertDialog.dismiss();
                        // ids was built before the dialog opened, so the request sends the
                        // selection as it stood when the button was tapped.
                        kickedOutRequest(ids.toString());
                    }
                })
                .setTitleText("踢出学生")
                .build();
        normalAlertDialog.show();
    }

    public void kickedOutRequest(String studentIds) {

        // ApiToJson builds the request from the single key studentIds and the action name
        // TeacherRemoveStudent. The subscription is added to mRxManager.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"studentIds"},
                new Object[]{studentIds},
                "TeacherRemoveStudent"))
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        // The screen closes only on success with non-null data. Otherwise it stays
                        // open with no message; _onError shows the error message.
                        if (!baseRespose.success()) {
                            return;
                        }
                        if (baseRespose.data == null) return;
                        // The server's message is preferred, and the fixed success text is used
                        // only when that message is empty.
                        if (!StringUtils.isEmpty(baseRespose.message)) {
                            ToastUitl.showShort(baseRespose.message);
                        } else {
                            ToastUitl.showShort("成功踢出学生");
                        }
                        // After the screen closes, DELETESTUDENT is posted with true for any
                        // subscriber to that event.
                        finish();
                        mRxManager.post("DELETESTUDENT", true);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
