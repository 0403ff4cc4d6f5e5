/*
 * Holds the filter choices for a book search. DataBean lists book types, grades, level strings,
 * publishers and subjects. Each option class has a flag callers can set to mark a choice: selected
 * in most of them, islevel in LevelsBean. levels holds plain strings while levelsBeans holds
 * LevelsBean objects with a name and a flag. At the DataBean level only levelsBeans and publishers
 * can be replaced through setters, so code can build LevelsBean entries and store them here.
 * Getters return stored references, so toggling selected on a returned element changes the bean
 * itself.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryBookFilterDic.
 */
public class QueryBookFilterDicBean extends BaseBean implements Serializable {
    /**
     * Null until assigned from outside; getData() does not check it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<BookTypesBean> bookTypes;
        private List<GradesBean> grades;
        /**
         * levels and levelsBeans are separate fields. Setting levelsBeans does not change levels,
         * and nothing here keeps their sizes or order in step.
         */
        private List<String> levels;
        private List<LevelsBean> levelsBeans;
        private List<PublishersBean> publishers;
        private List<SubjectsBean> subjects;

        public List<BookTypesBean> getBookTypes() {
            return bookTypes;
        }

        public List<GradesBean> getGrades() {
            return grades;
        }

        public List<String> getLevels() {
            return levels;
        }

        public List<LevelsBean> getLevelsBeans() {
            return levelsBeans;
        }

        public void setLevelsBeans(List<LevelsBean> levelsBeans) {
            this.levelsBeans = levelsBeans;
        }

        public List<PublishersBean> getPublishers() {
            return publishers;
        }

        /**
         * Replaces the whole publisher list reference; the previous list is neither copied nor
         * cleared.
         */
        public void setPublishers(List<PublishersBean> publishers) {
            this.publishers = publishers;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public static class BookTypesBean implements Serializable {
            private String bookType;
            private String bookTypeName;
            /**
             * selected starts false and changes only through setSelected; GradesBean,
             * PublishersBean and SubjectsBean follow the same pattern.
             */
            private boolean selected;

            public String getBookType() {
                return bookType;
            }

            public String getBookTypeName() {
                return bookTypeName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class GradesBean implements Serializable {
            /**
             * grade is an int, so an absent value reads as 0, while gradeName is null in that
             * case.
             */
            private int grade;
            private String gradeName;
            private boolean selected;

            public int getGrade() {
                return grade;
            }

            public String getGradeName() {
                return gradeName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class LevelsBean implements Serializable {
            private String name;
            /**
             * islevel plays the role that selected plays in the other option classes; its accessor
             * is named isIslevel.
             */
            private boolean islevel;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isIslevel() {
                return islevel;
            }

            public void setIslevel(boolean islevel) {
                this.islevel = islevel;
            }
        }

        public static class PublishersBean implements Serializable {
            /**
             * PublishersBean alone lets id, versionName and selected be set, so a publisher entry
             * can be made or adjusted in code; name still has no setter.
             */
            private int id;
            private String name;
            private String versionName;
            private boolean selected;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public String getVersionName() {
                return versionName;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class SubjectsBean implements Serializable {
            private String subjectId;
            private String subjectName;
            private boolean selected;

            public String getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
