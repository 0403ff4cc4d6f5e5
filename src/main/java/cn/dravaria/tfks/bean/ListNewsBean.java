/*
 * Models the news list reply: data holds news items, each with an int id, a title, a link, a list
 * of cover strings, a read count and a set of share fields.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListNews.
 */
public class ListNewsBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<NewsBean> news;

        public List<NewsBean> getNews() {
            return news;
        }

        public static class NewsBean implements Serializable {
            /**
             * The getter returns the held list itself, so a caller who changes it changes this
             * item too; it is null when never assigned.
             */
            private List<String> coverUrlArray;
            private int newsId;
            private String newsUrl;
            /**
             * The only field in the item with a setter, so the count can be changed in place, for
             * example from 41 to 42, without reloading the list; it reads 0 when never assigned.
             */
            private int readCount;
            private String shareDesc;
            private String shareLogo;
            private String shareTitle;
            private String shareUrl;
            private String title;

            public List<String> getCoverUrlArray() {
                return coverUrlArray;
            }

            public int getNewsId() {
                return newsId;
            }

            public String getNewsUrl() {
                return newsUrl;
            }

            public int getReadCount() {
                return readCount;
            }

            public void setReadCount(int readCount) {
                this.readCount = readCount;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public String getShareLogo() {
                return shareLogo;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
