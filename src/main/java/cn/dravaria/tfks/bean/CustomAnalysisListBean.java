/*
 * Server reply listing analyses by teachers: data holds an analysis list of BaseList entries. Each
 * entry gives an analysis id, its teacher's id and name, the text, a picture, a praise count and a
 * hasPraise flag. All values pass through plain getters and setters, with no checks or derived
 * fields.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

public class CustomAnalysisListBean extends BaseBean implements Serializable {
   /**
    * Null until set; getData returns it unchanged.
    */
   DataBaseBean data;

    public DataBaseBean getData() {
        return data;
    }

    public void setData(DataBaseBean data) {
        this.data = data;
    }

    public static class DataBaseBean implements Serializable {

        /**
         * The list field and the String inside each BaseList are both named analysis. Here it is a
         * List<BaseList>; in BaseList it is the text.
         */
        List<BaseList> analysis;

        public List<BaseList> getAnalysis() {
            return analysis;
        }

        public void setAnalysis(List<BaseList> analysis) {
            this.analysis = analysis;
        }

        public static class BaseList implements Serializable {
            /**
             * None of these five strings has a default, so each reads as null until set.
             */
            String analysisId, teacherId, teacherName, analysis, analysisPic;
            /**
             * praiseTeacherCount defaults to 0 and hasPraise to false. Each setter changes only
             * its own field, so the count is not derived from the flag.
             */
            int praiseTeacherCount;
            boolean hasPraise;

            public String getAnalysisId() {
                return analysisId;
            }

            public void setAnalysisId(String analysisId) {
                this.analysisId = analysisId;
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

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public String getAnalysisPic() {
                return analysisPic;
            }

            public void setAnalysisPic(String analysisPic) {
                this.analysisPic = analysisPic;
            }

            public int getPraiseTeacherCount() {
                return praiseTeacherCount;
            }

            public void setPraiseTeacherCount(int praiseTeacherCount) {
                this.praiseTeacherCount = praiseTeacherCount;
            }

            /**
             * The getter for hasPraise is named isHasPraise, while the setter is setHasPraise.
             */
            public boolean isHasPraise() {
                return hasPraise;
            }

            public void setHasPraise(boolean hasPraise) {
                this.hasPraise = hasPraise;
            }
        }

    }

}
