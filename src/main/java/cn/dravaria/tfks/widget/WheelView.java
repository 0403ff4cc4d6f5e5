/*
 * Keeps an index into a list of strings and draws the item at that index in the middle of a
 * five-item-tall view, with up to three neighbours each side. Touch handling turns drag distance
 * into index steps through offset and a tap into a jump by its distance from the middle; both go
 * through setCurrentItem, which clamps the index and notifies listeners only on a real change.
 * setItems may be called at any time and pulls an out-of-range index back to the last item.
 */
package cn.dravaria.tfks.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the current item sits between two lines in the middle, its
 * neighbours above and below. Dragging turns the wheel item by item, tapping an item above or
 * below brings it to the middle; each change of the current item goes to the
 * OnWheelChangedListeners.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final int touchSlop;
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private int currentItem;
    /** Drag distance not yet turned into whole items. */
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        // Each item is 40 dp tall; with density 3 that is 120 px, and the view is five items, 600
        // px, high.
        itemHeight = 40 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItems(List<String> items) {
        this.items = items;
        if (currentItem >= items.size()) {
            // This goes through setCurrentItem, so listeners hear about the clamp.
            setCurrentItem(items.size() - 1);
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        index = Math.max(0, Math.min(items.size() - 1, index));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // A copy is iterated so a listener may add listeners while being notified.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (itemHeight * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the sum of ascent and descent shifts the baseline so the text is centred vertically
        // on its row.
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
        // With five visible items the loop runs from -3 to 3; the extra row each side means an
        // item sliding in during a drag is already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(index), centerX, centerY + i * itemHeight + offset + textOffset, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                // Keeps a scrolling parent from taking over vertical drags on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                offset += event.getY() - lastY;
                lastY = event.getY();
                // dragging down brings the items above to the middle
                while (offset > itemHeight / 2 && currentItem > 0) {
                    // Example with 120 px items: a drag of 70 px gives offset 70, past the half
                    // item of 60, so it becomes -50 and the previous item is current.
                    offset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (offset < -itemHeight / 2 && currentItem < items.size() - 1) {
                    offset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                // At the first or last item the loops stop, so the offset is capped at half an
                // item and the wheel cannot be dragged further.
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragged && event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap moves by its distance from the centre in items, rounded: in a 600 px
                    // view with 120 px items, y 500 gives (500 - 300) / 120 ≈ 1.67, so two items
                    // forward; setCurrentItem clamps at the list's end. A cancel or a drag past
                    // the touch slop is no tap.
                    setCurrentItem(currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                // The leftover offset is dropped, so the wheel snaps to the current item.
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
