package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryAppTypeByUnit.
 */
public class QueryAppTypeByUnitBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int appCount;
        private String chNum;
        private String chSize;
        private String chTime;
        private List<ListenAndTalkBean> listenAndTalk;
        private long time;
        private String tsNum;
        private String tsSize;
        private String tsTime;
        private String unitId;
        private String unitName;
        private List<WordsBean> words;

        public int getAppCount() {
            return appCount;
        }

        public void setAppCount(int appCount) {
            this.appCount = appCount;
        }

        public String getChNum() {
            return chNum;
        }

        public void setChNum(String chNum) {
            this.chNum = chNum;
        }

        public String getChSize() {
            return chSize;
        }

        public void setChSize(String chSize) {
            this.chSize = chSize;
        }

        public String getChTime() {
            return chTime;
        }

        public void setChTime(String chTime) {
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

        public String getTsNum() {
            return tsNum;
        }

        public void setTsNum(String tsNum) {
            this.tsNum = tsNum;
        }

        public String getTsSize() {
            return tsSize;
        }

        public void setTsSize(String tsSize) {
            this.tsSize = tsSize;
        }

        public String getTsTime() {
            return tsTime;
        }

        public void setTsTime(String tsTime) {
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

        public static class AppTypesBean implements Serializable {
            private int count;
            private int durationTime;
            private String logo;
            private String typeCn;
            private String typeEn;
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
