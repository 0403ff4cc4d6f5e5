/*
 * Changes the logged-in teacher's phone number in two steps driven by taps routed through
 * onViewClicked. Tapping the verify-code text calls passwordCodeQuest, which checks that a phone
 * was entered, starts the resend countdown and asks the server to text a code for the "bind_phone"
 * event. Tapping next calls authCodeQuest, which sends the new phone and code with the stored
 * token under "ResetTeacherPhone". On success the new phone is written into the cached user, and
 * both ModifyPhoneActivitdy and this screen are closed. The request builders passwordCode and
 * authCode return observables that the Quest methods subscribe to, registering the subscription
 * with mRxManager.
 */
package cn.dravaria.tfks.ui.personal;

import android.text.TextUtils;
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
import cn.dravaria.tfks.utils.MyUtils;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.CountDownHelper;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.Observable;
import rx.functions.Func1;

public class ModifyNewPhoneActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title_text_id)
    TextView titleTextId;
    @BindView(R.id.log_layout)
    RelativeLayout logLayout;
    @BindView(R.id.login_account)
    EditText loginAccount;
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
    @BindView(R.id.show_password_id)
    TextView showPasswordId;
    @BindView(R.id.next_btn)
    TextView nextBtn;

    /**
     * Countdown for the verify-code button, built in initView; its finish callback restores the
     * button's label, colour and background.
     */
    private CountDownHelper helper;
    private boolean isShow;

    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("更换手机号码");
        // The shared layout's title text is hidden and the account field shown, so the field
        // becomes the new-phone input.
        titleTextId.setVisibility(View.GONE);
        loginAccount.setVisibility(View.VISIBLE);
        helper = new CountDownHelper(ModifyNewPhoneActivity.this, verifyCodeBtn, verifyCodeView, "", 60, 1);
        helper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
            @Override
            public void finish() {

                // unbind nulls verifyCodeView, so a countdown finishing after the bindings are
                // cleared must not touch the views.
                if (verifyCodeView == null) {
                    return;
                }
                verifyCodeView.setText("获取验证码");
                verifyCodeView.setTextColor(getResources().getColor(R.color.white));
                verifyCodeBtn.setBackgroundResource(R.drawable.btn_bg_code_corner);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.modify_phone_activity;
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Four views route here, but only next_btn and verify_code_view have cases; taps on
     * verify_code_btn or verify_code_layout fall through with no effect.
     */
    @OnClick({R.id.verify_code_view, R.id.verify_code_btn, R.id.verify_code_layout, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                authCodeQuest();
                break;
            case R.id.verify_code_view:
                passwordCodeQuest();
                break;
        }
    }
    /**
     * Only emptiness is checked, not the phone format, and the countdown starts before the
     * request, so it runs even if sending the code then fails.
     */
    public void passwordCodeQuest() {

        if (StringUtils.isEmpty(loginAccount.getText().toString())) {
            ToastUitl.showShort("手机号码不能为空！");
            return;
        }

        startProgressDialog();
        helper.start();
        mRxManager.add(passwordCode(loginAccount.getText().toString()).subscribe(new RxSubscriber<BaseRespose>(ModifyNewPhoneActivity.this,false) {

            @Override
            protected void _onNext(BaseRespose o) {

                stopProgressDialog();
                if (o == null) {
                    return;
                }
                if (o instanceof BaseRespose) {
                    BaseRespose baseResponses = (BaseRespose) o;
                    // Success also requires data to be non-null and not equal to the string "{}";
                    // otherwise the server message, or "服务器繁忙!", is shown.
                    if (baseResponses.success() && baseResponses.data != null && !baseResponses.data.equals("{}")) {

                        ToastUitl.showShort("验证码已成功发送，注意查收短信");

                    } else {
                        if (!TextUtils.isEmpty(o.message)) {
                            ToastUitl.showShort(o.message);
                        } else {
                            ToastUitl.showShort("服务器繁忙!");
                        }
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
     * The phone passes through MyUtils.getSenjson before sending, and the map step returns each
     * response unchanged.
     */
    public Observable<BaseRespose> passwordCode(String phone) {
        return Api.getDefault(1).requestData(ApiToJson.getParmData(new String[]{"phone", "event"}, new Object[]{MyUtils.getSenjson(phone), "bind_phone"},"TeacherSendAuthCode"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose baseResponses) {
                        return baseResponses;
                    }
                })
                .compose(RxSchedulers.io_main());

    }


    /**
     * The code is checked before the phone, so when both fields are empty only the code warning
     * appears.
     */
    public void authCodeQuest() {

        if (StringUtils.isEmpty(verifyCode.getText().toString())) {
            ToastUitl.showShort("验证码不能为空");
            return;
        }

        if (StringUtils.isEmpty(loginAccount.getText().toString())) {
            ToastUitl.showShort("手机号码不能为空！");
            return;
        }
        startProgressDialog();
        mRxManager.add(authCode(loginAccount.getText().toString(), verifyCode.getText().toString()).subscribe(new RxSubscriber<BaseRespose>(ModifyNewPhoneActivity.this,false) {

            @Override
            protected void _onNext(BaseRespose o) {

                stopProgressDialog();
                if (o == null) {
                    return;
                }
                if (o instanceof BaseRespose) {
                    BaseRespose baseResponses = (BaseRespose) o;
                    // A non-success reply shows the server message, or a generic one.
                    if (baseResponses.success()) {
                        // On success a non-empty server message is shown in place of the default
                        // success text.
                        if (!TextUtils.isEmpty(o.message)) {
                            ToastUitl.showShort(o.message);
                        } else {
                            ToastUitl.showShort("更换手机号码成功！");
                        }
                        // The cached user is updated and saved before the screens close, so
                        // screens that read FileSaveManager.getUser() see the new phone.
                        UserTeacherBean user = FileSaveManager.getUser();
                        user.data.getTeacher().setPhone(loginAccount.getText().toString());
                        FileSaveManager.saveUser(user);
                        // The earlier ModifyPhoneActivitdy screen is also finished, so back
                        // navigation does not return to the old phone step.
                        AppManager.getAppManager().finishActivity(ModifyPhoneActivitdy.class);
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(o.message)) {
                            ToastUitl.showShort(o.message);
                        } else {
                            ToastUitl.showShort("服务器繁忙!");
                        }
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
     * Unlike passwordCode, the new phone is sent as typed, not through getSenjson, and the stored
     * teacher token goes in as the first argument.
     */
    public Observable<BaseRespose> authCode(String newPhone, String authcode) {
        return Api.getDefault(1).requestData(FileSaveManager.getUser().data.getTeacher().getToken(),ApiToJson.getParmData(new String[]{"newPhone", "authcode"}, new Object[]{newPhone, authcode},"ResetTeacherPhone"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose baseResponses) {
                        return baseResponses;
                    }
                })
                .compose(RxSchedulers.io_main());

    }

}
