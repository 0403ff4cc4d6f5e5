/*
 * Turns a list of OperationEntity owned by the caller into plain centred TextViews, one per entry.
 * It reuses a recycled cell when the grid passes one.
 */
package cn.dravaria.tfks.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The operation header's grid: one cell with the title of each entry.
 */
public class HeaderOperationAdapter extends BaseAdapter {

    private final Context context;
    private final List<OperationEntity> entities;

    public HeaderOperationAdapter(Context context, List<OperationEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing on size.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // Style is set only on a new cell, and a reused cell keeps it and just gets the new
            // title. The 24 is raw pixels, not dp.
            cell.setPadding(0, 24, 0, 24);
        }
        cell.setText(entities.get(position).getTitle());
        return cell;
    }
}
