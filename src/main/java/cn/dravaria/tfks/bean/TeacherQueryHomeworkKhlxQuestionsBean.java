/*
 * Holds a reply whose data is the nested KhlxBean of HomeWorkcontentBean, reusing that type;
 * getData returns null until the reply fills it.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * Reply of TeacherQueryHomeworkKhlxQuestions.
 */
public class TeacherQueryHomeworkKhlxQuestionsBean extends BaseBean implements Serializable {
    private HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean data;

    public HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean getData() {
        return data;
    }
}
