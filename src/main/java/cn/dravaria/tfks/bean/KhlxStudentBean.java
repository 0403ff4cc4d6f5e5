/*
 * Models the student practice homework reply as nested lists: data holds homework units, each with
 * a unit name, right and wrong counts and its questions. Each question carries its stem, type
 * name, difficulty, per-student counts, a status and two string lists.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryStudentKhlxHomework.
 */
public class KhlxStudentBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<KhlxHomeworksBean> khlxHomeworks;

        public List<KhlxHomeworksBean> getKhlxHomeworks() {
            return khlxHomeworks;
        }

        public static class KhlxHomeworksBean implements Serializable {
            /**
             * Counts at unit level are Strings, while the per-question student counts below are
             * ints; callers must parse these, and they read null when never assigned.
             */
            private String errorQuestCount;
            private List<QuestionsBean> questions;
            private String rightQuestCount;
            private String unitName;

            public String getErrorQuestCount() {
                return errorQuestCount;
            }

            public List<QuestionsBean> getQuestions() {
                return questions;
            }

            public String getRightQuestCount() {
                return rightQuestCount;
            }

            public String getUnitName() {
                return unitName;
            }

            public static class QuestionsBean implements Serializable {
                private String difficultyName;
                private int errorStudentCount;
                private int finishStudentCount;
                /**
                 * This class does not link keyList to valueList or check that the two lists have
                 * the same length.
                 */
                private List<String> keyList;
                private String questionStem;
                private String questionTypeName;
                /**
                 * A bare int with no constants defined here for its values; it reads 0 when never
                 * assigned.
                 */
                private int studentStatus;
                /**
                 * Held as a String, unlike the int student counts beside it.
                 */
                private String useCount;
                private List<String> valueList;

                public String getDifficultyName() {
                    return difficultyName;
                }

                public int getErrorStudentCount() {
                    return errorStudentCount;
                }

                public int getFinishStudentCount() {
                    return finishStudentCount;
                }

                public List<String> getKeyList() {
                    return keyList;
                }

                public String getQuestionStem() {
                    return questionStem;
                }

                public String getQuestionTypeName() {
                    return questionTypeName;
                }

                public int getStudentStatus() {
                    return studentStatus;
                }

                public String getUseCount() {
                    return useCount;
                }

                public List<String> getValueList() {
                    return valueList;
                }
            }
        }
    }
}
