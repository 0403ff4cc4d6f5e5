/*
 * Models a teacher's homework list reply as data, then a DataBean holding a homeworks list and a
 * time string, then HomeworksBean rows. Each row describes one homework for one clazzId, with ids
 * and names as text, counts and status as ints, and four flags. DataBean alone has setters, so
 * code can swap in a new homeworks list or time after the reply arrives, while the rows stay
 * read-only. HgCheckListBeans reuses HomeworksBean as its row type, so a change to its fields
 * changes both replies.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListTeacherHomeworks.
 */
public class CheckWorkListBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<HomeworksBean> homeworks;
        private String time;

        public List<HomeworksBean> getHomeworks() {
            return homeworks;
        }

        /**
         * Replaces the list reference outright; a caller still holding the old list keeps seeing
         * the old rows.
         */
        public void setHomeworks(List<HomeworksBean> homeworks) {
            this.homeworks = homeworks;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public static class HomeworksBean implements Serializable {
            private List<String> books;
            private String clazzId;
            private String clazzName;
            private String ctime;
            private String endTime;
            private String feedbackName;
            /**
             * finishedCount and studentCount are separate ints with no check between them; a
             * progress figure built from them is int arithmetic, so 12 / 30 gives 0 while 12 * 100
             * / 30 gives 40, and a studentCount of 0 makes such a division throw
             * ArithmeticException.
             */
            private int finishedCount;
            private String gradeName;
            private String homeworkId;
            private int status;
            private int studentCount;
            private String subjectName;
            private boolean hasCallHomework;
            private boolean hasReport;
            private boolean isphonicsHomework;
            private boolean onlineHomework;

            public List<String> getBooks() {
                return books;
            }

            public String getClazzId() {
                return clazzId;
            }

            public String getClazzName() {
                return clazzName;
            }

            public String getCtime() {
                return ctime;
            }

            public String getEndTime() {
                return endTime;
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

            public String getHomeworkId() {
                return homeworkId;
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

            public boolean isHasCallHomework() {
                return hasCallHomework;
            }

            public boolean isHasReport() {
                return hasReport;
            }

            public boolean isIsphonicsHomework() {
                return isphonicsHomework;
            }

            public boolean isOnlineHomework() {
                return onlineHomework;
            }
        }
    }
}
