/*
 * Wraps a homeworks list whose rows are CheckWorkListBean.DataBean.HomeworksBean, so both replies
 * share one row type; unlike that DataBean, this one has no time field and no setters.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListTeacherHomeworkByDay.
 */
public class HgCheckListBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<CheckWorkListBean.DataBean.HomeworksBean> homeworks;

        public List<CheckWorkListBean.DataBean.HomeworksBean> getHomeworks() {
            return homeworks;
        }
    }
}
