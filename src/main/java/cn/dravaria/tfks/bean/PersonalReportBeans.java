/*
 * Models a student's phonics homework score reply. Data holds cartoon homework types, each with a
 * title, a score level, a right flag per practice and scored sentences. It also holds homework
 * types that group words under a title, a top-level word list and a unionUnit flag. The same
 * WordsBean type serves the top-level words and the words inside each homework type.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryStudentPhonicsHomeworkScore.
 */
public class PersonalReportBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<CartoonHomeworkTypesBean> cartoonHomeworkTypes;
        private List<HomeworkTypesBean> homeworkTypes;
        private List<WordsBean> words;
        /**
         * A primitive flag, so it reads false when never assigned.
         */
        private boolean unionUnit;

        public List<CartoonHomeworkTypesBean> getCartoonHomeworkTypes() {
            return cartoonHomeworkTypes;
        }

        public List<HomeworkTypesBean> getHomeworkTypes() {
            return homeworkTypes;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        public boolean isUnionUnit() {
            return unionUnit;
        }

        public static class CartoonHomeworkTypesBean implements Serializable {
            /**
             * Only a right flag is kept per practice, so a tally such as 3 right out of 5 has to
             * be counted by the caller over this list.
             */
            private List<CartoonPracticesBean> cartoonPractices;
            private String scoreLevel;
            private List<SentencesBean> sentences;
            private String title;

            public List<CartoonPracticesBean> getCartoonPractices() {
                return cartoonPractices;
            }

            public String getScoreLevel() {
                return scoreLevel;
            }

            public List<SentencesBean> getSentences() {
                return sentences;
            }

            public String getTitle() {
                return title;
            }

            public static class CartoonPracticesBean implements Serializable {
                private boolean right;

                public boolean isRight() {
                    return right;
                }
            }

            public static class SentencesBean implements Serializable {
                private String en;
                /**
                 * Held as a String, so numeric use needs parsing; it is null when never assigned.
                 */
                private String score;

                public String getEn() {
                    return en;
                }

                public String getScore() {
                    return score;
                }
            }
        }

        public static class HomeworkTypesBean implements Serializable {
            private String title;
            private List<WordsBean> words;

            public String getTitle() {
                return title;
            }

            public List<WordsBean> getWords() {
                return words;
            }
        }

        public static class WordsBean implements Serializable {
            private String en;
            /**
             * Read through getMasteLevel, spelled as the field is; both boolean flags below read
             * false when never assigned.
             */
            private String masteLevel;
            private boolean listen;
            private boolean write;

            public String getEn() {
                return en;
            }

            public String getMasteLevel() {
                return masteLevel;
            }

            public boolean isListen() {
                return listen;
            }

            public boolean isWrite() {
                return write;
            }
        }
    }
}
