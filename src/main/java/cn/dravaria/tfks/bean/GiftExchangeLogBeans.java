package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * Reply of ListTeacherGiftExchangeLog.
 */
public class GiftExchangeLogBeans extends BaseBean implements Serializable {
}
