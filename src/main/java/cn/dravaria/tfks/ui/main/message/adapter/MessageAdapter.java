/*
 * Recycler adapter whose rows are inflated from the layout id given to the constructor. convert
 * writes nothing into a row, so each row shows the layout as inflated.
 */
package cn.dravaria.tfks.ui.main.message.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

//消息列表adapter
public class MessageAdapter extends CommonRecycleViewAdapter {

    public MessageAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, Object item) {

    }

}
