/*
 * The questions list uses JFHomeworksBean.JFDetailQuestions as its element type, so both replies
 * served by this shape change with that type. data and questions read null when unfilled.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryHomeworkJfQuestions and QueryStudentHomeworkJfQuestions.
 */
public class DoubtJFBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<JFHomeworksBean.JFDetailQuestions> questions;

        public List<JFHomeworksBean.JFDetailQuestions> getQuestions() {
            return questions;
        }
    }
}
