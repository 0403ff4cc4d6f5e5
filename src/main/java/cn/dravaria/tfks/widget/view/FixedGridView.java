package cn.dravaria.tfks.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jaydenxiao.common.commonwidget.NoScrollGridView;

/**
 * A GridView as tall as all its rows, for use inside a list header or a scrolling page.
 */
public class FixedGridView extends NoScrollGridView {

    public FixedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
