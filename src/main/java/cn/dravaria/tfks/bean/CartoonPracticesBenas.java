/*
 * Holds a practice set in nested levels: data, then a list of quests, then each quest's options.
 * Each quest has its own image, text, questNo, a right flag and a list of options, and each option
 * carries image, text and an answer flag. No field here has a setter, so every value comes from
 * whatever fills the object. A field left unfilled reads as null or false.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryStudentPhonicsCartoonPractices.
 */
public class CartoonPracticesBenas extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<QuestsBean> quests;

        public List<QuestsBean> getQuests() {
            return quests;
        }

        public static class QuestsBean implements Serializable {
            private String image;
            private List<OptionsBean> options;
            private String questNo;
            private String text;
            /**
             * Kept apart from the options' answer flags; nothing here derives one from the other.
             */
            private boolean right;

            public String getImage() {
                return image;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public String getQuestNo() {
                return questNo;
            }

            public String getText() {
                return text;
            }

            public boolean isRight() {
                return right;
            }

            public static class OptionsBean implements Serializable {
                private String image;
                private String text;
                /**
                 * Defaults to false when unfilled, so a missing flag reads the same as an explicit
                 * false.
                 */
                private boolean answer;

                public String getImage() {
                    return image;
                }

                public String getText() {
                    return text;
                }

                public boolean isAnswer() {
                    return answer;
                }
            }
        }
    }
}
