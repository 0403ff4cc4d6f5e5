/*
 * Server reply whose data carries one class id. The id starts as an empty string, so a new
 * ClazzIdBaseBean returns "" until setClazzId runs, while data itself stays null until set.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

public class ClazzIdBean extends BaseBean implements Serializable {
    ClazzIdBaseBean data;

    public ClazzIdBaseBean getData() {
        return data;
    }

    public void setData(ClazzIdBaseBean data) {
        this.data = data;
    }

    public static class ClazzIdBaseBean implements Serializable {
        String clazzId = "";

        public String getClazzId() {
            return clazzId;
        }

        public void setClazzId(String clazzId) {
            this.clazzId = clazzId;
        }
    }
}
