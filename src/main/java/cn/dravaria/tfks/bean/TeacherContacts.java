/*
 * Holds one teacher's sex, id, name and phone as read-only Strings, plus a check flag. Only check
 * has a setter; it starts false and is the one field the app can change, for example to mark the
 * teacher as chosen.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * A teacher, as notice recipient (ListNofityContacts).
 */
public class TeacherContacts implements Serializable {
    private String sex;
    private String teacherId;
    private String teacherName;
    private String teacherPhone;
    private boolean check;

    public String getSex() {
        return sex;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
