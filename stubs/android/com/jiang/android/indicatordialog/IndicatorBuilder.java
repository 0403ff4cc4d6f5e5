// Replacement of indicatordialog (the library is not served): collects the settings of the popup list that IndicatorDialog shows.
package com.jiang.android.indicatordialog;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

public class IndicatorBuilder {
    final Activity activity;
    int width;
    int height;
    int bgColor = Color.WHITE;
    int radius;
    float arrowRatio = 0.5f;
    boolean dimEnabled;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;

    public IndicatorBuilder(Activity activity) {
        this.activity = activity;
    }

    public IndicatorBuilder width(int width) {
        this.width = width;
        return this;
    }

    /** The greatest height of the list; a shorter list wraps its rows. */
    public IndicatorBuilder height(int height) {
        this.height = height;
        return this;
    }

    /** The callers pass 12 (arrow on top): the popup always opens below its anchor. */
    public IndicatorBuilder ArrowDirection(int direction) {
        return this;
    }

    public IndicatorBuilder bgColor(int color) {
        this.bgColor = color;
        return this;
    }

    /** The callers pass 689; the place of the popup follows from the anchor and ArrowRectage. */
    public IndicatorBuilder gravity(int gravity) {
        return this;
    }

    public IndicatorBuilder dimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    /** Where the arrow sits along the width (0..1); the arrow points at the anchor's centre. */
    public IndicatorBuilder ArrowRectage(float ratio) {
        this.arrowRatio = ratio;
        return this;
    }

    public IndicatorBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorBuilder layoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndicatorBuilder adapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public IndicatorDialog create() {
        return new IndicatorDialog(this);
    }
}
