/*
 * Holds one sent notice: content, send time, images, voice, target summary and the read and target
 * counters have getters only, while playback position, duration, play time text and the check and
 * play flags have setters so a caller can keep per-notice state.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * A sent notice (ListTeacherNotificationSend).
 */
public class NotifySend implements Serializable {
    private String content;
    private long ctimeRsp;
    private int currentPosition;
    private int duration;
    /**
     * The array is returned as is, so a caller's writes to its elements show up in this notice.
     */
    private String[] imagesRsp;
    private String notifyId;
    private String playTime;
    /**
     * Both counters are Strings, so comparing read against total, e.g. "12" of "30", needs parsing
     * first; each is null when never assigned.
     */
    private String readedTargetCounter;
    private SendedNotifyTargetSummary target;
    private String targetCounter;
    private String voice;
    private boolean check;
    private boolean play;

    public String getContent() {
        return content;
    }

    public long getCtimeRsp() {
        return ctimeRsp;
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

    public String[] getImagesRsp() {
        return imagesRsp;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getReadedTargetCounter() {
        return readedTargetCounter;
    }

    public SendedNotifyTargetSummary getTarget() {
        return target;
    }

    public String getTargetCounter() {
        return targetCounter;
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
}
