/*
 * Carries school search results: the public data field leads to DataBean and its schools list of
 * SchoolBaseData entries, each holding an id, a name and a class count.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QuerySchoolByCityName and ListSchoolByName.
 */
public class School extends BaseBean implements Serializable {
    /**
     * Public and without a getter, so callers read and assign it directly; it is null until
     * assigned.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        private List<SchoolBaseData> schools;

        public List<SchoolBaseData> getSchools() {
            return schools;
        }
    }

    public static class SchoolBaseData implements Serializable {
        /**
         * clazzCount is a String, so numeric use needs parsing, and it is null when absent.
         */
        private String clazzCount;
        private String schoolId;
        private String schoolName;

        public String getClazzCount() {
            return clazzCount;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }
}
