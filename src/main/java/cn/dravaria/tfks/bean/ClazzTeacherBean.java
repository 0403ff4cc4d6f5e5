/*
 * Server reply listing teachers: data holds a teachers list of ClazzTeacherDataBean. Each entry
 * has id, name, phone, subjects, sex, thumbnail, an int admin flag and three booleans. Subjects
 * come in two shapes, an array of ids and a single names string.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

public class ClazzTeacherBean extends BaseBean implements Serializable {
	/**
	 * Null until set; getData returns it unchanged.
	 */
	ClazzTeacherListBean data;

	public ClazzTeacherListBean getData() {
		return data;
	}

	public void setData(ClazzTeacherListBean data) {
		this.data = data;
	}

	public static class ClazzTeacherDataBean implements Serializable {
		/**
		 * These strings have no defaults, so unlike the class entries in ClazzListBean they read
		 * as null until set.
		 */
		String teacherId, teacherName, teacherPhone;
		/**
		 * subjectIds is an array while subjectNames is one String, and this class does nothing to
		 * keep the two aligned.
		 */
		String[] subjectIds;
		String subjectNames;
		private String sex;
		/**
		 * An int defaulting to 0, the same shape as the adminTeacher field on
		 * ClazzListBean.ClazzBaseBean.
		 */
		int adminTeacher;
		/**
		 * Both default to false, and setCheck and setOnClickCheck each change only their own flag.
		 */
		boolean isCheck ,onClickCheck;
		private String thumbnail;

		/**
		 * Defaults to false and is read through isRegister.
		 */
		private boolean register;

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getSubjectNames() {
			return subjectNames;
		}

		public void setSubjectNames(String subjectNames) {
			this.subjectNames = subjectNames;
		}

		public String getTeacherPhone() {
			return teacherPhone;
		}

		public void setTeacherPhone(String teacherPhone) {
			this.teacherPhone = teacherPhone;
		}

		public String getThumbnail() {
			return thumbnail;
		}

		public void setThumbnail(String thumbnail) {
			this.thumbnail = thumbnail;
		}

		public boolean isRegister() {
			return register;
		}

		public void setRegister(boolean register) {
			this.register = register;
		}

		public boolean isOnClickCheck() {
			return onClickCheck;
		}

		public void setOnClickCheck(boolean onClickCheck) {
			this.onClickCheck = onClickCheck;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}

		public String getTeacherId() {
			return teacherId;
		}

		public void setTeacherId(String teacherId) {
			this.teacherId = teacherId;
		}

		public String getTeacherName() {
			return teacherName;
		}

		public void setTeacherName(String teacherName) {
			this.teacherName = teacherName;
		}

		public int getAdminTeacher() {
			return adminTeacher;
		}

		public void setAdminTeacher(int adminTeacher) {
			this.adminTeacher = adminTeacher;
		}

		/**
		 * Returns the stored array itself, so a caller's edits to its elements show up in this
		 * bean.
		 */
		public String[] getSubjectIds() {
			return subjectIds;
		}

		public void setSubjectIds(String[] subjectIds) {
			this.subjectIds = subjectIds;
		}


	}

	public static class ClazzTeacherListBean implements Serializable {
		List<ClazzTeacherDataBean> teachers;

		public List<ClazzTeacherDataBean> getTeachers() {
			return teachers;
		}

		public void setTeachers(List<ClazzTeacherDataBean> teachers) {
			this.teachers = teachers;
		}

	}
}
