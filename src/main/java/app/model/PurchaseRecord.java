/*
 * Holds a purchase's order id, user email, user id, purchase token and purchase time, all as
 * strings. It has setters but no getters, so its values are read only through its public fields.
 */
package app.model;

/**
 * A Pro purchase as it is recorded in the database under its order id.
 */
public final class PurchaseRecord {
    public String orderId, userEmail, userId, purchaseToken, purchaseTime;

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public final void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }
}
