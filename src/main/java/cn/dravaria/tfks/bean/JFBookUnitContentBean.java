/*
 * Carries a book unit's content reply: data holds the pages, each an image with an int page
 * number, and the questions, each tied to a page by a string page value and carrying coordinate
 * strings. Questions and analyses have setters for their check flags and for a few other fields,
 * so a caller can mark them and attach analysis lists after the reply is built.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of TeacherQueryJFBookUnitContent.
 */
public class JFBookUnitContentBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<PagesBean> pages;
        private List<QuestionsBean> questions;

        public List<PagesBean> getPages() {
            return pages;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        /**
         * One analysis of a question; its questionNum, provider id and type can be overwritten
         * later, while the analysis text and picture are read-only here.
         */
        public static class AnalysisBean implements Serializable {
            private String analysis;
            private String analysisPic;
            private String analysisProviderId;
            private String analysisType;
            private String questionNum;
            /**
             * Not tied to any other field here; as a primitive it reads false until setCheck is
             * called.
             */
            private boolean check;

            public String getAnalysis() {
                return analysis;
            }

            public String getAnalysisPic() {
                return analysisPic;
            }

            public String getAnalysisProviderId() {
                return analysisProviderId;
            }

            public void setAnalysisProviderId(String analysisProviderId) {
                this.analysisProviderId = analysisProviderId;
            }

            public String getAnalysisType() {
                return analysisType;
            }

            public void setAnalysisType(String analysisType) {
                this.analysisType = analysisType;
            }

            public String getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(String questionNum) {
                this.questionNum = questionNum;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        public static class PagesBean implements Serializable {
            private String img;
            private int page;

            public String getImg() {
                return img;
            }

            public int getPage() {
                return page;
            }
        }

        public static class QuestionsBean implements Serializable {
            /**
             * Has a setter, so a caller can fill or replace the analysis list after the reply is
             * built; it is null until something assigns it.
             */
            private List<AnalysisBean> analysisBeanList;
            private List<String> coord;
            /**
             * A String, while PagesBean.page is an int, so matching a question to its page needs a
             * conversion, e.g. "3" parsed to 3.
             */
            private String page;
            private String questionNum;
            private boolean check;

            public List<AnalysisBean> getAnalysisBeanList() {
                return analysisBeanList;
            }

            public void setAnalysisBeanList(List<AnalysisBean> analysisBeanList) {
                this.analysisBeanList = analysisBeanList;
            }

            public List<String> getCoord() {
                return coord;
            }

            public String getPage() {
                return page;
            }

            public String getQuestionNum() {
                return questionNum;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
