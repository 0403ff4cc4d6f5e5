/*
 * Account-closing screen: the teacher requests an SMS code sent to the stored phone number, types
 * it in, and submits it with the teacher id to close the account. initView masks the phone number
 * for display, sets up a countdown on the code button, and enables the submit button only while
 * the code field holds non-blank text. getVerificationCode starts the countdown and sends the
 * request built by registerCode. cancellationParentAccount submits the entered code through
 * register and opens the result screen on success. Each request shows a progress dialog, which is
 * dismissed on both the response path and the error path.
 */
package cn.dravaria.tfks.ui.main.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.utils.CheckUtils;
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

public class VerifyIdentityActivity extends BaseActivity {

    /**
     * Full phone number of the stored teacher, used for the code request; phone holds only the
     * masked form shown on screen.
     */
    private String mobile;
    private String phone;
    private CountDownHelper helper;

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.verify_code_view)
    TextView verifyCodeView;
    @BindView(R.id.verify_code_btn)
    LinearLayout verifyCodeBtn;
    @BindView(R.id.quit)
    Button quit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_identity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setTitleText("注销账号");
        helper = new CountDownHelper(this, verifyCodeBtn, verifyCodeView, "", 60, 1);
        helper.setOnFinishListener(new CountDownHelper.OnFinishListener() {

            @Override
            public void finish() {
                // The countdown can finish after unbind has cleared the bound views, so it returns
                // early instead of touching a null TextView.
                if (null == verifyCodeView) {
                    return;
                }
                verifyCodeView.setText("获取验证码");
                verifyCodeView.setTextColor(getResources().getColor(R.color.white));
                verifyCodeBtn.setBackgroundResource(R.drawable.btn_bg_code_corner);
            }
        });
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mobile = FileSaveManager.getUser().data.getTeacher().getPhone();
        //获取手机号码并处理
        if (!CheckUtils.isEmpty(mobile)) {
            // Keeps the first three characters and everything from index 7 on, replacing indices 3
            // to 6: 12345678901 becomes 123****8901. When mobile is empty, phone stays null and
            // the account label shows no number.
            phone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        }
        tvAccount.setText(phone);

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断验证码是否存在
                if (!CheckUtils.isEmpty(etCode.getText().toString().trim())) {
                    quit.setEnabled(true);
                    quit.setAlpha(1.0f);
                } else {
                    quit.setEnabled(false);
                    quit.setAlpha(0.6f);
                }
            }
        });

    }


    @OnClick({R.id.verify_code_view, R.id.quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_code_view://获取验证码
                getVerificationCode();
                break;
            case R.id.quit://账号注销
                cancellationParentAccount();
                break;
        }
    }

    /*获取验证码*/
    public void getVerificationCode() {
        startProgressDialog();
        // The countdown starts before the request is sent, and it is not reset when the request
        // fails.
        helper.start();
        registerCode(mobile).subscribe(new Action1<BaseRespose>() {
            @Override
            public void call(BaseRespose baseRespose) {
                stopProgressDialog();
                if (null == baseRespose) {
                    return;
                }
                // A success flag alone is not enough: data must also be present and must not be
                // the literal text {} before the sent message is shown. Otherwise the server's
                // message appears, or a generic busy text when the server sent none.
                if ((baseRespose instanceof BaseRespose) && baseRespose.success()
                        && null != baseRespose.data && !baseRespose.data.equals("{}")) {
                    ToastUitl.showShort("申请的验证码已成功发送，注意查收短信");
                } else if (!TextUtils.isEmpty(baseRespose.message)) {
                    ToastUitl.showShort(baseRespose.message);
                } else {
                    ToastUitl.showShort("服务器繁忙!");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                stopProgressDialog();
                ToastUitl.showShort("服务器繁忙!");
            }
        });
    }

    public Observable<BaseRespose> registerCode(String phone) {
        // Unlike register, no token is passed; the phone is run through MyUtils.getSenjson and
        // sent with the event close_teacher under the method name TeacherSendAuthCode.
        Observable observable = Api.getDefault(1)
                .requestData(ApiToJson.getParmData(new String[]{"phone", "event"}, new Object[]{MyUtils.getSenjson(phone), "close_teacher"}, "TeacherSendAuthCode"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose baseRespose) {
                        return baseRespose;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());

        return observable;
    }



    /*注销账号*/
    public void cancellationParentAccount() {
        startProgressDialog();
        // The code is trimmed the same way as in the text watcher, so what is sent matches what
        // enabled the button.
        register(FileSaveManager.getUser().data.getTeacher().getTeacherId(), etCode.getText().toString().trim()).subscribe(new RxSubscriber<BaseRespose>(this, false) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                stopProgressDialog();
                if (null == baseRespose) {
                    return;
                }
                if (baseRespose.success()) {
                    // On success the result screen opens, and this screen is not finished here.
                    startActivity(LogOutOkActivity.class);
                } else if (!TextUtils.isEmpty(baseRespose.message)) {
                    ToastUitl.showShort(baseRespose.message);
                } else {
                    ToastUitl.showShort("服务器繁忙!");
                }
            }

            @Override
            protected void _onError(String e) {
                stopProgressDialog();
                ToastUitl.showShort(e);
            }
        });
    }

    public Observable<BaseRespose> register(String teacherId, String authCode) {
        // The token goes as its own argument, and the body carries teacherId and authcode under
        // the method name CloseTeacher; the map step passes each response through unchanged.
        Observable observable = Api.getDefault(1).requestData(FileSaveManager.getUser().data.getTeacher().getToken(), ApiToJson.getParmData(new String[]{"teacherId", "authcode"}, new Object[]{teacherId, authCode}, "CloseTeacher")).map(new Func1<BaseRespose, BaseRespose>() {
            @Override
            public BaseRespose call(BaseRespose baseRespose) {
                return baseRespose;
            }
        }).compose(RxSchedulers.io_main());
        return observable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
