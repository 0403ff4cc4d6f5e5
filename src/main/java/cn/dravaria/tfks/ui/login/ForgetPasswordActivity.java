/*
 * Runs a password reset by phone in two steps: the user asks for an SMS code, then sends the phone
 * number, the new password and the code together. Clicks on the three bound views all reach
 * onClick, which sends the code request, sends the reset request or toggles whether the password
 * is visible. Each request is an Rx Observable built by a public method and passed through
 * RxSchedulers.io_main. It is subscribed inside mRxManager, and the progress dialog is stopped in
 * both the result and the error callbacks. A CountDownHelper built in initView locks the code
 * button while it counts and restores the button's look when it finishes.
 */
package cn.dravaria.tfks.ui.login;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.utils.MyUtils;
import cn.dravaria.tfks.widget.CountDownHelper;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.Observable;
import rx.functions.Func1;

public class ForgetPasswordActivity extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.login_account)
    EditText loginAccount;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.verify_code_view)
    TextView verifyCodeView;
    @BindView(R.id.verify_code_btn)
    LinearLayout verifyCodeBtn;
    @BindView(R.id.verify_code_layout)    LinearLayout verifyCodeLayout;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.show_password_id)
    TextView showPasswordId;
    /**
     * Created in initView, so passwordCodeQuest relies on initView having run first; it is
     * restarted on every code request that passes the phone check.
     */
    private CountDownHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.forget_password_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("忘记密码");

        // A countdown of 60 with a step of 1 that drives verifyCodeBtn and verifyCodeView.
        helper = new CountDownHelper(this, verifyCodeBtn, verifyCodeView, "", 60, 1);

        helper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
            @Override
            public void finish() {
                // The listener can fire after unbind has nulled verifyCodeView; returning early
                // here keeps it from touching views that are gone.
                if (verifyCodeView == null) return;
                // Puts back the "get verification code" label, white text and the rounded
                // background once the countdown ends.
                verifyCodeView.setText("获取验证码");
                verifyCodeView.setTextColor(getResources().getColor(R.color.white));
                verifyCodeBtn.setBackgroundResource(R.drawable.btn_bg_code_corner);
            }
        });
    }









    /**
     * Clicks arrive through the debounced listeners that the binding class installs, and the view
     * id picks the action.
     */
    @OnClick({R.id.verify_code_view, R.id.next_btn, R.id.show_password_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verify_code_view:
                passwordCodeQuest();
                break;
            case R.id.next_btn:
                teacherResetPasswordCode();
                break;
            case R.id.show_password_id:
                // isShow starts false, so the first tap takes the else branch.
                // HideReturnsTransformationMethod shows the text in plain form, the label becomes
                // "hide password" and the colour turns blue. The next tap masks the text again and
                // sets the hint colour.
                if(isShow){
                    showPasswordId.setText("显示密码");
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasswordId.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.show_nopassword_icon), null, null);
                    showPasswordId.setTextColor(ContextCompat.getColor(this, R.color.edit_hint));
                    isShow=false;
                }
                else{
                    showPasswordId.setText("隐藏密码");
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasswordId.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.show_password_icon), null, null);
                    showPasswordId.setTextColor(ContextCompat.getColor(this, R.color.blue));
                    isShow=true;
                }
                break;
        }
    }



























    /**
     * True while the password is shown in plain text; every tap on the toggle flips it.
     */
    private boolean isShow;



    //发送验证码
    public void passwordCodeQuest() {
        // An empty phone number ends here with a toast, before any dialog or countdown starts.
        if (TextUtils.isEmpty(loginAccount.getText().toString())) {
            ToastUitl.showShort("手机号码输入不能为空！");
            return;
        }
        startProgressDialog();
        // The countdown starts when the request is sent, not when the reply comes, so it keeps
        // running even if the reply is an error.
        helper.start();
        // The subscription is held in mRxManager, a field of the base activity.
        mRxManager.add(passwordCode(loginAccount.getText().toString()).subscribe(new RxSubscriber<BaseRespose>(this, false) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                stopProgressDialog();
                if (baseRespose == null) return;
                // The "code sent" toast needs success(), non-null data and data that is not the
                // literal "{}". For example, success with data "{}" falls to the else branch.
                if(baseRespose instanceof BaseRespose && baseRespose.success()&&baseRespose.data!=null && !baseRespose.data.equals("{}")){
                    ToastUitl.showShort("验证码已成功发送，注意查收短信");
                }
                else {
                    // Shows the server's message, or "server busy" when the message is empty.
                    if (!TextUtils.isEmpty(baseRespose.message))
                        ToastUitl.showShort(baseRespose.message);  else ToastUitl.showShort("服务器繁忙!");
                }
            }

            @Override
            protected void _onError(String message) {
                // The error path must also stop the dialog, or it would stay on screen.
                stopProgressDialog();
                ToastUitl.showShort(message);
            }
        }));
    }


    /**
     * Builds a "TeacherSendAuthCode" request. The phone goes through MyUtils.getSenjson and the
     * event is fixed to "forget_password". The map returns its input unchanged.
     */
    public Observable<BaseRespose> passwordCode(String phone) {
        return Api.getDefault(1).requestData(ApiToJson.getParmData(
                new String[]{"phone", "event"}, new Object[]{MyUtils.getSenjson(phone), "forget_password"}, "TeacherSendAuthCode"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose tsApiModle) {
                        return tsApiModle;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
    }




    //修改密码
    public void teacherResetPasswordCode(){

        // Checks run in the order phone, password, code, and the first empty field stops with its
        // own toast. With all three blank, only the phone toast appears.
        if (TextUtils.isEmpty(loginAccount.getText().toString())) {
            ToastUitl.showShort("手机号码输入不能为空！");
            return;
        }
        if (TextUtils.isEmpty(password.getText().toString())) {
            ToastUitl.showShort("密码输入不能为空！");
            return;
        }
        if (TextUtils.isEmpty(verifyCode.getText().toString())) {
            ToastUitl.showShort("验证码输入不能为空！");
            return;
        }
        startProgressDialog();
        // The three texts are sent as typed, and the phone is not passed through getSenjson here
        // as it is for the code request.
        mRxManager.add(teacherResetPasswordCode(loginAccount.getText().toString(),password.getText().toString(),verifyCode.getText().toString()).subscribe(new RxSubscriber<BaseRespose>(this, false) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                stopProgressDialog();
                if (baseRespose == null) return;
                if(baseRespose instanceof BaseRespose){
                    // On success this screen closes after the toast; on failure it stays open so
                    // the user can retry.
                    if (baseRespose.success()) {


                        ToastUitl.showShort("修改成功");
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(baseRespose.message))
                            ToastUitl.showShort(baseRespose.message);  else ToastUitl.showShort("服务器繁忙!");
                    }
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
     * Same request shape as passwordCode, but named "TeacherResetPassword" with the keys phone,
     * newPassword and authcode.
     */
    public Observable<BaseRespose> teacherResetPasswordCode(String phone,String newPassword,String authCode) {
        return Api.getDefault(1).requestData(ApiToJson.getParmData(
                new String[]{"phone", "newPassword","authcode"}, new Object[]{phone, newPassword,authCode}, "TeacherResetPassword"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose tsApiModle) {
                        return tsApiModle;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
    }



}
