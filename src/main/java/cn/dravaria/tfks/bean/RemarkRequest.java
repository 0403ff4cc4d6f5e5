package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * One student's coins and remark, sent in remarkList of TeacherRemarkHomework.
 */
public class RemarkRequest implements Serializable {
    private int coin;
    private String remark;
    private String studentId;

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
