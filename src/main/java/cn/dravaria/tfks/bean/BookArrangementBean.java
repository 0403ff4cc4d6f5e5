/*
 * Built by the app, not read back: every field has only a setter, except JFHomeworkBean's
 * questions list. Book-level fields sit beside one list per homework kind. Each list entry names a
 * unitId plus a count or a selection of questions, sections or app types. Most counts are Strings,
 * but workTotal, DctxBean.wordCount and ZxlxBean.appCount are ints. khlx and phonicsHomework share
 * the KhlxBean element type.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One book of the homework being assigned, sent in bookHomeworks of TeacherAssignHomework.
 */
public class BookArrangementBean implements Serializable {
    private String bookId;
    private String bookImg;
    private String bookType;
    private String bookTypeName;
    /**
     * Every homework list is null until its setter is called.
     */
    private List<DctxBean> dctx;
    private List<JFHomeworkBean> jfHomework;
    private List<KhlxBean> khlx;
    private List<LdkwBean> ldkw;
    private String name;
    /**
     * Uses KhlxBean, the same element type as khlx.
     */
    private List<KhlxBean> phonicsHomework;
    private String subjectName;
    private List<TkwlyBean> tkwly;
    /**
     * Set by the caller; nothing here adds it up from the lists.
     */
    private int workTotal;
    private List<YwtdBean> ywtd;
    private List<ZxlxBean> zxlx;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setBookTypeName(String bookTypeName) {
        this.bookTypeName = bookTypeName;
    }

    public void setDctx(List<DctxBean> dctx) {
        this.dctx = dctx;
    }

    public void setJfHomework(List<JFHomeworkBean> jfHomework) {
        this.jfHomework = jfHomework;
    }

    public void setKhlx(List<KhlxBean> khlx) {
        this.khlx = khlx;
    }

    public void setLdkw(List<LdkwBean> ldkw) {
        this.ldkw = ldkw;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhonicsHomework(List<KhlxBean> phonicsHomework) {
        this.phonicsHomework = phonicsHomework;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTkwly(List<TkwlyBean> tkwly) {
        this.tkwly = tkwly;
    }

    public void setWorkTotal(int workTotal) {
        this.workTotal = workTotal;
    }

    public void setYwtd(List<YwtdBean> ywtd) {
        this.ywtd = ywtd;
    }

    public void setZxlx(List<ZxlxBean> zxlx) {
        this.zxlx = zxlx;
    }

    /**
     * One unit and an int wordCount.
     */
    public static class DctxBean implements Serializable {
        private String unitId;
        private int wordCount;

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }

    /**
     * One unit and the questions chosen from it. Its getter lets a caller add questions after
     * setQuestions.
     */
    public static class JFHomeworkBean implements Serializable {
        /**
         * Null until setQuestions, so getQuestions returns null on a fresh instance.
         */
        private List<JFHomeworkQuestionsBean> questions;
        private String unitId;

        public List<JFHomeworkQuestionsBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<JFHomeworkQuestionsBean> questions) {
            this.questions = questions;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        /**
         * The analysis chosen for one question. Its analysis, analysisPic and analysisProviderId
         * mirror the fields of AnalysisBean's OtherAnalysisBean. analysisType is a String set by
         * the caller.
         */
        public static class JFHomeworkQuestionsBean implements Serializable {
            private String analysis;
            private String analysisPic;
            private String analysisProviderId;
            private String analysisType;
            private String questionNum;

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public void setAnalysisPic(String analysisPic) {
                this.analysisPic = analysisPic;
            }

            public void setAnalysisProviderId(String analysisProviderId) {
                this.analysisProviderId = analysisProviderId;
            }

            public void setAnalysisType(String analysisType) {
                this.analysisType = analysisType;
            }

            public void setQuestionNum(String questionNum) {
                this.questionNum = questionNum;
            }
        }
    }

    /**
     * A unit with a String count, a long expectTime and a list of question strings.
     */
    public static class KhlxBean implements Serializable {
        private String count;
        private long expectTime;
        private List<String> questions;
        private String unitId;

        public void setCount(String count) {
            this.count = count;
        }

        public void setExpectTime(long expectTime) {
            this.expectTime = expectTime;
        }

        public void setQuestions(List<String> questions) {
            this.questions = questions;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }

    /**
     * A unit and a String count; TkwlyBean below has the same shape.
     */
    public static class LdkwBean implements Serializable {
        private String count;
        private String unitId;

        public void setCount(String count) {
            this.count = count;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }

    /**
     * The same two fields as LdkwBean.
     */
    public static class TkwlyBean implements Serializable {
        private String count;
        private String unitId;

        public void setCount(String count) {
            this.count = count;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }

    /**
     * Like LdkwBean, but adds a list of section strings.
     */
    public static class YwtdBean implements Serializable {
        private String count;
        private List<String> sections;
        private String unitId;

        public void setCount(String count) {
            this.count = count;
        }

        public void setSections(List<String> sections) {
            this.sections = sections;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }

    /**
     * A unit with an int appCount and two lists of section entries, one for listenAndTalk and one
     * for words.
     */
    public static class ZxlxBean implements Serializable {
        private int appCount;
        private List<ListenAndTalkBean> listenAndTalk;
        private String unitId;
        private List<WordsBean> words;

        public void setAppCount(int appCount) {
            this.appCount = appCount;
        }

        public void setListenAndTalk(List<ListenAndTalkBean> listenAndTalk) {
            this.listenAndTalk = listenAndTalk;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setWords(List<WordsBean> words) {
            this.words = words;
        }

        /**
         * A sectionId with its list of appType strings; WordsBean has the same shape.
         */
        public static class ListenAndTalkBean implements Serializable {
            private List<String> appType;
            private String sectionId;

            public void setAppType(List<String> appType) {
                this.appType = appType;
            }

            public void setSectionId(String sectionId) {
                this.sectionId = sectionId;
            }
        }

        /**
         * The same shape as ListenAndTalkBean, used for the words list.
         */
        public static class WordsBean implements Serializable {
            private List<String> appType;
            private String sectionId;

            public void setAppType(List<String> appType) {
                this.appType = appType;
            }

            public void setSectionId(String sectionId) {
                this.sectionId = sectionId;
            }
        }
    }
}
