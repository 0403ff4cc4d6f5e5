/*
 * Holds a reply of pages and reads. Data lists PagesBean entries, each an image with an int page
 * number, and ReadsBean entries, each with coordinates, an id, a page and a play time. Only a
 * read's check flag can be set, and it starts false.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of TeacherQueryYuwenUnitContent.
 */
public class YWDDBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<PagesBean> pages;
        private List<ReadsBean> reads;

        public List<PagesBean> getPages() {
            return pages;
        }

        public List<ReadsBean> getReads() {
            return reads;
        }

        public static class PagesBean implements Serializable {
            private String img;
            private int page;

            public String getImg() {
                return img;
            }

            public int getPage() {
                return page;
            }
        }

        public static class ReadsBean implements Serializable {
            /**
             * A list of Strings, not numbers; any use as positions needs parsing outside this
             * class.
             */
            private List<String> coord;
            private String id;
            /**
             * A String here while PagesBean.page is an int, so matching a read to its page needs a
             * conversion.
             */
            private String page;
            private String playTime;
            /**
             * The only settable field of a read, starting false.
             */
            private boolean check;

            public List<String> getCoord() {
                return coord;
            }

            public String getId() {
                return id;
            }

            public String getPage() {
                return page;
            }

            public String getPlayTime() {
                return playTime;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
