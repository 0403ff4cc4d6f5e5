package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * One entry of FeedbackBaseBeans.
 */
public class FeedbackBeans implements Serializable {
}
