/*
 * Server reply for a list of classes: data holds clazzList, and each ClazzBaseBean describes one
 * class by id, name, admin, school, grade, counts and logo. Each entry also carries four boolean
 * flags with setters named without the is prefix. Most String fields start empty, so their getters
 * return "" rather than null on a new entry.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

public class ClazzListBean extends BaseBean implements Serializable {
	/**
	 * Null until set, so callers check it before calling getClazzList.
	 */
	ClazzListBaseBean data;

	public ClazzListBaseBean getData() {
		return data;
	}

	public void setData(ClazzListBaseBean data) {
		this.data = data;
	}

	public static class ClazzListBaseBean implements Serializable {
		List<ClazzBaseBean> clazzList;

		public List<ClazzBaseBean> getClazzList() {
			return clazzList;
		}

		public void setClazzList(List<ClazzBaseBean> clazzList) {
			this.clazzList = clazzList;
		}

	}

	/**
	 * One class entry, also used as the element type of the map in CreateClazzListBean.
	 */
	public static class ClazzBaseBean implements Serializable {
		/**
		 * These six fields start as empty strings, so their getters return "" on a new entry.
		 * clazzLogo has no default and can be null.
		 */
		String clazzId = "", clazzName = "", adminPhone = "", schoolId = "",
				gradeName = "", adminName = "";
		/**
		 * All four default to 0, so a 0 read back cannot be told apart from a value that was never
		 * set.
		 */
		int adminTeacher, studentCount, teacherCount, grade;
		String clazzLogo;
		/**
		 * isCheck and isSeleCheck start false explicitly, and isApply and isJoin default to false.
		 * The setters are setCheck, setSeleCheck, setApply and setJoin.
		 */
		boolean isCheck = false, isApply, isSeleCheck = false, isJoin;

		public String getClazzLogo() {
			return clazzLogo;
		}

		public void setClazzLogo(String clazzLogo) {
			this.clazzLogo = clazzLogo;
		}

		public boolean isJoin() {
			return isJoin;
		}

		public void setJoin(boolean isJoin) {
			this.isJoin = isJoin;
		}

		public boolean isSeleCheck() {
			return isSeleCheck;
		}

		public void setSeleCheck(boolean isSeleCheck) {
			this.isSeleCheck = isSeleCheck;
		}

		public boolean isApply() {
			return isApply;
		}

		public void setApply(boolean isApply) {
			this.isApply = isApply;
		}

		public String getAdminName() {
			return adminName;
		}

		public void setAdminName(String adminName) {
			this.adminName = adminName;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}

		public String getClazzId() {
			return clazzId;
		}

		public void setClazzId(String clazzId) {
			this.clazzId = clazzId;
		}

		public String getClazzName() {
			return clazzName;
		}

		public void setClazzName(String clazzName) {
			this.clazzName = clazzName;
		}

		public int getAdminTeacher() {
			return adminTeacher;
		}

		public void setAdminTeacher(int adminTeacher) {
			this.adminTeacher = adminTeacher;
		}

		public String getAdminPhone() {
			return adminPhone;
		}

		public void setAdminPhone(String adminPhone) {
			this.adminPhone = adminPhone;
		}

		public String getSchoolId() {
			return schoolId;
		}

		public void setSchoolId(String schoolId) {
			this.schoolId = schoolId;
		}

		public int getStudentCount() {
			return studentCount;
		}

		public void setStudentCount(int studentCount) {
			this.studentCount = studentCount;
		}

		public int getTeacherCount() {
			return teacherCount;
		}

		public void setTeacherCount(int teacherCount) {
			this.teacherCount = teacherCount;
		}

		public int getGrade() {
			return grade;
		}

		public void setGrade(int grade) {
			this.grade = grade;
		}

		public String getGradeName() {
			return gradeName;
		}

		public void setGradeName(String gradeName) {
			this.gradeName = gradeName;
		}
	}
}
