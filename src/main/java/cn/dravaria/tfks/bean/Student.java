/*
 * Holds one student as plain values. The text fields (avatar, coin, counts, names, ids) have
 * getters only, so only code that writes private fields directly, such as deserialization, can set
 * them. The flags check and onclick have setters so the app can change them.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * A student of a class.
 */
public class Student implements Serializable {
    private String avatar;
    /**
     * Coin and the three counts are kept as Strings and never parsed here, so any arithmetic on
     * them needs a conversion outside this class.
     */
    private String coin;
    private String name;
    private String progressiveCount;
    private String sex;
    private String speedstarCount;
    private String studentId;
    private String studentName;
    private String top3Count;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean check;
    private boolean onclick;

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getName() {
        return name;
    }

    public String getProgressiveCount() {
        return progressiveCount;
    }

    public String getSex() {
        return sex;
    }

    public String getSpeedstarCount() {
        return speedstarCount;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTop3Count() {
        return top3Count;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isOnclick() {
        return onclick;
    }

    public void setOnclick(boolean onclick) {
        this.onclick = onclick;
    }
}
