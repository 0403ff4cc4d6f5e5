package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * A contact of the phone book.
 */
public class ContactsBeans implements Serializable {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
