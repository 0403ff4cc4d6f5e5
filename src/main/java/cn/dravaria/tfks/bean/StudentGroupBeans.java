/*
 * Pairs a group name with a list of HomeworkStudentScore entries and an onClick flag. Unlike the
 * reply beans, every field has a setter, so the app can build and fill groups itself.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A named group of student scores.
 */
public class StudentGroupBeans implements Serializable {
    private String name;
    private List<HomeworkStudentScore> studentScoreList;
    /**
     * Starts false; it is the group's on-screen click state and changes only through setOnClick.
     */
    private boolean onClick;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HomeworkStudentScore> getStudentScoreList() {
        return studentScoreList;
    }

    public void setStudentScoreList(List<HomeworkStudentScore> studentScoreList) {
        this.studentScoreList = studentScoreList;
    }

    public boolean isOnClick() {
        return onClick;
    }

    public void setOnClick(boolean onClick) {
        this.onClick = onClick;
    }
}
