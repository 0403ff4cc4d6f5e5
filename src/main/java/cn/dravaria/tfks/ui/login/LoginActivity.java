/*
 * Signs a teacher in by phone and password: both fields are checked, a "TeacherLogin" request is
 * sent, and on success the user is stored and the next screen depends on whether the teacher's sex
 * field is empty. The forget-password and register links open their own screens. Permission
 * results with request code 110 start an update check when storage write access is granted, or
 * show a toast when it is denied.
 */
package cn.dravaria.tfks.ui.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.UserTeacherBean;
import cn.dravaria.tfks.utils.UpdateVersoinManager;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.Observable;
import rx.functions.Func1;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.login_account)
    EditText loginAccount;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.password_img)
    ImageView passwordImg;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.log_layout)
    RelativeLayout logLayout;
    @BindView(R.id.login_qusition_id)
    TextView login_qusition_id;

    @Override
    public int getLayoutId() {
        return R.layout.login_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Saves the flag as true every time this screen's views are set up.
        FileSaveManager.saveYindao(true);
        // Hides the title bar's left item and sets the title to "user login".
        titleView.setTvLeftVisiable(false);
        titleView.setTitleText("用户登录");
        login_qusition_id.setText("登录如有疑问\n请联系客服咨询：000-000-0000");
    }

    /**
     * The login button, forget-password link and register link arrive here through the binding's
     * debounced listeners.
     */
    @OnClick({R.id.login_btn, R.id.forget_password, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.forget_password:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.register://注册
                startActivity(RegisterActivity.class);
                break;
        }
    }


    public void login() {
        // Phone is checked before password, and the first empty field returns with a toast before
        // any dialog opens.
        if (TextUtils.isEmpty(loginAccount.getText().toString())) {
            ToastUitl.showShort("手机号码输入不能为空！");
            return;
        }
        if (TextUtils.isEmpty(loginPassword.getText().toString())) {
            ToastUitl.showShort("密码输入不能为空！");
            return;
        }
        startProgressDialog();
        mRxManager.add(login(loginAccount.getText().toString(), loginPassword.getText().toString()).subscribe(new RxSubscriber<UserTeacherBean>(this, false) {
            @Override
            protected void _onNext(UserTeacherBean userTeacherBean) {
                stopProgressDialog();
                if (userTeacherBean == null) return;

                if (userTeacherBean.success()) {
                    // The user is saved before either screen is started.
                    FileSaveManager.saveUser(userTeacherBean);
                    ToastUitl.showShort("登录成功");
                    // Relies on data and getTeacher() being non-null whenever success() holds.
                    // With an empty sex, PerfectInformationActivity opens and this screen is not
                    // finished, so it stays underneath. Otherwise MainActivity opens and this
                    // screen closes.
                    if(TextUtils.isEmpty(userTeacherBean.data.getTeacher().getSex())){
                        startActivity(PerfectInformationActivity.class);
                    }
                    else{
                        startActivity(MainActivity.class);
                        finish();
                    }

                } else {
                    // A failure with an empty message shows nothing, unlike the reset screen,
                    // which falls back to a "server busy" toast.
                    if (!TextUtils.isEmpty(userTeacherBean.message))
                        ToastUitl.showShort(userTeacherBean.message);
                }
            }

            @Override
            protected void _onError(String message) {
                stopProgressDialog();
                ToastUitl.showShort(message);
            }
        }));
    }

    /**
     * Uses the login call, not requestData, so the reply is a UserTeacherBean. The map returns its
     * input, and the chain goes through RxSchedulers.io_main.
     */
    public Observable<UserTeacherBean> login(String phone, String password) {
        return Api.getDefault(1).login(ApiToJson.getParmData(
                new String[]{"phone", "password"}, new Object[]{phone, password}, "TeacherLogin"))
                .map(new Func1<UserTeacherBean, UserTeacherBean>() {
                    @Override
                    public UserTeacherBean call(UserTeacherBean tsApiModle) {
                        return tsApiModle;
                    }
                })
                .compose(RxSchedulers.<UserTeacherBean>io_main());
    }


    /**
     * Must match the request code used when permissions were asked for; results with any other
     * code are ignored here.
     */
    private static int REQUESTPERMISSION = 110;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty arrays
        if (requestCode == LoginActivity.REQUESTPERMISSION && permissions.length > 0 && grantResults.length > 0) {
            // Only the first permission and result are read. For example, [WRITE_EXTERNAL_STORAGE]
            // with [PERMISSION_GRANTED] runs checkUpdateVersion; any other result shows the
            // failure toast.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    new UpdateVersoinManager(this, false).checkUpdateVersion();
                else
                    ToastUitl.showShort("获取权限失败！无法安装，请检查您的权限设置");
            }
        }
    }
}
