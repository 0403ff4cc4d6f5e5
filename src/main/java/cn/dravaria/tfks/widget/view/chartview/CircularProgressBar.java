/*
 * Each setter updates its field before invalidating. onDraw rebuilds the ring from those fields
 * every time: a full background circle, then an arc for the capped progress. The ring is sized to
 * the view's shorter side and centred in it, and the width in dp is converted with the screen
 * density at draw time.
 */
package cn.dravaria.tfks.widget.view.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A ring: its background colour all round, the primary colour over the part progress / max,
 * clockwise from the top. The ring's width is in dp.
 */
public class CircularProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float circleWidth = 6;
    private int backgroundColor = Color.parseColor("#EEEEEE");
    private int primaryColor = Color.parseColor("#1E88E5");
    private int max = 100;
    private int progress;

    public CircularProgressBar(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
        invalidate();
    }

    /** The colour of the ring's unfilled part (not of the view). */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    /**
     * RateTextCircularProgressBar calls this and setProgress together with its own copies, so its
     * percentage text and the ring agree.
     */
    void setMax(int max) {
        this.max = max;
        invalidate();
    }

    void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = circleWidth * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        // Insets the square by half the stroke on each side so the stroke stays inside the view.
        // For example, a 100 × 100 px view with a 6 px stroke gets an oval from 3 to 97.
        oval.set((getWidth() - size + width) / 2, (getHeight() - size + width) / 2,
                (getWidth() + size - width) / 2, (getHeight() + size - width) / 2);
        paint.setStrokeWidth(width);
        paint.setColor(backgroundColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        // With max at 0 or below only the background ring is drawn. Progress above max is capped,
        // so the sweep is at most a full circle. The arc starts at -90, the top, and 25 of 100
        // sweeps 90 degrees.
        if (max > 0) {
            paint.setColor(primaryColor);
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
        }
    }
}
