/*
 * Lets a signed-in teacher begin changing the account phone number by proving control of the
 * current one. On open it shows the stored number masked. A tap on the code view starts the
 * countdown and asks the server to text a code for the "unbind_phone" event. The next button sends
 * the typed code back for checking and, on success, opens ModifyNewPhoneActivity. Both requests
 * read the phone from FileSaveManager.getUser() and are registered with mRxManager, and the
 * countdown helper built in initView is reused by the send-code path.
 */
package cn.dravaria.tfks.ui.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.utils.MyUtils;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.CountDownHelper;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.Observable;
import rx.functions.Func1;

public class ModifyPhoneActivitdy extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.title_text_id)
    TextView title_text_id;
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
    private boolean isShow = false;

    private CountDownHelper helper;

    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("更换手机号码");
      // The regex keeps the first three and last four digits of an eleven-digit run and masks the
      // middle, so 13812345678 becomes 138****5678; a number with fewer than eleven consecutive
      // digits is shown unchanged.
      String phone=  FileSaveManager.getUser().data.getTeacher().getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
     title_text_id.setText("更换手机号码后，下次登录可使用新手机号登录，当前手机号码："+phone);

        // Built once here because passwordCodeQuest calls helper.start(), so initView must have
        // run before any code request.
        helper = new CountDownHelper(this, verifyCodeBtn, verifyCodeView, "", 60, 1);
        helper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
            @Override
            public void finish() {
                // The binding's unbind() sets verifyCodeView to null, so a countdown that ends
                // after the views are released returns early instead of touching a null view.
                if (null == verifyCodeView) {
                    return;
                }
                // Restores the idle label, colour and background so the button reads as tappable
                // again.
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


    @OnClick(R.id.verify_code_view)
    public void onVerifyCodeViewClicked() {
        passwordCodeQuest();
    }

    @OnClick(R.id.next_btn)
    public void onNextBtnClicked() {
        authCodeQuest();
    }

    @OnClick(R.id.verify_code_btn)
    public void onVerifyCodeBtnClicked() {
    }

    @OnClick(R.id.verify_code_layout)
    public void onVerifyCodeLayoutClicked() {
    }

    /**
     * The countdown starts before the request is sent, and nothing here stops it on a failed or
     * error reply, so the button stays in countdown for its full run either way.
     */
    public void passwordCodeQuest() {
        startProgressDialog();
        helper.start();
        mRxManager.add(passwordCode(FileSaveManager.getUser().data.getTeacher().getPhone()).subscribe(new RxSubscriber<BaseRespose>(this,false) {
            @Override
            protected void _onNext(BaseRespose beans) {
               stopProgressDialog();
                if (beans == null) {
                    return;
                }
                // A reply counts as sent only when success() is true and data is present and not
                // equal to the string "{}"; otherwise the server's message is shown, or a generic
                // busy notice when that message is empty.
                if (beans instanceof BaseRespose && beans.success() && beans.data != null && !beans.data.equals("{}")) {
                    ToastUitl.showShort("验证码已成功发送，注意查收短信");
                } else {
                    if (!TextUtils.isEmpty(beans.message)) {
                        ToastUitl.showShort(beans.message);
                    } else {
                        ToastUitl.showShort("服务器繁忙!");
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
     * Builds the TeacherSendAuthCode request with the phone passed through MyUtils.getSenjson and
     * the event fixed to "unbind_phone"; the map step returns each reply unchanged.
     */
    public Observable<BaseRespose> passwordCode(String phone) {
        cn.dravaria.tfks.bean.TypedInput json = ApiToJson.getParmData(
                new String[]{"phone", "event"}
                , new Object[]{MyUtils.getSenjson(phone),"unbind_phone"}
                , "TeacherSendAuthCode");
        return Api.getDefault(1)
                .requestData(json).map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose response) {
                        return response;
                    }
                }).compose(RxSchedulers.io_main());
    }


    /**
     * An empty code is rejected locally, before any progress dialog or request.
     */
    public void authCodeQuest() {
        if(StringUtils.isEmpty(verifyCode.getText().toString())){
            ToastUitl.showShort("验证码不能为空");
            return;
        }
        startProgressDialog();
        mRxManager.add(authCode(FileSaveManager.getUser().data.getTeacher().getPhone(),verifyCode.getText().toString()).subscribe(new RxSubscriber<BaseRespose>(this,false) {
            @Override
            protected void _onNext(BaseRespose beans) {
                stopProgressDialog();
                if (beans == null) {
                    return;
                }
                // Only a successful reply moves on to ModifyNewPhoneActivity, showing the server
                // message first if there is one; an unsuccessful reply just closes the progress
                // dialog with no message.
                if (beans instanceof BaseRespose && beans.success()) {
                    if(!TextUtils.isEmpty(beans.message)){
                        ToastUitl.showShort(beans.message);
                    }
                    startActivity(ModifyNewPhoneActivity.class);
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
     * Unlike passwordCode, the phone goes into the TeacherValidateAuthCode request as stored,
     * alongside the same "unbind_phone" event and the typed code.
     */
    public Observable<BaseRespose> authCode(String phone,String authcode) {
        cn.dravaria.tfks.bean.TypedInput json = ApiToJson.getParmData(
                new String[]{"phone", "event","authcode"}
                , new Object[]{phone,"unbind_phone",authcode},
                "TeacherValidateAuthCode");
        return Api.getDefault(1)
                .requestData(json).map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose response) {
                        return response;
                    }
                }).compose(RxSchedulers.io_main());
    }

}
