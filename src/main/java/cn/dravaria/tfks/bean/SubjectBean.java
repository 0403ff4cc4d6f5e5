package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectBean extends BaseBean implements Serializable {

    /**
     * Package-private, so classes in cn.dravaria.tfks.bean can replace it without the setter. It is
     * null until set.
     */
    SubjectListBean data;

    public SubjectListBean getData() {
        return data;
    }

    public void setData(SubjectListBean data) {
        this.data = data;
    }

    public static class SubjectListBean implements Serializable{

        List<SubjectBaseBean>items;

        public List<SubjectBaseBean> getItems() {
            return items;
        }

        public void setItems(List<SubjectBaseBean> items) {
            this.items = items;
        }
    }
}
