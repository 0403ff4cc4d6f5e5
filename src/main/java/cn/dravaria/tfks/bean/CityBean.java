/*
 * Server reply whose data wraps a list of SysCity entries in items, with its status fields
 * inherited from BaseBean.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean extends BaseBean implements Serializable {
    public CityBaseBean data;

    public static class CityBaseBean {
        List<SysCity> items;

        public List<SysCity> getItems() {
            return items;
        }

        public void setItems(List<SysCity> items) {
            this.items = items;
        }
    }
}
