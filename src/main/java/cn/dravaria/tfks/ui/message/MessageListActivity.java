package cn.dravaria.tfks.ui.message;

import android.view.View;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.MessageFragment;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * 我的消息：shows the message overview of the main screen's 消息 tab (MessageFragment) on its own,
 * with a back button on the fragment's title bar.
 */
public class MessageListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.message_list_activity_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // After a recreation the fragment manager has put the fragment back already.
        if (getSupportFragmentManager().findFragmentById(R.id.message_list_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.message_list_container, new MessageFragment())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's view exists from here on; as a tab it hides the back button.
        NormalTitleBar titleView = (NormalTitleBar) findViewById(R.id.title_view);
        titleView.setBackVisibility(true);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
