/*
 * Pairs a position with the list of read entries that belongs to it, as a plain holder with
 * getters and setters and no logic of its own.
 */
package cn.dravaria.tfks.api;

import cn.dravaria.tfks.bean.YWDDBean;

import java.util.List;

public class YWDDEntity {
    private int position;//所在子线程位置
    private List<YWDDBean.DataBean.ReadsBean> childrenBean;//对应子线程的数据

    /**
     * The list is stored as passed and not copied, so later changes by the caller show through
     * getChildrenBean.
     */
    public YWDDEntity(int position, List<YWDDBean.DataBean.ReadsBean> childrenBean) {
        this.position = position;
        this.childrenBean = childrenBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<YWDDBean.DataBean.ReadsBean> getChildrenBean() {
        return childrenBean;
    }

    public void setChildrenBean(List<YWDDBean.DataBean.ReadsBean> childrenBean) {
        this.childrenBean = childrenBean;
    }
}
