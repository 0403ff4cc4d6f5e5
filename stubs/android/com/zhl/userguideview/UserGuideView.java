// Replacement of userguideview (the library is not served): a dark cover with a clear window over the highlighted view; a tap closes it.
package com.zhl.userguideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class UserGuideView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OnLayoutChangeListener redraw = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            invalidate();
        }
    };
    private View highLightView;
    private OnDismissListener onDismissListener;

    public UserGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xB0000000);
    }

    public void setHighLightView(View view) {
        if (highLightView != null) {
            highLightView.removeOnLayoutChangeListener(redraw);
        }
        highLightView = view;
        view.addOnLayoutChangeListener(redraw);
        invalidate();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (highLightView != null) {
            int[] own = new int[2];
            int[] target = new int[2];
            getLocationInWindow(own);
            highLightView.getLocationInWindow(target);
            float left = target[0] - own[0];
            float top = target[1] - own[1];
            path.addRect(left, top, left + highLightView.getWidth(), top + highLightView.getHeight(), Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }

    /** The cover takes every touch; lifting the finger closes it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setVisibility(GONE);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        }
        return true;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
