/*
 * Carries one user feedback entry as plain public fields with bean accessors. Unlike the other
 * model classes here, it is not Serializable and has no Gson annotations, so any Gson mapping
 * relies on the field names themselves.
 */
package app.model;

/*
 * POJO class to hold a feedback item's data.
 */
public final class Feedback {
    /**
     * feedbackDate defaults to 0 and the string fields to null until set; this class does not fix
     * the unit of the date.
     */
    public long feedbackDate;
    public String feedbackId;
    public String userEmail;
    public String userFeedback;
    public String userId;

    public final long getFeedbackDate() {
        return feedbackDate;
    }

    public final String getFeedbackId() {
        return feedbackId;
    }

    public final String getUserEmail() {
        return userEmail;
    }

    public final String getUserFeedback() {
        return userFeedback;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setFeedbackDate(long feedbackDate) {
        this.feedbackDate = feedbackDate;
    }

    public final void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public final void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public final void setUserFeedback(String userFeedback) {
        this.userFeedback = userFeedback;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
