package app.model;

import java.io.Serializable;

import rc.b_2;

/*
 * POJO class to hold applications data.
 */
public final class AppInfo implements Serializable {
    /**
     * Fields start as empty strings and false, so a new instance returns no null. The setters
     * still accept null, and a null set there is returned as it is.
     */
    @b_2("name")
    public String name = "";
    @b_2("appId")
    public String appId = "";
    @b_2("appStoreId")
    public String appStoreId = "";
    @b_2("displayName")
    public String displayName = "";
    @b_2("platform")
    public String platform = "";
    @b_2("isLive")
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

    public final void setAppId(String str) {
        appId = str;
    }

    public final void setAppStoreId(String str) {
        appStoreId = str;
    }

    public final void setDisplayName(String str) {
        displayName = str;
    }

    public final void setLive(boolean z) {
        isLive = z;
    }

    public final void setName(String str) {
        name = str;
    }

    public final void setPlatform(String str) {
        platform = str;
    }
}
