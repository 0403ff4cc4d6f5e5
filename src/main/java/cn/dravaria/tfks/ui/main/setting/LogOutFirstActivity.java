/*
 * Shows a notice screen that comes before account cancellation. The text is built with two
 * blue-colored passages. A checkbox controls whether the next-step button is usable, and the
 * button opens VerifyIdentityActivity. initView relies on the @BindView fields already being bound
 * when it runs.
 */
package cn.dravaria.tfks.ui.main.setting;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

//账号注销--->温馨提示界面
public class LogOutFirstActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.check_box_use)
    CheckBox checkBoxUse;
    @BindView(R.id.tv_next_step)
    Button tvNextStep;

    @Override
    public void initView() {
        titleView.setTitleText("注销账号");
        // The span offsets two lines below are character indices into this exact string, so any
        // change to the text means those numbers must be recounted.
        String strName = "注销小佳老师账号后不可恢复操作，账号一旦注销,你将无法使用该账户登录小佳老师、小佳君公众号等相关服务平台，且会解除第三方账号的绑定关系。";
        SpannableStringBuilder builder = new SpannableStringBuilder(strName);
        ForegroundColorSpan colorSpan_beizhu_xiugai = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        // A second span object is needed because setting the same span object again only moves it
        // to the new range, leaving the first range uncolored.
        ForegroundColorSpan colorSpan_beizhu_xiugai2 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        // Colors characters 32 to 37 and then 39 to 44; the end index is exclusive, so each range
        // covers six characters and character 38 stays in the default color. EXCLUSIVE_EXCLUSIVE
        // means text later inserted at either edge of a range is not colored.
        builder.setSpan(colorSpan_beizhu_xiugai, 32, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan_beizhu_xiugai2, 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(builder);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener runs only when the checked state changes. Until the first toggle, the
        // button's look and enabled state come from the layout.
        checkBoxUse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the state from the view, which matches the isChecked argument. When
                // unchecked, the button is dimmed to 60% opacity and disabled, so it takes no
                // taps.
                if (buttonView.isChecked()) {
                    tvNextStep.setAlpha(1f);
                    tvNextStep.setEnabled(true);
                } else {
                    tvNextStep.setAlpha(0.6f);
                    tvNextStep.setEnabled(false);
                }

            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout_first;
    }

    /**
     * Only reachable while the button is enabled, which after any toggle means the box is ticked.
     */
    @OnClick(R.id.tv_next_step)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next_step:
                startActivity(VerifyIdentityActivity.class);
                break;
        }
    }
}
