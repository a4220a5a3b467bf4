package app.earning.ui;

import app.model.AppInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Same declaration as AppListTypeToken, fixing List<AppInfo> as TypeToken's type argument.
 */
class AppListTypeTokenCopy extends TypeToken<List<AppInfo>>
{
    public AppListTypeTokenCopy()
    {
        super();
    }
}
