/*
 * Shows the final screen after account cancellation. The back arrow and the finish button both
 * close the screen. Each time the activity pauses, it calls AppApplication.logoutUser.
 */
package cn.dravaria.tfks.ui.main.setting;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.AppApplication;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class LogOutOkActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.tv_finish)
    Button tvFinish;

    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_out_ok;
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
        }
    }

    /**
     * onPause runs when the screen finishes and also whenever another activity or app covers it.
     * logoutUser is therefore called in every one of those cases, not only on exit.
     */
    @Override
    protected void onPause() {
        super.onPause();

        go();
    }

    private void go(){
        AppApplication.logoutUser();
    }

}
