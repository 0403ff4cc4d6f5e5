/*
 * Reserves size px after each item in getItemOffsets and paints that same gap in onDraw, so the
 * line never overlaps an item. The orientation decides both the side of the gap and the direction
 * of the line; any value other than LinearLayoutManager.VERTICAL is handled as horizontal.
 */
package cn.dravaria.tfks.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider line of the given colour and thickness (px) after every item: below it in a
 * vertical list, to its right in a horizontal one. The margins (px) shorten the line at both ends.
 */
public class ItemDecorationDefined extends RecyclerView.ItemDecoration {

    private final int marginStart;
    private final int size;
    private final int marginEnd;
    private final int orientation;
    private final Paint paint = new Paint();

    public ItemDecorationDefined(int marginStart, int color, int size, int marginEnd, int orientation) {
        this.marginStart = marginStart;
        this.size = size;
        this.marginEnd = marginEnd;
        this.orientation = orientation;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap is added after every item, the last one included.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // Example: a 1080 px wide list with no padding, both margins 30 and size 2 draws x
                // 30 to 1050, from the item's bottom edge to 2 px below it.
                c.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size, paint);
            } else {
                int left = child.getRight();
                // In a horizontal list the margins trim the line's top and bottom instead.
                c.drawRect(left, parent.getPaddingTop() + marginStart,
                        left + size, parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }
}
