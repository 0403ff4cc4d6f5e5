/*
 * Wraps a reply whose data holds a list of Student.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListStudentByClazzId.
 */
public class StudentBean extends BaseBean implements Serializable {
    /**
     * Public and read directly; it stays null until the reply fills it, as does students.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        private List<Student> students;

        public List<Student> getStudents() {
            return students;
        }
    }
}
