/*
 * Defines the shape of a question-by-unit reply. DataBean nests UnitQuestionsBean, which groups
 * one unit's QuestionsBean entries with count, expectTime, nameNo, pageIndex and an allCheck flag.
 * The outer class declares no field of its own and only hosts these types. UnitQuestionsBean has a
 * setter for every field, and QuestionsBean has setters for keyList, valueList, check and info, so
 * these can be changed after the reply is read while the other question fields stay read-only.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Reply of ListExerciseQuestionByUnit.
 */
public class ExerciseQuestionByUnitBean extends BaseBean implements Serializable {
    public static class DataBean implements Serializable {
        public static class UnitQuestionsBean implements Serializable {
            /**
             * Stored beside the questions list; setQuestions does not recompute it, so replacing
             * the list leaves count as it was.
             */
            private int count;
            /**
             * Stored as a long, as is each question's questionDuration; nothing here sums the
             * questions into it, so the two can differ.
             */
            private long expectTime;
            private int nameNo;
            private int pageIndex;
            private List<QuestionsBean> questions;
            private String unitId;
            private String unitName;
            /**
             * allCheck and each question's check are independent flags: setAllCheck does not touch
             * the questions, and setCheck does not update allCheck, so a caller keeping them in
             * step must do it itself.
             */
            private boolean allCheck;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public long getExpectTime() {
                return expectTime;
            }

            public void setExpectTime(long expectTime) {
                this.expectTime = expectTime;
            }

            public int getNameNo() {
                return nameNo;
            }

            public void setNameNo(int nameNo) {
                this.nameNo = nameNo;
            }

            public int getPageIndex() {
                return pageIndex;
            }

            public void setPageIndex(int pageIndex) {
                this.pageIndex = pageIndex;
            }

            public List<QuestionsBean> getQuestions() {
                return questions;
            }

            public void setQuestions(List<QuestionsBean> questions) {
                this.questions = questions;
            }

            public String getUnitId() {
                return unitId;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public boolean isAllCheck() {
                return allCheck;
            }

            public void setAllCheck(boolean allCheck) {
                this.allCheck = allCheck;
            }

            public static class QuestionsBean implements Serializable {
                private String difficultyName;
                /**
                 * keyList and valueList sit beside the options map and have setters, while options
                 * does not; nothing here keeps the two lists the same length or in step with
                 * options.
                 */
                private List<String> keyList;
                /**
                 * Both key and value are strings; the iteration order depends on the Map
                 * implementation that fills it.
                 */
                private Map<String, String> options;
                private long questionDuration;
                /**
                 * questionNum and useCount are held as text, so numeric comparison needs parsing;
                 * as strings, "10" sorts before "9".
                 */
                private String questionNum;
                private String questionStem;
                private String questionTypeName;
                private String useCount;
                private List<String> valueList;
                private boolean check;
                private String info;

                public String getDifficultyName() {
                    return difficultyName;
                }

                public List<String> getKeyList() {
                    return keyList;
                }

                public void setKeyList(List<String> keyList) {
                    this.keyList = keyList;
                }

                public Map<String, String> getOptions() {
                    return options;
                }

                public long getQuestionDuration() {
                    return questionDuration;
                }

                public String getQuestionNum() {
                    return questionNum;
                }

                public String getQuestionStem() {
                    return questionStem;
                }

                public String getQuestionTypeName() {
                    return questionTypeName;
                }

                public String getUseCount() {
                    return useCount;
                }

                public List<String> getValueList() {
                    return valueList;
                }

                public void setValueList(List<String> valueList) {
                    this.valueList = valueList;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public void setInfo(String info) {
                    this.info = info;
                }
            }
        }
    }
}
