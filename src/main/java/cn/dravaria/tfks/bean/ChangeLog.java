/*
 * Holds one change entry with ctime and changeDesc as text and changeCount as an int; the class
 * exposes getters only, and an unfilled changeCount reads 0.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * One entry of the coin change log (ListTeacherChangeLog).
 */
public class ChangeLog implements Serializable {
    private String ctime;
    private int changeCount;
    private String changeDesc;

    public String getCtime() {
        return ctime;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public String getChangeDesc() {
        return changeDesc;
    }
}
