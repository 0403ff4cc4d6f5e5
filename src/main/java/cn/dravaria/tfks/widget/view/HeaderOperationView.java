/*
 * Adds a header holding a grid of operation entries to a ListView. getView inflates the layout,
 * binds the grid field, and fills it through dealWithTheView before attaching the header.
 */
package cn.dravaria.tfks.widget.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.List;

public class HeaderOperationView extends AbsHeaderView <List<OperationEntity>> {

    @BindView(R.id.gv_operation)
    FixedGridView gvOperation;


    public HeaderOperationView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(List<OperationEntity> data, ListView listView) {
        View view = mInflate.inflate(R.layout.header_operation_layout,listView,false);
        ButterKnife.bind(this,view);
        dealWithTheView(data);
        listView.addHeaderView(view);

    }

    private void dealWithTheView(List<OperationEntity> data) {
        // Final so the click listener below can reach the adapter it was created with.
        final  HeaderOperationAdapter adapter=new HeaderOperationAdapter(mActivity,data);
        gvOperation.setAdapter(adapter);
        gvOperation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The tapped position indexes the adapter, and the item is cast to OperationEntity
               // so its title can be shown as a short toast.
               ToastUitl.showShort(((OperationEntity) adapter.getItem(position)).getTitle());
            }
        });

    }
}
