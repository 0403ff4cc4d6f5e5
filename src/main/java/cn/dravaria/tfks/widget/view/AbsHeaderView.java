package cn.dravaria.tfks.widget.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * A header that a subclass builds from its data and adds above a ListView's rows.
 */
public abstract class AbsHeaderView<T> {

    protected Activity mActivity;
    protected LayoutInflater mInflate;

    public AbsHeaderView(Activity activity) {
        mActivity = activity;
        mInflate = LayoutInflater.from(activity);
    }

    protected abstract void getView(T data, ListView listView);
}
