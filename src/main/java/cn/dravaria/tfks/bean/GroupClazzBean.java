/*
 * Groups classes by grade: data holds GradesBean entries, each with a gradeName, a clazzCount
 * string, a clazzs list of ClazzListBean.ClazzBaseBean and an all flag.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryTeacherClazzGroupByGrade.
 */
public class GroupClazzBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<GradesBean> grades;

        public List<GradesBean> getGrades() {
            return grades;
        }

        public static class GradesBean implements Serializable {
            private String clazzCount;
            private List<ClazzListBean.ClazzBaseBean> clazzs;
            private String gradeName;
            /**
             * all is the only field here with a setter. It starts false, and setAll does not
             * change the clazzs entries, so any link between the flag and the list is kept by the
             * caller.
             */
            private boolean all;

            public String getClazzCount() {
                return clazzCount;
            }

            public List<ClazzListBean.ClazzBaseBean> getClazzs() {
                return clazzs;
            }

            public String getGradeName() {
                return gradeName;
            }

            public boolean isAll() {
                return all;
            }

            public void setAll(boolean all) {
                this.all = all;
            }
        }
    }
}
