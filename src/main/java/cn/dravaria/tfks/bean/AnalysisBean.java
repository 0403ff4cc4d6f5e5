/*
 * Reads a question tree: data, then question, then its children. The question and each child carry
 * an answer, analysis text, images, two audio lists (single and continuous), the user's own
 * analysis and those of others. Some nested types also hold editable screen state next to the
 * reply data: AudioAnalysisBean keeps playback progress and a play flag, and OtherAnalysisBean and
 * ChildrenBean each have a check flag. ChildrenBean is the element type of the list
 * JfAnalysisEntity carries. All levels are Serializable, so the state travels with the data.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of TeacherQueryJFQuestion.
 */
public class AnalysisBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the reply has no question.
         */
        private QuestionBean question;

        public QuestionBean getQuestion() {
            return question;
        }

        /**
         * One audio item. voice and playTime have only getters. currentPosition, duration,
         * newplayTime and play have setters, so a player can keep its progress on the item itself.
         */
        public static class AudioAnalysisBean implements Serializable {
            /**
             * Starts at 0, like duration, until a setter stores a value.
             */
            private int currentPosition;
            private int duration;
            private String newplayTime;
            private String playTime;
            private String voice;
            /**
             * False until setPlay(true), so a freshly read item counts as not playing.
             */
            private boolean play;

            public int getCurrentPosition() {
                return currentPosition;
            }

            public void setCurrentPosition(int currentPosition) {
                this.currentPosition = currentPosition;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getNewplayTime() {
                return newplayTime;
            }

            public void setNewplayTime(String newplayTime) {
                this.newplayTime = newplayTime;
            }

            public String getPlayTime() {
                return playTime;
            }

            public String getVoice() {
                return voice;
            }

            public boolean isPlay() {
                return play;
            }

            public void setPlay(boolean play) {
                this.play = play;
            }
        }

        /**
         * One analysis entry: text, picture, provider id and teacher name, plus a check flag.
         * Every field has a setter, so an entry can be edited or filled in place. Its analysis,
         * analysisPic and analysisProviderId have matching fields in
         * BookArrangementBean.JFHomeworkQuestionsBean.
         */
        public static class OtherAnalysisBean implements Serializable {
            private String analysis;
            private String analysisPic;
            private String analysisProviderId;
            private String teacherName;
            /**
             * False by default; only setCheck changes it.
             */
            private boolean check;

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public String getAnalysisPic() {
                return analysisPic;
            }

            public void setAnalysisPic(String analysisPic) {
                this.analysisPic = analysisPic;
            }

            public String getAnalysisProviderId() {
                return analysisProviderId;
            }

            public void setAnalysisProviderId(String analysisProviderId) {
                this.analysisProviderId = analysisProviderId;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        /**
         * The top-level question. It has only getters and, unlike its children, carries
         * analysisProviderId and a children list.
         */
        public static class QuestionBean implements Serializable {
            private String analysis;
            private String analysisProviderId;
            private String answer;
            /**
             * The sub-questions, each a ChildrenBean; null when the reply has none.
             */
            private List<ChildrenBean> children;
            private List<AudioAnalysisBean> continuousAudios;
            private List<String> imgs;
            /**
             * The user's own analysis is a single entry, while otherAnalysis is a list of entries
             * from others.
             */
            private OtherAnalysisBean myAnalysis;
            private List<OtherAnalysisBean> otherAnalysis;
            private String questionNum;
            private List<AudioAnalysisBean> singleAudios;
            private String unitId;

            public String getAnalysis() {
                return analysis;
            }

            public String getAnalysisProviderId() {
                return analysisProviderId;
            }

            public String getAnswer() {
                return answer;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public List<AudioAnalysisBean> getContinuousAudios() {
                return continuousAudios;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public OtherAnalysisBean getMyAnalysis() {
                return myAnalysis;
            }

            public List<OtherAnalysisBean> getOtherAnalysis() {
                return otherAnalysis;
            }

            public String getQuestionNum() {
                return questionNum;
            }

            public List<AudioAnalysisBean> getSingleAudios() {
                return singleAudios;
            }

            public String getUnitId() {
                return unitId;
            }

            /**
             * A sub-question. It has setters for every field, so its state can be changed after
             * reading. Compared with QuestionBean it has no analysisProviderId and no children,
             * and it adds state and check.
             */
            public static class ChildrenBean implements Serializable {
                private String analysis;
                private String answer;
                private List<AudioAnalysisBean> continuousAudios;
                private List<String> imgs;
                private OtherAnalysisBean myAnalysis;
                private List<OtherAnalysisBean> otherAnalysis;
                private String questionNum;
                private List<AudioAnalysisBean> singleAudios;
                /**
                 * An int that defaults to 0; its values are not interpreted in this class.
                 */
                private int state;
                private String unitId;
                /**
                 * False by default; set through setCheck.
                 */
                private boolean check;

                public String getAnalysis() {
                    return analysis;
                }

                public void setAnalysis(String analysis) {
                    this.analysis = analysis;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public List<AudioAnalysisBean> getContinuousAudios() {
                    return continuousAudios;
                }

                public void setContinuousAudios(List<AudioAnalysisBean> continuousAudios) {
                    this.continuousAudios = continuousAudios;
                }

                public List<String> getImgs() {
                    return imgs;
                }

                public void setImgs(List<String> imgs) {
                    this.imgs = imgs;
                }

                public OtherAnalysisBean getMyAnalysis() {
                    return myAnalysis;
                }

                public void setMyAnalysis(OtherAnalysisBean myAnalysis) {
                    this.myAnalysis = myAnalysis;
                }

                public List<OtherAnalysisBean> getOtherAnalysis() {
                    return otherAnalysis;
                }

                public void setOtherAnalysis(List<OtherAnalysisBean> otherAnalysis) {
                    this.otherAnalysis = otherAnalysis;
                }

                public String getQuestionNum() {
                    return questionNum;
                }

                public void setQuestionNum(String questionNum) {
                    this.questionNum = questionNum;
                }

                public List<AudioAnalysisBean> getSingleAudios() {
                    return singleAudios;
                }

                public void setSingleAudios(List<AudioAnalysisBean> singleAudios) {
                    this.singleAudios = singleAudios;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public String getUnitId() {
                    return unitId;
                }

                public void setUnitId(String unitId) {
                    this.unitId = unitId;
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
}
