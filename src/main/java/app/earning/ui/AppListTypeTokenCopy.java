package app.earning.ui;

import app.model.AppInfo;

import wc.a_2;

import java.util.List;

/**
 * Same declaration as AppListTypeToken, fixing List<AppInfo> as a_2's type argument.
 */
class AppListTypeTokenCopy extends a_2<List<AppInfo>>
{
    public AppListTypeTokenCopy()
    {
        super();
    }
}
