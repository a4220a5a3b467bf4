package app.earning.ui;

import app.model.AppInfo;

import wc.a_2;

import java.util.List;

/**
 * Subclassing keeps List<AppInfo> as a_2's type argument in the class signature, readable by
 * reflection despite erasure.
 */
class AppListTypeToken extends a_2<List<AppInfo>>
{
    public AppListTypeToken()
    {
        super();
    }
}
