/*
 * Feeds a grid of photo cells from a list of strings in which an empty string at the end stands
 * for the add cell. The constructor seeds that entry, and addAll, HideAdd and showAdd keep it as
 * the last element or drop it. hasAdd finds it by checking the length of the last element. getView
 * builds a new square cell for each position. The empty entry shows a placeholder and reports
 * clicks to OnClickAddListener. Other entries are loaded with Glide and may carry a delete button
 * that removes the entry and then tells OnClickDeleteListener.
 */
package cn.dravaria.tfks.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.dravaria.tfks.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked photos (paths or urls) with an "add" cell after them. The add cell is an empty
 * entry at the end of getData(); it goes away once maxCount photos are in, or on HideAdd(). Each
 * photo has a delete button unless setIsDeleteView(false).
 */
public class NinePicturesAdapter extends BaseAdapter {

    private final Context context;
    private final int maxCount;
    private final OnClickAddListener onClickAddListener;
    private OnClickDeleteListener deleteListener;
    /**
     * Photo paths in display order, optionally followed by one empty string for the add cell.
     */
    private final List<String> data = new ArrayList<>();
    private boolean isDeleteView = true;

    public NinePicturesAdapter(Context context, int maxCount, OnClickAddListener onClickAddListener) {
        this.context = context;
        this.maxCount = maxCount;
        this.onClickAddListener = onClickAddListener;
        // The grid starts with just the add cell, so getCount is 1 and getPhotoCount is 0.
        data.add("");
    }

    /**
     * Returns the live list, not a copy, so a caller that edits it must call notifyDataSetChanged
     * itself.
     */
    public List<String> getData() {
        return data;
    }

    /**
     * Counts non-empty entries, so the add cell and any null are left out; ["a","b",""] gives 2.
     */
    public int getPhotoCount() {
        int count = 0;
        for (String path : data) {
            if (path != null && path.length() > 0) {
                count++;
            }
        }
        return count;
    }

    /** Adds the photos before the add cell; the add cell goes once maxCount photos are in. */
    public void addAll(List<String> photos) {
        // Whether the add cell was there is read before it is removed, so the photos go in ahead
        // of it. It is put back only if it was there and there is still room. With maxCount 9,
        // seven photos plus the add cell, and two more photos, the count reaches 9 and no add cell
        // returns.
        boolean hasAdd = hasAdd();
        if (hasAdd) {
            data.remove(data.size() - 1);
        }
        data.addAll(photos);
        // If HideAdd removed the add cell earlier, this stays false and the cell is not brought
        // back.
        if (hasAdd && getPhotoCount() < maxCount) {
            data.add("");
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing, and skips the redraw, when the last entry is not the add cell.
     */
    public void HideAdd() {
        if (hasAdd()) {
            data.remove(data.size() - 1);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the add cell only if it is missing, so repeated calls add at most one.
     */
    public void showAdd() {
        if (!hasAdd()) {
            data.add("");
            notifyDataSetChanged();
        }
    }

    private boolean hasAdd() {
        // An empty list has no add cell; otherwise only the last element is checked.
        return !data.isEmpty() && data.get(data.size() - 1).length() == 0;
    }

    /**
     * Redraws at once so every existing photo cell gains or loses its delete button.
     */
    public void setIsDeleteView(boolean isDeleteView) {
        this.isDeleteView = isDeleteView;
        notifyDataSetChanged();
    }

    public void setDeleteListener(OnClickDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Includes the add cell when present.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call builds a fresh cell with fresh listeners bound to
        // this position.
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // square cells, as wide as the grid's column
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        String path = data.get(position);
        // An empty path is the add cell.
        if (path.length() == 0) {
            image.setImageResource(R.mipmap.pic_kuang_icon);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickAddListener != null) {
                        // position is the add cell's index, which equals the photo count while the
                        // add cell is last; for ["a","b",""] it is 2.
                        onClickAddListener.onClickAdd(position);
                    }
                }
            });
            // Returns early, so the add cell gets neither a Glide load nor a delete button.
            return cell;
        }
        Glide.with(context).load(path).into(image);
        if (isDeleteView) {
            ImageView delete = new ImageView(context);
            delete.setImageResource(R.mipmap.cha);
            // Converts 20 dp to pixels; at density 2.0 the button is 40 by 40 pixels.
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            // END follows layout direction, so the button sits top-right in left-to-right layouts.
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this cell was built. The redraw rebuilds
                    // every cell, so the captured positions stay current. Deleting from
                    // ["a","b",""] at 0 leaves ["b",""] and reports 0. This does not bring back an
                    // add cell that addAll dropped; showAdd does that.
                    data.remove(position);
                    notifyDataSetChanged();
                    if (deleteListener != null) {
                        deleteListener.onClickDelete(position);
                    }
                }
            });
        }
        return cell;
    }

    public interface OnClickAddListener {
        void onClickAdd(int position);
    }

    public interface OnClickDeleteListener {
        void onClickDelete(int position);
    }
}
