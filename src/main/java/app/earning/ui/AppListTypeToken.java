package app.earning.ui;

import app.model.AppInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps List<AppInfo> as TypeToken's type argument in the class signature, readable by
 * reflection despite erasure.
 */
class AppListTypeToken extends TypeToken<List<AppInfo>>
{
    public AppListTypeToken()
    {
        super();
    }
}
