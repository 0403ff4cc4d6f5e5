/*
 * Serves as a menu screen. initView sets up the title bar and registers the activity itself as the
 * click listener of the three rows. onClick then routes by view id to the matching screen through
 * BaseActivity's startActivity(Class).
 */
package cn.dravaria.tfks.ui.personal;

import android.view.View;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.setting.LogOutFirstActivity;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * 账户与安全：修改密码, 修改手机号 and 注销账号, each opening its own screen.
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.account_security_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        NormalTitleBar titleView = (NormalTitleBar) findViewById(R.id.title_view);
        titleView.setTitleText("账户与安全");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three rows share this activity's onClick, so a new row needs a listener here and a
        // case in the switch below.
        findViewById(R.id.security_password_id).setOnClickListener(this);
        findViewById(R.id.security_phone_id).setOnClickListener(this);
        findViewById(R.id.security_logout_id).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id with no case does nothing. Each case opens the next screen without finishing this
        // one, so pressing back returns here.
        switch (view.getId()) {
            case R.id.security_password_id:
                startActivity(SetPasswordActivity.class);
                break;
            case R.id.security_phone_id:
                startActivity(ModifyPhoneActivitdy.class);
                break;
            case R.id.security_logout_id:
                startActivity(LogOutFirstActivity.class);
                break;
        }
    }
}
