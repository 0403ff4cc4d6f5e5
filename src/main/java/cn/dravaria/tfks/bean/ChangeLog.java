package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * One entry of the coin change log (ListTeacherChangeLog).
 */
public class ChangeLog implements Serializable {
}
