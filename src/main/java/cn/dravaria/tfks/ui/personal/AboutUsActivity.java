/*
 * Shows a static about page: the title bar's back button closes the screen, and the version line
 * is filled once in initView from the installed package.
 */
package cn.dravaria.tfks.ui.personal;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * 关于我们：the app's name, its version and what it is for.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.about_us_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        NormalTitleBar titleView = (NormalTitleBar) findViewById(R.id.title_view);
        titleView.setTitleText("关于我们");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView version = (TextView) findViewById(R.id.about_version_id);
        try {
            // Reads this app's own package info with flags 0, so for a versionName of "2.1" the
            // line reads "版本 V2.1".
            version.setText("版本 V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure leaves the version line blank instead of ending the
            // screen.
            version.setText("");
        }
    }
}
