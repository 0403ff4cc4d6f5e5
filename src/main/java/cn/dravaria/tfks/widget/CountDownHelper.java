package cn.dravaria.tfks.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravaria.tfks.R;

/**
 * Counts down on a "get code" button: start() disables the button and its text, greys them and
 * shows "60秒后重发", "59秒后重发"... every interval; at the end the text goes back to
 * defaultString, both are enabled again and the OnFinishListener restores the look.
 */
public class CountDownHelper {

    private final Context context;
    private final LinearLayout button;
    private final TextView textView;
    private final int max;
    private final CountDownTimer timer;
    private OnFinishListener onFinishListener;

    /**
     * @param max      seconds to count down from
     * @param interval seconds between two updates
     */
    public CountDownHelper(Context context, LinearLayout button, final TextView textView,
                           final String defaultString, int max, int interval) {
        this.context = context;
        this.button = button;
        this.textView = textView;
        this.max = max;
        timer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                textView.setText(defaultString);
                textView.setEnabled(true);
                CountDownHelper.this.button.setEnabled(true);
                if (onFinishListener != null) {
                    onFinishListener.finish();
                }
            }
        };
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void start() {
        textView.setEnabled(false);
        button.setEnabled(false);
        textView.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        button.setBackgroundResource(R.drawable.btn_bg_recode_gary_corner);
        textView.setText(max + "秒后重发");
        timer.start();
    }

    public interface OnFinishListener {
        void finish();
    }
}
