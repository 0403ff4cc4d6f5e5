/*
 * Wraps a teacher lookup by phone: data is a ConTeaDataBean holding phone, subName, teacherName, a
 * thumbnail, a register flag and subjectIds.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * Reply of QueryTeacherByPhone.
 */
public class ContactsTeacherBeans extends BaseBean implements Serializable {
    private ConTeaDataBean data;

    public ConTeaDataBean getData() {
        return data;
    }

    public static class ConTeaDataBean implements Serializable {
        private String phone;
        private String subName;
        private String teacherName;
        private String thumbnail;
        /**
         * Reads false when unfilled, the same as an explicit false.
         */
        private boolean register;
        private String subjectIds;

        public String getPhone() {
            return phone;
        }

        /**
         * phone, subName and subjectIds are the fields with setters, so they can be changed after
         * the reply is read; teacherName, thumbnail and register stay as received.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public boolean isRegister() {
            return register;
        }

        public void setSubjectIds(String subjectIds) {
            this.subjectIds = subjectIds;
        }
    }
}
