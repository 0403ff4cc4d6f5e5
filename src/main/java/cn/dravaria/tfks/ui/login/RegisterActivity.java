/*
 * Runs the registration screen: the user enters a phone number, requests a verification code, sets
 * a password, ticks the agreement box and submits. Clicks on the bound views arrive in onClick,
 * which dispatches to registerCodeQuest or registerQuest. Each of those validates the inputs,
 * shows a progress dialog and subscribes to an Observable that registerCode or register builds
 * from the shared Api client. A CountDownHelper created in initView drives the code button, and
 * its finish callback restores the button's idle look. A successful registration saves the
 * returned user through FileSaveManager and moves on to PerfectInformationActivity.
 */
package cn.dravaria.tfks.ui.login;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.UserTeacherBean;
import cn.dravaria.tfks.ui.main.WebViewActivity;
import cn.dravaria.tfks.utils.MyUtils;
import cn.dravaria.tfks.widget.CountDownHelper;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.login_account)
    EditText loginAccount;

    /**
     * Left empty because this screen calls Api directly and uses no presenter.
     */
    @Override
    public void initPresenter() {

    }

    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.verify_code_view)
    TextView verifyCodeView;
    @BindView(R.id.verify_code_btn)
    LinearLayout verifyCodeBtn;
    @BindView(R.id.verify_code_layout)
    LinearLayout verifyCodeLayout;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.input_text_id)
    TextView inputTextId;
    @BindView(R.id.log_layout)
    RelativeLayout logLayout;
    @BindView(R.id.check_box_use)
    AppCompatCheckBox checkBoxUse;
    @BindView(R.id.terms_service)
    TextView termsService;
    @BindView(R.id.show_password_id)
    TextView showPasswordId;
    /**
     * Created in initView and started by registerCodeQuest, so initView must run before any click
     * can reach registerCodeQuest.
     */
    private CountDownHelper helper;
    /**
     * True while the password shows as plain text. It starts false to match the masked default, so
     * the first tap on the show-password label reveals the password.
     */
    private boolean isShow;


    @Override
    public int getLayoutId() {
        return R.layout.register_view;
    }

    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("注册");
        SpannableString spanText = new SpannableString("隐私协议");
        // The span runs from index 0 to 4, which is the whole four-character label, so all of the
        // link text is underlined. A longer label would need a larger end index.
        spanText.setSpan(new UnderlineSpan(), 0, 4, 0);
        termsService.setText(spanText);
        // Ties the countdown to the code button layout and its text view.
        helper = new CountDownHelper(this,verifyCodeBtn, verifyCodeView, "", 60, 1);
        helper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
            @Override
            public void finish() {
                // This callback can fire after unbind has set verifyCodeView to null, so it
                // returns early instead of touching released views.
                if(verifyCodeView == null){
                    return;
                }
                verifyCodeView.setText("获取验证码");
                verifyCodeView.setTextColor(getResources().getColor(R.color.white));
                verifyCodeBtn.setBackgroundResource(R.drawable.btn_bg_code_corner);
            }
        });
    }

    @OnClick({R.id.verify_code_view, R.id.next_btn, R.id.show_password_id,R.id.terms_service})
    public void onClick(View view) {
        // Only the four ids listed in the OnClick annotation are wired to this method, so the
        // switch has no default branch.
        switch (view.getId()) {
            case R.id.verify_code_view:
                registerCodeQuest();
                break;
            case R.id.next_btn:
                //下一步注册
                registerQuest();
                break;
            case R.id.show_password_id:
                // PasswordTransformationMethod masks the characters and
                // HideReturnsTransformationMethod shows them. The label text, icon and color
                // change together, so the label always offers the opposite action.
                if (isShow) {
                    showPasswordId.setText("显示密码");
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasswordId.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.show_nopassword_icon), null, null);
                    showPasswordId.setTextColor(ContextCompat.getColor(this,R.color.edit_hint));
                    isShow = false;
                } else {
                    showPasswordId.setText("隐藏密码");
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasswordId.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.show_password_icon), null, null);
                    showPasswordId.setTextColor(ContextCompat.getColor(this,R.color.blue));
                    isShow = true;
                }
                break;
            case R.id.terms_service:
                // WebViewActivity receives the page address and its title under the url and title
                // keys.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://terms.example/word-card/agreement.html");
                bundle.putString("title", getString(R.string.regist_clause));
                startActivity(WebViewActivity.class, bundle);
                break;
        }
    }

    /**
     * 注册验证码请求
     */
    public void registerCodeQuest() {
        // Only the phone field is checked here, so the code request goes out for any non-empty
        // value.
        if (TextUtils.isEmpty(loginAccount.getText().toString())) {
            ToastUitl.showShort("手机号码输入不能为空！");
            return;
        }
        startProgressDialog();
        // The countdown starts before the request is sent, so it keeps running even when the
        // request fails or the server rejects it.
        helper.start();
        registerCode(loginAccount.getText().toString()).subscribe(new Action1<BaseRespose>() {
            @Override
            public void call(BaseRespose baseRespose) {
                stopProgressDialog();
                if (baseRespose == null) {
                    return;
                }
                // A reply counts as sent only when success() holds and data is neither null nor
                // the literal text {}. Otherwise the server message is shown, or the generic busy
                // message if that is empty. For example, a successful reply whose data is {} falls
                // through to the message branch.
                if (baseRespose instanceof BaseRespose && baseRespose.success() && baseRespose.data != null && !baseRespose.data.equals("{}")) {
                    ToastUitl.showShort("申请注册的验证码已成功发送，注意查收短信");
                } else if (!TextUtils.isEmpty(baseRespose.message)) {
                    ToastUitl.showShort(baseRespose.message);
                } else {
                    ToastUitl.showShort("服务器繁忙!");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network or parsing failures end here with the generic busy message.
                stopProgressDialog();
                ToastUitl.showShort("服务器繁忙!");
            }
        });
    }

    /**
     * 发送注册验证码请求
     */
    public Observable<BaseRespose> registerCode(String phone) {

        // Builds the body from parallel name and value arrays. The phone goes through
        // MyUtils.getSenjson, event is fixed to register, and TeacherSendAuthCode names the server
        // call. The map step returns its input unchanged, and nothing is sent until
        // registerCodeQuest subscribes.
        return Api.getDefault(1).
                requestData(ApiToJson.getParmData(new String[]{"phone", "event"}, new Object[]{MyUtils.getSenjson(phone), "register"}, "TeacherSendAuthCode"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose respose) {
                        return respose;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    /**
     * 注册请求
     */
    public void registerQuest() {
        // Checks run in the order phone, password, code, agreement box, and the first failure
        // shows its toast and stops. So a tap shows at most one message: with an empty password
        // and an unchecked box, only the password message appears.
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
        if (!checkBoxUse.isChecked()) {
            ToastUitl.showShort("未同意隐私协议！");
            return;
        }
        startProgressDialog();
        register(loginAccount.getText().toString(), password.getText().toString(), verifyCode.getText().toString()).subscribe(new RxSubscriber<UserTeacherBean>(RegisterActivity.this, false) {
            @Override
            protected void _onNext(UserTeacherBean userTeacherBean) {
                stopProgressDialog();
                if (userTeacherBean == null) {
                    return;
                }
                // The user is saved before the next screen starts, so later screens can read it
                // from FileSaveManager. finish then removes this screen from the back stack.
                if (userTeacherBean.success()) {
                    FileSaveManager.saveUser(userTeacherBean);
                    ToastUitl.showShort("注册成功");
                    startActivity(PerfectInformationActivity.class);
                    finish();
                } else if (!TextUtils.isEmpty(userTeacherBean.message)) {
                    ToastUitl.showShort(userTeacherBean.message);
                } else {
                    ToastUitl.showShort("服务器繁忙!");
                }
            }

            @Override
            protected void _onError(String message) {
                // Failures also close the progress dialog, then show the message that RxSubscriber
                // passes in.
                stopProgressDialog();
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * 发送注册请求
     */
    public Observable<UserTeacherBean> register(String phone, String password, String authcode) {

        // Sends phone, password and authcode exactly as entered under the TeacherRegister call.
        // Unlike registerCode, there is no getSenjson step. The map step is an identity.
        return Api.getDefault(1).
                register(ApiToJson.getParmData(new String[]{"phone", "password", "authcode"}, new Object[]{phone, password, authcode}, "TeacherRegister"))
                .map(new Func1<UserTeacherBean, UserTeacherBean>() {
                    @Override
                    public UserTeacherBean call(UserTeacherBean respose) {
                        return respose;
                    }
                })
                .compose(RxSchedulers.<UserTeacherBean>io_main());
    }
}
