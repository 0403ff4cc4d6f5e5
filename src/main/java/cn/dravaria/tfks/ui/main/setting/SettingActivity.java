/*
 * Settings screen that sends each tapped row to another screen, checks for an app update, or logs
 * the teacher out. Taps reach onClick through the view binding, which also fills titleView, so
 * initView depends on the binding having run first. The update check needs write access to
 * external storage: upData either starts it at once or asks for the permission, and
 * onRequestPermissionsResult resumes it once the permission is granted. logoutUser builds the
 * logout request from the stored user's token and teacher id, and getlogoutRequest subscribes to
 * it and clears the local session on success.
 */
package cn.dravaria.tfks.ui.main.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.AppApplication;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.ui.main.WebViewActivity;
import cn.dravaria.tfks.ui.personal.AboutUsActivity;
import cn.dravaria.tfks.ui.personal.AccountSecurityActivity;
import cn.dravaria.tfks.ui.personal.HelpFeedbackActivity;
import cn.dravaria.tfks.ui.personal.ModifyPhoneActivitdy;
import cn.dravaria.tfks.utils.UpdateVersoinManager;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;

    /**
     * Request code that links the storage permission request in upData to its answer in
     * onRequestPermissionsResult, where the same value is compared.
     */
    private static int REQUESTPERMISSION = 110;

    @Override
    public int getLayoutId() {
        return R.layout.setting_view;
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
        titleView.setTitleText("设置");
    }


    @OnClick({R.id.password_layout, R.id.logout_layout, R.id.help_layout, R.id.clause_layout, R.id.aboat_layout, R.id.version_layout, R.id.logout_button, R.id.phone_layout})
    public void onClick(View view) {
        // Ids outside these cases match nothing and the tap does nothing, since there is no
        // default branch.
        switch (view.getId()) {
            case R.id.password_layout://账户与安全
                startActivity(AccountSecurityActivity.class);
                break;
            case R.id.logout_layout://帐号注销
                startActivity(LogOutFirstActivity.class);
                break;
            case R.id.help_layout://帮助与反馈
                startActivity(HelpFeedbackActivity.class);
                break;
            case R.id.clause_layout://隐私条款
                // The web screen receives its address and title through the bundle, under the keys
                // url and title.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/word-card/agreement.html");//隐私条款
                bundle.putString("title", getString(R.string.regist_clause));
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.aboat_layout://关于我们
                startActivity(AboutUsActivity.class);
                break;
            case R.id.version_layout://版本
                upData();
                break;
            case R.id.logout_button://退出登录
                getlogoutRequest();
                break;
            case R.id.phone_layout://修改手机号
                startActivity(ModifyPhoneActivitdy.class);
                break;
        }
    }

    /*升级*/
    public void upData() {
        //检查写SD卡权限是否已授权，PackageManager.PERMISSION_GRANTED表示同意授权
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the check does not start here; it resumes only from
            // onRequestPermissionsResult when the user grants access, so a denial ends with the
            // toast alone.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSION);
            ToastUitl.showShort("请允许权限进行下载安装");
        } else {
            // With the permission already held, the check runs at once with true as the second
            // argument, whereas the path after a fresh grant passes false.
            new UpdateVersoinManager(this, true).checkUpdateVersion();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrays can be empty when the permission dialog is interrupted, so their
        // lengths are checked before indexing; only the first entry is read because upData
        // requests a single permission.
        if (requestCode == REQUESTPERMISSION && permissions.length > 0 && grantResults.length > 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //授权成功
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new UpdateVersoinManager(this, false).checkUpdateVersion();
                } else {
                    ToastUitl.showShort("获取权限失败！无法安装，请检查您的权限设置");
                }
            }
        }
    }

    /*退出登录*/
    public void getlogoutRequest() {
        Subscription rxSubscription = logoutUser()
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        // When success() is false, nothing is shown and the local session stays as
                        // it is; a message appears only through _onError.
                        if (baseRespose.success()) {
                            ToastUitl.showShort("注销账号成功！");
                            AppApplication.logoutUser();
                        }
                    }

                    @Override
                    protected void _onError(String e) {
                        ToastUitl.showShort(e);
                    }
                });
        mRxManager.add(rxSubscription);
    }

    public Observable<BaseRespose> logoutUser() {
        // The token goes as a separate first argument, and the body carries teacherId under the
        // method name TeacherLoginOut. Both values are read from the stored user, so a user with
        // teacher data must already be saved. The map step returns each response unchanged.
        Observable observable = Api.getDefault(1).requestData(FileSaveManager.getUser().data.getTeacher().getToken(), ApiToJson.getParmData(new String[]{"teacherId"}, new Object[]{FileSaveManager.getUser().data.getTeacher().getTeacherId()}, "TeacherLoginOut")).map(new Func1<BaseRespose, BaseRespose>() {
            @Override
            public BaseRespose call(BaseRespose baseRespose) {
                return baseRespose;
            }
        }).compose(RxSchedulers.io_main());
        return observable;
    }
}
