/*
 * Carries search results: data leads to DataBean, whose items list holds ItemsBean entries that
 * each carry only a name. Nothing here has a setter, and getItems() returns the stored list, or
 * null if it was never assigned.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QuerySearchWords.
 */
public class QuerySearchWordsBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
