/*
 * Subclasses Gson's TypeToken so the generic List<AppInfo> type survives erasure when Gson reads
 * the stored list.
 */
package app.earning.ui;

import app.model.AppInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the List<AppInfo> type argument used to read the stored apps list. It must stay in step
 * with the cast where the adapter reads that list.
 */
class AppPackageTypeToken extends TypeToken<List<AppInfo>> {
    public AppPackageTypeToken() {}
}
