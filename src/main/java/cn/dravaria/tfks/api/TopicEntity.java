/*
 * Pairs an int position with a list of question beans taken from JFBookUnitContentBean. Getters
 * and setters read and replace both fields.
 */
package cn.dravaria.tfks.api;

import cn.dravaria.tfks.bean.JFBookUnitContentBean;

import java.util.List;

public class TopicEntity {

    private int position;
    /**
     * The list is stored as given, not copied, so changes made through the caller's reference show
     * up here too.
     */
    private List<JFBookUnitContentBean.DataBean.QuestionsBean> childrenBean;

    public TopicEntity(int position, List<JFBookUnitContentBean.DataBean.QuestionsBean> childrenBean) {

        this.position = position;
        this.childrenBean = childrenBean;

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<JFBookUnitContentBean.DataBean.QuestionsBean> getChildrenBean() {
        return childrenBean;
    }

    public void setChildrenBean(List<JFBookUnitContentBean.DataBean.QuestionsBean> childrenBean) {
        this.childrenBean = childrenBean;
    }


}
