package cn.dravaria.tfks.bean;

/**
 * The classes picked in SelectClaasActivity: their ids and names, comma-joined, and the grade.
 */
public class SelectClassEvent {
    public String id;
    public String name;
    public String group;

    public SelectClassEvent(String id, String name, String group) {
        this.id = id;
        this.name = name;
        this.group = group;
    }
}
