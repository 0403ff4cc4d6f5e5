/*
 * Lets a teacher request an SMS verification code and then submit a batch class-disband request
 * that carries that code. initView reads the class IDs and prompt text from the launching intent.
 * It wires the code label to passwordCodeQuest and the confirm button to getPreDisbandClazz. Both
 * requests are built through Api.getDefault(1), delivered through RxSchedulers.io_main and
 * registered with mRxManager. A successful disband closes ClazzDetailManagerActivty through
 * AppManager and then closes this screen.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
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

public class AuthCodeActivity extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.edit_dialog_context)
    TextView editDialogContext;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.verify_code_view)
    TextView verifyCodeView;
    @BindView(R.id.verify_code_btn)
    LinearLayout verifyCodeBtn;
    @BindView(R.id.verify_code_layout)
    LinearLayout verifyCodeLayout;
    @BindView(R.id.edit_dialog_rightbtn)
    TextView editDialogRightbtn;

    private CountDownHelper helper;//倒计时类
    /**
     * Class ID string read from the "clzzIds" extra and passed unchanged as the "clazzIds" request
     * parameter.
     */
    String clazzIds;
    String info;

    @Override
    public int getLayoutId() {
        return R.layout.anthcode_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthCodeActivity.this.finish();
            }
        });
        getIntent().getExtras().getInt("type");
        titleView.setTitleText("批量解散班级");
        // The extra key is spelled "clzzIds"; a caller that uses any other key leaves clazzIds
        // null, since Bundle.getString returns null for a missing key.
        clazzIds=getIntent().getExtras().getString("clzzIds");
        editDialogContext.setText(getIntent().getExtras().getString("info"));
        editDialogRightbtn.setText("确认解散");
        editDialogRightbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, so no request goes out for an empty field; any
                // other text is sent exactly as typed.
                if (StringUtils.isEmpty(verifyCode.getText().toString())){
                    ToastUitl.showShort("验证码不能为空！");
                    return;
                }
                getPreDisbandClazz(FileSaveManager.getUser().data.getTeacher().getTeacherId(),clazzIds,
                        verifyCode.getText().toString());
            }
        });
        // The helper drives the countdown on verifyCodeBtn and verifyCodeView; the finish listener
        // below restores their idle look.
        helper = new CountDownHelper(this, verifyCodeBtn, verifyCodeView, "", 60, 1);
        helper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
            @Override
            public void finish() {
                // The countdown can end after unbind has nulled the bound views, so the listener
                // returns early instead of touching a null view.
                if (verifyCodeView == null)
                    return;
                // Restores the "get code" text, the white text colour and the rounded background
                // once the countdown ends.
                verifyCodeView.setText("获取验证码");
                verifyCodeView.setTextColor(getResources().getColor(R.color.white));
                verifyCodeBtn.setBackgroundResource(R.drawable.btn_bg_code_corner);
            }
        });
        verifyCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordCodeQuest();
            }
        });
    }

    /**
     * 解散班级
     */
    @SuppressWarnings("unchecked")
    public Observable<BaseRespose> getDisbandClazz(String teacherId, String clazzIds, String authCode){
        // Sends the stored teacher token together with the teacherId, clazzIds and authcode
        // parameters under the "TeacherDisbandClazz" method name.
        Observable observable= Api.getDefault(1).requestData(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"teacherId","clazzIds","authcode"},
                new Object[]{teacherId, clazzIds, authCode}, "TeacherDisbandClazz"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose respose) {
                        return respose;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
        return observable;
    }

    /**
     * 提交班级解散
     */
    public void getPreDisbandClazz(String teacherId, String clazzIds, String authCode){
        // Registering the subscription with mRxManager ties it to the activity's subscription
        // manager, and each response is handed to returanDisbandClazz.
        mRxManager.add(getDisbandClazz(teacherId,clazzIds,authCode)
                .subscribe(new RxSubscriber<BaseRespose>(mContext,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose respose) {
                        returanDisbandClazz(respose);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    /**
     * 解散班级返回
     */
    public void returanDisbandClazz(BaseRespose respose){
        // On success it shows the server message, or a default success text when that message is
        // empty, and closes both the class-detail screen and this one. On failure the screen stays
        // open, so the user can correct the code and retry.
        if (respose.success()){
            if (StringUtils.isEmpty(respose.message)){
                ToastUitl.showShort("解散成功！");
            }else {
                ToastUitl.showShort(respose.message);
            }
            AppManager.getAppManager().finishActivity(ClazzDetailManagerActivty.class);
            finish();
        }else {
            ToastUitl.showShort(respose.message);
        }
    }

    /**
     * 获取验证码
     */
    @SuppressWarnings("unchecked")
    public Observable<BaseRespose> passwordCode(String phone){
        // Unlike the disband call, no token is passed here. The phone goes through
        // MyUtils.getSenjson, and the event value "clazz_disband" is sent under the
        // "TeacherSendAuthCode" method name.
        Observable observable= Api.getDefault(1).requestData(
                ApiToJson.getParmData(new String[]{"phone","event"},
                        new Object[]{MyUtils.getSenjson(phone),"clazz_disband"}, "TeacherSendAuthCode"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose respose) {
                        return respose;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
        return observable;
    }

    public void passwordCodeQuest(){
        // The countdown starts before any response arrives, so it runs whether or not sending
        // succeeds.
        startProgressDialog();
        helper.start();
        mRxManager.add(passwordCode(FileSaveManager.getUser().data.getTeacher().getPhone()).subscribe(
                new RxSubscriber<BaseRespose>(this, false) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        stopProgressDialog();
                        if (respose == null) return;
                        // Counts as sent only when success() is true and data is neither null nor
                        // the literal "{}". Otherwise the server message is shown, or "server
                        // busy" when that message is empty.
                        if (respose instanceof BaseRespose && respose.success() &&
                                respose.data != null && !respose.data.equals("{}")) {
                            ToastUitl.showShort("验证码已成功发送，注意查收短信");
                        } else if (!TextUtils.isEmpty(respose.message)) {
                            ToastUitl.showShort(respose.message);
                        } else {
                            ToastUitl.showShort("服务器繁忙!");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The progress dialog opened in passwordCodeQuest is closed on this path
                        // as well as on the response path.
                        stopProgressDialog();
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
