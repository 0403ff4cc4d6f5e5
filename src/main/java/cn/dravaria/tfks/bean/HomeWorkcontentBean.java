/*
 * Describes one homework's content as data, a DataBean holding homework-level text, sound, photos,
 * feedback and endTime, plus a bookHomeworks list with one BookHomeworksBean per book. Each book
 * entry carries its ids, name, type and cover, followed by one list per part kind:
 * cartoonHomework, dctx, khlx, ldkw, tkwly, ywdd and zxlx, each with its own nested types. The
 * same shape serves two replies, so any list reads null when a reply carries none of that kind.
 * Only preTypeName, keyList, valueList, ZxlxBean's count and words, and arrayString have setters;
 * every other field is read-only here.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Reply of QueryHomeworkContent and QueryStudentHomeworkScore.
 */
public class HomeWorkcontentBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The list is returned as stored, so a caller that sorts or trims it changes what every
         * later caller sees.
         */
        private List<BookHomeworksBean> bookHomeworks;
        /**
         * Kept as text; comparing it with a clock time needs parsing in a format this class does
         * not define.
         */
        private String endTime;
        /**
         * feedback, feedbackPhotos and feedbackSound mirror text, photos and sound as a second set
         * of the same three kinds, while studentFeedback is a separate string.
         */
        private String feedback;
        private List<String> feedbackPhotos;
        private String feedbackSound;
        /**
         * photos and feedbackPhotos read null, not empty, when unfilled, so iterating them needs a
         * null check.
         */
        private List<String> photos;
        private String sound;
        private String studentFeedback;
        private String text;

        public List<BookHomeworksBean> getBookHomeworks() {
            return bookHomeworks;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFeedback() {
            return feedback;
        }

        public List<String> getFeedbackPhotos() {
            return feedbackPhotos;
        }

        public String getFeedbackSound() {
            return feedbackSound;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public String getSound() {
            return sound;
        }

        public String getStudentFeedback() {
            return studentFeedback;
        }

        public String getText() {
            return text;
        }

        /**
         * Carries one book's identity plus one list per part kind; a kind the reply does not fill
         * reads null.
         */
        public static class BookHomeworksBean implements Serializable {
            private String bookHomeworkId;
            private String bookId;
            private String bookName;
            /**
             * Held as a string, and this class does not tie a given bookType to the per-kind lists
             * it fills.
             */
            private String bookType;
            private List<CartoonHomeworkBean> cartoonHomework;
            private String coverImage;
            private List<DctxBean> dctx;
            private List<KhlxBean> khlx;
            private List<LdkwBean> ldkw;
            /**
             * preTypeName is the only book-level field with a setter, so code can replace that
             * list after the reply is read; the per-kind lists cannot be swapped through this
             * class.
             */
            private List<String> preTypeName;
            private String subjectName;
            private List<TkwlyBean> tkwly;
            /**
             * Held as text, not a count, and nothing here sums the per-kind lists into it.
             */
            private String workTotal;
            private List<YwddBean> ywdd;
            private List<ZxlxBean> zxlx;

            public String getBookHomeworkId() {
                return bookHomeworkId;
            }

            public String getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getBookType() {
                return bookType;
            }

            public List<CartoonHomeworkBean> getCartoonHomework() {
                return cartoonHomework;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public List<DctxBean> getDctx() {
                return dctx;
            }

            public List<KhlxBean> getKhlx() {
                return khlx;
            }

            public List<LdkwBean> getLdkw() {
                return ldkw;
            }

            public List<String> getPreTypeName() {
                return preTypeName;
            }

            public void setPreTypeName(List<String> preTypeName) {
                this.preTypeName = preTypeName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public List<TkwlyBean> getTkwly() {
                return tkwly;
            }

            public String getWorkTotal() {
                return workTotal;
            }

            public List<YwddBean> getYwdd() {
                return ywdd;
            }

            public List<ZxlxBean> getZxlx() {
                return zxlx;
            }

            /**
             * Pairs a type string with an int score; an unfilled score reads 0, the same as a
             * scored zero.
             */
            public static class CartoonHomeworkBean implements Serializable {
                private String type;
                private int score;

                public String getType() {
                    return type;
                }

                public int getScore() {
                    return score;
                }
            }

            /**
             * Keeps score as an int but wordCount as a string, so totalling words across units
             * means parsing each one, for example "12" and "8" to 20.
             */
            public static class DctxBean implements Serializable {
                private String homeworkTypeId;
                private int score;
                private String unitName;
                private String wordCount;

                public String getHomeworkTypeId() {
                    return homeworkTypeId;
                }

                public int getScore() {
                    return score;
                }

                public String getUnitName() {
                    return unitName;
                }

                public String getWordCount() {
                    return wordCount;
                }
            }

            /**
             * Gathers one unit's results: a roster of HomeWorkStudentBean entries with finish
             * flags, and a list of KhlxQuestionsBean entries with per-question answers.
             */
            public static class KhlxBean implements Serializable {
                /**
                 * Held as a string here, while each question's finishStudentCount is an int;
                 * neither is checked against the other or against the roster's finish flags.
                 */
                private String finishStudentCount;
                private List<HomeWorkStudentBean> homeworkStudents;
                private List<KhlxQuestionsBean> questions;
                private String unitName;

                public String getFinishStudentCount() {
                    return finishStudentCount;
                }

                public List<HomeWorkStudentBean> getHomeworkStudents() {
                    return homeworkStudents;
                }

                public List<KhlxQuestionsBean> getQuestions() {
                    return questions;
                }

                public String getUnitName() {
                    return unitName;
                }

                public static class HomeWorkStudentBean implements Serializable {
                    private String studentName;
                    private boolean finish;

                    public String getStudentName() {
                        return studentName;
                    }

                    public boolean isFinish() {
                        return finish;
                    }
                }

                /**
                 * Each question carries its own totalStudent, finishStudentCount and
                 * errorStudentCount ints. A ratio such as errorStudentCount / finishStudentCount
                 * is int division: 3 / 10 gives 0, 3 * 100 / 10 gives 30, and a finishStudentCount
                 * of 0 throws ArithmeticException.
                 */
                public static class KhlxQuestionsBean implements Serializable {
                    /**
                     * Each KhlxStudentBean entry is a name with a correct flag; nothing here
                     * checks the list's size against finishStudentCount.
                     */
                    private List<KhlxStudentBean> answerStudents;
                    private String difficultyName;
                    private int errorStudentCount;
                    private int finishStudentCount;
                    private List<String> keyList;
                    /**
                     * keyList and valueList sit beside this map with setters, and nothing here
                     * keeps the lists in step with the map or with each other, so a caller pairing
                     * them by index must check both sizes first.
                     */
                    private Map<String, String> options;
                    private String questionStem;
                    private String questionTypeName;
                    private int totalStudent;
                    /**
                     * Held as text, while the student counts beside it are ints.
                     */
                    private String useCount;
                    private List<String> valueList;

                    public List<KhlxStudentBean> getAnswerStudents() {
                        return answerStudents;
                    }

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

                    public void setKeyList(List<String> keyList) {
                        this.keyList = keyList;
                    }

                    public Map<String, String> getOptions() {
                        return options;
                    }

                    public String getQuestionStem() {
                        return questionStem;
                    }

                    public String getQuestionTypeName() {
                        return questionTypeName;
                    }

                    public int getTotalStudent() {
                        return totalStudent;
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
                }

                /**
                 * The correct flag reads false when unfilled, the same as an explicit false.
                 */
                public static class KhlxStudentBean implements Serializable {
                    private String studentName;
                    private boolean correct;

                    public String getStudentName() {
                        return studentName;
                    }

                    public boolean isCorrect() {
                        return correct;
                    }
                }
            }

            /**
             * LdkwBean and TkwlyBean have the same four fields (count, homeworkTypeId, score and
             * unitName), but they are distinct classes, so code cannot pass one where the other is
             * expected.
             */
            public static class LdkwBean implements Serializable {
                private int count;
                private String homeworkTypeId;
                private int score;
                private String unitName;

                public int getCount() {
                    return count;
                }

                public String getHomeworkTypeId() {
                    return homeworkTypeId;
                }

                public int getScore() {
                    return score;
                }

                public String getUnitName() {
                    return unitName;
                }
            }

            public static class TkwlyBean implements Serializable {
                private int count;
                private String homeworkTypeId;
                private int score;
                private String unitName;

                public int getCount() {
                    return count;
                }

                public String getHomeworkTypeId() {
                    return homeworkTypeId;
                }

                public int getScore() {
                    return score;
                }

                public String getUnitName() {
                    return unitName;
                }
            }

            /**
             * Ties a unit to its page images and to sections that each name a page.
             */
            public static class YwddBean implements Serializable {
                private List<PagesBean> pages;
                private List<YwddBeanSecionsBean> sections;
                private String unitName;

                public List<PagesBean> getPages() {
                    return pages;
                }

                public List<YwddBeanSecionsBean> getSections() {
                    return sections;
                }

                public String getUnitName() {
                    return unitName;
                }

                public static class PagesBean implements Serializable {
                    private String img;
                    /**
                     * PagesBean.page is an int, while YwddBeanSecionsBean.page is a string, so
                     * matching a section to its page means converting one side, for example "2" to
                     * 2.
                     */
                    private int page;

                    public String getImg() {
                        return img;
                    }

                    public int getPage() {
                        return page;
                    }
                }

                public static class YwddBeanSecionsBean implements Serializable {
                    /**
                     * A list of strings; this class does not fix how many entries it holds or in
                     * what order they come.
                     */
                    private List<String> coord;
                    private String page;

                    public List<String> getCoord() {
                        return coord;
                    }

                    public String getPage() {
                        return page;
                    }
                }
            }

            /**
             * Holds words and listenAndTalk as two lists of WordsBean plus a count; setCount and
             * setWords are independent, so replacing words does not update count.
             */
            public static class ZxlxBean implements Serializable {
                private int count;
                private List<WordsBean> listenAndTalk;
                private String unitName;
                private List<WordsBean> words;

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public List<WordsBean> getListenAndTalk() {
                    return listenAndTalk;
                }

                public String getUnitName() {
                    return unitName;
                }

                public List<WordsBean> getWords() {
                    return words;
                }

                public void setWords(List<WordsBean> words) {
                    this.words = words;
                }

                public static class WordsBean implements Serializable {
                    private List<AppTypeBean> appType;
                    /**
                     * arrayString is the one WordsBean field with a setter, so code can overwrite
                     * it after the reply is read, while appType and sectionName stay as received.
                     */
                    private String arrayString;
                    private String sectionName;

                    public List<AppTypeBean> getAppType() {
                        return appType;
                    }

                    public String getArrayString() {
                        return arrayString;
                    }

                    public void setArrayString(String arrayString) {
                        this.arrayString = arrayString;
                    }

                    public String getSectionName() {
                        return sectionName;
                    }

                    /**
                     * Names one app type with typeCn, homeworkTypeId, a logo string and an int
                     * score that reads 0 when unfilled.
                     */
                    public static class AppTypeBean implements Serializable {
                        private String typeCn;
                        private String homeworkTypeId;
                        private String logo;
                        private int score;

                        public String getTypeCn() {
                            return typeCn;
                        }

                        public String getHomeworkTypeId() {
                            return homeworkTypeId;
                        }

                        public String getLogo() {
                            return logo;
                        }

                        public int getScore() {
                            return score;
                        }
                    }
                }
            }
        }
    }
}
