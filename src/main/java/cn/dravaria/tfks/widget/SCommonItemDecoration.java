package cn.dravaria.tfks.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between RecyclerView items: every item keeps the horizontal space (dp) at its right
 * and the vertical space (dp) below it.
 */
public class SCommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    private SCommonItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    public static SCommonItemDecoration getSCommonItemDecoration(int horizontalSpace, int verticalSpace) {
        return new SCommonItemDecoration(horizontalSpace, verticalSpace);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        outRect.set(0, 0, Math.round(horizontalSpace * density), Math.round(verticalSpace * density));
    }
}
