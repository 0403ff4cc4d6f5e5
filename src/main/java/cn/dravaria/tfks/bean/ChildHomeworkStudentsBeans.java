/*
 * Lists students in titled groups: data holds a studentCount and a list of ListBean entries, each
 * a title with its StudentsBean entries of avatar and name. StudentsBean is also the element type
 * in ChildHomeWorkGorndStudentBean and in the report reply, so its two fields are shared by all
 * three.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryPhonicsChildHomeworkStudents.
 */
public class ChildHomeworkStudentsBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;
        /**
         * Held as a string, not an int, so a total such as "30" must be parsed before any
         * arithmetic.
         */
        private String studentCount;

        public List<ListBean> getList() {
            return list;
        }

        public String getStudentCount() {
            return studentCount;
        }

        public static class ListBean implements Serializable {
            private List<StudentsBean> students;
            private String title;

            public List<StudentsBean> getStudents() {
                return students;
            }

            public String getTitle() {
                return title;
            }

            public static class StudentsBean implements Serializable {
                private String avatar;
                private String name;

                public String getAvatar() {
                    return avatar;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
