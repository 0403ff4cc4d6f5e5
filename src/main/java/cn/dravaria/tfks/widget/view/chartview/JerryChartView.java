package cn.dravaria.tfks.widget.view.chartview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The chart of a report row. The one screen that has it always hides it, so it draws nothing.
 */
public class JerryChartView extends View {

    public JerryChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
