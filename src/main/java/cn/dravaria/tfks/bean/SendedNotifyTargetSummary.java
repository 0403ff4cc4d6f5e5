/*
 * Holds two string lists, studentTarget and teacherTarget, each null until set; getters return the
 * stored list itself, so changes made through either side show in the other.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

public class SendedNotifyTargetSummary implements Serializable
{
    private List<String> studentTarget;
    private List<String> teacherTarget;

    public List<String> getStudentTarget()
    {
        return studentTarget;
    }

    public void setStudentTarget(List<String> studentTarget)
    {
        this.studentTarget = studentTarget;
    }

    public List<String> getTeacherTarget()
    {
        return teacherTarget;
    }

    public void setTeacherTarget(List<String> teacherTarget)
    {
        this.teacherTarget = teacherTarget;
    }
}
