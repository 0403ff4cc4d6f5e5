// Replacement of IndexableRecyclerView (not served): an item listed by IndexableLayout, grouped by the first letter of this field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the item is indexed and sorted by (e.g. a name). */
    String getFieldIndexBy();
}
