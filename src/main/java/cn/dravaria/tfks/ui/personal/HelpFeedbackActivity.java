/*
 * Collects feedback text. The commit button trims the box's text and refuses empty input with a
 * toast; otherwise it calls submitFeedback, which posts the text and reports the reply. A
 * successful reply closes the screen. A failure leaves it open with the text kept, so the user can
 * send it again.
 */
package cn.dravaria.tfks.ui.personal;

import android.view.View;
import android.widget.EditText;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.utils.StringUtils;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * 帮助与反馈：answers to the common questions (感恩币获取规则, 未找到学校, ...) and a feedback box
 * that sends ClientSubmitFeedbackDetails.
 */
public class HelpFeedbackActivity extends BaseActivity {

    /**
     * Assigned in initView and read only when commit is pressed.
     */
    private EditText feedbackEdit;

    @Override
    public int getLayoutId() {
        return R.layout.help_feedback_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        NormalTitleBar titleView = (NormalTitleBar) findViewById(R.id.title_view);
        titleView.setTitleText("帮助与反馈");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        feedbackEdit = (EditText) findViewById(R.id.feedback_edit_id);
        findViewById(R.id.feedback_commit_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first catches input made only of blanks. StringUtils.isEmpty also
                // treats the text "null" as empty, so exactly that input is refused too.
                String feedback = feedbackEdit.getText().toString().trim();
                if (StringUtils.isEmpty(feedback)) {
                    ToastUitl.showShort("反馈内容不能为空！");
                    return;
                }
                // The trimmed text is what gets sent, not the raw content of the box.
                submitFeedback(feedback);
            }
        });
    }

    public void submitFeedback(String feedback) {
        mRxManager.add(ApiRequest.ClientSubmitFeedbackDetails(feedback)
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose.success()) {
                            // The server's message is preferred. If it is empty, blank or "null",
                            // the default thank-you text is shown instead, and the screen closes
                            // only on this branch.
                            ToastUitl.showShort(StringUtils.isEmpty(respose.message) ? "提交成功，感谢您的反馈！" : respose.message);
                            finish();
                        } else {
                            // On an unsuccessful reply the server's message is shown as it is and
                            // the screen stays open.
                            ToastUitl.showShort(respose.message);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Shows the text passed in by RxSubscriber's error handling, unchanged.
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
