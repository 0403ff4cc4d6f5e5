/*
 * Holds one homework unit as plain mutable data: the unit and its parent unit by id and name, a
 * homework type id, and a list of questions. Each question can carry answers, images, text or
 * recorded analyses, and a list of sub-questions. Objects nest one way: unit to JFDetailQuestions
 * to JFchildren, with OtherAnalysisBean and AudioAnalysisBean attached at both question levels. No
 * method computes or checks anything: each getter returns the stored field and each setter
 * replaces it. Callers can therefore fill and read the graph in any order, and any reference never
 * set stays null. Every class implements Serializable, so a whole graph can go through Java
 * serialization.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the runtime derives one from the class shape. Adding,
 * removing or retyping a field here or in a nested class therefore makes previously serialized
 * instances fail to deserialize. The fields have package access, so other classes in
 * cn.dravaria.tfks.bean can read and write them without the accessors.
 */
public class JFHomeworksBean implements Serializable {
	String unitId;
	String unitName;
	String parentUnitId;
	String parentUnitName;
	/**
	 * The list is stored and returned by reference with no copy, so a change made through
	 * getQuestions() shows up in every holder of the same list. Because List is only an interface,
	 * Java serialization succeeds only if the list object actually stored is serializable.
	 */
	List<JFDetailQuestions> questions;
	String homeworkTypeId;

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getParentUnitId() {
		return parentUnitId;
	}

	public void setParentUnitId(String parentUnitId) {
		this.parentUnitId = parentUnitId;
	}

	public String getParentUnitName() {
		return parentUnitName;
	}

	public void setParentUnitName(String parentUnitName) {
		this.parentUnitName = parentUnitName;
	}

	public List<JFDetailQuestions> getQuestions() {
		return questions;
	}

	public void setQuestions(List<JFDetailQuestions> questions) {
		this.questions = questions;
	}

	public String getHomeworkTypeId() {
		return homeworkTypeId;
	}

	public void setHomeworkTypeId(String homeworkTypeId) {
		this.homeworkTypeId = homeworkTypeId;
	}

	/**
	 * One written analysis entry, used both as a question's own myAnalysis and as an element of
	 * its otherAnalysis list. Nothing here ties teacherName or analysisProviderId to any other
	 * object.
	 */
	public static class OtherAnalysisBean implements Serializable {
		private String analysis;
		private String teacherName;
		private String analysisPic;
		private String analysisProviderId;
		/**
		 * The field is named isCheck, but its accessors isCheck() and setCheck() form a bean
		 * property named check. Code that maps by field name and code that maps by accessor
		 * therefore see different names. The value defaults to false.
		 */
		boolean isCheck;

		public String getAnalysisProviderId() {
			return analysisProviderId;
		}

		public void setAnalysisProviderId(String analysisProviderId) {
			this.analysisProviderId = analysisProviderId;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean check) {
			this.isCheck = check;
		}

		public String getAnalysis() {
			return analysis;
		}

		public void setAnalysis(String analysis) {
			this.analysis = analysis;
		}

		public String getTeacherName() {
			return teacherName;
		}

		public void setTeacherName(String teacherName) {
			this.teacherName = teacherName;
		}

		public String getAnalysisPic() {
			return analysisPic;
		}

		public void setAnalysisPic(String analysisPic) {
			this.analysisPic = analysisPic;
		}

	}

	/**
	 * Record for one audio item. Nothing here keeps currentPosition within 0..duration or links
	 * play to either value; each field changes only through its own setter.
	 */
	public static class AudioAnalysisBean implements Serializable {
		private String voice;
		private String playTime;

		private int currentPosition;
		private int duration;
		private boolean play;
		/**
		 * A second String beside playTime. Neither is derived from the other or from the int
		 * fields, so each must be set explicitly.
		 */
		private String newplayTime;

		public String getNewplayTime() {
			return newplayTime;
		}

		public void setNewplayTime(String newplayTime) {
			this.newplayTime = newplayTime;
		}

		public int getCurrentPosition() {
			return currentPosition;
		}

		public void setCurrentPosition(int currentPosition) {
			this.currentPosition = currentPosition;
		}

		public int getDuration() {
			return duration;
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}

		public boolean isPlay() {
			return play;
		}

		public void setPlay(boolean play) {
			this.play = play;
		}

		public String getVoice() {
			return voice;
		}

		public void setVoice(String voice) {
			this.voice = voice;
		}

		public String getPlayTime() {
			return playTime;
		}

		public void setPlayTime(String playTime) {
			this.playTime = playTime;
		}
	}

	/**
	 * One question carrying the same analysis, audio, answer and image fields as JFchildren, plus
	 * questionTitle and a children list, and no parent link. JFchildren has no children list of
	 * its own, so the question tree is at most two levels deep.
	 */
	public static class JFDetailQuestions implements Serializable {
		private String unitId;
		private String analysisType;
		private String analysis;
		private OtherAnalysisBean myAnalysis;
		private List<OtherAnalysisBean> otherAnalysis;
		private List<AudioAnalysisBean> singleAudios;
		private List<AudioAnalysisBean> continuousAudios;
		private String questionNum;
		private String answer;
		private String questionTitle;
		private List<String> imgs;
		List<String> doubtStudents;
		/**
		 * Sub-questions held by reference. The only link back is the parentQuestionNum string on
		 * each child, which nothing here checks against this question's questionNum.
		 */
		List<JFchildren> children;
		private String homeworkTypeId;
		private String analysisProviderId;
		private String bookHomeworkId;
		private String bookId;
		/**
		 * No setter exists for this flag, so apart from its default of false it can only be
		 * written by direct field access from this package or by reflection. The getter uses the
		 * get prefix rather than is.
		 */
		boolean unKnowQuestion;

		public boolean getUnKnowQuestion() {
			return unKnowQuestion;
		}

		public List<String> getDoubtStudents() {
			return doubtStudents;
		}

		public void setDoubtStudents(List<String> doubtStudents) {
			this.doubtStudents = doubtStudents;
		}

		public String getHomeworkTypeId() {
			return homeworkTypeId;
		}

		public void setHomeworkTypeId(String homeworkTypeId) {
			this.homeworkTypeId = homeworkTypeId;
		}

		public String getBookHomeworkId() {
			return bookHomeworkId;
		}

		public void setBookHomeworkId(String bookHomeworkId) {
			this.bookHomeworkId = bookHomeworkId;
		}

		public String getBookId() {
			return bookId;
		}

		public void setBookId(String bookId) {
			this.bookId = bookId;
		}

		public String getAnalysisType() {
			return analysisType;
		}

		public void setAnalysisType(String analysisType) {
			this.analysisType = analysisType;
		}

		public String getAnalysisProviderId() {
			return analysisProviderId;
		}

		public void setAnalysisProviderId(String analysisProviderId) {
			this.analysisProviderId = analysisProviderId;
		}

		public List<OtherAnalysisBean> getOtherAnalysis() {
			return otherAnalysis;
		}

		public void setOtherAnalysis(List<OtherAnalysisBean> otherAnalysis) {
			this.otherAnalysis = otherAnalysis;
		}

		public String getAnalysis() {
			return analysis;
		}

		public void setAnalysis(String analysis) {
			this.analysis = analysis;
		}

		public OtherAnalysisBean getMyAnalysis() {
			return myAnalysis;
		}

		public void setMyAnalysis(OtherAnalysisBean myAnalysis) {
			this.myAnalysis = myAnalysis;
		}

		public List<AudioAnalysisBean> getSingleAudios() {
			return singleAudios;
		}

		public void setSingleAudios(List<AudioAnalysisBean> singleAudios) {
			this.singleAudios = singleAudios;
		}

		public List<AudioAnalysisBean> getContinuousAudios() {
			return continuousAudios;
		}

		public void setContinuousAudios(List<AudioAnalysisBean> continuousAudios) {
			this.continuousAudios = continuousAudios;
		}

		public List<JFchildren> getChildren() {
			return children;
		}

		public void setChildren(List<JFchildren> children) {
			this.children = children;
		}

		public String getQuestionNum() {
			return questionNum;
		}

		public void setQuestionNum(String questionNum) {
			this.questionNum = questionNum;
		}

		public String getUnitId() {
			return unitId;
		}

		public void setUnitId(String unitId) {
			this.unitId = unitId;
		}

		public String getAnswer() {
			return answer;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}

		public String getQuestionTitle() {
			return questionTitle;
		}

		public void setQuestionTitle(String questionTitle) {
			this.questionTitle = questionTitle;
		}

		public List<String> getImgs() {
			return imgs;
		}

		public void setImgs(List<String> imgs) {
			this.imgs = imgs;
		}

		/**
		 * Sub-question of a JFDetailQuestions that adds state, parentQuestionNum and coords, and,
		 * unlike its parent type, has a setter for unKnowQuestion. As a static nested class it is
		 * created without any outer instance and is named
		 * JFHomeworksBean.JFDetailQuestions.JFchildren from outside.
		 */
		public static class JFchildren implements Serializable {
			private String unitId;
			private String analysisType;
			private String analysis;
			private OtherAnalysisBean myAnalysis;
			private List<OtherAnalysisBean> otherAnalysis;
			private List<AudioAnalysisBean> singleAudios;
			private List<AudioAnalysisBean> continuousAudios;
			private String questionNum;
			private String answer;

			private List<String> imgs;
			List<String> doubtStudents;
			private String homeworkTypeId;
			/**
			 * A plain int defaulting to 0; the code gives its values no range or meaning.
			 */
			int state;
			private String parentQuestionNum;
			/**
			 * Kept as strings with no parsing or length check, so their format is whatever the
			 * caller stored.
			 */
			private List<String> coords;
			private String analysisProviderId;
			boolean unKnowQuestion;
			private String bookHomeworkId;
			private String bookId;

			public boolean getUnKnowQuestion() {
				return unKnowQuestion;
			}

			public void setUnKnowQuestion(boolean unKnowQuestion) {
				this.unKnowQuestion = unKnowQuestion;
			}

			public String getBookHomeworkId() {
				return bookHomeworkId;
			}

			public void setBookHomeworkId(String bookHomeworkId) {
				this.bookHomeworkId = bookHomeworkId;
			}

			public String getBookId() {
				return bookId;
			}

			public void setBookId(String bookId) {
				this.bookId = bookId;
			}

			public int getState() {
				return state;
			}

			public void setState(int state) {
				this.state = state;
			}

			public String getAnalysisType() {
				return analysisType;
			}

			public void setAnalysisType(String analysisType) {
				this.analysisType = analysisType;
			}

			public String getParentQuestionNum() {
				return parentQuestionNum;
			}

			public void setParentQuestionNum(String parentQuestionNum) {
				this.parentQuestionNum = parentQuestionNum;
			}

			public List<String> getCoords() {
				return coords;
			}

			public void setCoords(List<String> coords) {
				this.coords = coords;
			}

			public List<OtherAnalysisBean> getOtherAnalysis() {
				return otherAnalysis;
			}

			public void setOtherAnalysis(List<OtherAnalysisBean> otherAnalysis) {
				this.otherAnalysis = otherAnalysis;
			}

			public String getAnalysis() {
				return analysis;
			}

			public void setAnalysis(String analysis) {
				this.analysis = analysis;
			}

			public OtherAnalysisBean getMyAnalysis() {
				return myAnalysis;
			}

			public void setMyAnalysis(OtherAnalysisBean myAnalysis) {
				this.myAnalysis = myAnalysis;
			}

			public List<AudioAnalysisBean> getSingleAudios() {
				return singleAudios;
			}

			public void setSingleAudios(List<AudioAnalysisBean> singleAudios) {
				this.singleAudios = singleAudios;
			}

			public List<AudioAnalysisBean> getContinuousAudios() {
				return continuousAudios;
			}

			public void setContinuousAudios(List<AudioAnalysisBean> continuousAudios) {
				this.continuousAudios = continuousAudios;
			}

			public String getAnalysisProviderId() {
				return analysisProviderId;
			}

			public void setAnalysisProviderId(String analysisProviderId) {
				this.analysisProviderId = analysisProviderId;
			}

			public String getQuestionNum() {
				return questionNum;
			}

			public void setQuestionNum(String questionNum) {
				this.questionNum = questionNum;
			}

			public String getUnitId() {
				return unitId;
			}

			public void setUnitId(String unitId) {
				this.unitId = unitId;
			}

			public String getAnswer() {
				return answer;
			}

			public void setAnswer(String answer) {
				this.answer = answer;
			}

			public String getHomeworkTypeId() {
				return homeworkTypeId;
			}

			public void setHomeworkTypeId(String homeworkTypeId) {
				this.homeworkTypeId = homeworkTypeId;
			}

			public List<String> getImgs() {
				return imgs;
			}

			public void setImgs(List<String> imgs) {
				this.imgs = imgs;
			}

			public List<String> getDoubtStudents() {
				return doubtStudents;
			}

			public void setDoubtStudents(List<String> doubtStudents) {
				this.doubtStudents = doubtStudents;
			}
		}
	}
}
