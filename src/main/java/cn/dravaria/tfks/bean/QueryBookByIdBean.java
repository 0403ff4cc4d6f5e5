/*
 * Describes books for two replies. DataBean carries either a single book or a list of books, both
 * of type BookBean, so a caller reads getBook() or getList() depending on which one holds data. A
 * BookBean holds descriptive fields, a list of BookUnitsBean units that may each have ChildrenBean
 * children, and a list of PracticeTypesBean entries. It can also carry a BookArrangementBean and a
 * PictureBooksBean that callers attach, plus the onlineBuzhi and noOnlineBuzhi flags. The check
 * flags on units, children and practice types let selection state travel with the data. Getters
 * return stored references, so changing a returned list changes the book.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryBookById and ListBookFromTeacherBookShelf.
 */
public class QueryBookByIdBean extends BaseBean implements Serializable {
    /**
     * Null until assigned from outside; getData() returns it unchecked.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * book and list are separate fields and nothing here keeps them in step; either may be
         * null while the other is set.
         */
        private BookBean book;
        private List<BookBean> list;

        public BookBean getBook() {
            return book;
        }

        public List<BookBean> getList() {
            return list;
        }

        public static class BookBean implements Serializable {
            /**
             * Unlike most BookBean fields, this one has both a getter and a setter, so code can
             * attach an arrangement after the book is read; it starts null.
             */
            private BookArrangementBean bookArrangementBean;
            private String bookId;
            private String bookType;
            private String bookTypeName;
            /**
             * This list can only be read here; its BookUnitsBean elements stay editable through
             * their own setters.
             */
            private List<BookUnitsBean> bookUnits;
            private String courseType;
            private String coverImage;
            private String id;
            private String intro;
            private String level;
            private String name;
            /**
             * PictureBooksBean exposes only setters for most of its fields, so a caller fills one
             * and stores it here. The field holds that reference, not a copy, and starts null.
             */
            private PictureBooksBean pictureBooksBean;
            private List<PracticeTypesBean> practiceTypes;
            private String subjectName;
            /**
             * Two independent booleans, both false at first. Setting one does not clear the other,
             * so code that treats them as exclusive must set both.
             */
            private boolean noOnlineBuzhi;
            private boolean onlineBuzhi;

            public BookArrangementBean getBookArrangementBean() {
                return bookArrangementBean;
            }

            public void setBookArrangementBean(BookArrangementBean bookArrangementBean) {
                this.bookArrangementBean = bookArrangementBean;
            }

            public String getBookId() {
                return bookId;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public String getBookType() {
                return bookType;
            }

            public void setBookType(String bookType) {
                this.bookType = bookType;
            }

            public String getBookTypeName() {
                return bookTypeName;
            }

            public List<BookUnitsBean> getBookUnits() {
                return bookUnits;
            }

            public String getCourseType() {
                return courseType;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public String getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public PictureBooksBean getPictureBooksBean() {
                return pictureBooksBean;
            }

            public void setPictureBooksBean(PictureBooksBean pictureBooksBean) {
                this.pictureBooksBean = pictureBooksBean;
            }

            public List<PracticeTypesBean> getPracticeTypes() {
                return practiceTypes;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public boolean isNoOnlineBuzhi() {
                return noOnlineBuzhi;
            }

            public void setNoOnlineBuzhi(boolean noOnlineBuzhi) {
                this.noOnlineBuzhi = noOnlineBuzhi;
            }

            public boolean isOnlineBuzhi() {
                return onlineBuzhi;
            }

            public void setOnlineBuzhi(boolean onlineBuzhi) {
                this.onlineBuzhi = onlineBuzhi;
            }

            /**
             * A unit node in which every field has a setter, unlike ChildrenBean, so code can
             * build or edit a unit in place. nameContent, position, sentenceId and updateTime have
             * setters but no getters in this class, so once set they cannot be read back through
             * it.
             */
            public static class BookUnitsBean implements Serializable {
                private List<ChildrenBean> children;
                private String unitId;
                private String unitName;
                private int wordCount;
                private boolean check;
                private boolean hasExercise;
                private boolean hasFollow;
                private boolean hasListen;
                private boolean hasRead;
                private boolean hasWord;
                /**
                 * leaf is a plain flag with no link to children: setting leaf to true does not
                 * empty the children list, and an empty list does not set leaf.
                 */
                private boolean leaf;
                private String nameContent;
                /**
                 * An int, so a position that is never set reads as 0.
                 */
                private int position;
                private String sentenceId;
                private String updateTime;

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                /**
                 * Stores the given list reference as is; passing null makes getChildren() return
                 * null.
                 */
                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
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

                public int getWordCount() {
                    return wordCount;
                }

                public void setWordCount(int wordCount) {
                    this.wordCount = wordCount;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public boolean isHasExercise() {
                    return hasExercise;
                }

                public void setHasExercise(boolean hasExercise) {
                    this.hasExercise = hasExercise;
                }

                public boolean isHasFollow() {
                    return hasFollow;
                }

                public void setHasFollow(boolean hasFollow) {
                    this.hasFollow = hasFollow;
                }

                public boolean isHasListen() {
                    return hasListen;
                }

                public void setHasListen(boolean hasListen) {
                    this.hasListen = hasListen;
                }

                public boolean isHasRead() {
                    return hasRead;
                }

                public void setHasRead(boolean hasRead) {
                    this.hasRead = hasRead;
                }

                public boolean isHasWord() {
                    return hasWord;
                }

                public void setHasWord(boolean hasWord) {
                    this.hasWord = hasWord;
                }

                public boolean isLeaf() {
                    return leaf;
                }

                public void setLeaf(boolean leaf) {
                    this.leaf = leaf;
                }

                public void setNameContent(String nameContent) {
                    this.nameContent = nameContent;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                public void setSentenceId(String sentenceId) {
                    this.sentenceId = sentenceId;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                /**
                 * A child node of a unit. It repeats the unit's fields, but only check has a
                 * setter, so every other value stays as it was put in place.
                 */
                public static class ChildrenBean implements Serializable {
                    private String nameContent;
                    private int position;
                    private String sentenceId;
                    private String unitId;
                    private String unitName;
                    private String updateTime;
                    private int wordCount;
                    /**
                     * A child's check is independent of its parent unit's check; setting one
                     * leaves the other unchanged.
                     */
                    private boolean check;
                    private boolean hasExercise;
                    private boolean hasFollow;
                    private boolean hasListen;
                    private boolean hasRead;
                    private boolean hasWord;
                    private boolean leaf;

                    public String getNameContent() {
                        return nameContent;
                    }

                    public int getPosition() {
                        return position;
                    }

                    public String getSentenceId() {
                        return sentenceId;
                    }

                    public String getUnitId() {
                        return unitId;
                    }

                    public String getUnitName() {
                        return unitName;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public int getWordCount() {
                        return wordCount;
                    }

                    public boolean isCheck() {
                        return check;
                    }

                    public void setCheck(boolean check) {
                        this.check = check;
                    }

                    public boolean isHasExercise() {
                        return hasExercise;
                    }

                    public boolean isHasFollow() {
                        return hasFollow;
                    }

                    public boolean isHasListen() {
                        return hasListen;
                    }

                    public boolean isHasRead() {
                        return hasRead;
                    }

                    public boolean isHasWord() {
                        return hasWord;
                    }

                    public boolean isLeaf() {
                        return leaf;
                    }
                }
            }

            /**
             * A practice type offered for the book; only arrangement and check can change, and the
             * other fields are read-only through this class.
             */
            public static class PracticeTypesBean implements Serializable {
                /**
                 * isOnline is a String, so its getter is getIsOnline and any test on it needs a
                 * string comparison such as equals; it is null when absent.
                 */
                private String isOnline;
                private String practiceType;
                private String practiceTypeDes;
                /**
                 * arrangement and check are separate booleans, both false on a new instance, and
                 * nothing here ties one to the other.
                 */
                private boolean arrangement;
                private boolean check;

                public String getIsOnline() {
                    return isOnline;
                }

                public String getPracticeType() {
                    return practiceType;
                }

                public String getPracticeTypeDes() {
                    return practiceTypeDes;
                }

                public boolean isArrangement() {
                    return arrangement;
                }

                public void setArrangement(boolean arrangement) {
                    this.arrangement = arrangement;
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
