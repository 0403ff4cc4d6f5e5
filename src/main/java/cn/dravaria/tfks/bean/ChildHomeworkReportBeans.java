/*
 * Carries a per-item report as data, then a list of ListBean entries. Each entry holds correctRate
 * and score as text, a studentCount int, MasteLevelsBean and OptionsPhonicsBean lists, and three
 * student lists. The student lists reuse StudentsBean from ChildHomeworkStudentsBeans, so each
 * entry in them offers only avatar and name. Every field is read-only here and reads null, 0 or
 * false when unfilled.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryPhonicsChildHomeworkReport.
 */
public class ChildHomeworkReportBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            /**
             * correctRate and score stay strings, so arithmetic or sorting needs parsing first; as
             * text, "9" sorts after "10".
             */
            private String correctRate;
            private String en;
            /**
             * errorStudents, rightStudents and unfinishStudents are separate lists, and nothing
             * here checks that their sizes add up to studentCount.
             */
            private List<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean> errorStudents;
            private String id;
            /**
             * Each masteLevels entry carries only a studentRate string.
             */
            private List<MasteLevelsBean> masteLevels;
            private List<OptionsPhonicsBean> options;
            private List<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean> rightStudents;
            private String score;
            private int studentCount;
            private List<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean> unfinishStudents;

            public String getCorrectRate() {
                return correctRate;
            }

            public String getEn() {
                return en;
            }

            public List<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean> getErrorStudents() {
                return errorStudents;
            }

            public String getId() {
                return id;
            }

            public List<MasteLevelsBean> getMasteLevels() {
                return masteLevels;
            }

            public List<OptionsPhonicsBean> getOptions() {
                return options;
            }

            public List<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean> getRightStudents() {
                return rightStudents;
            }

            public String getScore() {
                return score;
            }

            public int getStudentCount() {
                return studentCount;
            }

            public List<ChildHomeworkStudentsBeans.DataBean.ListBean.StudentsBean> getUnfinishStudents() {
                return unfinishStudents;
            }

            public static class MasteLevelsBean implements Serializable {
                private String studentRate;

                public String getStudentRate() {
                    return studentRate;
                }
            }

            public static class OptionsPhonicsBean implements Serializable {
                private String text;
                /**
                 * Pairs the option text with an answer flag that reads false when unfilled.
                 */
                private boolean answer;

                public String getText() {
                    return text;
                }

                public boolean isAnswer() {
                    return answer;
                }
            }
        }
    }
}
