/*
 * Lets a teacher move one or more students into another class. On start it reads the student names
 * and ids from the intent, sets up two vertical lists and asks the presenter for the teacher's
 * classes. returnData fills the first list and hides the second section. Tapping a class opens a
 * confirm dialog, and confirming sends the request built in getChangeClazzRequest, which closes
 * the screen on success. The dialog field noDialog and the fields studentsName and studentIds are
 * shared between the row click handlers and that request.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzListBean;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerContract;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerModel;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerPer;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.ItemDecorationDefined;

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

/**
 * @Description: 班级转移
 */

public class ClazzShiftActivity extends BaseActivity<ClazzManagerPer, ClazzManagerModel> implements
        ClazzManagerContract.View {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.item_icon)
    ImageView itemIcon;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.dissolution_clazz_id)
    Button dissolutionClazzId;
    @BindView(R.id.assignment_clazz_id)
    Button assignmentClazzId;
    @BindView(R.id.mine_manager_layout_id)
    RelativeLayout mineManagerLayoutId;
    @BindView(R.id.class_recylayot)
    RecyclerView classRecylayot;
    @BindView(R.id.mine_addclass_item_icon)
    ImageView mineAddclassItemIcon;
    @BindView(R.id.mine_addclass_item_name)
    TextView mineAddclassItemName;
    @BindView(R.id.exit_clazz_id)
    Button exitClazzId;
    @BindView(R.id.mine_addclass_layout_id)
    RelativeLayout mineAddclassLayoutId;
    @BindView(R.id.add_class_recylayot)
    RecyclerView addClassRecylayot;
    /**
     * Confirm dialog for the tapped class. It is kept in a field so that a new tap can dismiss the
     * previous one and the dialog's own buttons can close it.
     */
    NormalAlertDialog noDialog;


    /**
     * Rows shown in the first list; returnData replaces this list with the server's list.
     */
    private List<ClazzListBean.ClazzBaseBean> managerList = new ArrayList<>();
    private List<ClazzListBean.ClazzBaseBean> addList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.shift_clazz_view;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("更换班级");

        // The starting intent must carry extras. The names are shown in the confirm dialog and
        // the ids sent as the studentIds value of the change request.
        studentsName = getIntent().getExtras().getString("studentsName");
        studentIds = getIntent().getExtras().getString("studentIds");

        // Both lists use a vertical layout and the same divider decoration, but only the first
        // list gets an adapter here.
        classRecylayot.setLayoutManager(new LinearLayoutManager(this));
        classRecylayot.setHasFixedSize(true);
        classRecylayot.addItemDecoration(new ItemDecorationDefined(0, -7829368, 2, 0, 1));

        addClassRecylayot.setLayoutManager(new LinearLayoutManager(this));
        addClassRecylayot.setHasFixedSize(true);
        addClassRecylayot.addItemDecoration(new ItemDecorationDefined(0, -7829368, 2, 0, 1));
        // Binds each class row with the admin badge, tag colour, class title, teacher and student
        // counts, and a click handler that asks for confirmation.
        commonManagerAdapter = new CommonRecycleViewAdapter<ClazzListBean.ClazzBaseBean>(ClazzShiftActivity.this, R.layout.clazzmanager_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, final ClazzListBean.ClazzBaseBean clazzBean) {
                // The bottom area of the shared row layout is hidden on every row of this screen.
                helper.getView(R.id.item_bottom_layout_id).setVisibility(View.GONE);
                // The badge shows only the first character of the admin name; for example, a
                // three-character name shows one character. A null or empty name gets the fallback
                // text, so substring never runs on an empty string.
                if (!StringUtils.isEmpty(clazzBean.getAdminName())) {
                    helper.setText(R.id.manager_te_name_id, clazzBean.getAdminName().substring(0, 1));
                }else {
                    helper.setText(R.id.manager_te_name_id, "无");
                }
                // The tag is red when getAdminTeacher() is 1 and blue for every other value.
                if(clazzBean.getAdminTeacher()==1){
                    helper.getView( R.id.class_tag_id).setBackgroundResource(R.drawable.btn_round_red_corner);
                }else {
                    helper.getView( R.id.class_tag_id).setBackgroundResource(R.drawable.btn_bg_round_blue_corner);
                }
                helper.setText(R.id.class_mana_name_id, clazzBean.getGradeName() + " " +
                        clazzBean.getClazzName());
                helper.setText(R.id.item_teacher_name_id, clazzBean.getAdminName());
                helper.setText(R.id.item_t_num_id, clazzBean.getTeacherCount() + "人");
                helper.setText(R.id.item_stu_num_id, clazzBean.getStudentCount() + "人");
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Any dialog still open from an earlier tap is dismissed first, so
                        // noDialog refers to only one dialog at a time.
                        if (noDialog != null) {
                            noDialog.dismiss();
                            noDialog = null;
                        }

                        noDialog = new NormalAlertDialog.Builder(ClazzShiftActivity.this)
                                .setCanceledOnTouchOutside(true)
                                .setTitleVisible(true)
                                .setContentText("是否确定将"+ studentsName +"的班级更换至"+clazzBean.getGradeName()+ clazzBean.getClazzName()+"?")
                                .setOnclickListener(new DialogOnClickListener() {
                                    @Override
                                    public void clickLeftButton(View view) {
                                        noDialog.dismiss();
                                    }

                                    @Override
                                    public void clickRightButton(View view) {
                                        // Confirming closes the dialog and then sends three
                                        // values: the logged-in teacher's id from the user saved
                                        // by FileSaveManager, the tapped class's id and the
                                        // student ids.
                                        noDialog.dismiss();
                                        getChangeClazzRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId()
                                                ,clazzBean.getClazzId(), studentIds);
                                    }
                                })
                                .setTitleText("更换班级")
                                .build();
                        noDialog.show();
                    }
                });
            }
        };
        classRecylayot.setAdapter(commonManagerAdapter);
        // Loads the classes of the logged-in teacher; returnData handles a class-list response.
        mPresenter.getClazzListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    /**
     * Adapter of the first list. It is assigned in initView and used by returnData, so returnData
     * must not run before initView.
     */
    CommonRecycleViewAdapter commonManagerAdapter = null;

    @Override
    public void returnData(ClazzListBean clazzListBeans) {
        // Only a successful response with a non-empty class list changes the screen. A null,
        // failed or empty response leaves the earlier rows in place.
        if (clazzListBeans != null && clazzListBeans.success() && clazzListBeans.getData() != null
                && clazzListBeans.getData().getClazzList() != null
                && clazzListBeans.getData().getClazzList().size() > 0) {
            managerList.clear();
            managerList = clazzListBeans.getData().getClazzList();
            if (managerList.size() > 0) {
                // Rows are replaced, not appended, and the header shows the count; for example,
                // three classes give 共3个班级.
                commonManagerAdapter.clear();
                mineManagerLayoutId.setVisibility(View.VISIBLE);
                classRecylayot.setVisibility(View.VISIBLE);
                commonManagerAdapter.addAll(managerList);
                itemName.setText("共" + managerList.size() + "个班级");
            } else {
                mineManagerLayoutId.setVisibility(View.GONE);
                classRecylayot.setVisibility(View.GONE);
                itemName.setText("共0个班级");
            }
            // The second section is hidden in every case this method handles.
            mineAddclassLayoutId.setVisibility(View.GONE);
            addClassRecylayot.setVisibility(View.GONE);
        }

    }

    @Override
    public void returnExitClazz(BaseRespose baseRespose) {
        // Shows a fixed success message or the server's message; returanDisbandClazz follows the
        // same pattern.
        if (baseRespose.success()) {
            ToastUitl.showShort("退出成功！");
        } else {
            ToastUitl.showShort(baseRespose.message);
        }
    }

    @Override
    public void returanDisbandClazz(BaseRespose baseRespose) {
        if (baseRespose.success()) {
            ToastUitl.showShort("解散成功！");
        } else {
            ToastUitl.showShort(baseRespose.message);
        }
    }


    /**
     * Set from the intent extras in initView and read by the dialog text and by the change
     * request.
     */
    String studentsName;
    String studentIds;

    /**
     * Sends teacherId, newClazzId and studentIds under the action name TeacherUpdateStudentClazz.
     * The third argument fills studentIds, joined with commas.
     */
    public void getChangeClazzRequest(String teacherId, String id, String studentIds) {

        // The subscription is added to mRxManager. Keys and values are passed as parallel arrays,
        // so a key and its value must share the same index.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"teacherId", "newClazzId", "studentIds"},
                new Object[]{teacherId, id, studentIds}, "TeacherUpdateStudentClazz")).subscribe(new RxSubscriber<BaseRespose>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose respose) {
                // A null response is ignored. On success the server message is shown if present,
                // otherwise a default message, and then the screen closes.
                if (respose == null)
                    return;
                if (respose.success()) {

                    if(!StringUtils.isEmpty(respose.message)){
                        ToastUitl.showShort(respose.message);
                    }else {
                        ToastUitl.showShort("成功更换班级!");
                    }
                    finish();
                } else {
                    // On failure the message is shown as text; concatenating with an empty string
                    // turns a null message into the word null.
                    ToastUitl.showShort(""+respose.message);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }
}
