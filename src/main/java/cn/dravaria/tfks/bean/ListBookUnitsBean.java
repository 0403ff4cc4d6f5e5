/*
 * Holds a response made of a success flag plus a data object. The data holds a list of units, each
 * with display text, position, counts, feature flags and a list of child units. Data nests one
 * way, from ListBookUnitsBean to DataBean to UnitsBean to ChildrenBean. Each accessor just stores
 * or returns its field, so null lists and zero counts pass through unchanged. Child entries link
 * back to their unit only through the parentUnitId string.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable here covers this class's own fields. Fields declared in BaseBean are written by
 * Java serialization only if BaseBean is itself serializable. No serialVersionUID is declared, so
 * the derived one changes whenever the class shape does.
 */
public class ListBookUnitsBean extends BaseBean implements Serializable{

    /**
     * Defaults to false and is not derived from data, so a non-null data with success false, or
     * the reverse, is possible; callers must check both.
     */
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        /**
         * Returned by reference, so editing the list from getUnits() edits this bean. It stays
         * null until setUnits is called.
         */
        private List<UnitsBean> units;

        public List<UnitsBean> getUnits() {
            return units;
        }

        public void setUnits(List<UnitsBean> units) {
            this.units = units;
        }

        /**
         * One unit. Under bean naming, the is-prefixed getters such as isHasFollow map to
         * properties hasFollow, hasListen, hasWord and leaf, which match the field names.
         */
        public static class UnitsBean implements Serializable{

            private String unitName;
            /**
             * Stored independently of children, so a unit marked leaf may still hold a non-empty
             * children list; no code here reconciles the two.
             */
            private boolean leaf;
            private int wordCount;
            /**
             * position and wordCount are plain ints defaulting to 0 with no range check, and
             * nothing here orders units by position.
             */
            private int position;
            private String sentenceId;
            private boolean hasListen;
            private String unitId;
            private boolean hasFollow;
            private String nameContent;
            private boolean hasWord;
            private List<ChildrenBean> children;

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

            public String getNameContent() {
                return nameContent;
            }

            public void setNameContent(String nameContent) {
                this.nameContent = nameContent;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getSentenceId() {
                return sentenceId;
            }

            public void setSentenceId(String sentenceId) {
                this.sentenceId = sentenceId;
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

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Child unit with the same flags and counts as UnitsBean, plus nameHead, nameNo and
             * parentUnitId. It has no children list, so the unit tree stops at two levels.
             */
            public static class ChildrenBean implements Serializable{
                private String nameContent;
                private String nameHead;
                /**
                 * An int kept apart from nameHead and nameContent; no code builds a combined name
                 * from the three.
                 */
                private int nameNo;
                /**
                 * Only a string copy of the owning unit's id; nothing here checks that it matches
                 * the unitId of the UnitsBean holding this child.
                 */
                private String parentUnitId;
                private int position;
                private String sentenceId;
                private boolean hasFollow;
                private boolean leaf;
                private boolean hasWord;
                private boolean hasListen;

                private String unitId;
                private String unitName;
                private int wordCount;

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

                public String getNameContent() {
                    return nameContent;
                }

                public void setNameContent(String nameContent) {
                    this.nameContent = nameContent;
                }

                public String getNameHead() {
                    return nameHead;
                }

                public void setNameHead(String nameHead) {
                    this.nameHead = nameHead;
                }

                public int getNameNo() {
                    return nameNo;
                }

                public void setNameNo(int nameNo) {
                    this.nameNo = nameNo;
                }

                public String getParentUnitId() {
                    return parentUnitId;
                }

                public void setParentUnitId(String parentUnitId) {
                    this.parentUnitId = parentUnitId;
                }

                public int getPosition() {
                    return position;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                public String getSentenceId() {
                    return sentenceId;
                }

                public void setSentenceId(String sentenceId) {
                    this.sentenceId = sentenceId;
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
            }
        }
    }
}
