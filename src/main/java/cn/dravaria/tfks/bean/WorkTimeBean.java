/*
 * Holds a reply of homework by day. Data maps a String key to a list of HomeworksBean, each giving
 * a day, that day's homework details and whether any is not commented. Each HomeworkDetialsBean
 * names a class, grade and subject and carries a remark flag. Every field is read-only.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Reply of QueryTeacherHomeworkMonthReview.
 */
public class WorkTimeBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The keys are Strings taken as the reply gives them; each key maps to a list of days, and
         * a missing key returns null from the map.
         */
        private Map<String, List<HomeworksBean>> homeworks;

        public Map<String, List<HomeworksBean>> getHomeworks() {
            return homeworks;
        }

        public static class HomeworksBean implements Serializable {
            private String day;
            private List<HomeworkDetialsBean> homeworkDetials;
            /**
             * A per-day summary stored as its own field, not computed here from the remark flags
             * of the details.
             */
            private boolean existsNotComment;

            public String getDay() {
                return day;
            }

            public List<HomeworkDetialsBean> getHomeworkDetials() {
                return homeworkDetials;
            }

            public boolean isExistsNotComment() {
                return existsNotComment;
            }

            public static class HomeworkDetialsBean implements Serializable {
                private String clazzName;
                private String gradeName;
                private String subjectName;
                /**
                 * Read-only; it comes from the reply and nothing here sets it.
                 */
                private boolean remark;

                public String getClazzName() {
                    return clazzName;
                }

                public String getGradeName() {
                    return gradeName;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public boolean isRemark() {
                    return remark;
                }
            }
        }
    }
}
