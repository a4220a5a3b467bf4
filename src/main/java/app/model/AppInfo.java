/*
 * Holds one application's record as a Gson-mapped bean, with both public fields and getters and
 * setters, so callers can use either. Each @SerializedName key equals its field name, so renaming
 * a Java field keeps the JSON key unchanged.
 */
package app.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/*
 * POJO class to hold applications data.
 */
public final class AppInfo implements Serializable {
    /**
     * The string fields start as empty strings and isLive starts false. When Gson builds the
     * object through the implicit no-argument constructor, keys absent from the JSON keep these
     * defaults, but an explicit JSON null still stores null.
     */
    @SerializedName("name")
    public String name = "";
    @SerializedName("appId")
    public String appId = "";
    @SerializedName("appStoreId")
    public String appStoreId = "";
    @SerializedName("displayName")
    public String displayName = "";
    @SerializedName("platform")
    public String platform = "";
    @SerializedName("isLive")
    public boolean isLive = false;

    public final String getAppId() {
        return appId;
    }

    public final String getAppStoreId() {
        return appStoreId;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getName() {
        return name;
    }

    public final String getPlatform() {
        return platform;
    }

    public final boolean isLive() {
        return isLive;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setAppStoreId(String appStoreId) {
        this.appStoreId = appStoreId;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }
}
