/*
 * Represents the book listing reply: data wraps one list of book entries, and the teacher home
 * preview reply uses the same entry type. Cover, type and name are read-only strings, while the id
 * and the two flags can be changed by callers.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListBooks.
 */
public class ListBooksBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String bookType;
            private String coverImage;
            private String id;
            private String name;
            /**
             * Both flags have setters, so their values can be changed in place after the reply is
             * built; as primitives they read false until set.
             */
            private boolean hasBuzhi;
            private boolean hasInBookShelf;

            public String getBookType() {
                return bookType;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public boolean isHasBuzhi() {
                return hasBuzhi;
            }

            public void setHasBuzhi(boolean hasBuzhi) {
                this.hasBuzhi = hasBuzhi;
            }

            public boolean isHasInBookShelf() {
                return hasInBookShelf;
            }

            public void setHasInBookShelf(boolean hasInBookShelf) {
                this.hasInBookShelf = hasInBookShelf;
            }
        }
    }
}
