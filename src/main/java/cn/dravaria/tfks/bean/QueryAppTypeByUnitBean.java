/*
 * Models one unit's app-type summary. DataBean holds the unit id and name, counters and times, and
 * two lists of sections, listenAndTalk and words. Sections of both lists share one shape: an id, a
 * sectionName and a list of AppTypesBean entries, so one AppTypesBean class describes app types
 * under either list. The counters and times have setters, while unitId, unitName and the two
 * section lists can only be read. AppTypesBean lets only its check flag change, and getters return
 * stored references, so edits to a returned list go into the bean.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryAppTypeByUnit.
 */
public class QueryAppTypeByUnitBean extends BaseBean implements Serializable {
    /**
     * Null until assigned from outside; getData() returns it without checking.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int appCount;
        private int chNum;
        private int chSize;
        /**
         * The time fields chTime, time and tsTime are long while the counts and sizes are int, so
         * a time above 2147483647, the int maximum, still fits; copying one into an int would wrap
         * it to a negative number.
         */
        private long chTime;
        /**
         * listenAndTalk and words have getters only, so their list references cannot be replaced
         * here, though their elements can still be changed through their own setters.
         */
        private List<ListenAndTalkBean> listenAndTalk;
        private long time;
        private int tsNum;
        private int tsSize;
        private long tsTime;
        private String unitId;
        private String unitName;
        private List<WordsBean> words;

        public int getAppCount() {
            return appCount;
        }

        public void setAppCount(int appCount) {
            this.appCount = appCount;
        }

        public int getChNum() {
            return chNum;
        }

        public void setChNum(int chNum) {
            this.chNum = chNum;
        }

        public int getChSize() {
            return chSize;
        }

        public void setChSize(int chSize) {
            this.chSize = chSize;
        }

        public long getChTime() {
            return chTime;
        }

        public void setChTime(long chTime) {
            this.chTime = chTime;
        }

        public List<ListenAndTalkBean> getListenAndTalk() {
            return listenAndTalk;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getTsNum() {
            return tsNum;
        }

        public void setTsNum(int tsNum) {
            this.tsNum = tsNum;
        }

        public int getTsSize() {
            return tsSize;
        }

        public void setTsSize(int tsSize) {
            this.tsSize = tsSize;
        }

        public long getTsTime() {
            return tsTime;
        }

        public void setTsTime(long tsTime) {
            this.tsTime = tsTime;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        /**
         * Shared element type of ListenAndTalkBean and WordsBean; only check has a setter, so
         * every other field keeps whatever value was put in place.
         */
        public static class AppTypesBean implements Serializable {
            private int count;
            private int durationTime;
            private String logo;
            private String typeCn;
            private String typeEn;
            /**
             * check starts false on a new instance and changes only through setCheck, the single
             * mutable field of this class.
             */
            private boolean check;

            public int getCount() {
                return count;
            }

            public int getDurationTime() {
                return durationTime;
            }

            public String getLogo() {
                return logo;
            }

            public String getTypeCn() {
                return typeCn;
            }

            public String getTypeEn() {
                return typeEn;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        public static class ListenAndTalkBean implements Serializable {
            private List<AppTypesBean> appTypes;
            private String id;
            private String sectionName;

            public List<AppTypesBean> getAppTypes() {
                return appTypes;
            }

            /**
             * Replaces the list reference itself; the old list is neither copied nor cleared, and
             * passing null makes getAppTypes() return null.
             */
            public void setAppTypes(List<AppTypesBean> appTypes) {
                this.appTypes = appTypes;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSectionName() {
                return sectionName;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }
        }

        /**
         * Has the same fields and accessors as ListenAndTalkBean but is a separate type, so a
         * List<WordsBean> cannot be passed where a List<ListenAndTalkBean> is expected.
         */
        public static class WordsBean implements Serializable {
            private List<AppTypesBean> appTypes;
            private String id;
            private String sectionName;

            public List<AppTypesBean> getAppTypes() {
                return appTypes;
            }

            public void setAppTypes(List<AppTypesBean> appTypes) {
                this.appTypes = appTypes;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSectionName() {
                return sectionName;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }
        }
    }
}
