/*
 * Holds one key and value pair, dicKey and dicValue, read-only, plus a check flag that starts
 * false and is the only field the app can change.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * A dictionary entry (QueryDictionary).
 */
public class SubjectBaseBean implements Serializable {
    private String dicKey;
    private String dicValue;
    private boolean check;

    public String getDicKey() {
        return dicKey;
    }

    public String getDicValue() {
        return dicValue;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
