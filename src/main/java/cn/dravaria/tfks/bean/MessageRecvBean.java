/*
 * Holds one received notice: sender details, text, images, a voice value, extra key-value content
 * and a timestamp have getters only, while playback position, duration, play time text and the
 * check and play flags have setters for state that a caller keeps per notice.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A received notice (ListTeacherNotificationRecv).
 */
public class MessageRecvBean implements Serializable {
    private String content;
    /**
     * Changed only through its setter, like duration; both start at 0.
     */
    private int currentPosition;
    private int duration;
    private Map<String, String> extraContent;
    /**
     * A plain array returned as is, so a caller's writes to its elements show up in this bean.
     */
    private String[] images;
    private String playTime;
    private long recvId;
    private String sendName;
    private String sendSex;
    private String sendThumbnail;
    private String voice;
    private boolean check;
    private boolean play;
    /**
     * Its getter is getcTimestamp, with a lower-case c that follows the field name; it reads 0
     * when never assigned.
     */
    private long cTimestamp;

    public String getContent() {
        return content;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Map<String, String> getExtraContent() {
        return extraContent;
    }

    public String[] getImages() {
        return images;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public long getRecvId() {
        return recvId;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendSex() {
        return sendSex;
    }

    public String getSendThumbnail() {
        return sendThumbnail;
    }

    public String getVoice() {
        return voice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public long getcTimestamp() {
        return cTimestamp;
    }
}
