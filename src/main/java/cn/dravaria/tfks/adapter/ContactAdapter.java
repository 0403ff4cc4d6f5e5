/*
 * Builds the rows of an indexed contact list in code, with no layout files. The library asks this
 * adapter for a title holder and a content holder, then binds an index title or a ContactsBeans
 * into them. A title row is a single TextView. A content row is a vertical LinearLayout holding
 * two TextViews, and onBindContentViewHolder finds them by child position, so it depends on the
 * order onCreateContentViewHolder adds them in.
 */
package cn.dravaria.tfks.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.ContactsBeans;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The phone book grouped by initial: a letter row above each group, then one row per contact
 * with the name and the mobile number.
 */
public class ContactAdapter extends IndexableAdapter<ContactsBeans> {

    /**
     * Used to build every view in code and to read the two color resources.
     */
    private final Context context;

    public ContactAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        TextView title = new TextView(context);
        title.setBackgroundColor(context.getResources().getColor(R.color.bg_white_gray));
        title.setTextColor(context.getResources().getColor(R.color.light_gray));
        // setPadding takes pixels, so these values are not scaled by screen density.
        title.setPadding(32, 8, 32, 8);
        // A RecyclerView.LayoutParams with full width lets the gray background span the whole row.
        title.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new Holder(title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 20, 32, 20);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        // getChildAt(0) in onBindContentViewHolder depends on this line being added first; it
        // receives getFieldIndexBy().
        TextView name = new TextView(context);
        name.setTextSize(16);
        name.setTextColor(Color.BLACK);
        row.addView(name);
        TextView mobile = new TextView(context);
        mobile.setTextColor(context.getResources().getColor(R.color.light_gray));
        // Added second, so it is child 1, which gets the mobile number.
        row.addView(mobile);
        return new Holder(row);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactsBeans entity) {
        // The cast holds because content rows are only created by onCreateContentViewHolder as
        // LinearLayouts.
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(entity.getFieldIndexBy());
        ((TextView) row.getChildAt(1)).setText(entity.getMobile());
    }

    /**
     * One holder type serves both row kinds. Binding reaches the views through itemView, so the
     * holder keeps no fields.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
