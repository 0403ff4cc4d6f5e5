package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * Reply of QueryLastAppVersion.
 */
public class VersonBeans extends BaseBean implements Serializable {
}
