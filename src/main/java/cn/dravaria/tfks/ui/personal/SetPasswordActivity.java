/*
 * Screen where a teacher enters a new password twice and submits it to the server. Tapping the
 * next button runs onViewClicked, which checks the two fields in a fixed order and calls
 * authCodeQuest only if every check passes. authCodeQuest shows a progress dialog, subscribes to
 * the Observable built by authCode and registers the subscription with mRxManager. The response
 * handler closes the dialog, shows a toast, and finishes the activity only on success.
 */
package cn.dravaria.tfks.ui.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.utils.MyUtils;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.Observable;
import rx.functions.Func1;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_again)
    EditText passwordAgain;


    @Override
    public int getLayoutId() {
        return R.layout.set_password_activity;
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
        titleView.setTitleText("修改密码");
    }

    @OnClick(R.id.next_btn)
    public void onViewClicked() {
        // Checks run in the order empty, mismatch, format, and each stops at its first failure
        // with a toast. For example, "" and "abc" report empty, while "abc123" and "abc124" report
        // a mismatch. Only equal non-empty values reach MyUtils.isPassword, whose failure toast
        // states the rule as 6 to 16 letters and digits.
        String password1 = password.getText().toString();
        String password2 = passwordAgain.getText().toString();
        if(TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)){
            ToastUitl.showShort("密码不能为空!");
            return;
        }
        if(!password1.equals(password2)){
            ToastUitl.showShort("两次密码输入不相同!");
            return;
        }
        if(!MyUtils.isPassword(password1)){
            ToastUitl.showShort("密码长度错误,请输入6-16位字母、数字组合!");
            return;
        }
        authCodeQuest();
    }

    //用于修改密码的请求
    public void authCodeQuest() {
        startProgressDialog();
        // The password is read from the field again here rather than passed in, so the request
        // sends whatever the field holds at submit time.
        mRxManager.add(authCode(password.getText().toString()).subscribe(new RxSubscriber<BaseRespose>(this, false) {
            @Override
            protected void _onNext(BaseRespose model) {
                stopProgressDialog();
                // A null response closes the dialog and shows nothing.
                if (model == null) {
                    return;
                } else if (model instanceof BaseRespose) {
                    // On success, the server's message is shown in place of the default success
                    // text and the screen closes. On failure the screen stays open, so the user
                    // can retry.
                    if (((BaseRespose) model).success()) {
                        if(!TextUtils.isEmpty(model.message)) {
                            ToastUitl.showShort(model.message);
                        }else{
                            ToastUitl.showShort("修改密码成功！");
                        }
                        finish();
                    } else {
                        ToastUitl.showShort(TextUtils.isEmpty(model.message) ? "修改密码失败！" : model.message);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // The dialog must also close on error, or it would stay on screen after a failed
                // request.
                stopProgressDialog();
                ToastUitl.showShort(message);
            }
        }));
    }


    /**
     * Builds the request from the logged-in teacher's token and parameter data made by
     * ApiToJson.getParmData from the key newPassword and the name TeacherUpdatePassword, sent
     * through Api.getDefault(1). The map step returns its input unchanged, and
     * RxSchedulers.io_main is applied before the Observable is returned.
     */
    public Observable<BaseRespose> authCode(String password) {
        Observable<BaseRespose> observable = Api.getDefault(1)
                .requestData(
                        FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"newPassword"}, new Object[]{password}, "TeacherUpdatePassword"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose taskBeanBaseResult) {
                        return taskBeanBaseResult;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
        return observable;
    }
}
