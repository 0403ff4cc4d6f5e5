package cn.dravaria.tfks.widget.massagegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;

import java.util.List;

/**
 * The photo grid of a message or homework: square photos of the given size (dp) loaded by Glide,
 * as many per row as fit, in a grid as tall as all its rows.
 */
public class FeedGridView extends NoScrollGridView {

    public FeedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhotoAdapter(List<String> photos, int size) {
        final int px = (int) (size * getResources().getDisplayMetrics().density);
        int spacing = (int) (4 * getResources().getDisplayMetrics().density);
        setColumnWidth(px);
        setNumColumns(AUTO_FIT);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        setAdapter(new ArrayAdapter<String>(getContext(), 0, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setLayoutParams(new AbsListView.LayoutParams(px, px));
                }
                Glide.with(getContext()).load(getItem(position)).into(image);
                return image;
            }
        });
    }
}
