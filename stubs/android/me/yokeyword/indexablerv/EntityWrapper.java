// Replacement of IndexableRecyclerView (not served): one row of an IndexableLayout, a letter title (data null) or an item.
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {
    final String index;
    final T data;
    final int originalPosition;

    EntityWrapper(String index, T data, int originalPosition) {
        this.index = index;
        this.data = data;
        this.originalPosition = originalPosition;
    }
}
