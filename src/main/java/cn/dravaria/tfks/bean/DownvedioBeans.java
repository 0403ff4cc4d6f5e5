/*
 * Describes pages: data holds a pages list, each page with an image, a pageNo and sentences that
 * carry cn, en and voice strings. The three nested classes sit side by side rather than inside
 * each other. data is a public field with no getter, so callers read it directly.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryCartoonPages.
 */
public class DownvedioBeans extends BaseBean implements Serializable {
    public DataBean data;

    public static class DataBasePages implements Serializable {
        private String image;
        /**
         * An int on each page; nothing here orders pages by it.
         */
        private int pageNo;
        private List<DataBasePagesSentences> sentences;

        public String getImage() {
            return image;
        }

        public int getPageNo() {
            return pageNo;
        }

        public List<DataBasePagesSentences> getSentences() {
            return sentences;
        }
    }

    public static class DataBasePagesSentences implements Serializable {
        private String cn;
        private String en;
        private String voice;

        public String getCn() {
            return cn;
        }

        public String getEn() {
            return en;
        }

        public String getVoice() {
            return voice;
        }
    }

    public static class DataBean implements Serializable {
        private List<DataBasePages> pages;

        public List<DataBasePages> getPages() {
            return pages;
        }
    }
}
