/*
 * Models a nested homework report as plain mutable holders with no logic beyond getters and
 * setters. The top object keeps a success flag and one DataBean; DataBean holds class-level
 * figures plus lists of book homework and mastery levels. Each book entry lists homework types,
 * each type lists units and cartoon items, and units fan out into questions and into sections
 * whose app types and items end in per-level Levels records. Every nested class is static, so each
 * level can be built, stored or serialized on its own without an enclosing instance.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * No serialVersionUID is declared in this class or its nested classes, so Java serialization
 * computes one from each class's shape; adding, removing or retyping a field changes that value,
 * and copies serialized before the change then fail to read with InvalidClassException.
 */
public class QueryHomeworkReportBean extends BaseBean implements Serializable{

    /**
     * Null until setData runs, so a chain such as getData().getBookHomeworks() has to check both
     * links before use.
     */
    private DataBean data;
    /**
     * Primitive, so it reads false both when false was stored and when setSuccess was never
     * called; the two cases cannot be told apart here.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the stored reference outright; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Holds the report body. Its getters return the stored references unchanged, so a list
     * obtained from getPhotos, getBookHomeworks or getMasteLevels is the bean's own list, and
     * adding or removing elements through it changes the bean.
     */
    public static class DataBean implements Serializable{

        private String homeworkId;
        /**
         * No status values are defined in this class; the int keeps whatever was set and is 0 when
         * never set.
         */
        private int status;
        /**
         * ctime and endTime stay as text; nothing here parses or compares them, so any ordering or
         * date check is done by the caller.
         */
        private String ctime;
        private String endTime;
        private String clazzName;
        private String gradeName;
        private String subjectId;
        private String subjectName;
        /**
         * finishedCount and studentCount are stored separately, with no check that the first is at
         * most the second. A completion ratio built from them must guard a studentCount of 0: for
         * example, finishedCount 5 divided by studentCount 0 in int arithmetic throws
         * ArithmeticException.
         */
        private int finishedCount;
        private int studentCount;
        private String text;
        private String sound;
        private String feedback;
        private String feedbackName;
        /**
         * Holds strings only; null means never set and is distinct from an empty list, so callers
         * iterating it need a null check.
         */
        private List<String> photos;
        /**
         * Each element is one book's homework with its own homework types. The order is whatever
         * list the setter received, since nothing here sorts it.
         */
        private List<BookHomeworksBean> bookHomeworks;
        /**
         * Pairs of masteLevel and levelName strings; nothing maps these to the masteLevel strings
         * carried by GamesTypeAppBeans or GamesTypeAppItemBeans, so any lookup between them is
         * done by callers matching text.
         */
        private List<MasteLevelsBean> masteLevels;

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getFeedbackName() {
            return feedbackName;
        }

        public void setFeedbackName(String feedbackName) {
            this.feedbackName = feedbackName;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public int getFinishedCount() {
            return finishedCount;
        }

        public void setFinishedCount(int finishedCount) {
            this.finishedCount = finishedCount;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getClazzName() {
            return clazzName;
        }

        public void setClazzName(String clazzName) {
            this.clazzName = clazzName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public List<BookHomeworksBean> getBookHomeworks() {
            return bookHomeworks;
        }

        public void setBookHomeworks(List<BookHomeworksBean> bookHomeworks) {
            this.bookHomeworks = bookHomeworks;
        }

        public List<MasteLevelsBean> getMasteLevels() {
            return masteLevels;
        }

        public void setMasteLevels(List<MasteLevelsBean> masteLevels) {
            this.masteLevels = masteLevels;
        }

        public static class MasteLevelsBean implements Serializable{

            /**
             * Kept as a String, so comparing it with other masteLevel values needs equals rather
             * than ==.
             */
            private String masteLevel;
            private String levelName;

            public String getMasteLevel() {
                return masteLevel;
            }

            public void setMasteLevel(String masteLevel) {
                this.masteLevel = masteLevel;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }
        }

        /**
         * Mixes private and package-private fields. Any class in cn.dravaria.tfks.bean can read and
         * write bookTypeName, workTotal and subjectName directly, bypassing the setters.
         */
        public static class BookHomeworksBean implements Serializable {

            private String bookHomeworkId;
            private String bookId;
            private String bookName;
            private String bookType;
            String bookTypeName;
            private String coverImage;
            /**
             * Defaults to 0 and is not derived from homeworkTypes; a nonzero total exists only if
             * it was set explicitly.
             */
            int workTotal;
            /**
             * Independent of DataBean.subjectName; nothing keeps the two equal.
             */
            String subjectName;
            /**
             * Null until set; each element is a homework type with its own units and cartoon
             * items.
             */
            private List<HomeworkTypesBean> homeworkTypes;

            public String getBookType() {
                return bookType;
            }

            public void setBookType(String bookType) {
                this.bookType = bookType;
            }

            public String getBookTypeName() {
                return bookTypeName;
            }

            public void setBookTypeName(String bookTypeName) {
                this.bookTypeName = bookTypeName;
            }

            public int getWorkTotal() {
                return workTotal;
            }

            public void setWorkTotal(int workTotal) {
                this.workTotal = workTotal;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getBookHomeworkId() {
                return bookHomeworkId;
            }

            public void setBookHomeworkId(String bookHomeworkId) {
                this.bookHomeworkId = bookHomeworkId;
            }

            public String getBookId() {
                return bookId;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public List<HomeworkTypesBean> getHomeworkTypes() {
                return homeworkTypes;
            }

            public void setHomeworkTypes(List<HomeworkTypesBean> homeworkTypes) {
                this.homeworkTypes = homeworkTypes;
            }

            /**
             * A homework type with a title, a practiceType and two lists, units and cartoonItems.
             * Both lists can be set on the same type; nothing here chooses between them, and
             * either may be null.
             */
            public static class HomeworkTypesBean implements Serializable {

                private String title;
                /**
                 * Free text here; this class lists no allowed values.
                 */
                private String practiceType;
                private List<UnitsBean> units;
                /**
                 * Null until set; elements are CartoonItemsBeans, a sibling of UnitsBean under
                 * this type.
                 */
                private List<CartoonItemsBeans> cartoonItems;

                public List<CartoonItemsBeans> getCartoonItems() {
                    return cartoonItems;
                }

                public void setCartoonItems(List<CartoonItemsBeans> cartoonItems) {
                    this.cartoonItems = cartoonItems;
                }

                public String getPracticeType() {
                    return practiceType;
                }

                public void setPracticeType(String practiceType) {
                    this.practiceType = practiceType;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<UnitsBean> getUnits() {
                    return units;
                }

                public void setUnits(List<UnitsBean> units) {
                    this.units = units;
                }

                /**
                 * One unit of a homework type: identifiers and names for the unit and its parent
                 * unit, counts, and three content lists. The counts are stored values, not
                 * computed from the lists.
                 */
                public static class UnitsBean implements Serializable{
                    /**
                     * Only a getter exists for count and no method here assigns it, so through
                     * this class's own methods it stays at the default 0.
                     */
                    private int count;
                    private String homeworkTypeId;
                    private String parentUnitId;
                    private String parentUnitName;
                    private String unitId;
                    private String unitName;
                    /**
                     * Stored per unit; it is not summed from the finishStudentCount values of
                     * nested app entries or items.
                     */
                    private int finishStudentCount;
                    /**
                     * expectTime and questionCount are package-private, so classes in
                     * cn.dravaria.tfks.bean can write them directly as well as through the
                     * setters. expectTime is a long whose unit is not stated here.
                     */
                    long expectTime;
                    /**
                     * Not tied to questions.size(); for example, a unit with questionCount 10 may
                     * hold a questions list of any length, or null.
                     */
                    int questionCount;
                    private List<QuestionsBeans> questions;
                    /**
                     * listenAndTalk and words share the GamesTypeBeans shape, so code that walks
                     * one list can walk the other the same way.
                     */
                    private List<GamesTypeBeans> listenAndTalk;
                    private List<GamesTypeBeans> words;

                    /**
                     * Independent of the words list; a wordCount of 0 can sit beside a non-empty
                     * words list.
                     */
                    private int wordCount;

                    public int getCount() {
                        return count;
                    }

                    public List<GamesTypeBeans> getWords() {
                        return words;
                    }

                    public void setWords(List<GamesTypeBeans> words) {
                        this.words = words;
                    }

                    public List<GamesTypeBeans> getListenAndTalk() {
                        return listenAndTalk;
                    }

                    public void setListenAndTalk(List<GamesTypeBeans> listenAndTalk) {
                        this.listenAndTalk = listenAndTalk;
                    }

                    public String getParentUnitId() {
                        return parentUnitId;
                    }

                    public void setParentUnitId(String parentUnitId) {
                        this.parentUnitId = parentUnitId;
                    }

                    public String getParentUnitName() {
                        return parentUnitName;
                    }

                    public void setParentUnitName(String parentUnitName) {
                        this.parentUnitName = parentUnitName;
                    }

                    public List<QuestionsBeans> getQuestions() {
                        return questions;
                    }

                    public void setQuestions(List<QuestionsBeans> questions) {
                        this.questions = questions;
                    }

                    public long getExpectTime() {
                        return expectTime;
                    }

                    public void setExpectTime(long expectTime) {
                        this.expectTime = expectTime;
                    }

                    public int getQuestionCount() {
                        return questionCount;
                    }

                    public void setQuestionCount(int questionCount) {
                        this.questionCount = questionCount;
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

                    public String getHomeworkTypeId() {
                        return homeworkTypeId;
                    }

                    public void setHomeworkTypeId(String homeworkTypeId) {
                        this.homeworkTypeId = homeworkTypeId;
                    }

                    public int getWordCount() {
                        return wordCount;
                    }

                    public void setWordCount(int wordCount) {
                        this.wordCount = wordCount;
                    }

                    public int getFinishStudentCount() {
                        return finishStudentCount;
                    }

                    public void setFinishStudentCount(int finishStudentCount) {
                        this.finishStudentCount = finishStudentCount;
                    }

                    /**
                     * A section holding app-type entries in two forms: three HashMaps from a
                     * String key to a list of GamesTypeAppBeans, and a plain list appTypes. Every
                     * field is package-private and null until set.
                     */
                    public static class GamesTypeBeans implements Serializable {
                        String sectionId;
                        String sectionName;

                        /**
                         * Declared as HashMap rather than Map, so the setters accept only a
                         * HashMap, and a caller holding another Map type must copy it into one.
                         * HashMap iteration order is unspecified, so showing keys in a fixed order
                         * needs sorting by the caller.
                         */
                        HashMap<String, List<GamesTypeAppBeans>>listenTypes;
                        HashMap<String, List<GamesTypeAppBeans>>pinxieTypes;
                        HashMap<String, List<GamesTypeAppBeans>>shiyiTypes;

                        /**
                         * Returns the map itself, so putting or removing entries through it
                         * changes this bean.
                         */
                        public HashMap<String, List<GamesTypeAppBeans>> getPinxieTypes() {
                            return pinxieTypes;
                        }

                        public void setPinxieTypes(HashMap<String, List<GamesTypeAppBeans>> pinxieTypes) {
                            this.pinxieTypes = pinxieTypes;
                        }

                        public HashMap<String, List<GamesTypeAppBeans>> getShiyiTypes() {
                            return shiyiTypes;
                        }

                        public void setShiyiTypes(HashMap<String, List<GamesTypeAppBeans>> shiyiTypes) {
                            this.shiyiTypes = shiyiTypes;
                        }

                        public HashMap<String, List<GamesTypeAppBeans>> getListenTypes() {
                            return listenTypes;
                        }

                        public void setListenTypes(HashMap<String, List<GamesTypeAppBeans>> listenTypes) {
                            this.listenTypes = listenTypes;
                        }

                        /**
                         * Declared among the methods but an ordinary package-private instance
                         * field like the others; position in the class body does not affect its
                         * use.
                         */
                        List<GamesTypeAppBeans> appTypes;

                        public String getSectionId() {
                            return sectionId;
                        }

                        public void setSectionId(String sectionId) {
                            this.sectionId = sectionId;
                        }

                        public String getSectionName() {
                            return sectionName;
                        }

                        public void setSectionName(String sectionName) {
                            this.sectionName = sectionName;
                        }

                        public List<GamesTypeAppBeans> getAppTypes() {
                            return appTypes;
                        }

                        public void setAppTypes(List<GamesTypeAppBeans> appTypes) {
                            this.appTypes = appTypes;
                        }

                        /**
                         * An app-type entry: labels and a logo, a title, per-level statistics in
                         * levels, a list of item entries, and summary figures for mastery,
                         * completions and correctness.
                         */
                        public static class GamesTypeAppBeans implements Serializable {
                            String typeEn;
                            String typeCn;
                            String logo;
                            String title;
                            /**
                             * Values reuse GamesTypeAppItemBeans.Levels, so an app entry and its
                             * items share one Levels type, and a change to Levels affects both.
                             */
                            HashMap<String,GamesTypeAppItemBeans.Levels> levels;
                            public HashMap<String, GamesTypeAppItemBeans.Levels> getLevels() {
                                return levels;
                            }

                            public void setLevels(HashMap<String, GamesTypeAppItemBeans.Levels> levels) {
                                this.levels = levels;
                            }

                            /**
                             * Holds GamesTypeAppItemBeans, which carry the same fields except
                             * title and items, so the tree ends at the item level.
                             */
                            List<GamesTypeAppItemBeans>items;

                            String masteLevel;

                            /**
                             * Defaults to 0; it is not summed from the items list.
                             */
                            int finishStudentCount;


                            /**
                             * Text, not a number; arithmetic on it needs parsing by the caller,
                             * and Integer.parseInt or Double.parseDouble throws
                             * NumberFormatException on non-numeric text such as a trailing percent
                             * sign.
                             */
                            String correctRate;
                            /**
                             * Defaults to false; the accessor uses the JavaBeans is-prefix form,
                             * so the property name seen by bean tools is hasScoreLevel.
                             */
                            boolean hasScoreLevel;


                            public String getTypeEn() {
                                return typeEn;
                            }

                            public void setTypeEn(String typeEn) {
                                this.typeEn = typeEn;
                            }

                            public String getTypeCn() {
                                return typeCn;
                            }

                            public void setTypeCn(String typeCn) {
                                this.typeCn = typeCn;
                            }

                            public String getLogo() {
                                return logo;
                            }

                            public void setLogo(String logo) {
                                this.logo = logo;
                            }

                            public boolean isHasScoreLevel() {
                                return hasScoreLevel;
                            }

                            public void setHasScoreLevel(boolean hasScoreLevel) {
                                this.hasScoreLevel = hasScoreLevel;
                            }

                            public String getCorrectRate() {
                                return correctRate;
                            }

                            public void setCorrectRate(String correctRate) {
                                this.correctRate = correctRate;
                            }

                            public String getMasteLevel() {
                                return masteLevel;
                            }

                            public void setMasteLevel(String masteLevel) {
                                this.masteLevel = masteLevel;
                            }

                            public int getFinishStudentCount() {
                                return finishStudentCount;
                            }

                            public void setFinishStudentCount(int finishStudentCount) {
                                this.finishStudentCount = finishStudentCount;
                            }


                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public List<GamesTypeAppItemBeans> getItems() {
                                return items;
                            }

                            public void setItems(List<GamesTypeAppItemBeans> items) {
                                this.items = items;
                            }

                            /**
                             * Shares no superclass with GamesTypeAppBeans, so a field added to one
                             * class is not present on the other unless it is added to both.
                             */
                            public static class GamesTypeAppItemBeans implements Serializable {
                                String typeEn;
                                String typeCn;
                                String logo;
                                /**
                                 * Keys map to Levels records; get on a missing key returns null,
                                 * not an empty Levels.
                                 */
                                HashMap<String,Levels> levels;
                                public HashMap<String, Levels> getLevels() {
                                    return levels;
                                }

                                public void setLevels(HashMap<String, Levels> levels) {
                                    this.levels = levels;
                                }



                                String masteLevel;

                                int finishStudentCount;
                                /**
                                 * Text like the correctRate of GamesTypeAppBeans; it needs the
                                 * same parsing before any arithmetic.
                                 */
                                String correctRate;
                                boolean hasScoreLevel;


                                public String getTypeEn() {
                                    return typeEn;
                                }

                                public void setTypeEn(String typeEn) {
                                    this.typeEn = typeEn;
                                }

                                public String getTypeCn() {
                                    return typeCn;
                                }

                                public void setTypeCn(String typeCn) {
                                    this.typeCn = typeCn;
                                }

                                public String getLogo() {
                                    return logo;
                                }

                                public void setLogo(String logo) {
                                    this.logo = logo;
                                }



                                public boolean isHasScoreLevel() {
                                    return hasScoreLevel;
                                }

                                public void setHasScoreLevel(boolean hasScoreLevel) {
                                    this.hasScoreLevel = hasScoreLevel;
                                }

                                public String getCorrectRate() {
                                    return correctRate;
                                }

                                public void setCorrectRate(String correctRate) {
                                    this.correctRate = correctRate;
                                }

                                public String getMasteLevel() {
                                    return masteLevel;
                                }

                                public void setMasteLevel(String masteLevel) {
                                    this.masteLevel = masteLevel;
                                }

                                public int getFinishStudentCount() {
                                    return finishStudentCount;
                                }

                                public void setFinishStudentCount(int finishStudentCount) {
                                    this.finishStudentCount = finishStudentCount;
                                }

                                /**
                                 * Per-level statistic: precent is held as a String and
                                 * studentCount as an int that defaults to 0.
                                 */
                                public static class Levels implements Serializable{
                                    String precent;
                                    int studentCount;

                                    public String getPrecent() {
                                        return precent;
                                    }

                                    public void setPrecent(String precent) {
                                        this.precent = precent;
                                    }

                                    public int getStudentCount() {
                                        return studentCount;
                                    }

                                    public void setStudentCount(int studentCount) {
                                        this.studentCount = studentCount;
                                    }
                                }
                            }

                        }
                    }

                    /**
                     * A question entry that repeats bookHomeworkId and homeworkTypeId, which also
                     * appear on BookHomeworksBean and UnitsBean; nothing here checks that these
                     * values match the entries enclosing it.
                     */
                    public static class QuestionsBeans implements Serializable{

                        private String bookHomeworkId;
                        private String homeworkTypeId;
                        /**
                         * A String, so sorting entries by it orders text rather than numbers: for
                         * example "10" comes before "2".
                         */
                        String questionNum;
                        /**
                         * Defaults to 0 when never set, the same value as a question no student
                         * marked.
                         */
                        int doubtStudentCount;

                        public String getBookHomeworkId() {
                            return bookHomeworkId;
                        }

                        public void setBookHomeworkId(String bookHomeworkId) {
                            this.bookHomeworkId = bookHomeworkId;
                        }

                        public String getHomeworkTypeId() {
                            return homeworkTypeId;
                        }

                        public void setHomeworkTypeId(String homeworkTypeId) {
                            this.homeworkTypeId = homeworkTypeId;
                        }

                        public String getQuestionNum() {
                            return questionNum;
                        }

                        public void setQuestionNum(String questionNum) {
                            this.questionNum = questionNum;
                        }

                        public int getDoubtStudentCount() {
                            return doubtStudentCount;
                        }

                        public void setDoubtStudentCount(int doubtStudentCount) {
                            this.doubtStudentCount = doubtStudentCount;
                        }
                    }


                }

                /**
                 * Carries type, homeworkTypeId, typeCn, typeName and finishStudentCount, every one
                 * package-private. The last three are declared after the methods, which Java
                 * allows because the methods can use any field of the class wherever it is
                 * declared.
                 */
                public static class CartoonItemsBeans implements Serializable {
                   String type;
                   String homeworkTypeId;

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getHomeworkTypeId() {
                        return homeworkTypeId;
                    }

                    public void setHomeworkTypeId(String homeworkTypeId) {
                        this.homeworkTypeId = homeworkTypeId;
                    }

                    public String getTypeCn() {
                        return typeCn;
                    }

                    public void setTypeCn(String typeCn) {
                        this.typeCn = typeCn;
                    }

                    public String getTypeName() {
                        return typeName;
                    }

                    public void setTypeName(String typeName) {
                        this.typeName = typeName;
                    }

                    public int getFinishStudentCount() {
                        return finishStudentCount;
                    }

                    public void setFinishStudentCount(int finishStudentCount) {
                        this.finishStudentCount = finishStudentCount;
                    }

                    String typeCn;
                    String typeName;
                   int finishStudentCount;
                }
            }
        }
    }
}
