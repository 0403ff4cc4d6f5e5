/*
 * Holds student and teacher contact lists plus two package-private Boolean lists, list and
 * upOrDwonlist, whose accessors store and return the same list references.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

public class ShouJianRenBean implements Serializable {

    /**
     * List<Boolean> holds boxed values and may contain null entries; unboxing a null entry into a
     * boolean throws NullPointerException.
     */
    List<Boolean>list;
    private List<StudentContacts> studentContacts;
    private List<TeacherContacts> teacherContacts;


    List<Boolean>upOrDwonlist;

    public List<Boolean> getList() {
        return list;
    }

    public void setList(List<Boolean> list) {
        this.list = list;
    }

    public List<Boolean> getUpOrDwonlist() {
        return upOrDwonlist;
    }

    public void setUpOrDwonlist(List<Boolean> upOrDwonlist) {
        this.upOrDwonlist = upOrDwonlist;
    }

    public List<StudentContacts> getStudentContacts() {
        return studentContacts;
    }

    public void setStudentContacts(List<StudentContacts> studentContacts) {
        this.studentContacts = studentContacts;
    }

    public List<TeacherContacts> getTeacherContacts() {
        return teacherContacts;
    }

    public void setTeacherContacts(List<TeacherContacts> teacherContacts) {
        this.teacherContacts = teacherContacts;
    }
}
