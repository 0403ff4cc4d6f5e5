/*
 * Shows the exchange notice as plain text. The back button closes the screen, and the body is
 * whatever string the starting screen put under "info" in the intent extras.
 */
package cn.dravaria.tfks.ui.personal;

import android.view.View;
import android.widget.TextView;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * 兑换须知：the shop's exchange notice, passed as "info" (ListTeacherGifts' giftExchangeNotice).
 */
public class GiftExchangeNoticeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.gift_exchange_notice_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        NormalTitleBar titleView = (NormalTitleBar) findViewById(R.id.title_view);
        titleView.setTitleText("兑换须知");
        // Back only finishes the screen, and nothing is returned to the caller.
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.notice_text_id)).setText(getIntent().getExtras().getString("info"));
    }
}
