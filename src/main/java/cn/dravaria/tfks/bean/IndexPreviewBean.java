/*
 * Wraps the teacher home preview reply: data holds a list of books and a list of advert entries,
 * and each advert carries three read-only strings.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryTeacherIndexPreview.
 */
public class IndexPreviewBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Shares the entry type of ListBooksBean, so each book here exposes the same fields and
         * setters as an entry of that listing.
         */
        private List<ListBooksBean.DataBean.ListBean> books;
        private List<SysAdvertsBean> sysAdverts;

        public List<ListBooksBean.DataBean.ListBean> getBooks() {
            return books;
        }

        public List<SysAdvertsBean> getSysAdverts() {
            return sysAdverts;
        }

        public static class SysAdvertsBean implements Serializable {
            private String adName;
            private String adUrl;
            private String redirectUrl;

            public String getAdName() {
                return adName;
            }

            public String getAdUrl() {
                return adUrl;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }
        }
    }
}
