/*
 * Lets a class admin choose one teacher of the class and hand the admin role to them. initView
 * takes the class id and the teacher list from the intent and shows the teachers as a
 * single-choice list, with cPostion tracking the last tapped row. The bottom button opens a
 * confirmation dialog for the teacher at cPostion if that teacher is checked. Confirming rejects a
 * transfer to oneself and otherwise calls setAdminRequest, whose success closes
 * ClazzDetailManagerActivty and this screen.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzTeacherBean;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 转让管理员
 */
public class TransferActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.recy_delete_layout_id)
    RecyclerView recy_delete_layout_id;
    @BindView(R.id.buttonStyle_id)
    Button buttonStyleId;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Read from the "clzzIds" extra and sent to the server as clazzId.
     */
    private String clazzId;
    /**
     * Replaced by the intent's list. The same beans feed the adapter, and the row click handler
     * changes their check flags by index.
     */
    private List<ClazzTeacherBean.ClazzTeacherDataBean> teachers = new ArrayList<>();
    /**
     * Index of the most recently tapped row. It starts at 0, so before any tap the button checks
     * the first teacher's flag.
     */
    private int cPostion;
    /**
     * Holds at most one dialog at a time; each button press dismisses the previous dialog before
     * making a new one.
     */
    NormalAlertDialog normalAlertDialog;

    @Override
    public void initView() {
        clazzId = getIntent().getExtras().getString("clzzIds");
        teachers = (List<ClazzTeacherBean.ClazzTeacherDataBean>) getIntent().getExtras().getSerializable("teachers");

        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("转让管理员");

        recy_delete_layout_id.setLayoutManager(new LinearLayoutManager(this));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ClazzTeacherBean.ClazzTeacherDataBean>(this, R.layout.class_teacher_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final ClazzTeacherBean.ClazzTeacherDataBean model) {
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Sets the first row apart with a 12-pixel bottom margin and no check icon; every
                // other row gets no margin and a visible icon.
                if (helper.getViewHolderPosition() == 0) {
                    lp.bottomMargin = 12;
                    helper.getView(R.id.tearcher_show_check_img_id).setVisibility(View.GONE);
                } else {
                    lp.bottomMargin = 0;
                    helper.getView(R.id.tearcher_show_check_img_id).setVisibility(View.VISIBLE);
                }
                helper.getConvertView().setLayoutParams(lp);

                helper.setImageUrl(R.id.tearcher_img_id, model.getThumbnail());
                String strPhone=model.getTeacherPhone();
                // Masks the middle four digits of an 11-digit run, so "12345678901" becomes
                // "123****8901"; an empty phone is skipped.
                if (!StringUtils.isEmpty(strPhone))
                    strPhone=strPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                // Shows the name followed by the phone in smaller grey full-width parentheses,
                // rendered through Html.fromHtml.
                String strName = model.getTeacherName() + "<font color='#9e9e9e'><small>（"+strPhone+"）"+ "</small></font>";
                TextView textView=(TextView)helper.getView(R.id.tearcher_name_id);
                textView.setText(Html.fromHtml(strName));
               // Rows whose adminTeacher is 1 get the manager tag in the third drawable slot; all
               // other rows clear the slots so that recycled rows drop the tag.
               if (model.getAdminTeacher()==1){
                    helper.setDrawImg(R.id.tearcher_name_id, null, null, ContextCompat.getDrawable(TransferActivity.this, R.mipmap.mine_manager_tag_icon), null);
               }else {
                   helper.setDrawImg(R.id.tearcher_name_id, null, null, null, null);
               }

                helper.getView(R.id.teacher_item_bottom_id).setVisibility(View.GONE);
                helper.getView(R.id.tearcher_show_img_id).setVisibility(View.GONE);
                if (model.isCheck()) {
                    helper.getView(R.id.tearcher_show_check_img_id).setBackgroundResource(R.mipmap.check_blue_icon);
                } else {
                    helper.getView(R.id.tearcher_show_check_img_id).setBackgroundResource(R.mipmap.check_gray_icon);
                }

                // Set again on every bind, and it reads the holder's position when clicked rather
                // than when bound.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cPostion = helper.getViewHolderPosition();
                        // Single choice: the tapped row flips its flag and every other row is
                        // cleared, so at most one teacher is checked, and tapping the checked row
                        // again unchecks it.
                        for (int i = 0; i < teachers.size(); i++) {
                            ClazzTeacherBean.ClazzTeacherDataBean c = teachers.get(i);
                            if (cPostion == i) {
                                c.setCheck(!c.isCheck());
                            } else {
                                c.setCheck(false);
                            }
                        }
                        commonRecycleViewAdapter.notifyDataSetChanged();
                    }
                });

            }

        };
        recy_delete_layout_id.setAdapter(commonRecycleViewAdapter);


        commonRecycleViewAdapter.addAll(teachers);

    }


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.delete_student_view;
    }


    @OnClick(R.id.buttonStyle_id)
    public void onViewClicked() {

        // Any earlier dialog is closed and dropped before a new one is built.
        if (normalAlertDialog != null) {
            normalAlertDialog.dismiss();
            normalAlertDialog = null;
        }
        // Reads the teacher at the last tapped index, which has to be within the teachers list.
        final ClazzTeacherBean.ClazzTeacherDataBean c = teachers.get(cPostion);
        // An unchecked teacher means nothing is selected, so only a toast is shown.
        if (c.isCheck()) {
              normalAlertDialog=  new NormalAlertDialog.Builder(this)
                    .setCanceledOnTouchOutside(false)
                    .setTitleVisible(true).setTitleText("设为管理员")
                    .setContentText("您确定将自己的管理员权限让给"+c.getTeacherName()+"吗")
                    .setLeftButtonText("取消")
                    .setRightButtonText("确定")
                    .setOnclickListener(new DialogOnClickListener() {
                        @Override
                        public void clickLeftButton(View view) {
                          normalAlertDialog.dismiss();
                        }

                        @Override
                        public void clickRightButton(View view) {
                            normalAlertDialog.dismiss();
                            // Compares the saved user's teacher id with the chosen one after the
                            // dialog closes, so no request is sent for a self-transfer.
                            if (FileSaveManager.getUser().data.getTeacher().getTeacherId().equals(c.getTeacherId())){
                                ToastUitl.showShort("不能操作自己！");
                                return;
                            }
                            setAdminRequest(c.getTeacherId());
                        }
                    }).build();
            normalAlertDialog.show();
        } else {
            ToastUitl.showShort("至少选中一位老师!");
        }
    }

    public void setAdminRequest(String teacherId) {
        mRxManager.add(setAdminData(teacherId).subscribe(new RxSubscriber<BaseRespose>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose respose) {
                // On success it shows the server's message, or a default text if that message is
                // empty, then closes the class detail screen and this one.
                if (respose.success()) {
                    if (!StringUtils.isEmpty(respose.message))
                        ToastUitl.showShort(respose.message);
                     else
                        ToastUitl.showShort("成功转让");
                    AppManager.getAppManager().finishActivity(ClazzDetailManagerActivty.class);
                    finish();
                } else {
                    // On failure it shows the server's message and the screen stays open for
                    // another try.
                    ToastUitl.showShort(respose.message);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

    public Observable<BaseRespose> setAdminData(String teacherId) {
        // Sends the current user's id as teacherId, the chosen teacher as desTeacherId and the
        // class id. The map returns each response unchanged before io_main is applied.
        return Api.getDefault(1)
                .requestData(FileSaveManager.getUser().data.getTeacher().getToken(), ApiToJson.getParmData(new String[]{"teacherId", "desTeacherId", "clazzId"},
                        new Object[]{FileSaveManager.getUser().data.getTeacher().getTeacherId(), teacherId, clazzId},
                        "TeacherTransferAdminTeacher"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose respose) {
                        return respose;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

}
