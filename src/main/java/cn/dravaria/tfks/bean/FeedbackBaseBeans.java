/*
 * Serializable holder for a list of FeedbackBeans. The list starts as an empty ArrayList, so
 * getFeedback is non-null until setFeedback replaces it.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedbackBaseBeans
implements Serializable
{
	private List<FeedbackBeans> feedback = new ArrayList<FeedbackBeans>();

	public List<FeedbackBeans> getFeedback() {
		return this.feedback;
	}

	public void setFeedback(List<FeedbackBeans> feedback) {
		this.feedback = feedback;
	}

	public String toString() {
		return super.toString();
	}
}
