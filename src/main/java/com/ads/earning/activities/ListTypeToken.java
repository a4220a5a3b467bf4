/*
 * Subclassing TypeToken keeps List<AppInfo> as a runtime generic type for Gson.
 */
package com.ads.earning.activities;

import java.util.List;

import app.model.AppInfo;

import com.google.gson.reflect.TypeToken;

class ListTypeToken extends TypeToken<List<AppInfo>> {
   public ListTypeToken() {
   }
}
