package cn.dravaria.tfks.widget.view.chartview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A progress ring with a text in its middle: the percentage progress / max, or, once
 * setmRateText has named a rate, that name with the rate set by setZql under it (e.g.
 * "正确率" and "85").
 */
public class RateTextCircularProgressBar extends FrameLayout {

    private final CircularProgressBar circularProgressBar;
    private final TextView rateText;
    private int max = 100;
    private int progress;
    private String rateName;
    private String zql = "";

    public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circularProgressBar = new CircularProgressBar(context);
        addView(circularProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rateText = new TextView(context);
        rateText.setGravity(Gravity.CENTER);
        rateText.setTextColor(Color.parseColor("#333333"));
        addView(rateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showText();
    }

    public CircularProgressBar getCircularProgressBar() {
        return circularProgressBar;
    }

    public void setMax(int max) {
        this.max = max;
        circularProgressBar.setMax(max);
        showText();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        circularProgressBar.setProgress(progress);
        showText();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        rateText.setTextSize(size);
    }

    public void setTextColor(int color) {
        rateText.setTextColor(color);
    }

    /**
     * Shows the rate named text instead of the percentage; type 0 goes back to the percentage.
     */
    public void setmRateText(String text, int type) {
        rateName = type == 0 ? null : text;
        showText();
    }

    /** The rate shown under the name given by setmRateText. */
    public void setZql(String zql) {
        this.zql = zql;
        showText();
    }

    private void showText() {
        if (rateName != null) {
            rateText.setText(rateName + "\n" + zql);
        } else {
            rateText.setText((max > 0 ? progress * 100 / max : 0) + "%");
        }
    }
}
