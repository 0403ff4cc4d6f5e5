/*
 * A reply of nested lists: data holds applyClazzs, and each entry is one class application with
 * its id, class logo and name, grade name, teacher name, ctime and callStatus. The types have only
 * getters, so values are only read from an instance.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListTeacherApplyClazzHistory.
 */
public class ApplyRecodeBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ApplyClazzsBean> applyClazzs;

        public List<ApplyClazzsBean> getApplyClazzs() {
            return applyClazzs;
        }

        /**
         * One application record.
         */
        public static class ApplyClazzsBean implements Serializable {
            private String applyId;
            private String clazzLogo;
            private String clazzName;
            /**
             * Kept as the String received; nothing here parses it.
             */
            private String ctime;
            private String gradeName;
            private String teacherName;
            /**
             * A primitive boolean, so it is false when the value was not set.
             */
            private boolean callStatus;

            public String getApplyId() {
                return applyId;
            }

            public String getClazzLogo() {
                return clazzLogo;
            }

            public String getClazzName() {
                return clazzName;
            }

            public String getCtime() {
                return ctime;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public boolean isCallStatus() {
                return callStatus;
            }
        }
    }
}
