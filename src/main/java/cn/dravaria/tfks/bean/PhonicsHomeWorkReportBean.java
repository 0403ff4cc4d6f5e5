/*
 * Holds a phonics homework report as a tree of Serializable holders. The data field leads to
 * DataBean, which keeps an overall scoreLevel and two lists. One list holds book homework types,
 * each with its MasteLevelsBean entries; the other holds cartoon homework types, each with its
 * CartoonPracticesBean entries. No class here declares a setter, so callers only read values
 * through getters. Every getter returns the stored reference itself, so a returned list is the
 * live list and edits to it change the bean.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryPhonicsHomeworkReport.
 */
public class PhonicsHomeWorkReportBean extends BaseBean implements Serializable {
    /**
     * Nothing in this class assigns it, so it stays null unless set from outside, and getData()
     * does no null check of its own; test it before reaching for the lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Both lists are null, not empty, when never assigned, so iterate only after a null check.
         */
        private List<BookHomeworkTypesBean> bookHomeworkTypes;
        private List<CartoonHomeworkTypesBean> cartoonHomeworkTypes;
        private String scoreLevel;

        public List<BookHomeworkTypesBean> getBookHomeworkTypes() {
            return bookHomeworkTypes;
        }

        public List<CartoonHomeworkTypesBean> getCartoonHomeworkTypes() {
            return cartoonHomeworkTypes;
        }

        public String getScoreLevel() {
            return scoreLevel;
        }

        public static class BookHomeworkTypesBean implements Serializable {
            private List<MasteLevelsBean> masteLevels;
            private String scoreLevel;
            private String title;
            private String typeId;

            public List<MasteLevelsBean> getMasteLevels() {
                return masteLevels;
            }

            public String getScoreLevel() {
                return scoreLevel;
            }

            public String getTitle() {
                return title;
            }

            public String getTypeId() {
                return typeId;
            }

            public static class MasteLevelsBean implements Serializable {
                /**
                 * A primitive int, so a missing value reads as 0 rather than null and cannot be
                 * told apart from a real count of zero.
                 */
                private int studentCount;

                public int getStudentCount() {
                    return studentCount;
                }
            }
        }

        public static class CartoonHomeworkTypesBean implements Serializable {
            private List<CartoonPracticesBean> cartoonPractices;
            private String scoreLevel;
            private String typeId;

            public List<CartoonPracticesBean> getCartoonPractices() {
                return cartoonPractices;
            }

            public String getScoreLevel() {
                return scoreLevel;
            }

            public String getTypeId() {
                return typeId;
            }

            public static class CartoonPracticesBean implements Serializable {
                /**
                 * correctRate is held as a String, so any arithmetic on it needs parsing first; an
                 * absent value reads as null.
                 */
                private String correctRate;
                private String questNo;

                public String getCorrectRate() {
                    return correctRate;
                }

                public String getQuestNo() {
                    return questNo;
                }
            }
        }
    }
}
