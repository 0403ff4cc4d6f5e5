/*
 * Holds the rows in one list owned by the adapter, which count, item and id all read, so a
 * subclass supplies only getView.
 */
package cn.dravaria.tfks.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of items; the subclass makes the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    private final List<T> mDatas = new ArrayList<>();

    public BaseListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the current items, so pair it with clearAll to replace them. Neither call
     * notifies the ListView; the caller has to.
     */
    public void addALL(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public void clearAll() {
        mDatas.clear();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
