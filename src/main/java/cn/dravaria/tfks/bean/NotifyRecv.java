/*
 * Serves both the sent and the received notice replies with one data type holding a
 * MessageRecvBean list and a NotifySend list; a list that a reply never assigns reads null.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListTeacherNotificationSend and ListTeacherNotificationRecv.
 */
public class NotifyRecv extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<MessageRecvBean> notifyRecvs;
        private List<NotifySend> notifySends;

        public List<MessageRecvBean> getNotifyRecvs() {
            return notifyRecvs;
        }

        public List<NotifySend> getNotifySends() {
            return notifySends;
        }
    }
}
