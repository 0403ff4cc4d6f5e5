/*
 * Describes one assigned homework's student roster reply: data gives class, grade, subject, times,
 * feedback and status, the finished and total student counts, two flags and a list of homework
 * items. Each item has a practice type and a title and reuses two entry types from
 * QueryHomeworkTypeStudentsBean, one for its homework students and one for its students list. None
 * of these fields has a setter.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListHomeworkStudents.
 */
public class ListHomeworkStudentsBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String clazzName;
        /**
         * Times are kept as Strings with no parsing here, so their format is whatever the reply
         * supplies.
         */
        private String ctime;
        private String endTime;
        private String feedback;
        private String feedbackName;
        /**
         * Both this count and studentCount are plain ints that read 0 when never assigned; nothing
         * here checks that finishedCount stays at or below studentCount.
         */
        private int finishedCount;
        private String gradeName;
        private List<HomeworkStudentsBean> homeworkItems;
        private int status;
        private int studentCount;
        private String subjectName;
        /**
         * Its getter is isIsphonicsHomeworkl, following the field name as spelled, so renaming the
         * field means renaming that getter too.
         */
        private boolean isphonicsHomeworkl;
        private boolean sendCoin;

        public String getClazzName() {
            return clazzName;
        }

        public String getCtime() {
            return ctime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFeedback() {
            return feedback;
        }

        public String getFeedbackName() {
            return feedbackName;
        }

        public int getFinishedCount() {
            return finishedCount;
        }

        public String getGradeName() {
            return gradeName;
        }

        public List<HomeworkStudentsBean> getHomeworkItems() {
            return homeworkItems;
        }

        public int getStatus() {
            return status;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public boolean isIsphonicsHomeworkl() {
            return isphonicsHomeworkl;
        }

        public boolean isSendCoin() {
            return sendCoin;
        }

        public static class HomeworkStudentsBean implements Serializable {
            private List<QueryHomeworkTypeStudentsBean.ListTypeStudentBeans> homeworkStudents;
            private String practiceType;
            private List<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> students;
            private String title;

            public List<QueryHomeworkTypeStudentsBean.ListTypeStudentBeans> getHomeworkStudents() {
                return homeworkStudents;
            }

            public String getPracticeType() {
                return practiceType;
            }

            public List<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> getStudents() {
                return students;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
