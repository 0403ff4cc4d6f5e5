/*
 * Shows the teacher's classes in a list and lets the user leave, dissolve or transfer a class, or
 * open a class's detail screen. The presenter fetches the list and calls back into returnData,
 * returnExitClazz and returanDisbandClazz, while a transfer is sent directly by
 * changeClazzRequest. Each of the three success handlers posts the "clazz_shuaxin" event. The
 * subscription made in initView answers that event by requesting the list again, so rows refresh
 * through returnData. The isEdit flag is shared between the title bar's right button and the
 * adapter's convert, which reads it whenever a row is bound.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzListBean;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerContract;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerModel;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerPer;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.MDEditDialog;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NewClazzManagerActivity extends BaseActivity<ClazzManagerPer,ClazzManagerModel> implements ClazzManagerContract.View{

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.item_icon)
    ImageView itemIcon;
    @BindView(R.id.clazz_item_name_id)
    TextView clazzItemNameId;
    @BindView(R.id.class_recylayot)
    RecyclerView classRecylayot;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;

    /**
     * Holds the create and join buttons; it is hidden while in edit mode and shown again when edit
     * mode ends.
     */
    @BindView(R.id.class_bottom_layout)
    LinearLayout class_bottom_layout;
    //创建班级布局



    CommonRecycleViewAdapter commonManagerAdapter=null;
    /**
     * Mirrors the adapter's rows. It is replaced as a whole only when a successful list arrives.
     */
    private List<ClazzListBean.ClazzBaseBean> managerList=new ArrayList<>();
    //    是否处于编辑模式
    public   boolean isEdit=false;
    /**
     * Each holds the dialog currently open for a row, so opening another one first dismisses and
     * drops the previous dialog instead of stacking two.
     */
    NormalAlertDialog normalAlertDialog=null;
    MDEditDialog mdEditDialog=null;
    @Override
    public int getLayoutId() {
        return R.layout.clazzmanager_view;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model; the list request in initView depends
        // on this having run first.
        mPresenter.setVM(this,mModel);

    }

    @Override
    public void initView() {

        // The empty-state view starts hidden and is shown only by returnData.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("您尚未创建或加入班级，请点击下方加入或创建");


        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleView.setTitleText("班级管理");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("管理");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips edit mode and swaps the right title text. The bottom bar is visible
                // exactly when not editing.
                if(isEdit){
                    isEdit=false;
                    titleView.setRightTitle("管理");

                    class_bottom_layout.setVisibility(View.VISIBLE);
                }else{
                    isEdit=true;
                    titleView.setRightTitle("取消");
                    class_bottom_layout.setVisibility(View.GONE);

                }
                // Rebinds every row so convert sees the new isEdit value and shows or hides the
                // per-row action controls.
                commonManagerAdapter.notifyDataSetChanged();

            }
        });

        classRecylayot.setLayoutManager(new LinearLayoutManager(this));
        classRecylayot.setHasFixedSize(true);

        // Binds one class per row. This runs again for every row on notifyDataSetChanged, so click
        // listeners are replaced on each bind and all visibility is set in both branches.
        commonManagerAdapter=new CommonRecycleViewAdapter<ClazzListBean.ClazzBaseBean>(this,R.layout.clazzmanager_item_view){

            @Override
            public void convert(ViewHolderHelper helper, ClazzListBean.ClazzBaseBean o) {
                // Shows only the admin name's first character, for example "Li" becomes "L"; an
                // empty or null name falls back to the fixed placeholder.
                if(!StringUtils.isEmpty(o.getAdminName())){
                    helper.setText(R.id.manager_te_name_id,o.getAdminName().substring(0,1));
                }else {
                    helper.setText(R.id.manager_te_name_id,"无");
                }

                // An adminTeacher value of 1 marks a class this teacher administers (red tag); any
                // other value gets the blue tag.
                if(o.getAdminTeacher()==1){
                    helper.getView( R.id.class_tag_id).setBackgroundResource( R.drawable.btn_round_red_corner);
                }else {
                    helper.getView( R.id.class_tag_id).setBackgroundResource(R.drawable.btn_bg_round_blue_corner);
                }

                // In edit mode an administered class shows the dissolve/transfer bar, and any
                // other class shows only the exit button. Outside edit mode both stay hidden.
                if(isEdit){

                    if(o.getAdminTeacher()==1){
                        helper.getView(R.id.item_bottom_layout_id).setVisibility(View.VISIBLE);
                        helper.getView(R.id.exit_clazz_id).setVisibility(View.GONE);

                    }else {
                        helper.getView(R.id.exit_clazz_id).setVisibility(View.VISIBLE);
                        helper.getView(R.id.item_bottom_layout_id).setVisibility(View.GONE);
                    }
                }else {

                    helper.getView(R.id.exit_clazz_id).setVisibility(View.GONE);
                    helper.getView(R.id.item_bottom_layout_id).setVisibility(View.GONE);
                }

                helper.getView(R.id.exit_clazz_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (normalAlertDialog != null) {
                            normalAlertDialog.dismiss();
                            normalAlertDialog = null;
                        }

                        // The confirm button sends the exit request through the presenter, and its
                        // result arrives in returnExitClazz. Cancel only closes the dialog.
                        normalAlertDialog=new NormalAlertDialog.Builder(NewClazzManagerActivity.this)
                                .setCanceledOnTouchOutside(false)
                                .setTitleVisible(true).setTitleText("批量退出班级")
                                .setContentText("确定要从 " + o.getGradeName() + o.getClazzName() + " 中退出吗？")
                                .setLeftButtonText("取消")
                                .setRightButtonText("确认")
                                .setOnclickListener(new DialogOnClickListener() {
                                    @Override
                                    public void clickLeftButton(View view) {
                                        normalAlertDialog.dismiss();
                                    }

                                    @Override
                                    public void clickRightButton(View rightView) {
                                        normalAlertDialog.dismiss();
                                        mPresenter.exitClazz(FileSaveManager.getUser().data.getTeacher().getTeacherId(),o.getClazzId());


                                    }
                                }).build();
                        normalAlertDialog.show();
                    }
                });

//                解散班级
                helper.getView(R.id.dissolution_clazz_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dissolving is confirmed in AuthCodeActivity, which receives the prompt,
                        // the class id and type 1 under these exact keys. The receiving screen
                        // must read the same spelling, including "clzzIds".
                        Bundle bundle=new Bundle();
                        bundle.putString("info","您确定要解散 " + o.getGradeName() + o.getClazzName()+ " 吗？");
                        bundle.putString("clzzIds",o.getClazzId());
                        bundle.putInt("type",1);
                        startActivity(AuthCodeActivity.class,bundle);
                    }
                });

//                转让班级
                helper.getView(R.id.assignment_clazz_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mdEditDialog != null) {
                            mdEditDialog.dismiss();
                            mdEditDialog = null;
                        }



                        // Asks for the target teacher's phone number. The dialog is dismissed
                        // before the input is checked, so an empty entry only shows a toast and
                        // the user must reopen the dialog.
                        mdEditDialog=new MDEditDialog.Builder(NewClazzManagerActivity.this)
                                .setCanceledOnTouchOutside(true)
                                .setHintText("请输入教师的手机号码")
                                .setTopContext(true)
                                .setTop_context("您确定要转让 " + o.getGradeName() + o.getClazzName()+ " 吗？")
                                .setTitleText("批量转让班级")
                                .setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
                                    @Override
                                    public void clickLeftButton(View view, String text) {

                                        mdEditDialog.dismiss();
                                    }

                                    @Override
                                    public void clickRightButton(View rightView, String text) {
                                        mdEditDialog.dismiss();


                                        if(StringUtils.isEmpty(text)){
                                            ToastUitl.showShort("输入手机号码不能为空");
                                        }else {
                                            changeClazzRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(),text,o.getClazzId());
                                        }


                                    }
                                }).build();
                        mdEditDialog.show();



                    }
                });

                // Counts are shown with a suffix appended, for example a teacherCount of 3 becomes
                // "3人".
                helper.setText(R.id.class_mana_name_id,o.getGradeName()+" "+o.getClazzName());
                helper.setText(R.id.item_teacher_name_id,o.getAdminName());
                helper.setText(R.id.item_t_num_id,o.getTeacherCount()+"人");
                helper.setText(R.id.item_stu_num_id,o.getStudentCount()+"人");

                helper.getView(R.id.clamanager_item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the class detail screen. The keys "tilte", "groupId" and "clazzId"
                        // must match what that screen reads, and groupId carries the grade value.
                        Bundle bundle=new Bundle();
                        bundle.putString("tilte",o.getGradeName()+o.getClazzName());
                        bundle.putInt("groupId",o.getGrade());
                        bundle.putString("clazzId",o.getClazzId());
                        startActivity(ClazzDetailManagerActivty.class,bundle);
                    }
                });



            }
        };
        classRecylayot.setAdapter(commonManagerAdapter);

        // Loads the list only when logged in; otherwise it posts "RELOADLOGIN" with 2 and leaves
        // the list empty.
        if (FileSaveManager.isLogin()){
            mPresenter.getClazzListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
        }else {
            RxBus.getInstance().post("RELOADLOGIN",2);
        }

        // Re-fetches the list whenever an exit, dissolve or transfer succeeds, or whenever another
        // sender posts "clazz_shuaxin". The login check repeats because the session may have ended
        // since initView ran.
        mRxManager.on("clazz_shuaxin", new Action1<Object>() {
            @Override
            public void call(Object o) {

                if (FileSaveManager.isLogin()){
                    mPresenter.getClazzListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
                }else {
                    RxBus.getInstance().post("RELOADLOGIN",2);
                }
            }
        });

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



    @OnClick({R.id.create_class_id,R.id.add_class_id})
    public void onClick(View view){
        // Both buttons only open another screen. A class created or joined there appears here only
        // after a "clazz_shuaxin" post or a reload.
        switch (view.getId()){
            case R.id.create_class_id:
//                        创建班级
                startActivity(CreateClassActivity.class);

                break;
            case R.id.add_class_id:
//                        加入班级
                startActivity(AddClazzActivity.class);



                break;
        }
    }

    /**
     * Rows are replaced only for a successful response. A successful empty response clears the rows
     * and shows the error view; a null or failed response only shows the error view and leaves the
     * adapter as it was.
     */
    @Override
    public void returnData(ClazzListBean bean) {

        if (bean!=null&&bean.success()){
            // A list with at least one entry replaces both the mirror list and the adapter
            // contents. Both are cleared first so an earlier response's rows are not kept.
            if (bean.getData()!=null&&bean.getData().getClazzList()!=null&&bean.getData().getClazzList().size()>0){
                managerList.clear();
                commonManagerAdapter.clear();
                managerList.addAll(bean.getData().getClazzList());

                commonManagerAdapter.addAll(managerList);
                if(managerList.size()<=0){

                    error_view.setVisibility(View.VISIBLE);

                }else {
                    // For example, three classes give "共3个班级".
                    clazzItemNameId.setText("共"+managerList.size()+"个班级");
                    error_view.setVisibility(View.GONE);

                }

            }else {
                // A successful response with no data or no classes empties the list and resets the
                // count to 0.
                managerList.clear();
                commonManagerAdapter.clear();
                clazzItemNameId.setText("共0个班级");
                error_view.setVisibility(View.VISIBLE);
            }
        }else {
            // A null or failed response keeps the old rows and count text but shows the
            // empty-state view over them.
            error_view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void returnExitClazz(BaseRespose respose) {

       // On success the server message is preferred, with a fixed text only when it is empty. The
       // refresh event then reloads the list. On failure the server message is shown as is.
       if(respose.success()){

           if (!StringUtils.isEmpty(respose.message)){
               ToastUitl.showShort(respose.message);
           }else {
               ToastUitl.showShort("退出成功！");
           }
           RxBus.getInstance().post("clazz_shuaxin",true);
       }else {
           ToastUitl.showShort(respose.message);
       }
    }

    @Override
    public void returanDisbandClazz(BaseRespose respose) {
        // Mirrors returnExitClazz for the dissolve result, posting the same refresh event on
        // success.
        if(respose.success()){

            if (!StringUtils.isEmpty(respose.message)){
                ToastUitl.showShort(respose.message);
            }else {
                ToastUitl.showShort("解散成功！");
            }
            RxBus.getInstance().post("clazz_shuaxin",true);
        }else {
            ToastUitl.showShort(respose.message);
        }
    }



    /**
     * Sends a transfer request built from parallel name and value arrays, so the two arrays must
     * stay in the same order. The subscription is registered with mRxManager alongside the
     * activity's other subscriptions.
     */
    public void changeClazzRequest(String teacherId, String desPhone,String clazzIds){

        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"teacherId","desPhone","clazzIds"},
                new Object[]{teacherId,desPhone,clazzIds},
                "TeacherTransferClazz")).subscribe(new RxSubscriber<BaseRespose>(NewClazzManagerActivity.this,true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose baseRespose) {
                // Handled like the exit and dissolve results: a message toast, then the refresh
                // event on success.
                if(baseRespose.success()){

                    if (!StringUtils.isEmpty(baseRespose.message)){
                        ToastUitl.showShort(baseRespose.message);
                    }else {
                        ToastUitl.showShort("转让成功");
                    }
                    RxBus.getInstance().post("clazz_shuaxin",true);
                }else {
                    ToastUitl.showShort(baseRespose.message);
                }
            }

            // A failed request shows its message as a toast.
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }
}
