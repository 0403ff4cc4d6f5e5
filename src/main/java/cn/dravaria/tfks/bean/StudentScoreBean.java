/*
 * Wraps a student-score result: the outer object holds a success flag and a DataBean, which
 * carries two booleans and five lists of HomeworkStudentScore. Nothing here fills, filters or
 * sorts the lists. The same element type is used for each, so one student object may be placed in
 * several lists, and since getters return the stored list, edits made through it are visible to
 * every holder of that list.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * success defaults to false and data to null, so an unset result reads as unsuccessful with no
 * body.
 */
public class StudentScoreBean extends BaseBean implements Serializable {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements Serializable{

        /**
         * Both flags default to false, so a flag that was never set cannot be told apart from one
         * set to false.
         */
        private boolean onlyKhlxOnline;
        private boolean hasJfHomework;
        private List<HomeworkStudentScore> allStudents;
        /**
         * The name suggests three entries, but nothing caps the size; the list holds whatever the
         * setter received.
         */
        private List<HomeworkStudentScore> top3Students;
        private List<HomeworkStudentScore> progressStudents;
        private List<HomeworkStudentScore> speedStudents;
        private List<HomeworkStudentScore> unfinishedStudents;

        public boolean isOnlyKhlxOnline() {
            return onlyKhlxOnline;
        }

        public void setOnlyKhlxOnline(boolean onlyKhlxOnline) {
            this.onlyKhlxOnline = onlyKhlxOnline;
        }

        public boolean isHasJfHomework() {
            return hasJfHomework;
        }

        public void setHasJfHomework(boolean hasJfHomework) {
            this.hasJfHomework = hasJfHomework;
        }

        public List<HomeworkStudentScore> getAllStudents() {
            return allStudents;
        }

        public void setAllStudents(List<HomeworkStudentScore> allStudents) {
            this.allStudents = allStudents;
        }

        public List<HomeworkStudentScore> getTop3Students() {
            return top3Students;
        }

        public void setTop3Students(List<HomeworkStudentScore> top3Students) {
            this.top3Students = top3Students;
        }

        public List<HomeworkStudentScore> getProgressStudents() {
            return progressStudents;
        }

        public void setProgressStudents(List<HomeworkStudentScore> progressStudents) {
            this.progressStudents = progressStudents;
        }

        public List<HomeworkStudentScore> getSpeedStudents() {
            return speedStudents;
        }

        public void setSpeedStudents(List<HomeworkStudentScore> speedStudents) {
            this.speedStudents = speedStudents;
        }

        public List<HomeworkStudentScore> getUnfinishedStudents() {
            return unfinishedStudents;
        }

        public void setUnfinishedStudents(List<HomeworkStudentScore> unfinishedStudents) {
            this.unfinishedStudents = unfinishedStudents;
        }

    }
}
