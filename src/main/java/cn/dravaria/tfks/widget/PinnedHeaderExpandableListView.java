/*
 * Draws a pinned header after the list's own children in dispatchDraw, reusing one group view from
 * the adapter as its convert view. Each frame it finds the group of the first visible row,
 * measures and lays out that group's view at the list's width, and draws it at the top, shifted up
 * when the next group's header comes close.
 */
package cn.dravaria.tfks.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that keeps the header of the group being scrolled through pinned at its
 * top; the next group's header pushes it up and out.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    private View pinnedHeader;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ExpandableListAdapter adapter = getExpandableListAdapter();
        int first = getFirstVisiblePosition();
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        long packed = getExpandableListPosition(first);
        int group = getPackedPositionGroup(packed);
        // Nothing is drawn when the first row belongs to no group or is a group header fully in
        // view, since the real header is already at the top.
        if (group < 0 || (getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && getChildAt(0).getTop() >= 0)) {
            return;
        }
        pinnedHeader = adapter.getGroupView(group, isGroupExpanded(group), pinnedHeader, this);
        if (pinnedHeader.getLayoutParams() == null) {
            pinnedHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
        // the header of the next group, once it reaches the pinned one, pushes it up
        int top = 0;
        if (group + 1 < adapter.getGroupCount()) {
            int next = getFlatListPosition(getPackedPositionForGroup(group + 1)) - first;
            if (next < getChildCount()) {
                // next is the next group header's index among the children. Example: a 100 px
                // header with the next header's top at 60 gives top -40, drawing the pinned one 40
                // px higher; at 150 the result is clamped to 0.
                top = Math.min(0, getChildAt(next).getTop() - pinnedHeader.getHeight());
            }
        }
        canvas.save();
        canvas.translate(0, top);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}
