/*
 * Server reply whose data maps string keys to lists of class entries, reusing
 * ClazzListBean.ClazzBaseBean as the element type.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CreateClazzListBean extends BaseBean implements Serializable {
	CreateClazzBean data;

	public CreateClazzBean getData() {
		return data;
	}

	public void setData(CreateClazzBean data) {
		this.data = data;
	}

	public static class CreateClazzBean implements Serializable {
		/**
		 * Null until set. The map and its lists are stored and returned by reference, not copied.
		 */
		Map<String, List<ClazzListBean.ClazzBaseBean>> clazzMap;

		public Map<String, List<ClazzListBean.ClazzBaseBean>> getClazzMap() {
			return clazzMap;
		}

		public void setClazzMap(Map<String, List<ClazzListBean.ClazzBaseBean>> clazzMap) {
			this.clazzMap = clazzMap;
		}
	}

}
