/*
 * Holds the fields of one homework book as strings, with a getter for each; info is the only field
 * that also has a setter, so it alone can be changed after the bean is built.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * One book of an assigned homework, read back from its JSON; info keeps that JSON.
 */
public class HtmlBookBean implements Serializable {
    private String bookId;
    private String bookImg;
    private String bookType;
    private String bookTypeName;
    private String info;
    private String name;
    private String subjectName;
    /**
     * Held as a String, not a number, so a caller doing arithmetic on it must parse it first; it
     * reads null when never assigned.
     */
    private String workTotal;

    public String getBookId() {
        return bookId;
    }

    public String getBookImg() {
        return bookImg;
    }

    public String getBookType() {
        return bookType;
    }

    public String getBookTypeName() {
        return bookTypeName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getWorkTotal() {
        return workTotal;
    }
}
