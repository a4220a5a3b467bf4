/*
 * Builds AdMob mediation report request bodies as JSON, POSTs them to the account's
 * mediationReport:generate URL through a ReportClient, and turns the returned row arrays into
 * ReportRow lists held by the DashboardData and ReportData singletons. initialize must run on the
 * shared instance before anything else, because it wires in the client, callback, context, request
 * queue and AppConfig that every request, parse and logError call uses. A string tag ties the
 * steps together. In the static builders the tag, or a range name, chooses the date window,
 * dimensions, APP filter and sort key. In the parsers the tag chooses which dimension values are
 * read from each row and which DashboardData list is replaced. Each parser ends by calling the
 * callback: onSuccess after storing its rows, or onError when the response text is not valid JSON.
 */
package app.auth;

import android.content.Context;

import com.android.volley.Request;

import app.model.DashboardData;
import app.model.ReportData;
import app.model.ReportRow;
import app.report.net.ReportCallback;
import app.report.net.ReportClient;
import app.report.net.ReportSink;

import network.ContextHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

import util.NumberFormatter;

/**
 * The class implements ReportSink and passes itself to the ReportClient it creates in initialize,
 * so the client has this object as its sink.
 */
public final class MediationReportManager implements ReportSink {
    /**
     * Created eagerly when the class loads. Its dashboardData and reportData are filled at
     * construction, but reportClient and callback stay null until initialize is called on it.
     */
    public static MediationReportManager instance = new MediationReportManager();
    /**
     * Set only by initialize. Every request method dereferences it, so calling one of them before
     * initialize throws NullPointerException.
     */
    public ReportClient reportClient;
    /**
     * Receives onSuccess or onError from each parser and from logError. It is also null until
     * initialize runs.
     */
    public ReportCallback callback;

    /**
     * This will hold the reference to the current instances for
     * the dashboard and report data variables
     */
    public DashboardData dashboardData                 = DashboardData.getInstance();
    /**
     * Only parseMediationParams writes here. The other parsers store their rows in dashboardData.
     */
    public ReportData reportData                       = ReportData.getInstance();

    /**
     * Sends the ALL PARAMS report request
     * @param reportSpec
     */
    public final void requestAllParamsReport(JSONObject reportSpec)
    {
        // The publisher id is read from AppConfig on every call and spliced into the account path.
        // Each request method builds this same URL, so only the tag and the body differ between
        // calls.
        String nurl             = "https://admob.googleapis.com/v1/accounts/"+ AppConfig.instance.getString("publisherId") +"/mediationReport:generate";
        // replaceAll takes a regex, but a single space matches literally. Each space in the
        // configured id becomes %20; no other character is encoded.
        nurl                    = nurl.replaceAll(" ", "%20");

        // The spec is sent as the POST body under the fixed tag tag_mediation_allparams, so the
        // caller does not choose the tag for this request.
        reportClient.fetchReport(Request.Method.POST, nurl, "tag_mediation_allparams", reportSpec);
    }

    /**
     * This is the method called when making report request
     * @param   iTag
     * @param   parent
     */
    public final void requestReportWithTag(String iTag, JSONObject parent)
    {
        // AppConfig must already be initialised here, which initialize does, or the publisher id
        // cannot be read.
        String nurl             = "https://admob.googleapis.com/v1/accounts/"+ AppConfig.instance.getString("publisherId") +"/mediationReport:generate";
        nurl                    = nurl.replaceAll(" ", "%20");

        // iTag passes through unchanged. The builders and parsers in this class branch on tag
        // strings of this form, so the tag decides how the matching response is read and stored.
        reportClient.fetchReport(Request.Method.POST, nurl, iTag, parent);
    }

    /**
     * This is the method called when making report request
     * @param   iTag
     * @param   parent
     */
    public final void requestReport(String iTag, JSONObject parent)
    {
        // The URL is built the same way as in requestReportWithTag.
        String nurl             = "https://admob.googleapis.com/v1/accounts/"+ AppConfig.instance.getString("publisherId") +"/mediationReport:generate";
        nurl                    = nurl.replaceAll(" ", "%20");

        // Same POST, URL, caller tag and body as requestReportWithTag.
        reportClient.fetchReport(Request.Method.POST, nurl, iTag, parent);
    }

    /**
     * This is the method called when making report request
     * @param   iTag
     * @param   parent
     */
    public final void requestReportForTag(String iTag, JSONObject parent)
    {
        // The URL is built the same way as in the two methods above.
        String nurl             = "https://admob.googleapis.com/v1/accounts/"+ AppConfig.instance.getString("publisherId") +"/mediationReport:generate";
        nurl                    = nurl.replaceAll(" ", "%20");

        // Same request as requestReportWithTag and requestReport, with the caller's tag and body.
        reportClient.fetchReport(Request.Method.POST, nurl, iTag, parent);
    }

    /**
     * Must run before any request, parse or logError call. It creates the client, stores the
     * callback, and gives the client its context and request queue.
     */
    public final void initialize(ReportCallback iCallback, Context context)
    {
        // The client gets this manager as its ReportSink.
        reportClient = new ReportClient(this);
        callback = iCallback;
        reportClient.context = context;
        // AppConfig gets the context before publisherId or currencyCode are read by the request
        // and build methods.
        AppConfig.instance.init(context);
        // The request queue comes from ContextHelper and is built from the same context the client
        // holds.
        reportClient.requestQueue = ContextHelper.createRequestQueue(context);
        AppConfig.instance.init(context);
    }

    /**
     * Builds the report spec for the given ===== DYNAMIC RANGE =====
     * @param  DYNAMIC_RANGE
     * @return the report spec
     */
    public static JSONObject buildRangeReportSpec(String DYNAMIC_RANGE)
    {
        // All six date parts start at 0. They stay 0 when DYNAMIC_RANGE matches none of the four
        // range names, and the spec then sends 0 for every year, month and day.
        int startDay                = 0;
        int startMonth              = 0;
        int startYear               = 0;
        int endDay                  = 0;
        int endMonth                = 0;
        int endYear                 = 0;
        // parentObject is created outside the try so it can be returned after any failure.
        // reportSpec is put into it last, so any exception, including one from a null
        // DYNAMIC_RANGE, returns an object with no keys.
        JSONObject parentObject     = new JSONObject();
        try
        {
            JSONObject nestedObject     = new JSONObject();
            Calendar cal        = null;

            // Range names are compared case-insensitively, so LAST_7_DAYS selects the same branch.
            if (DYNAMIC_RANGE.equalsIgnoreCase("last_7_days"))
            {
                //Get the end date for the week
                cal         = Calendar.getInstance();
                // The day ranges end yesterday, not today. Example: a run on 10 March 2024 gives
                // the end date 9 March 2024.
                cal.add(Calendar.DATE, -1);
                endDay      = cal.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based, so 1 is added to give the 1 to 12 month the spec
                // carries.
                endMonth    = cal.get(Calendar.MONTH) + 1;
                endYear     = cal.get(Calendar.YEAR);

                //Get the start date
                cal.add(Calendar.DATE, -6);
                // Six more days back gives a seven-day window that includes both ends: end 9
                // March, start 3 March.
                startDay    = cal.get(Calendar.DAY_OF_MONTH);
                startMonth  = cal.get(Calendar.MONTH) + 1;
                startYear   = cal.get(Calendar.YEAR);
            }
            else if (DYNAMIC_RANGE.equalsIgnoreCase("last_30_days"))
            {
                //Get yesterday's date as the end date
                cal         = Calendar.getInstance();
                // The 30-day window ends yesterday, like the 7-day one.
                cal.add(Calendar.DATE, -1);

                endDay      = cal.get(Calendar.DAY_OF_MONTH);
                endMonth    = cal.get(Calendar.MONTH) + 1;
                endYear     = cal.get(Calendar.YEAR);

                //30 days back
                cal.add(Calendar.DATE, -29);
                // Going 29 days back from the end gives 30 days inclusive. Example: end 9 March
                // 2024, start 9 February 2024, counting 29 February.
                startDay    = cal.get(Calendar.DAY_OF_MONTH);
                startMonth  = cal.get(Calendar.MONTH) + 1;
                startYear   = cal.get(Calendar.YEAR);

            }
            else if (DYNAMIC_RANGE.equalsIgnoreCase("last_90_days"))
            {
                cal         = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);

                endDay      = cal.get(Calendar.DAY_OF_MONTH);
                endMonth    = cal.get(Calendar.MONTH) + 1;
                endYear     = cal.get(Calendar.YEAR);

                //90 days back
                cal.add(Calendar.DATE, -89);
                // Going 89 days back gives 90 days inclusive, and the year is read from the
                // calendar so it can cross a boundary. Example: end 9 March 2024, start 11
                // December 2023.
                startDay    = cal.get(Calendar.DAY_OF_MONTH);
                startMonth  = cal.get(Calendar.MONTH) + 1;
                startYear   = cal.get(Calendar.YEAR);
            }
            else if (DYNAMIC_RANGE.equalsIgnoreCase("last_12_months"))
            {
                //Setup calendar
                Calendar calendar = Calendar.getInstance();

                //END DATE
                endDay          = calendar.get(Calendar.DATE);
                // The 12-month window ends today, not yesterday.
                endMonth        = calendar.get(Calendar.MONTH) + 1;
                endYear         = calendar.get(Calendar.YEAR);

                //Start Day;
                startDay        = 1;

                //Start Month
                calendar.set(Calendar.MONTH, endMonth);
                // MONTH was set to endMonth, which is already one-based, so the calendar lands on
                // the month after the current one. With day 1 and then 12 months back, the start
                // is the first of next month one year earlier. Example: on 15 March 2024 the start
                // is 1 April 2023, so the window covers April through March.
                calendar.set(Calendar.YEAR, endYear);
                calendar.set(Calendar.DATE, 1);
                // In December, endMonth 12 rolls the lenient default calendar into January of the
                // next year. Twelve months back then gives 1 January of the current year.
                calendar.add(Calendar.MONTH, - 12);

                // The values are read after the add, so the calendar settles the year change.
                startMonth        = calendar.get(Calendar.MONTH) + 1;
                startYear         = calendar.get(Calendar.YEAR);
            }
            //Date portion
            JSONObject dateRange    = new JSONObject();
            JSONObject startObj     = new JSONObject();
            // Each date part is sent as a string, not as a JSON number.
            startObj.put("year", String.valueOf(startYear));
            startObj.put("month", String.valueOf(startMonth));
            startObj.put("day", String.valueOf(startDay));
            //End Date Object
            JSONObject endObj    = new JSONObject();
            endObj.put("year", String.valueOf(endYear));
            endObj.put("month", String.valueOf(endMonth));
            endObj.put("day", String.valueOf(endDay));

            dateRange.put("startDate", startObj);
            dateRange.put("endDate", endObj);

            // The breakdown follows the range: per DATE for 7 and 30 days, per WEEK for 90 days,
            // per MONTH for 12 months. The same dimension is the sort key.
            JSONArray dimenArray    = new JSONArray();
            //Sort Conditions
            JSONArray sortConditions    = new JSONArray();
            JSONObject sortObj          = new JSONObject();

            //Add the metrix needed
            if (DYNAMIC_RANGE.equalsIgnoreCase("last_7_days") ||
                    DYNAMIC_RANGE.equalsIgnoreCase("last_30_days"))
            {
                dimenArray.put("DATE");
                sortObj.put("dimension", "DATE");
            }
            else if (DYNAMIC_RANGE.equalsIgnoreCase("last_90_days"))
            {
                dimenArray.put("WEEK");
                sortObj.put("dimension", "WEEK");
            }
            else if (DYNAMIC_RANGE.equalsIgnoreCase("last_12_months"))
            {
                dimenArray.put("MONTH");
                sortObj.put("dimension", "MONTH");
            }

            //Add the sort conditions to the array
            sortObj.put("order", "ASCENDING");
            // ASCENDING is always added. When no range matched, the one sort condition has an
            // order but no dimension, and the dimensions array stays empty.
            sortConditions.put(sortObj);

            // NumberFormatter.appId acts as a shared app selection. When it is non-empty, rows are
            // limited to that single APP value; when it is empty, no filter is sent. A null appId
            // throws here, and the empty parentObject is returned.
            if (!NumberFormatter.appId.equalsIgnoreCase(""))
            {
                JSONArray filterArray   = new JSONArray();
                JSONObject filterObj    = new JSONObject();
                JSONObject bundleObj    = new JSONObject();
                JSONArray bundleArr     = new JSONArray();
                bundleArr.put(NumberFormatter.appId);

                bundleObj.put("values", bundleArr);

                filterObj.put("dimension", "APP");
                filterObj.put("matchesAny", bundleObj);

                filterArray.put(filterObj);
                nestedObject.put("dimensionFilters", filterArray);
            }

            //Add the metrix all at once
            JSONArray metrixArray   = new JSONArray();
            // The eight metrics asked for here are the ones the parsers look up by name. Dropping
            // one leaves that field unset on every parsed ReportRow.
            metrixArray.put("ESTIMATED_EARNINGS");
            metrixArray.put("AD_REQUESTS");
            metrixArray.put("IMPRESSIONS");
            metrixArray.put("OBSERVED_ECPM");
            metrixArray.put("MATCH_RATE");
            metrixArray.put("CLICKS");
            metrixArray.put("MATCHED_REQUESTS");
            metrixArray.put("IMPRESSION_CTR");


            JSONObject localObj = new JSONObject();
            // Currency comes from AppConfig, so money metrics come back in the configured
            // currency. The language is fixed.
            localObj.put("currencyCode",AppConfig.instance.getString("currencyCode"));
            localObj.put("languageCode", "en-US");

            nestedObject.put("dateRange", dateRange);
            nestedObject.put("dimensions", dimenArray);
            nestedObject.put("metrics", metrixArray);
            nestedObject.put("localizationSettings", localObj);
            nestedObject.put("sortConditions", sortConditions);

            parentObject.put("reportSpec", nestedObject);

        }
        catch(Exception ex)
        {

        }
        return parentObject;
    }

    /**
     * This one builds the report spec for a single App
     * @param iReportTag
     * @param iRange
     * @param iPackage
     * @return the report spec
     */
    public static JSONObject buildAppReportSpec(String iReportTag, String iRange, String iPackage)
    {
        // The date windows are worked out exactly as in buildRangeReportSpec: the same four range
        // names, yesterday as the end of the day ranges, and today as the end of the 12-month
        // range.
        int startDay                = 0;
        int startMonth              = 0;
        int startYear               = 0;
        int endDay                  = 0;
        int endMonth                = 0;
        int endYear                 = 0;
        // A null iRange or iReportTag throws inside the try, and this object is returned with no
        // reportSpec key.
        JSONObject parentObject     = new JSONObject();
        try
        {
            JSONObject nestedObject = new JSONObject();
            Calendar cal            = null;

            if (iRange.equalsIgnoreCase("last_7_days"))
            {
                //Get the end date for the week
                cal         = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                endDay      = cal.get(Calendar.DAY_OF_MONTH);
                endMonth    = cal.get(Calendar.MONTH) + 1;
                endYear     = cal.get(Calendar.YEAR);

                //Get the start date
                cal.add(Calendar.DATE, -6);
                // Same seven-day inclusive window as in the range builder.
                startDay    = cal.get(Calendar.DAY_OF_MONTH);
                startMonth  = cal.get(Calendar.MONTH) + 1;
                startYear   = cal.get(Calendar.YEAR);
            }
            else if (iRange.equalsIgnoreCase("last_30_days"))
            {
                //Get yesterday's date as the end date
                cal         = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);

                endDay      = cal.get(Calendar.DAY_OF_MONTH);
                endMonth    = cal.get(Calendar.MONTH) + 1;
                endYear     = cal.get(Calendar.YEAR);

                //30 days back
                cal.add(Calendar.DATE, -29);
                startDay    = cal.get(Calendar.DAY_OF_MONTH);
                startMonth  = cal.get(Calendar.MONTH) + 1;
                startYear   = cal.get(Calendar.YEAR);

            }
            ///Add ninety days;
            else if (iRange.equalsIgnoreCase("last_90_days"))
            {
                cal         = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);

                endDay      = cal.get(Calendar.DAY_OF_MONTH);
                endMonth    = cal.get(Calendar.MONTH) + 1;
                endYear     = cal.get(Calendar.YEAR);

                //90 days back
                cal.add(Calendar.DATE, -89);
                startDay    = cal.get(Calendar.DAY_OF_MONTH);
                startMonth  = cal.get(Calendar.MONTH) + 1;
                startYear   = cal.get(Calendar.YEAR);

            }
            else if (iRange.equalsIgnoreCase("last_12_months"))
            {
                //Setup calendar
                Calendar calendar = Calendar.getInstance();

                //END DATE
                endDay          = calendar.get(Calendar.DATE);
                endMonth        = calendar.get(Calendar.MONTH) + 1;
                endYear         = calendar.get(Calendar.YEAR);

                //Start Day;
                startDay        = 1;

                //Start Month
                calendar.set(Calendar.MONTH, endMonth);
                calendar.set(Calendar.YEAR, endYear);
                calendar.set(Calendar.DATE, 1);
                calendar.add(Calendar.MONTH, - 12);

                startMonth        = calendar.get(Calendar.MONTH) + 1;
                startYear         = calendar.get(Calendar.YEAR);
            }
            //Date portion
            JSONObject dateRange    = new JSONObject();
            JSONObject startObj     = new JSONObject();
            startObj.put("year", String.valueOf(startYear));
            startObj.put("month", String.valueOf(startMonth));
            startObj.put("day", String.valueOf(startDay));
            //End Date Object
            JSONObject endObj    = new JSONObject();
            endObj.put("year", String.valueOf(endYear));
            endObj.put("month", String.valueOf(endMonth));
            endObj.put("day", String.valueOf(endDay));

            dateRange.put("startDate", startObj);
            dateRange.put("endDate", endObj);

            JSONArray dimenArray    = new JSONArray();
            //Sort Conditions
            JSONArray sortConditions    = new JSONArray();
            JSONObject sortObj          = new JSONObject();

            //Add the metrix needed
            if (iReportTag.equalsIgnoreCase("tag_app_report_earnings"))
            {
                // For tag_app_report_earnings the range still sets the dates, but rows are always
                // daily, so a 12-month earnings report asks for one row per day.
                dimenArray.put("DATE");
                sortObj.put("dimension", "DATE");
            }
            else if (iReportTag.equalsIgnoreCase("tag_app_report_adunits") ||
                    iReportTag.equalsIgnoreCase("tag_app_report_countries"))
            {
                // The entity dimension goes in first and the time dimension second. Example: a
                // 90-day ad-unit report sends AD_UNIT, WEEK and sorts by WEEK alone.
                if (iReportTag.equalsIgnoreCase("tag_app_report_adunits"))
                {
                    dimenArray.put("AD_UNIT");
                }
                else if (iReportTag.equalsIgnoreCase("tag_app_report_countries"))
                {
                    dimenArray.put("COUNTRY");
                }

                if (iRange.equalsIgnoreCase("last_7_days") ||
                        iRange.equalsIgnoreCase("last_30_days"))
                {
                    dimenArray.put("DATE");
                    sortObj.put("dimension", "DATE");
                }
                else if (iRange.equalsIgnoreCase("last_90_days"))
                {
                    dimenArray.put("WEEK");
                    sortObj.put("dimension", "WEEK");
                }
                else if (iRange.equalsIgnoreCase("last_12_months"))
                {
                    dimenArray.put("MONTH");
                    sortObj.put("dimension", "MONTH");
                }

            }

            //Add the sort conditions to the array
            sortObj.put("order", "ASCENDING");
            // A tag other than the three handled above leaves the dimensions empty and the sort
            // condition without a dimension.
            sortConditions.put(sortObj);

            //Add the dimension filters
            JSONArray filterArray   = new JSONArray();
            JSONObject filterObj    = new JSONObject();
            JSONObject bundleObj    = new JSONObject();
            JSONArray bundleArr     = new JSONArray();
            // Unlike the range builder, this APP filter is added unconditionally and uses
            // iPackage, not NumberFormatter.appId.
            bundleArr.put(iPackage);
            bundleObj.put("values", bundleArr);
            filterObj.put("dimension", "APP");
            filterObj.put("matchesAny", bundleObj);
            filterArray.put(filterObj);
            nestedObject.put("dimensionFilters", filterArray);

            //Add the metrix all at once
            JSONArray metrixArray   = new JSONArray();
            // Same eight metrics in the same order as the range builder.
            metrixArray.put("ESTIMATED_EARNINGS");
            metrixArray.put("AD_REQUESTS");
            metrixArray.put("IMPRESSIONS");
            metrixArray.put("OBSERVED_ECPM");
            metrixArray.put("MATCH_RATE");
            metrixArray.put("CLICKS");
            metrixArray.put("MATCHED_REQUESTS");
            metrixArray.put("IMPRESSION_CTR");

            JSONObject localObj = new JSONObject();
            localObj.put("currencyCode",AppConfig.instance.getString("currencyCode"));
            localObj.put("languageCode", "en-US");

            nestedObject.put("dateRange", dateRange);
            nestedObject.put("dimensions", dimenArray);
            nestedObject.put("metrics", metrixArray);
            nestedObject.put("localizationSettings", localObj);
            nestedObject.put("sortConditions", sortConditions);

            parentObject.put("reportSpec", nestedObject);

        }
        catch(Exception ex)
        {

        }
        return parentObject;
    }

    /**
     * This method takes the month data and generate a proper month report
     * @param iMonth
     * @param iYear
     * @param iReportTag
     * @return JSONObject
     */
    public static JSONObject buildMonthlyReportSpec(int iMonth, int iYear, String iReportTag)
    {
        // There are two date modes: one whole calendar month for the five month tags listed next,
        // or the three days ending today for any other tag.
        int startDay                = 0;
        int startMonth              = 0;
        int startYear               = 0;
        int endDay                  = 0;
        int endMonth                = 0;
        int endYear                 = 0;
        JSONObject parentObject     = new JSONObject();
        try
        {
            JSONObject nestedObject = new JSONObject();

            // This list contains tag_month_ediation_report_all_apps exactly as spelled. The same
            // spelling is tested later in this method and in parseMediationReport, so every copy
            // must stay identical for the branches to agree.
            if (iReportTag.equalsIgnoreCase("tag_month_mediation_report") ||
                    iReportTag.equalsIgnoreCase("tag_month_ediation_report_all_apps") ||
                    iReportTag.equalsIgnoreCase("tag_month_mediation_country") ||
                    iReportTag.equalsIgnoreCase("tag_month_mediation_adunits") ||
                    iReportTag.equalsIgnoreCase("tag_month_mediation_adsource"))
            {
                //Set Start Date - time (exactly minutes and seconds - now);
                Calendar nCalendar = Calendar.getInstance();
                // The calendar starts from now, but month, year and day are overwritten below, so
                // the time of day never reaches the dates sent.
                nCalendar.setTime(new Date());
                //Here, we expect a month always to have it's first day to be 1
                //The start date is 1
                startDay    = 1;
                startYear   = iYear;
                //Set the new calendar to this value
                nCalendar.set(Calendar.MONTH, iMonth);
                // iMonth goes straight into Calendar.MONTH, so it is zero-based: 0 is January and
                // 11 is December.
                nCalendar.set(Calendar.YEAR, iYear);
                // The day is set to 1 before the calendar recomputes its fields, so running on the
                // 31st cannot push the target month forward.
                nCalendar.set(Calendar.DATE, startDay);
                //Move to the last day of that month
                nCalendar.add(Calendar.MONTH, 1);
                // The first of the next month minus one day is the last day of the target month.
                // Example: iMonth 1, iYear 2024 gives 1 March 2024 minus one day, which is 29
                // February, so endDay is 29.
                nCalendar.add(Calendar.DATE, -1);
                //Get the details
                endDay      = nCalendar.get(Calendar.DAY_OF_MONTH);
                endMonth    = nCalendar.get(Calendar.MONTH) + 1;
                // endYear stays iYear. For iMonth 11 the calendar passes into January of the next
                // year, then steps back to 31 December, so the year is unchanged.
                endYear     = iYear;
                // The month window starts and ends in the same month.
                startMonth  = endMonth;
            }
            else
            {
                //Get today's date as the end date
                Calendar cal    = Calendar.getInstance();
                // For tags outside the month list the end is today, not yesterday as in the range
                // builders.
                endDay          = cal.get(Calendar.DAY_OF_MONTH);
                endMonth        = cal.get(Calendar.MONTH) + 1;
                endYear         = cal.get(Calendar.YEAR);
                //Do 2 days back for Start Date
                cal.add(Calendar.DATE, -2);
                startDay        = cal.get(Calendar.DAY_OF_MONTH);
                startMonth      = cal.get(Calendar.MONTH) + 1;
                // Two days back gives a three-day inclusive window. Example: on 2 March 2024 the
                // start is 29 February 2024.
                startYear       = cal.get(Calendar.YEAR);
            }
            //Date portion
            JSONObject dateRange    = new JSONObject();
            JSONObject startObj     = new JSONObject();
            startObj.put("year", String.valueOf(startYear));
            startObj.put("month", String.valueOf(startMonth));
            startObj.put("day", String.valueOf(startDay));
            //End Date Object
            JSONObject endObj    = new JSONObject();
            endObj.put("year", String.valueOf(endYear));
            endObj.put("month", String.valueOf(endMonth));
            endObj.put("day", String.valueOf(endDay));

            dateRange.put("startDate", startObj);
            dateRange.put("endDate", endObj);

            // The dimensions depend on the tag. The APP filter from NumberFormatter.appId is added
            // only in the month and per-entity branches, never for tag_mediation_report or
            // tag_mediation_report_all_apps.
            JSONArray dimenArray    = new JSONArray();

            if (iReportTag.equalsIgnoreCase("tag_mediation_report"))
            {
                dimenArray.put("DATE");
            }
            else if (iReportTag.equalsIgnoreCase("tag_mediation_report_all_apps"))
            {
                // The daily all-apps report breaks each day down by APP, and parseMediationReport
                // reads the APP value and label for this tag.
                dimenArray.put("DATE");
                dimenArray.put("APP");
            }
            else if (iReportTag.equalsIgnoreCase("tag_month_mediation_report"))
            {
                // The one-app month report still asks for daily rows inside the month.
                dimenArray.put("DATE");
                //Add a filter for just a particular app
                if (!NumberFormatter.appId.equalsIgnoreCase(""))
                {
                    JSONArray filterArray   = new JSONArray();
                    JSONObject filterObj    = new JSONObject();
                    JSONObject bundleObj    = new JSONObject();
                    JSONArray bundleArr     = new JSONArray();
                    bundleArr.put(NumberFormatter.appId);
                    bundleObj.put("values", bundleArr);
                    filterObj.put("dimension", "APP");
                    filterObj.put("matchesAny", bundleObj);
                    filterArray.put(filterObj);
                    nestedObject.put("dimensionFilters", filterArray);
                }
            }
            else if (iReportTag.equalsIgnoreCase("tag_month_ediation_report_all_apps"))
            {
                // The month all-apps report uses MONTH rather than DATE, together with APP.
                // parseMediationReport reads MONTH for this tag.
                dimenArray.put("MONTH");
                dimenArray.put("APP");
                //Add a filter for just a particular app
                if (!NumberFormatter.appId.equalsIgnoreCase(""))
                {
                    JSONArray filterArray   = new JSONArray();
                    JSONObject filterObj    = new JSONObject();
                    JSONObject bundleObj    = new JSONObject();
                    JSONArray bundleArr     = new JSONArray();
                    bundleArr.put(NumberFormatter.appId);
                    bundleObj.put("values", bundleArr);
                    filterObj.put("dimension", "APP");
                    filterObj.put("matchesAny", bundleObj);
                    filterArray.put(filterObj);
                    nestedObject.put("dimensionFilters", filterArray);
                }
            }
            /**
             * Country Mediation Report Handler
             */
            else if (iReportTag.equalsIgnoreCase("tag_mediation_country") ||
                    iReportTag.equalsIgnoreCase("tag_month_mediation_country"))
            {
                // COUNTRY comes first, then DATE for the three-day tag or MONTH for the month tag.
                dimenArray.put("COUNTRY");
                if (iReportTag.equalsIgnoreCase("tag_mediation_country"))
                {
                    dimenArray.put("DATE");
                }
                else
                {
                    dimenArray.put("MONTH");
                }

                if (!NumberFormatter.appId.equalsIgnoreCase(""))
                {
                    JSONArray filterArray   = new JSONArray();
                    JSONObject filterObj    = new JSONObject();
                    JSONObject bundleObj    = new JSONObject();
                    JSONArray bundleArr     = new JSONArray();
                    bundleArr.put(NumberFormatter.appId);
                    bundleObj.put("values", bundleArr);
                    filterObj.put("dimension", "APP");
                    filterObj.put("matchesAny", bundleObj);
                    filterArray.put(filterObj);
                    nestedObject.put("dimensionFilters", filterArray);
                }
            }
            /**
             * AD UNIT Mediation Report Handler
             */
            else if (iReportTag.equalsIgnoreCase("tag_mediation_adunits") ||
                    iReportTag.equalsIgnoreCase("tag_month_mediation_adunits"))
            {
                // put returns the same array, so this chain adds AD_UNIT and then APP.
                // parseMediationReport reads both of them for the two ad-unit tags.
                dimenArray.put("AD_UNIT").put("APP");
                if (iReportTag.equalsIgnoreCase("tag_mediation_adunits"))
                {
                    dimenArray.put("DATE");
                }
                else
                {
                    dimenArray.put("MONTH");
                }

                //Add the AD_UNIT filters
                if (!NumberFormatter.appId.equalsIgnoreCase(""))
                {
                    JSONArray filterArray   = new JSONArray();
                    JSONObject filterObj    = new JSONObject();
                    JSONObject bundleObj    = new JSONObject();
                    JSONArray bundleArr     = new JSONArray();
                    bundleArr.put(NumberFormatter.appId);
                    bundleObj.put("values", bundleArr);
                    filterObj.put("dimension", "APP");
                    filterObj.put("matchesAny", bundleObj);
                    filterArray.put(filterObj);
                    nestedObject.put("dimensionFilters", filterArray);
                }
            }
            /**
             * AD SOURCE Mediation Report Handler
             */
            else if (iReportTag.equalsIgnoreCase("tag_mediation_adsource") ||
                    iReportTag.equalsIgnoreCase("tag_month_mediation_adsource"))
            {
                // Same pattern as above, with AD_SOURCE as the entity dimension.
                dimenArray.put("AD_SOURCE");
                if (iReportTag.equalsIgnoreCase("tag_mediation_adsource"))
                {
                    dimenArray.put("DATE");
                }
                else
                {
                    dimenArray.put("MONTH");
                }

                //Add the AD_SOURCE filters
                if (!NumberFormatter.appId.equalsIgnoreCase(""))
                {
                    JSONArray filterArray   = new JSONArray();
                    JSONObject filterObj    = new JSONObject();
                    JSONObject bundleObj    = new JSONObject();
                    JSONArray bundleArr     = new JSONArray();
                    bundleArr.put(NumberFormatter.appId);
                    bundleObj.put("values", bundleArr);
                    filterObj.put("dimension", "APP");
                    filterObj.put("matchesAny", bundleObj);
                    filterArray.put(filterObj);
                    nestedObject.put("dimensionFilters", filterArray);
                }
            }

            //Add the metrix all at once
            JSONArray metrixArray   = new JSONArray();
            // The metric order differs from the other builders, with IMPRESSION_CTR before
            // MATCHED_REQUESTS. The parsers look metrics up by name, so the order does not affect
            // them.
            metrixArray.put("ESTIMATED_EARNINGS");
            metrixArray.put("AD_REQUESTS");
            metrixArray.put("IMPRESSIONS");
            metrixArray.put("OBSERVED_ECPM");
            metrixArray.put("MATCH_RATE");
            metrixArray.put("CLICKS");
            metrixArray.put("IMPRESSION_CTR");
            metrixArray.put("MATCHED_REQUESTS");
            //Add the sort conditions to the array
            JSONArray sortArray = new JSONArray();
            JSONObject sortObj  = new JSONObject();
            // The sort key is APP for the month all-apps tag and MONTH for the month country,
            // ad-unit and ad-source tags. Every other tag sorts by DATE, including a tag that
            // matched no dimension branch.
            if (iReportTag.equalsIgnoreCase("tag_month_ediation_report_all_apps"))
            {
                sortObj.put("dimension", "APP");
            }
            else
            {
                if (iReportTag.equalsIgnoreCase("tag_month_mediation_country") ||
                        iReportTag.equalsIgnoreCase("tag_month_mediation_adunits") ||
                        iReportTag.equalsIgnoreCase("tag_month_mediation_adsource"))
                {
                    sortObj.put("dimension", "MONTH");
                }
                else
                {
                    sortObj.put("dimension", "DATE");
                }
            }
            //Add the sort conditions to the array
            sortObj.put("order", "ASCENDING");
            sortArray.put(sortObj);

            JSONObject localObj = new JSONObject();
            localObj.put("currencyCode",AppConfig.instance.getString("currencyCode"));
            localObj.put("languageCode", "en-US");

            nestedObject.put("dateRange", dateRange);
            nestedObject.put("dimensions", dimenArray);
            nestedObject.put("metrics", metrixArray);
            nestedObject.put("localizationSettings", localObj);
            nestedObject.put("sortConditions", sortArray);

            parentObject.put("reportSpec", nestedObject);

        }
        catch(Exception ex)
        {

        }
        return parentObject;
    }

    /**
     * This return the yearly Report Configuration
     * @param iYear
     * @param iReportTag
     * @return   JSONObject
     */
    public static JSONObject buildYearlyReportSpec(int iYear, String iReportTag)
    {
        // By default the window covers the whole calendar year, 1 January to 31 December of iYear.
        int startDay                = 1;
        int startMonth              = 1;
        int startYear               = iYear;
        int endDay                  = 31;
        int endMonth                = 12;
        int endYear                 = iYear;
        JSONObject parentObject     = new JSONObject();
        try
        {
            JSONObject nestedObject = new JSONObject();

            Calendar calendar   = Calendar.getInstance();
            // The current year is read from today's date so it can be compared with iYear.
            int currentYear     = calendar.get(Calendar.YEAR);
            //For the current year the end date is now
            if (currentYear == iYear)
            {
                //Use today's date as the end date
                endDay      = calendar.get(Calendar.DAY_OF_MONTH);
                // For the current year the end becomes today. Example: iYear 2024 run on 9 March
                // 2024 gives 1 January to 9 March 2024. Past and future years keep 31 December.
                endMonth    = calendar.get(Calendar.MONTH) + 1;
                endYear      = calendar.get(Calendar.YEAR);
            }
            //Date portion
            JSONObject dateRange    = new JSONObject();
            JSONObject startObj     = new JSONObject();
            startObj.put("year", String.valueOf(startYear));
            startObj.put("month", String.valueOf(startMonth));
            startObj.put("day", String.valueOf(startDay));
            //End Date Object
            JSONObject endObj    = new JSONObject();
            endObj.put("year", String.valueOf(endYear));
            endObj.put("month", String.valueOf(endMonth));
            endObj.put("day", String.valueOf(endDay));

            dateRange.put("startDate", startObj);
            dateRange.put("endDate", endObj);

            JSONArray sortConditions    = new JSONArray();
            JSONObject sortObj          = new JSONObject();

            JSONArray dimenArray    = new JSONArray();

            // The dimension and sort key follow the tag: APP for all apps, MONTH for the year
            // report, MONTH plus APP for one app, COUNTRY, or AD_UNIT plus APP. Any other tag
            // leaves the dimensions empty.
            if (iReportTag.equalsIgnoreCase("tag_year_mediation_report_all_apps"))
            {
                dimenArray.put("APP");
                sortObj.put("dimension", "APP");
            }
            else
            {
                if (iReportTag.equalsIgnoreCase("tag_year_mediation_report")||
                        iReportTag.equalsIgnoreCase("tag_year_mediation_report_single_app"))
                {
                    dimenArray.put("MONTH");

                    if (iReportTag.equalsIgnoreCase("tag_year_mediation_report_single_app"))
                    {
                        sortObj.put("dimension", "MONTH");
                        dimenArray.put("APP");
                    }
                    else
                    {
                        sortObj.put("dimension", "MONTH");
                    }

                }
                else if (iReportTag.equalsIgnoreCase("tag_year_mediation_country"))
                {
                    dimenArray.put("COUNTRY");
                    sortObj.put("dimension", "COUNTRY");
                }
                else if (iReportTag.equalsIgnoreCase("tag_year_mediation_adunits"))
                {
                    // AD_UNIT and APP are both requested so that parseYearMediationReport can read
                    // the unit name and its app for each row. The sort uses AD_UNIT only.
                    dimenArray.put("AD_UNIT").put("APP");
                    sortObj.put("dimension", "AD_UNIT");
                }
            }

            //Add the sort conditions to the array
            sortObj.put("order", "ASCENDING");
            sortConditions.put(sortObj);

            //Add the metrix all at once
            JSONArray metrixArray   = new JSONArray();
            metrixArray.put("ESTIMATED_EARNINGS");
            metrixArray.put("AD_REQUESTS");
            metrixArray.put("IMPRESSIONS");
            metrixArray.put("OBSERVED_ECPM");
            metrixArray.put("MATCH_RATE");
            metrixArray.put("CLICKS");
            metrixArray.put("IMPRESSION_CTR");
            metrixArray.put("MATCHED_REQUESTS");

            JSONObject localObj = new JSONObject();
            localObj.put("currencyCode",AppConfig.instance.getString("currencyCode"));
            localObj.put("languageCode", "en-US");

            //Setup a filter
            if (iReportTag.equalsIgnoreCase("tag_year_mediation_report_single_app") ||
                    !NumberFormatter.appId.equalsIgnoreCase(""))
            {
                // The filter is added for the single-app tag or whenever appId is non-empty, so
                // even the all-apps yearly report is narrowed to one app while appId is set. The
                // filter value comes only from NumberFormatter.appId.
                JSONArray filterArray   = new JSONArray();
                JSONObject filterObj    = new JSONObject();
                JSONObject bundleObj    = new JSONObject();
                JSONArray bundleArr     = new JSONArray();
                bundleArr.put(NumberFormatter.appId);
                bundleObj.put("values", bundleArr);
                filterObj.put("dimension", "APP");
                filterObj.put("matchesAny", bundleObj);
                filterArray.put(filterObj);
                nestedObject.put("dimensionFilters", filterArray);
            }

            nestedObject.put("dateRange", dateRange);
            nestedObject.put("dimensions", dimenArray);
            nestedObject.put("metrics", metrixArray);
            nestedObject.put("sortConditions", sortConditions);
            nestedObject.put("localizationSettings", localObj);


            parentObject.put("reportSpec", nestedObject);

        }
        catch(Exception ex)
        {

        }
        return parentObject;
    }

    /**
     * Internal method use to
     * - Log any error that may happen
     * @param iErrorMsg
     * @param iTag
     */
    public final void logError(String iErrorMsg, String iTag)
    {
        // callback is used before the Crashlytics log, so initialize must have run or this throws
        // before anything is logged. The message reaches both the callback and Crashlytics.
        callback.onError(iErrorMsg, iTag);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(iErrorMsg);
    }

    /**
     * Parse the report that comes in response to the AllParams report
     * @param iResults
     * @param iTag
     */
    public final void parseMediationParams(String iResults, String iTag)
    {
        try
        {
            ArrayList<ReportRow> mediationReports   = new ArrayList<ReportRow>();
            ArrayList<String> countryParams         = new ArrayList<String>();
            ArrayList<String> adUnitParams          = new ArrayList<String>();
            ArrayList<String> appParams             = new ArrayList<String>();
            ArrayList<String> adParams              = new ArrayList<String>();

            // iResults must be the text of a JSON array. Anything else throws JSONException, which
            // the handler at the end catches.
            JSONArray parentArray                   = new JSONArray(iResults);

            // Array entries without a row key produce no ReportRow, so the list can be shorter
            // than the array.
            for (int i = 0; i < parentArray.length(); i++)
            {
                ReportRow row           = new ReportRow();
                JSONObject childObject  = parentArray.getJSONObject(i);
                if (childObject.has("row"))
                {
                    JSONObject element = childObject.optJSONObject("row");
                    //Probe into the data to get the data we need
                    JSONObject dimensionObject  = element.optJSONObject("dimensionValues");
                    JSONObject dateObject       = null;

                    // The time key is taken in priority order DATE, WEEK, MONTH, the three time
                    // dimensions the range builder can request. If none is present, dateObject
                    // stays null and setDate throws NullPointerException.
                    if (dimensionObject.has("DATE"))
                    {
                        dateObject  = dimensionObject.optJSONObject("DATE");
                    }
                    else if (dimensionObject.has("WEEK"))
                    {
                        dateObject  = dimensionObject.optJSONObject("WEEK");
                    }
                    else if (dimensionObject.has("MONTH"))
                    {
                        dateObject  = dimensionObject.optJSONObject("MONTH");
                    }

                    //Get the date
                    row.setDate(dateObject.optString("value"));

                    //Get the values of every metrix passed on
                    JSONObject metricObject     = element.optJSONObject("metricValues");
                    // Metrics are looked up by name. A missing metric gives null, and its setter
                    // is skipped, so that ReportRow field keeps whatever ReportRow starts with.
                    JSONObject eObject          = metricObject.optJSONObject("ESTIMATED_EARNINGS");
                    JSONObject arObject         = metricObject.optJSONObject("AD_REQUESTS");
                    JSONObject iObject          = metricObject.optJSONObject("IMPRESSIONS");
                    JSONObject eCPMObject       = metricObject.optJSONObject("OBSERVED_ECPM");
                    JSONObject mrObject         = metricObject.optJSONObject("MATCH_RATE");
                    JSONObject acObject         = metricObject.optJSONObject("CLICKS");
                    JSONObject mrequestObject   = metricObject.optJSONObject("MATCHED_REQUESTS");
                    JSONObject icObject         = metricObject.optJSONObject("IMPRESSION_CTR");

                    //Check if they are not null before using them
                    if (eObject != null)
                    {
                        // optString returns the micros value as text, or an empty string when the
                        // key is missing. No unit conversion happens here.
                        row.setEstimatedEarnings(eObject.optString("microsValue"));
                    }
                    if (arObject != null)
                    {
                        row.setAdRequests(arObject.optString("integerValue"));
                    }
                    if (iObject != null)
                    {
                        row.setImpressions(iObject.optString("integerValue"));
                    }
                    if (eCPMObject != null)
                    {
                        row.seteCPM(eCPMObject.optString("microsValue"));
                    }
                    if (mrObject != null)
                    {
                        // optDouble gives NaN when doubleValue is absent.
                        row.setMatchRate(mrObject.optDouble("doubleValue"));
                    }
                    if (acObject != null)
                    {
                        row.setAdClicks(acObject.optString("integerValue"));
                    }

                    if (mrequestObject != null)
                    {
                        // Show rate is impressions divided by matched requests. Example: 450 impressions
                        // over 500 matched requests gives 0.9. Impressions are read with getString
                        // here, so IMPRESSIONS must be present whenever MATCHED_REQUESTS is.
                        final double matchedRequests = Double.parseDouble(mrequestObject.optString("integerValue"));
                        final double impressions     = Double.parseDouble(iObject.getString("integerValue"));
                        // Only impressions are tested, so positive impressions over zero matched
                        // requests give Infinity from double division. An empty integerValue makes
                        // parseDouble throw NumberFormatException, which is not caught here.
                        final double showRate        = impressions > 0.0 ? (impressions / matchedRequests) : 0.0;
                        row.setShowrate(showRate);
                    }
                    if (icObject != null)
                    {
                        row.setImpressionCTR(icObject.optDouble("doubleValue")); //Impression CTR
                    }

                    //Add the row to the list
                    mediationReports.add(row);
                }
            }

            // The whole list replaces the params list in ReportData in one call, and onSuccess
            // fires only afterwards, so the callback always sees the new list.
            reportData.setMediationParamsList(mediationReports);
            callback.onSuccess(iTag);

        }
        catch (JSONException jsonerr)
        {
            // On a JSON error nothing is stored, so ReportData keeps its previous list. The
            // message is logged to Crashlytics and passed to onError with the same tag.
            jsonerr.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(jsonerr.getLocalizedMessage());
            callback.onError(jsonerr.getLocalizedMessage(), iTag);
        }
    }

    /**
     * Parse the result of the mediation report
     * @param iResults
     * @param iTag
     */
    public final void parseMediationReport(String iResults, String iTag)
    {
        try
        {
            ArrayList<ReportRow> mediationReports   = new ArrayList<ReportRow>();
            // Responses for every daily and monthly mediation tag are parsed here. The tag decides
            // which dimensions are read and which DashboardData list is replaced.
            JSONArray parentArray                   = new JSONArray(iResults);

            for (int i = 0; i < parentArray.length(); i++)
            {
                ReportRow row           = new ReportRow();
                JSONObject childObject  = parentArray.getJSONObject(i);
                if (childObject.has("row"))
                {
                    JSONObject element = childObject.optJSONObject("row");
                    //Probe into the data to get the data we need
                    JSONObject dimensionObject  = element.optJSONObject("dimensionValues");
                    JSONObject dateObject       = null;

                    // Three month tags read the MONTH dimension. All others read DATE, including
                    // tag_month_mediation_report, whose spec asks for DATE. If the response lacks
                    // the key read here, dateObject is null and setDate throws
                    // NullPointerException.
                    if (iTag.equalsIgnoreCase("tag_month_ediation_report_all_apps") ||
                            iTag.equalsIgnoreCase("tag_month_mediation_country") ||
                            iTag.equalsIgnoreCase("tag_month_mediation_adunits"))
                    {
                        dateObject  = dimensionObject.optJSONObject("MONTH");
                    }
                    else
                    {
                        dateObject  = dimensionObject.optJSONObject("DATE");
                    }
                    //Get the date

                    row.setDate(dateObject.optString("value"));
                    // The country is stored as the value string of the COUNTRY dimension.
                    if (iTag.equalsIgnoreCase("tag_mediation_country") ||
                            iTag.equalsIgnoreCase("tag_month_mediation_country"))
                    {
                        final JSONObject countryObject  = dimensionObject.optJSONObject("COUNTRY");
                        final String countryCode        = countryObject.optString("value");
                        row.setCountry(countryCode);
                    }
                    if (iTag.equalsIgnoreCase("tag_mediation_adunits") ||
                            iTag.equalsIgnoreCase("tag_month_mediation_adunits"))
                    {
                        JSONObject adUnitObject     = dimensionObject.optJSONObject("AD_UNIT");
                        // For ad units, the displayLabel rather than the value becomes the ad-unit
                        // name. APP then supplies the app id from value and the app name from
                        // displayLabel.
                        String adUnitName           = adUnitObject.optString("displayLabel");
                        row.setAdUnit(adUnitName);

                        final JSONObject appObject  = dimensionObject.optJSONObject("APP");
                        final String appID          = appObject.optString("value");
                        final String appName        = appObject.optString("displayLabel");
                        row.setAppId(appID);
                        row.setAppName(appName);
                    }

                    //Set the app ID of the app we are getting the report from
                    if (iTag.equalsIgnoreCase("tag_mediation_report_all_apps") ||
                            iTag.equalsIgnoreCase("tag_month_ediation_report_all_apps"))
                    {
                        // Both all-apps tags request APP in buildMonthlyReportSpec, so each row
                        // records which app it belongs to.
                        final JSONObject appObject  = dimensionObject.optJSONObject("APP");
                        final String appID          = appObject.optString("value");
                        final String appName        = appObject.optString("displayLabel");
                        row.setAppId(appID);
                        row.setAppName(appName);
                    }

                    //Get the values of every metrix passed on
                    JSONObject metricObject     = element.optJSONObject("metricValues");
                    JSONObject eObject          = metricObject.optJSONObject("ESTIMATED_EARNINGS");
                    JSONObject arObject         = metricObject.optJSONObject("AD_REQUESTS");
                    JSONObject iObject          = metricObject.optJSONObject("IMPRESSIONS");
                    JSONObject eCPMObject       = metricObject.optJSONObject("OBSERVED_ECPM");
                    JSONObject mrObject         = metricObject.optJSONObject("MATCH_RATE");
                    JSONObject acObject         = metricObject.optJSONObject("CLICKS");
                    JSONObject mrequestObject   = metricObject.optJSONObject("MATCHED_REQUESTS");
                    JSONObject icObject         = metricObject.optJSONObject("IMPRESSION_CTR");
                    //Check if they are not null before using them
                    if (eObject != null)
                    {
                        row.setEstimatedEarnings(eObject.optString("microsValue"));
                    }
                    if (arObject != null)
                    {
                        row.setAdRequests(arObject.optString("integerValue"));
                    }
                    if (iObject != null)
                    {
                        row.setImpressions(iObject.optString("integerValue"));
                    }
                    if (eCPMObject != null)
                    {
                        row.seteCPM(eCPMObject.optString("microsValue"));
                    }
                    if (mrObject != null)
                    {
                       row.setMatchRate(mrObject.optDouble("doubleValue"));
                    }
                    if (acObject != null)
                    {
                        row.setAdClicks(acObject.optString("integerValue"));
                    }

                    if (mrequestObject != null)
                    {
                        final double matchedRequests = Double.parseDouble(mrequestObject.optString("integerValue"));//Matched requests
                        // Example: 300 impressions over 400 matched requests stores a show rate of
                        // 0.75.
                        final double impressions     = Double.parseDouble(iObject.getString("integerValue")); //impressions
                        // When impressions are zero the show rate is set to 0.0 without dividing.
                        if (impressions > 0.0)
                        {
                            row.setShowrate(impressions / matchedRequests);
                        }
                        else
                        {
                            row.setShowrate(0.0);
                        }
                    }
                    if (icObject != null)
                    {
                        row.setImpressionCTR(icObject.optDouble("doubleValue")); //Impression CTR
                    }
                    //Add the row to the list
                    mediationReports.add(row);
                }
            }
            //Load them in the respective list

            if (iTag.equalsIgnoreCase("tag_mediation_report_all_apps"))
            {
                // The tag decides the destination list. The daily and monthly country tags share
                // one list, and so do the two ad-unit tags, so the latest parse of either replaces
                // the other. A tag matching no branch is parsed but not stored, and onSuccess
                // still fires.
                dashboardData.setAppsMediationReportList(mediationReports);
            }
            else if (iTag.equalsIgnoreCase("tag_mediation_report"))
            {
                dashboardData.setMediationReportList(mediationReports);
            }
            else if (iTag.equalsIgnoreCase("tag_month_mediation_report"))
            {
                dashboardData.setMonthsMediationList(mediationReports);
            }
            else if (iTag.equalsIgnoreCase("tag_month_ediation_report_all_apps"))
            {
                dashboardData.setAppsMonthMediationList(mediationReports);
            }
            else if (iTag.equalsIgnoreCase("tag_mediation_country") ||
                    iTag.equalsIgnoreCase("tag_month_mediation_country"))
            {
                dashboardData.setCountryMediationList(mediationReports);
            }
            else if (iTag.equalsIgnoreCase("tag_mediation_adunits") ||
                    iTag.equalsIgnoreCase("tag_month_mediation_adunits"))
            {
                dashboardData.setAdUnitsMediationList(mediationReports);
            }
            callback.onSuccess(iTag);


        }
        catch (JSONException jsonerr)
        {
            // Same error path as the params parser. No DashboardData list changes.
            jsonerr.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(jsonerr.getLocalizedMessage());
            callback.onError(jsonerr.getLocalizedMessage(), iTag);
        }
    }

    /**
     * Parse the yearly results received from Admob
     * @param iResults
     * @param iTag
     */
    public final void parseYearMediationReport(String iResults, String iTag)
    {
        try
        {
            ArrayList<ReportRow> mediationReports   = new ArrayList<ReportRow>();
            // Parses the rows returned for buildYearlyReportSpec specs. Each row carries either an
            // entity (an app, a country or an ad unit) or a month date, never both.
            JSONArray parentArray                   = new JSONArray(iResults);

            for (int i = 0; i < parentArray.length(); i++)
            {
                ReportRow row           = new ReportRow();
                JSONObject childObject  = parentArray.getJSONObject(i);
                if (childObject.has("row"))
                {
                    JSONObject element = childObject.optJSONObject("row");
                    //Probe into the data to get the data we need
                    JSONObject dimensionObject  = element.optJSONObject("dimensionValues");
                    JSONObject dateObject       = null;
                    // Entity tags read their own dimension and leave the date unset. The plain
                    // year report and the single-app report fall to the else branch and read
                    // MONTH, which both of their specs request.
                    if (iTag.equalsIgnoreCase("tag_year_mediation_report_all_apps"))
                    {
                        final JSONObject appObject  = dimensionObject.optJSONObject("APP");
                        final String appID          = appObject.optString("value");
                        final String appName        = appObject.optString("displayLabel");
                        row.setAppId(appID);
                        row.setAppName(appName);
                    }
                    else if (iTag.equalsIgnoreCase("tag_year_mediation_country"))
                    {
                        final JSONObject countryObject  = dimensionObject.optJSONObject("COUNTRY");
                        final String countryCode        = countryObject.optString("value");
                        row.setCountry(countryCode);
                    }
                    else if (iTag.equalsIgnoreCase("tag_year_mediation_adunits"))
                    {
                        final JSONObject adUnitObject   = dimensionObject.optJSONObject("AD_UNIT");
                        final String adUnitName         = adUnitObject.optString("displayLabel");
                        row.setAdUnit(adUnitName);

                        final JSONObject appObject  = dimensionObject.optJSONObject("APP");
                        final String appID          = appObject.optString("value");
                        final String appName        = appObject.optString("displayLabel");
                        row.setAppId(appID);
                        row.setAppName(appName);
                    }
                    else
                    {
                        dateObject  = dimensionObject.optJSONObject("MONTH");
                        //Get the date
                        row.setDate(dateObject.optString("value"));
                    }

                    //Get the values of every metrix passed on
                    JSONObject metricObject     = element.optJSONObject("metricValues");
                    JSONObject eObject          = metricObject.optJSONObject("ESTIMATED_EARNINGS");
                    JSONObject arObject         = metricObject.optJSONObject("AD_REQUESTS");
                    JSONObject iObject          = metricObject.optJSONObject("IMPRESSIONS");
                    JSONObject eCPMObject       = metricObject.optJSONObject("OBSERVED_ECPM");
                    JSONObject mrObject         = metricObject.optJSONObject("MATCH_RATE");
                    JSONObject acObject         = metricObject.optJSONObject("CLICKS");
                    JSONObject mrequestObject   = metricObject.optJSONObject("MATCHED_REQUESTS");
                    JSONObject icObject         = metricObject.optJSONObject("IMPRESSION_CTR");
                    //Check if they are not null before using them
                    if (eObject != null)
                    {
                        // Unlike the other parsers, this one uses getString and getDouble for
                        // earnings, requests, impressions, eCPM and match rate. A metric object
                        // without its value key throws JSONException, and the whole response goes
                        // to onError instead of storing an empty field.
                        row.setEstimatedEarnings(eObject.getString("microsValue"));
                    }
                    if (arObject != null)
                    {
                        row.setAdRequests(arObject.getString("integerValue"));
                    }
                    if (iObject != null)
                    {
                        row.setImpressions(iObject.getString("integerValue"));
                    }
                    if (eCPMObject != null)
                    {
                        row.seteCPM(eCPMObject.getString("microsValue"));
                    }
                    if (mrObject != null)
                    {
                        row.setMatchRate(mrObject.getDouble("doubleValue"));

                    }
                    if (acObject != null)
                    {
                        // Clicks still use optString, so a missing integerValue here gives an
                        // empty string rather than an error.
                        row.setAdClicks(acObject.optString("integerValue"));
                    }

                    if (mrequestObject != null)
                    {
                        final double matchedRequests = Double.parseDouble(mrequestObject.optString("integerValue"));//Matched requests
                        final double impressions     = Double.parseDouble(iObject.getString("integerValue")); //impressions
                        // Example: 150 impressions over 600 matched requests stores a show rate of
                        // 0.25.
                        final double showRate        = impressions > 0.0 ? (impressions / matchedRequests) : 0.0;
                        row.setShowrate(showRate);
                    }
                    if (icObject != null)
                    {
                        row.setImpressionCTR(icObject.optDouble("doubleValue")); //Impression CTR
                    }
                    //Add the row to the list
                    mediationReports.add(row);
                }
            }
            //Load them in the respective list
            if (iTag.equalsIgnoreCase("tag_year_mediation_report_all_apps") ||
                    iTag.equalsIgnoreCase("tag_year_mediation_report_single_app"))
            {
                // The all-apps and single-app yearly tags share one list. The yearly country and
                // ad-unit rows go into the same lists that parseMediationReport fills, so
                // whichever parse finishes last wins.
                dashboardData.setAppsYearMediationReportsList(mediationReports);
            }
            else if (iTag.equalsIgnoreCase("tag_year_mediation_report"))
            {
                dashboardData.setYearMediationReportList(mediationReports);
            }
            else if (iTag.equalsIgnoreCase("tag_year_mediation_country"))
            {
                dashboardData.setCountryMediationList(mediationReports);
            }
            else if (iTag.equalsIgnoreCase("tag_year_mediation_adunits"))
            {
                dashboardData.setAdUnitsMediationList(mediationReports);
            }
            // onSuccess fires even for a tag not listed above, in which case the parsed rows are
            // dropped.
            callback.onSuccess(iTag);


        }
        catch (JSONException jsonerr)
        {
            // A JSON error leaves every DashboardData list as it was, logs to Crashlytics and
            // reports onError with the tag.
            jsonerr.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(jsonerr.getLocalizedMessage());
            callback.onError(jsonerr.getLocalizedMessage(), iTag);
        }
    }

}
