/*
 * Holds a preview response: a success flag and a data object listing game types. Each game type
 * has a count, an expected time and a list of phonics types, each with its own expected time.
 * Every accessor only stores or returns its field. The outer expectTime is not computed from the
 * inner ones, so the two can disagree unless the caller keeps them consistent.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * BaseBean's fields take part in Java serialization only if BaseBean itself is serializable; this
 * class's own fields always do.
 */
public class PhonicsHomeworkPreviewBeans extends BaseBean implements Serializable{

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
         * Null until setGameTypes runs; the getter hands back the stored list itself, not a copy.
         */
        private List<GameTypesBean> gameTypes;

        public List<GameTypesBean> getGameTypes() {
            return gameTypes;
        }

        public void setGameTypes(List<GameTypesBean> gameTypes) {
            this.gameTypes = gameTypes;
        }

        public static class GameTypesBean implements Serializable{

            private String gameType;
            /**
             * Defaults to 0 and is not tied to the size of phonicsTypes or to any other field.
             */
            private int gameCount;
            private int expectTime;
            private List<PhonicsTypesBean> phonicsTypes;

            public String getGameType() {
                return gameType;
            }

            public void setGameType(String gameType) {
                this.gameType = gameType;
            }

            public int getGameCount() {
                return gameCount;
            }

            public void setGameCount(int gameCount) {
                this.gameCount = gameCount;
            }

            public int getExpectTime() {
                return expectTime;
            }

            public void setExpectTime(int expectTime) {
                this.expectTime = expectTime;
            }

            public List<PhonicsTypesBean> getPhonicsTypes() {
                return phonicsTypes;
            }

            public void setPhonicsTypes(List<PhonicsTypesBean> phonicsTypes) {
                this.phonicsTypes = phonicsTypes;
            }

            public static class PhonicsTypesBean implements Serializable{

                private String typeName;
                /**
                 * Defaults to 0 when never set, which cannot be told apart from an explicit zero.
                 */
                private int expectTime;

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public int getExpectTime() {
                    return expectTime;
                }

                public void setExpectTime(int expectTime) {
                    this.expectTime = expectTime;
                }
            }
        }
    }
}
