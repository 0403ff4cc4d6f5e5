/*
 * Holds a city's district, id and name as Strings; with getters only, the values come from
 * deserialization rather than the app.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * A city (ListCityByName, QueryCity).
 */
public class SysCity implements Serializable {
    private String district;
    private String id;
    private String name;

    public String getDistrict() {
        return district;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
