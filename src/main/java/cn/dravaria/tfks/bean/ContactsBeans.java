/*
 * Holds a name and mobile pair that is set once in the constructor. The name is exposed only
 * through getFieldIndexBy, as the text the IndexableEntity list indexes by.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A contact of the phone book, listed by name.
 */
public class ContactsBeans implements Serializable, IndexableEntity {
    private String name;
    private String mobile;

    public ContactsBeans(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }
}
