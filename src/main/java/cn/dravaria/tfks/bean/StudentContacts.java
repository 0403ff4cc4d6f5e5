/*
 * Groups a class name, its grade name and that class's Student list; all three have getters only
 * and stay null unless filled from outside.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A class and its students, as notice recipients (ListNofityContacts).
 */
public class StudentContacts implements Serializable {
    private String clazzName;
    private String gradeName;
    private List<Student> students;

    public String getClazzName() {
        return clazzName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public List<Student> getStudents() {
        return students;
    }
}
