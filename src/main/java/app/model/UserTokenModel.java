/*
 * User record holding identity, device token, creation and last-login times, access and refresh
 * tokens, photo, the chosen publisher account and currency, and an active flag. The empty
 * constructor leaves every string null and active false. The full constructor sets every field at
 * once, so its arguments must follow the declared order, and many same-typed strings can be
 * swapped without a compile error. Only the refresh token has a getter.
 */
package app.model;

/**
 * The user record kept in the database under the user's id.
 */
public final class UserTokenModel {
    public String userId, userEmail, firstName, lastName, createdTime, deviceToken, lastLoginTime,
            accessToken, refreshToken, photoUrl, publisherId, accountName, currencyCode;
    public boolean active;

    public UserTokenModel() {
    }

    public UserTokenModel(String userId, String userEmail, String firstName, String lastName,
            String createdTime, String deviceToken, String lastLoginTime, String accessToken,
            String refreshToken, String photoUrl, String publisherId, String accountName,
            String currencyCode, boolean active) {
        this.userId = userId;
        this.userEmail = userEmail;
        this.firstName = firstName;
        this.lastName = lastName;
        this.createdTime = createdTime;
        this.deviceToken = deviceToken;
        this.lastLoginTime = lastLoginTime;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.photoUrl = photoUrl;
        this.publisherId = publisherId;
        this.accountName = accountName;
        this.currencyCode = currencyCode;
        this.active = active;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }
}
