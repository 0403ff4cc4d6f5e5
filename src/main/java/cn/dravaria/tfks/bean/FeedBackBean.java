/*
 * Lists student feedback for a homework: data holds FeedbacksBean rows with avatar, studentName,
 * sex, feedback text, photos and a sound string, plus four playback fields. currentPosition,
 * duration, playTime and play carry setters, so code can track playback on the row itself while
 * the other fields stay read-only. The getters return the stored list and rows directly, so that
 * playback state lives on the shared object and every holder sees it.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryHomeworkStudentFeedbacks.
 */
public class FeedBackBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<FeedbacksBean> feedbacks;

        public List<FeedbacksBean> getFeedbacks() {
            return feedbacks;
        }

        public static class FeedbacksBean implements Serializable {
            private String avatar;
            /**
             * currentPosition and duration are ints that start at 0, and nothing here keeps
             * currentPosition within duration.
             */
            private int currentPosition;
            private int duration;
            private List<String> feedbackPhotos;
            private String feedbackSound;
            private String homeworkFeedback;
            private String playTime;
            private String sex;
            private String studentName;
            /**
             * Starts false and changes only through setPlay; nothing here clears it on other rows,
             * so several rows can hold true at once unless the caller resets them.
             */
            private boolean play;

            public String getAvatar() {
                return avatar;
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

            public List<String> getFeedbackPhotos() {
                return feedbackPhotos;
            }

            public String getFeedbackSound() {
                return feedbackSound;
            }

            public String getHomeworkFeedback() {
                return homeworkFeedback;
            }

            public String getPlayTime() {
                return playTime;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            public String getSex() {
                return sex;
            }

            public String getStudentName() {
                return studentName;
            }

            public boolean isPlay() {
                return play;
            }

            public void setPlay(boolean play) {
                this.play = play;
            }
        }
    }
}
