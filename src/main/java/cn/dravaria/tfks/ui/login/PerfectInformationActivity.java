/*
 * Collects a teacher's name and sex on first setup, sends them to the server, and on success saves
 * them to the stored user and opens the main screen. initView prefills the name from the saved
 * user and always selects male through switchView. Label taps change the selection stored in
 * indexState, and next_btn runs teacherResetPasswordCode, which validates, calls teacherUpdateName
 * and subscribes. On success it starts MainActivity, closes LoginActivity through AppManager, and
 * then finishes itself.
 */
package cn.dravaria.tfks.ui.login;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.UserTeacherBean;
import cn.dravaria.tfks.utils.StringUtils;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.Observable;
import rx.functions.Func1;

public class PerfectInformationActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.man_text_id)
    TextView manTextId;
    @BindView(R.id.girl_text_id)
    TextView girlTextId;
    @BindView(R.id.name_id)
    EditText nameId;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    /**
     * Selection written by switchView: 0 means "male", and anything else is sent as "female".
     */
    private int indexState;

    @Override
    public int getLayoutId() {
        return R.layout.per_information_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("完善资料");
        // The login check guards the getUser() chain, and the name is filled only when a stored
        // name is non-empty.
        if (FileSaveManager.isLogin() && !StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getName())) {
            nameId.setText(FileSaveManager.getUser().data.getTeacher().getName());
        }
        // Unlike the modify screen, the stored sex is ignored here and male is selected on every
        // open.
        switchView(0);

    }

    /**
     * Clears both labels to gray with plain icons, then highlights the chosen one. Out-of-range
     * values highlight nothing but are still recorded.
     */
    public void switchView(int index) {
        indexState = index;
        manTextId.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        manTextId.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.man_icon), null, null);
        girlTextId.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        girlTextId.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.girl_icon), null, null);
        switch (index) {
            case 0:
                manTextId.setTextColor(ContextCompat.getColor(this, R.color.blue));
                manTextId.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.man_true_icon), null, null);
                break;
            case 1:
                girlTextId.setTextColor(ContextCompat.getColor(this, R.color.blue));
                girlTextId.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.gril_true_icon), null, null);
                break;
        }
    }

    /**
     * Only next_btn triggers a request; the sex labels just change the selection.
     */
    @OnClick({R.id.man_text_id, R.id.girl_text_id, R.id.next_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man_text_id:
                switchView(0);
                break;
            case R.id.girl_text_id:
                switchView(1);
                break;
            case R.id.next_btn:
                teacherResetPasswordCode();
                break;
        }


    }

    /**
     * 老师修改姓名性别
     */
    public void teacherResetPasswordCode() {
        // A zero-length name is rejected with a toast, and nothing is sent.
        if (TextUtils.isEmpty(nameId.getText().toString())) {
            ToastUitl.showShort("输入姓名不能为空！");
            return;
        }


        if (FileSaveManager.isLogin()) {
            // The server call is keyed by teacherId, so the method stops here when it is missing.
            if (TextUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getTeacherId())) {
                ToastUitl.showShort("TeacherId为空！");
                return;
            }
            // Example: after a tap on the girl label indexState is 1, so "female" is sent.
            String sex = "male";
            if (indexState != 0) sex = "female";
            // Each path through the callbacks below closes this dialog.
            startProgressDialog();
            mRxManager.add(teacherUpdateName(FileSaveManager.getUser().data.getTeacher().getTeacherId(), nameId.getText().toString(), sex)
                    .subscribe(new RxSubscriber<BaseRespose>(this, false) {
                        @Override
                        protected void _onNext(BaseRespose baseRespose) {
                            stopProgressDialog();
                            if (baseRespose == null) return;
                            if (baseRespose instanceof BaseRespose) {
                                if (baseRespose.success()) {
                                    UserTeacherBean userTeacherBean = FileSaveManager.getUser();
                                    if (userTeacherBean != null) {

                                        // The saved values come from the current field and
                                        // indexState at response time.
                                        String sex = "male";
                                        if (indexState != 0) sex = "female";
                                        userTeacherBean.data.getTeacher().setSex(sex);
                                        userTeacherBean.data.getTeacher().setName(nameId.getText().toString());
                                        FileSaveManager.saveUser(userTeacherBean);
                                        // The order matters: MainActivity is started before
                                        // LoginActivity and this screen are closed, so the app
                                        // always has a screen to show.
                                        startActivity(MainActivity.class);
                                        AppManager.getAppManager().finishActivity(LoginActivity.class);
                                        finish();
                                    }
                                } else {
                                    // Falls back to a fixed busy message when the server gives no
                                    // text.
                                    if (!TextUtils.isEmpty(baseRespose.message)) {
                                        ToastUitl.showShort(baseRespose.message);
                                    } else {
                                        ToastUitl.showShort("服务器繁忙!");
                                    }
                                }
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            // Transport or parse errors arrive here as a message string, which is
                            // shown as-is.
                            stopProgressDialog();
                            ToastUitl.showShort(message);
                        }
                    }));
        } else {
            ToastUitl.showShort("登陆TOKEN无效");
        }
    }

    /**
     * 老师修改姓名性别
     */
    public Observable<BaseRespose> teacherUpdateName(String mobileStr, String verifyCode, String sex) {
        // Sends the three values as the TeacherUpdateName action with the saved token. The
        // arguments map in order to teacherId, teacherName and sex. It needs a logged-in user,
        // because getUser() is dereferenced without a check.
        return Api.getDefault(1)
                .requestData(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"teacherId", "teacherName", "sex"},
                                new Object[]{mobileStr, verifyCode, sex},
                                "TeacherUpdateName"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
    }


}
