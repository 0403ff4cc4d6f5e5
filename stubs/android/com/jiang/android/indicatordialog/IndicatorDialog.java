// Replacement of indicatordialog (the library is not served): a list in a rounded box with an arrow, shown under the view it points at.
package com.jiang.android.indicatordialog;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class IndicatorDialog extends Dialog {
    private final IndicatorBuilder builder;

    IndicatorDialog(final IndicatorBuilder builder) {
        super(builder.activity);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final int arrowSize = (int) (8 * builder.activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(builder.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        View arrow = new View(builder.activity) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                float x = getWidth() * builder.arrowRatio;
                Path path = new Path();
                path.moveTo(x - arrowSize, arrowSize);
                path.lineTo(x, 0);
                path.lineTo(x + arrowSize, arrowSize);
                path.close();
                paint.setColor(builder.bgColor);
                canvas.drawPath(path, paint);
            }
        };
        root.addView(arrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, arrowSize));
        RecyclerView list = new RecyclerView(builder.activity) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(builder.height, MeasureSpec.AT_MOST));
            }
        };
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.bgColor);
        background.setCornerRadius(builder.radius);
        list.setBackground(background);
        list.setLayoutManager(builder.layoutManager);
        list.setAdapter(builder.adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!builder.dimEnabled) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /** Shows the list below the anchor, moved by the offsets, its arrow at the anchor's centre. */
    public void show(View anchor, int offsetX, int offsetY) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = builder.width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = Math.max(0, location[0] + anchor.getWidth() / 2 - (int) (builder.width * builder.arrowRatio) + offsetX);
        params.y = location[1] - frame.top + anchor.getHeight() + offsetY;
        getWindow().setAttributes(params);
        show();
    }
}
