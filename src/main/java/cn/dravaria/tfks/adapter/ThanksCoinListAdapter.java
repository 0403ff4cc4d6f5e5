/*
 * Shows a list of ChangeLog entries as rows of three equal-width, centered text cells: time,
 * change count and description. Each row is built once with its three cells and then reused
 * through convertView. getView only sets the three texts, by child index.
 */
package cn.dravaria.tfks.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.ChangeLog;

import java.util.List;

/**
 * Rows of the coin log under the three column titles of the screen: time, number of coins and
 * reason of each change.
 */
public class ThanksCoinListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private final List<ChangeLog> changeLogs;

    public ThanksCoinListAdapter(Context context, List<ChangeLog> changeLogs) {
        this.context = context;
        this.changeLogs = changeLogs;
    }

    @Override
    public int getCount() {
        return changeLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return changeLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row this method built earlier, so the cast holds. When it is null, a
        // new row is built below.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            for (int i = 0; i < 3; i++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(13);
                cell.setTextColor(context.getResources().getColor(R.color.text_main));
                cell.setPadding(0, 24, 0, 24);
                // A width of 0 with weight 1 gives each of the three cells one third of the row.
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // The row's children are filled by index in the order they were added: time, count,
        // description.
        ChangeLog changeLog = changeLogs.get(position);
        ((TextView) row.getChildAt(0)).setText(changeLog.getCtime());
        ((TextView) row.getChildAt(1)).setText(String.valueOf(changeLog.getChangeCount()));
        ((TextView) row.getChildAt(2)).setText(changeLog.getChangeDesc());
        // Reused rows keep their styling and only get new texts.
        return row;
    }
}
