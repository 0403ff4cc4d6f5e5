/*
 * Holds a reply of question scores: data carries a list of QuestScoresBean and a voiceType flag.
 * Each entry has read-only en, score and voice as parsed. It also has currentPosition, duration
 * and play, which have setters and so can be written by the app after parsing.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryStudentHomeworkTypeQuestScore.
 */
public class StudentItemSrcoeBeas extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<QuestScoresBean> questScores;
        /**
         * Read-only like the list; it is a single flag for the whole reply, not per entry.
         */
        private boolean voiceType;

        public List<QuestScoresBean> getQuestScores() {
            return questScores;
        }

        public boolean isVoiceType() {
            return voiceType;
        }

        public static class QuestScoresBean implements Serializable {
            /**
             * The three settable fields start at 0, 0 and false and change only through their
             * setters.
             */
            private int currentPosition;
            private int duration;
            private String en;
            private int score;
            private String voice;
            private boolean play;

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

            public String getEn() {
                return en;
            }

            public int getScore() {
                return score;
            }

            public String getVoice() {
                return voice;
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
