/*
 * Declares a subclass of BaseBean that adds no fields or methods.
 */
package cn.dravaria.tfks.bean;

public class TeacherMeaageBean extends BaseBean {
}
