/*
 * Wraps the notice contacts reply: data holds two separate lists, one of student contacts and one
 * of teacher contacts, each returned as the held reference and null when never assigned.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListNofityContacts.
 */
public class MessageContactsBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<StudentContacts> studentContacts;
        private List<TeacherContacts> teacherContacts;

        public List<StudentContacts> getStudentContacts() {
            return studentContacts;
        }

        public List<TeacherContacts> getTeacherContacts() {
            return teacherContacts;
        }
    }
}
