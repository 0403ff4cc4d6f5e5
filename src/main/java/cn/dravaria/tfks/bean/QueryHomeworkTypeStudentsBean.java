/*
 * Lists students grouped by homework type. The data field leads to DataBean, whose list holds
 * ListTypeStudentBeans groups; each group has a title and a list of UnfinishedStudentsBeans
 * records. The group and student classes sit beside DataBean at the top level rather than inside
 * it. No field has a setter, so values are only read here. Getters return stored references,
 * including the medals and unknowQuestions lists.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryHomeworkTypeStudents.
 */
public class QueryHomeworkTypeStudentsBean extends BaseBean implements Serializable {
    /**
     * Null until assigned from outside; getData() returns it unchecked.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListTypeStudentBeans> list;

        public List<ListTypeStudentBeans> getList() {
            return list;
        }
    }

    public static class ListTypeStudentBeans implements Serializable {
        private List<UnfinishedStudentsBeans> students;
        private String title;

        public List<UnfinishedStudentsBeans> getStudents() {
            return students;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class UnfinishedStudentsBeans implements Serializable {
        private String avatar;
        /**
         * coin and the two question counts are Strings, so any sum or comparison must parse them
         * first. score alone is an int and reads as 0 when absent.
         */
        private String coin;
        private String errorQuestionCount;
        private List<String> medals;
        private String rightQuestionCount;
        private int score;
        private String scoreLevel;
        private String sex;
        private String studentId;
        private String studentName;
        /**
         * Null when never assigned rather than an empty list, like medals, so check before
         * iterating.
         */
        private List<String> unknowQuestions;

        public String getAvatar() {
            return avatar;
        }

        public String getCoin() {
            return coin;
        }

        public String getErrorQuestionCount() {
            return errorQuestionCount;
        }

        public List<String> getMedals() {
            return medals;
        }

        public String getRightQuestionCount() {
            return rightQuestionCount;
        }

        public int getScore() {
            return score;
        }

        public String getScoreLevel() {
            return scoreLevel;
        }

        public String getSex() {
            return sex;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public List<String> getUnknowQuestions() {
            return unknowQuestions;
        }
    }
}
