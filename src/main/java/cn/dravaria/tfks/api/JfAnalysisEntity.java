package cn.dravaria.tfks.api;

import cn.dravaria.tfks.bean.AnalysisBean;

import java.util.List;

/**
 * The analyses chosen for one question, posted from JFAnalysisActivty back to the selection page.
 * index 0 toggles the question there, any other index unchecks it.
 */
public class JfAnalysisEntity {
    private String questionNum;
    private List<AnalysisBean.DataBean.QuestionBean.ChildrenBean> childrenBean;
    private int index;

    public JfAnalysisEntity(String questionNum, List<AnalysisBean.DataBean.QuestionBean.ChildrenBean> childrenBean, int index) {
        this.questionNum = questionNum;
        this.childrenBean = childrenBean;
        this.index = index;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public List<AnalysisBean.DataBean.QuestionBean.ChildrenBean> getChildrenBean() {
        return childrenBean;
    }

    public int getIndex() {
        return index;
    }
}
