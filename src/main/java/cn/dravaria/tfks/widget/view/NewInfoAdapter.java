/*
 * Supplies list rows for news items, each showing a cover image, a title and a read count. setData
 * replaces the contents and addData appends, and both then notify the list. getView reuses a row
 * when it can and fills it from the item at the given position.
 */
package cn.dravaria.tfks.widget.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.ListNewsBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class NewInfoAdapter extends BaseListAdapter<ListNewsBean.DataBean.NewsBean> {

    private Context mcon;
    public static final int ONE_REQUEST_COUNT = 10;
    public static final int ONE_SCREEN_COUNT = 5;

    public NewInfoAdapter(Context context) {
        super(context);
        this.mcon = context;
    }

    public void setData(List<ListNewsBean.DataBean.NewsBean> data) {
        clearAll();
        addALL(data);
        notifyDataSetChanged();
    }

    public void addData(List<ListNewsBean.DataBean.NewsBean> data) {
        addALL(data);
        notifyDataSetChanged();
    }

    /**
     * Returns count new blank TravelingEntity objects. Zero or a negative count yields an empty
     * list, so createEmptyList(3) gives three entries and createEmptyList(-1) gives none.
     */
    public List<TravelingEntity> createEmptyList(int count) {
        List<TravelingEntity> list = new ArrayList<>();
        if (count <= 0) return list;
        for (int i = 0; i < count; i++) {
            list.add(new TravelingEntity());
        }
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row is reused only if it is a LinearLayout, and its holder is taken from the
        // tag set when the row was first inflated. Any other row is inflated afresh and tagged.
        if (convertView != null && convertView instanceof LinearLayout) {
            viewHolder = (NewInfoAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.new_info_item_view, null);
            viewHolder = new NewInfoAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ListNewsBean.DataBean.NewsBean item = getItem(position);
        // Only the first cover URL is loaded. An item with no cover list, or an empty one, leaves
        // the image view untouched.
        if (item.getCoverUrlArray() != null && item.getCoverUrlArray().size() > 0)
            Glide.with(mcon).load(item.getCoverUrlArray().get(0)).into(viewHolder.new_img_id);
        viewHolder.new_info_title_id.setText(item.getTitle());
        viewHolder.read_count_id.setText("阅读: " + item.getReadCount());
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.new_img_id)
        ImageView new_img_id;
        @BindView(R.id.new_info_title_id)
        TextView new_info_title_id;
        @BindView(R.id.read_count_id)
        TextView read_count_id;
        @BindView(R.id.public_name_id)
        TextView public_name_id;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
