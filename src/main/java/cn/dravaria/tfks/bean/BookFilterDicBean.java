/*
 * Carries a dictionary reply in nested levels: getData gives the DataBean, whose getDics lists
 * DicsBean entries that each hold an int id and a versionName.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryBookFilterDic2.
 */
public class BookFilterDicBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<DicsBean> dics;

        /**
         * Returns the stored list itself, not a copy, and null if nothing ever assigned it.
         */
        public List<DicsBean> getDics() {
            return dics;
        }

        public static class DicsBean implements Serializable {
            private int id;
            private String versionName;

            public int getId() {
                return id;
            }

            public String getVersionName() {
                return versionName;
            }
        }
    }
}
