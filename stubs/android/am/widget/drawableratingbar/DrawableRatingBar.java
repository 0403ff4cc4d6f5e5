// Replacement of drawableratingbar (the library is not served): a row of max drawables, the first rating of them drawn with the "on" one.
package am.widget.drawableratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class DrawableRatingBar extends View {
    private Drawable on;
    private Drawable off;
    private int max = 5;
    private int rating;

    public DrawableRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatingDrawable(Drawable on, Drawable off) {
        this.on = on;
        this.off = off;
        requestLayout();
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        requestLayout();
        invalidate();
    }

    public void setRating(int rating) {
        this.rating = rating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (on == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = on.getIntrinsicWidth() * max + getPaddingLeft() + getPaddingRight();
        int height = on.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (on == null || off == null || max <= 0) {
            return;
        }
        // Square cells that fit the view's height and share its width.
        int cell = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / max,
                getHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < max; i++) {
            Drawable drawable = i < rating ? on : off;
            int left = getPaddingLeft() + i * cell;
            drawable.setBounds(left, getPaddingTop(), left + cell, getPaddingTop() + cell);
            drawable.draw(canvas);
        }
    }
}
