/*
 * Holds a teacher reply: data carries one TeacherBean with coin, invite code, name, phone, school
 * id and name, sex, id, thumbnail and token. Most fields have setters, so the app can change the
 * held teacher in place. inviteCode, teacherId and token have getters only and keep what was
 * parsed.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * Reply of TeacherLogin and TeacherRegister.
 */
public class UserTeacherBean extends BaseBean implements Serializable {
    /**
     * Public and read directly; MyReceiver reaches the teacher id through
     * data.getTeacher().getTeacherId(), which fails if data or teacher is null.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        private TeacherBean teacher;

        public TeacherBean getTeacher() {
            return teacher;
        }

        public static class TeacherBean implements Serializable {
            /**
             * An int here, while Student keeps its coin as a String; a missing value reads as 0.
             */
            private int coin;
            private String inviteCode;
            private String name;
            private String phone;
            private String schoolId;
            private String schoolName;
            private String sex;
            /**
             * No setter: MyReceiver sends this id with the push registration id, so it must stay
             * as the reply gave it.
             */
            private String teacherId;
            private String thumbnail;
            /**
             * Getter only, so the token changes only when a new reply replaces the bean.
             */
            private String token;

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getTeacherId() {
                return teacherId;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
