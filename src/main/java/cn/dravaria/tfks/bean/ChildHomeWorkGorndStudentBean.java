/*
 * Groups a name, a count and a list of StudentsBean rows from ChildHomeworkStudentsBeans. Unlike
 * the reply beans it has a setter for every field and does not extend BaseBean, so calling code
 * can fill it.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of students with its count, shown in PicBookExerciseActivity.
 */
public class ChildHomeWorkGorndStudentBean implements Serializable {
    /**
     * Stored apart from the list; setStudentsBeanList does not update count, so a caller must set
     * both.
     */
    private int count;
    private String name;
    private List<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean> studentsBeanList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean> getStudentsBeanList() {
        return studentsBeanList;
    }

    public void setStudentsBeanList(List<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean> studentsBeanList) {
        this.studentsBeanList = studentsBeanList;
    }
}
