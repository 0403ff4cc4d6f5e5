/*
 * Stacks a text view and a toggle vertically and decides in onMeasure whether the toggle shows and
 * how many lines the text may use. The collapsed flag is the only state: the toggle's click flips
 * it and requests layout, setText resets it to folded, and onMeasure reads it on the next pass.
 */
package cn.dravaria.tfks.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravaria.tfks.R;

/**
 * A text that shows at most MAX_COLLAPSED_LINES lines; when it is longer, a "全文" toggle below it
 * opens the whole text and "收起" folds it again.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 4;
    private final TextView content;
    private final TextView toggle;
    private boolean collapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextSize(15);
        content.setTextColor(getResources().getColor(R.color.text_main));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextSize(14);
        toggle.setTextColor(getResources().getColor(R.color.blue));
        toggle.setText("全文");
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                toggle.setText(collapsed ? "全文" : "收起");
                // Only a new layout applies the change, since the line limit is set in onMeasure.
                requestLayout();
            }
        });
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        collapsed = true;
        toggle.setText("全文");
        content.setText(text);
    }

    public CharSequence getText() {
        return content.getText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured once in full to count the lines, then again folded when it is too long.
        content.setMaxLines(Integer.MAX_VALUE);
        // Hiding the toggle first keeps it from taking room when the text fits: a 3-line text
        // returns after this pass with no toggle.
        toggle.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        toggle.setVisibility(VISIBLE);
        if (collapsed) {
            content.setMaxLines(MAX_COLLAPSED_LINES);
        }
        // This pass is needed even when expanded, because the toggle just became visible and must
        // be measured into the height; a 6-line text, folded, shows 4 lines plus the toggle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
