// Replacement of piechart (the library is not served): draws a pie (a ring with setInnerRadius) of the items' values in their colours.
package com.lwb.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PieChartView extends View {
    private final List<ItemType> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The part of the radius left empty in the middle, 0..1. */
    private float innerRadius;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void addItemType(ItemType item) {
        items.add(item);
        invalidate();
    }

    public void setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = 0;
        for (ItemType item : items) {
            total += item.value;
        }
        if (total <= 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Each slice is a stroke along the middle of the ring, as thick as the ring.
        float ring = radius * (1 - innerRadius);
        float middle = radius - ring / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
        paint.setStrokeWidth(ring);
        float start = -90;
        for (ItemType item : items) {
            float sweep = 360f * item.value / total;
            paint.setColor(item.color);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }

    public static class ItemType {
        final int value;
        final int color;

        /** The label (the callers pass "") is not drawn. */
        public ItemType(String type, int value, int color) {
            this.value = value;
            this.color = color;
        }
    }
}
