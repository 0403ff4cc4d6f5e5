/*
 * Holds a reply whose data is a list of QueryHomeworkTypeStudentsBean.ListTypeStudentBeans,
 * reusing that nested type instead of declaring its own; data and list stay null until filled.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListStudentScoreByHomeworkTypeId.
 */
public class StudentTypeBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<QueryHomeworkTypeStudentsBean.ListTypeStudentBeans> list;

        public List<QueryHomeworkTypeStudentsBean.ListTypeStudentBeans> getList() {
            return list;
        }
    }
}
