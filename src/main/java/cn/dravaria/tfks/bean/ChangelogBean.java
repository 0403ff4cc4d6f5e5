/*
 * Wraps a change log reply: getData yields a DataBean whose getChangeLogs returns the ChangeLog
 * entries; either level reads null if unfilled.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListTeacherChangeLog.
 */
public class ChangelogBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ChangeLog> changeLogs;

        public List<ChangeLog> getChangeLogs() {
            return changeLogs;
        }
    }
}
