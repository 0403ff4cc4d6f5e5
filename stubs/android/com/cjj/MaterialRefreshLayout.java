// Replacement of com.cjj (the library is not served): a layout around a list that refreshes when pulled down and loads more when pulled up.
package com.cjj;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private final int touchSlop;
    /** How far the list must be pulled to start, and how far it stays moved while working. */
    private final int trigger;
    private final ProgressBar header;
    private final ProgressBar footer;
    private View content;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean overLay;
    private boolean waveShow = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private int pull;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (56 * getResources().getDisplayMetrics().density);
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** true: the spinner shows over the list instead of moving the list aside. */
    public void setIsOverLay(boolean overLay) {
        this.overLay = overLay;
    }

    /** true: a coloured band fills the space the pulled list leaves at the top. */
    public void setWaveShow(boolean waveShow) {
        this.waveShow = waveShow;
    }

    public void autoRefresh() {
        if (!refreshing) {
            startRefresh();
        }
    }

    public void finishRefresh() {
        boolean was = refreshing;
        refreshing = false;
        header.setVisibility(GONE);
        settle();
        if (was && listener != null) {
            listener.onfinish();
        }
    }

    public void finishRefreshing() {
        finishRefresh();
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
        settle();
    }

    private void startRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        move(trigger);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        move(-trigger);
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }

    private void settle() {
        move(refreshing ? trigger : loadingMore ? -trigger : 0);
    }

    private void move(int y) {
        if (content != null) {
            content.setTranslationY(overLay ? 0 : y);
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pull = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            return dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && loadMore && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pull = (int) ((event.getY() - downY) / 2);
                if (pull < 0 && !loadMore) {
                    pull = 0;
                }
                header.setVisibility(pull > 0 ? VISIBLE : GONE);
                footer.setVisibility(pull < 0 ? VISIBLE : GONE);
                move(pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && pull >= trigger) {
                    startRefresh();
                } else if (up && pull <= -trigger) {
                    startLoadMore();
                } else {
                    header.setVisibility(GONE);
                    footer.setVisibility(GONE);
                    move(0);
                }
                pull = 0;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (waveShow && !overLay && content != null && content.getTranslationY() > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), content.getTranslationY());
            canvas.drawColor(0x2233AAFF);
            canvas.restore();
        }
    }
}
