// Replacement of IndexableRecyclerView (not served): the items of an IndexableLayout, sorted into groups by initial letter, with the views a subclass makes.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    /** GB2312 codes where the first level-1 hanzi of each pinyin initial starts (no I, U, V). */
    private static final int[] GB_BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private final List<EntityWrapper<T>> items = new ArrayList<>();
    private OnItemContentClickListener<T> onItemContentClickListener;
    private Runnable onChanged;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Replaces the items: sorted by letter ("#" last) then by the indexed text, a title row before each letter. */
    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        List<EntityWrapper<T>> sorted = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            sorted.add(new EntityWrapper<>(letterOf(datas.get(i).getFieldIndexBy()), datas.get(i), i));
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(sorted, new Comparator<EntityWrapper<T>>() {
            @Override
            public int compare(EntityWrapper<T> a, EntityWrapper<T> b) {
                if (!a.index.equals(b.index)) {
                    return a.index.equals("#") ? 1 : b.index.equals("#") ? -1 : a.index.compareTo(b.index);
                }
                return collator.compare(String.valueOf(a.data.getFieldIndexBy()), String.valueOf(b.data.getFieldIndexBy()));
            }
        });
        items.clear();
        for (EntityWrapper<T> item : sorted) {
            if (items.isEmpty() || !items.get(items.size() - 1).index.equals(item.index)) {
                items.add(new EntityWrapper<T>(item.index, null, -1));
            }
            items.add(item);
        }
        if (onChanged != null) {
            onChanged.run();
        }
        if (callback != null) {
            callback.onFinished(items);
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        onItemContentClickListener = listener;
    }

    List<EntityWrapper<T>> getItems() {
        return items;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return onItemContentClickListener;
    }

    void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    /** A-Z for a Latin or (common, GB2312 level-1) Chinese first character, "#" otherwise. */
    static String letterOf(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(text.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        // Only GB2312 level-1 characters get a letter here, and other Chinese characters fall
        // under "#". The library converts Chinese text to pinyin, so those characters get their
        // pinyin initial, and it sorts each group by pinyin rather than with a Chinese Collator.
        try {
            byte[] b = String.valueOf(c).getBytes("GB2312");
            if (b.length == 2) {
                int code = ((b[0] & 0xff) - 160) * 100 + (b[1] & 0xff) - 160;
                for (int i = 0; i < GB_LETTERS.length(); i++) {
                    if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                        return String.valueOf(GB_LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // no GB2312 on this system: listed under "#"
        }
        return "#";
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
