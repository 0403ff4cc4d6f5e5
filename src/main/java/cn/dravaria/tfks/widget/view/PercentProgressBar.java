/*
 * Everything is drawn in onDraw from the view's current size and one stored percent.
 * setPercentProgress only clamps and stores the value and then asks for a redraw.
 */
package cn.dravaria.tfks.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to a percentage (0-100), with the percentage written at its right.
 */
public class PercentProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int percent;

    public PercentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setPercentProgress(int percent) {
        // Clamps the value into 0..100, so 130 draws as 100% and -5 as 0%.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = percent + "%";
        // Reserves room for the widest label, 100%, plus half the view's height as a gap. This
        // keeps the bar the same length whatever number is shown.
        float textWidth = paint.measureText("100%") + getHeight() / 2f;
        float barWidth = getWidth() - textWidth;
        float barHeight = getHeight() / 2f;
        float top = (getHeight() - barHeight) / 2;
        paint.setColor(Color.parseColor("#EEEEEE"));
        rect.set(0, top, barWidth, top + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        // Reuses the track's rect for the fill, with only its right edge cut to the percent. For
        // example, 40% of a 200 px track ends at 80 px.
        rect.right = barWidth * percent / 100;
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        paint.setColor(Color.parseColor("#333333"));
        canvas.drawText(text, barWidth + getHeight() / 4f, (getHeight() - paint.descent() - paint.ascent()) / 2, paint);
    }
}
