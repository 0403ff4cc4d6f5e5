package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * Reply of ListBookTypeChildDic.
 */
public class ListBookTypeChildDicBean extends BaseBean implements Serializable {
}
