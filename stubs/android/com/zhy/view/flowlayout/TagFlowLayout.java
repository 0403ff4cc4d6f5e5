// Replacement of FlowLayout (not served): a FlowLayout showing the views of a TagAdapter, a small gap around each.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        addTags(adapter);
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        int gap = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            MarginLayoutParams lp = tag.getLayoutParams() == null
                    ? new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT)
                    : new MarginLayoutParams(tag.getLayoutParams());
            // Overwrites a tag's own margins. The library keeps a tag's layout params and adds 5dp
            // margins only when it has none.
            lp.setMargins(gap, gap, gap, gap);
            addView(tag, lp);
        }
    }
}
