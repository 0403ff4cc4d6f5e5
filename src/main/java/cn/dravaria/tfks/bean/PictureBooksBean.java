/*
 * Carries one picture book's details for sending. Every field except cartoonHomework has only a
 * setter, so code fills the book through setters, and only the cartoonHomework list can be read
 * back through this class.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A picture book of the homework being assigned, sent in bookHomeworks of TeacherAssignHomework.
 */
public class PictureBooksBean implements Serializable {
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * up in this bean.
     */
    private List<String> cartoonHomework;
    private String bookId;
    private String bookImg;
    private String bookType;
    private String bookTypeName;
    private String name;
    private String subjectName;
    /**
     * An int, so a total that is never set reads as 0.
     */
    private int workTotal;

    public List<String> getCartoonHomework() {
        return cartoonHomework;
    }

    public void setCartoonHomework(List<String> cartoonHomework) {
        this.cartoonHomework = cartoonHomework;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setBookTypeName(String bookTypeName) {
        this.bookTypeName = bookTypeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setWorkTotal(int workTotal) {
        this.workTotal = workTotal;
    }
}
