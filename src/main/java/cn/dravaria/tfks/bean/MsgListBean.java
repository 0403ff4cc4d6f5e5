/*
 * Wraps the notice summary reply: data maps a string key to a receive summary with a type and
 * total and unread counts, and gives the sent count as a single int.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Reply of TeacherNotifySummary.
 */
public class MsgListBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * As a Map it holds each key once; getReceive returns the held map, which is null when
         * never assigned.
         */
        private Map<String, ReceiveBean> receive;
        private int send;

        public Map<String, ReceiveBean> getReceive() {
            return receive;
        }

        public int getSend() {
            return send;
        }

        public static class ReceiveBean implements Serializable {
            private int notifyCount;
            private String type;
            private int unreadNotifyCount;

            public int getNotifyCount() {
                return notifyCount;
            }

            public String getType() {
                return type;
            }

            public int getUnreadNotifyCount() {
                return unreadNotifyCount;
            }
        }
    }
}
