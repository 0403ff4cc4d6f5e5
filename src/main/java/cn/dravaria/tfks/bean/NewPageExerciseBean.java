/*
 * Wraps the per-unit page exercise reply: data gives an expected time as a long, a question count
 * and the questions, which use the question type nested in ExerciseQuestionByUnitBean.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryPageExerciseQuestionByUnit.
 */
public class NewPageExerciseBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private long expectTime;
        /**
         * Stored apart from questions, so nothing here keeps it equal to the size of that list.
         */
        private int questionCount;
        private List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean> questions;

        public long getExpectTime() {
            return expectTime;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean> getQuestions() {
            return questions;
        }
    }
}
