/*
 * Sends bearer-token requests for report data through a Volley RequestQueue and routes each
 * response body by its tag to a parser, whose results go to the MediationReportManager sink.
 * fetchReport sends a JSON body and expects a JSON array, while requestObject sends an
 * AuthenticatedJsonRequest and expects a JSON object. Both end in dispatchResponse. Before
 * sending, each checks the token age stored in AppConfig and, when a refresh token exists, runs
 * TokenFetchTask: fetchReport lets it finish later and resend, while requestObject waits for it.
 * The constructor sets only sink, so requestQueue, and context for refreshes, must be assigned
 * first.
 */
package app.report.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.auth.DisplayNameComparator;
import app.auth.MediationReportManager;
import app.model.Account;
import app.model.AppInfo;
import app.model.ReportRow;

import config.AppConfig;

import network.ContextHelper;

import util.NumberFormatter;

import com.ads.earning.R;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.googleapis.auth.oauth2.GoogleRefreshTokenRequest;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportClient {
    /**
     * Cast to MediationReportManager at every use, so any other ReportSink implementation fails
     * with ClassCastException as soon as a response or error arrives.
     */
    public ReportSink sink;
    /**
     * Must be set before fetchReport or requestObject, because both add their requests to it
     * without a null check.
     */
    public RequestQueue requestQueue;
    /**
     * Used only by TokenFetchTask, for the OAuth client id and secret resources and for
     * GoogleAuthUtil.
     */
    public Context context;
    /**
     * method, url, tag and params keep the arguments of the latest fetchReport call. Each
     * TokenFetchTask copies them when it is made, so its onPostExecute resends that request;
     * requestObject clears params first, so its refresh resends nothing.
     */
    public int method;
    public String url;
    public String tag;
    public JSONObject params;
    public String TAG = ReportClient.class.getSimpleName();

    public ReportClient(ReportSink sink) {
        this.sink = sink;
    }


    /**
     * Sends requestObject as the body with the given Volley method code and hands the JSON array
     * reply to dispatchResponse under tag. requestObject must not be null, since its toString
     * builds the body. When the token is stale, a TokenFetchTask starts, but this request still
     * goes out at once with the stored token. If the refresh succeeds, the task stores the new
     * token and calls fetchReport again with these same arguments.
     */
    public final void fetchReport(int method, final String url, final String tag, final JSONObject requestObject) {
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = requestObject;

        AppConfig instance = AppConfig.instance;
        // Stale means NumberFormatter.isExpired reports true for the stored refresh time and
        // lifetime. With no stored refresh token, nothing is refreshed and the old token is sent.
        if (NumberFormatter.isExpired(instance.getLong("last_token_refresh_time"), instance.getLong("expires_in"))) {
            if (!instance.getString("refreshToken").equals("")) {
                try {
                    // The task is built after the fields above are assigned, so it copies this
                    // call's arguments for its resend. execute returns at once and the refresh
                    // runs in the background.
                    new TokenFetchTask().execute((new String[]{instance.getString("userEmail")}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The body string is fixed when the request is built, so later changes to requestObject
        // are not sent.
        JsonRequest<JSONArray> req = new JsonRequest<JSONArray>(method, url, requestObject.toString(), new Response.Listener<JSONArray>() {
            @Override
            public final void onResponse(JSONArray response) {
                try {
                    // The array is turned back into text because every parser behind
                    // dispatchResponse takes a string. Any exception a parser throws is printed
                    // here and is not passed to the error listener.
                    ReportClient.dispatchResponse(ReportClient.this, response.toString(), tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                // Same status handling as ReportErrorListener. 401, and 403 with error.status
                // UNAUTHENTICATED, log Access Denied; any other status or error, or a missing body,
                // goes through reportError.
                NetworkResponse response = error.networkResponse;
                // Any exception below, such as a 403 body that is not JSON or has no error.status,
                // is caught and sent to logError with its message and the request tag; the
                // Crashlytics log line is then skipped.
                try {
                    // Volley leaves networkResponse null when no HTTP response arrived, as on a
                    // timeout or lost connection, so such errors take the reportError path.
                    if (response != null && response.data != null) {
                        String result = new String(response.data);
                        int statusCode = response.statusCode;
                        ReportClient owner = ReportClient.this;
                        switch (statusCode) {
                            case 401:
                                ((MediationReportManager) owner.sink).logError("Access Denied", "Access_Denied");
                                break;
                            case 403:
                                JSONObject jsonObj = new JSONObject(result);
                                if (jsonObj.has("error") && jsonObj.getJSONObject("error").getString("status").equals("UNAUTHENTICATED")) {
                                    ((MediationReportManager) owner.sink).logError("Access Denied", "Access_Denied");
                                } else {
                                    reportError(owner, error, tag);
                                }
                                break;
                            default:
                                reportError(owner, error, tag);
                        }
                    } else {
                        reportError(ReportClient.this, error, tag);
                    }
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(error.toString());
                } catch (Exception e) {
                    ((MediationReportManager) ReportClient.this.sink).logError(e.getLocalizedMessage(), tag);
                }
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public final Map<String, String> getHeaders() {
                // Built each time Volley asks for headers, so the Authorization value carries
                // whatever token AppConfig holds at send time, including one stored by a refresh
                // that finished after the request was queued.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                StringBuilder sb = new StringBuilder("Bearer ");
                sb.append(AppConfig.instance.getString("accessToken"));
                headers.put("Authorization", sb.toString());
                return headers;
            }

            @Override
            public final Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                try {
                    // An empty body is replaced by an empty JSON array
                    if (response.data.length == 0) {
                        // Besides the substitution, the "[]" is dispatched here at once on the
                        // queue's worker thread. The parsed empty array is then delivered to
                        // onResponse, which dispatches it again under the same tag.
                        response = new NetworkResponse(response.statusCode, "[]".getBytes("UTF8"), response.headers, response.notModified);
                        ReportClient.dispatchResponse(ReportClient.this, new String(response.data), tag);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    // The charset comes from the response headers. Text that is not a JSON array
                    // becomes a ParseError with no networkResponse, so the error listener above
                    // sends it to reportError.
                    return Response.success(new JSONArray(new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers))),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };

        // Adding request to request queue
        req.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy set above gives a 10,000 ms initial timeout with Volley's default retry
        // count and backoff multiplier.
        requestQueue.add(req);
    }

    /**
     * Issues a JSON-object request for url and routes the reply to dispatchResponse under tag.
     * Unlike fetchReport, it refreshes a stale token before sending, blocking the calling thread
     * on the task's get() until doInBackground returns.
     */
    public final void requestObject(final String url, final String tag) {
        String newToken = "";
        AppConfig instance = AppConfig.instance;
        if (NumberFormatter.isExpired(instance.getLong("last_token_refresh_time"), instance.getLong("expires_in"))) {
            if (!instance.getString("refreshToken").equals("")) {
                try {
                    params = null;
                    // get() returns doInBackground's result: a token, ACCESS_DENIED after an
                    // IOException, or an empty string after a Google auth exception.
                    newToken = new TokenFetchTask().execute((new String[]{instance.getString("userEmail")})).get();
                    // Stored here as onPostExecute stores it, which runs only after this request
                    // has gone out, so that the request below carries the new token.
                    if (!newToken.equals("ACCESS_DENIED")) {
                        // Any result except ACCESS_DENIED is stored here, so an empty result also
                        // replaces the stored token.
                        instance.putString("accessToken", newToken);
                        instance.putLong("last_token_refresh_time", Calendar.getInstance().getTimeInMillis());
                    }
                } catch (ExecutionException | InterruptedException e) {
                    // On interruption or task failure, newToken stays empty, so the request below
                    // is sent with the token already stored.
                    e.printStackTrace();
                }
            }
        }

        // Only ACCESS_DENIED stops the request; an empty token from a skipped or failed refresh
        // still lets it go out.
        if (newToken.equals("ACCESS_DENIED")) {
            ((MediationReportManager) sink).logError("Access Denied", "Access_Denied");
            return;
        }

        // Both listeners carry this client and tag, so the reply, or the error, follows the same
        // tag routing and status handling as fetchReport's inline listeners.
        AuthenticatedJsonRequest req = new AuthenticatedJsonRequest(this, url, new ReportSuccessListener(this, tag)
                , new ReportErrorListener(this, tag), tag);

        // Adding request to request queue
        req.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(req);
    }

    /**
     * Sends the VolleyError's toString as the message, tagged with the request tag.
     */
    public static void reportError(ReportClient client, VolleyError error, String tag) {
        ((MediationReportManager) client.sink).logError(error.toString(), tag);
    }

    /**
     * Chooses a parser by exact, case-sensitive tag match. A tag with no case does nothing, so its
     * reply is dropped with no callback, and a null tag throws NullPointerException from the
     * string switch. Besides the listeners, both parseNetworkResponse overrides call this for
     * empty bodies.
     */
    public static void dispatchResponse(ReportClient client, String result, String tag) {
        switch (tag) {
            case "tag_all_accounts":
                client.dispatchAllAccountsTask(result, tag);
                break;
            case "tag_all_apps":
                client.dispatchAllAppsTask(result, tag);
                break;
            case "tag_mediation_allparams":
                client.dispatchAllParamsTask(result, tag);
                break;
            case "tag_mediation_report":
            case "tag_mediation_country":
            case "tag_mediation_adunits":
            case "tag_mediation_report_all_apps":
            case "tag_month_mediation_report":
            case "tag_month_mediation_country":
            case "tag_month_mediation_adunits":
            case "tag_month_ediation_report_all_apps":
                client.dispatchMediationReportsTask(result, tag);
                break;
            case "tag_app_report_countries":
            case "tag_app_report_adunits":
            case "tag_app_report_earnings":
                client.dispatchAppReportTask(result, tag);
                break;
            case "tag_year_mediation_report":
            case "tag_year_mediation_country":
            case "tag_year_mediation_adunits":
            case "tag_year_mediation_report_all_apps":
            case "tag_year_mediation_report_single_app":
                ((MediationReportManager) client.sink).parseYearMediationReport(result, tag);
                break;
        }
    }

    private void dispatchMediationReportsTask(final String result, final String tag) {
        ((MediationReportManager) sink).parseMediationReport(result, tag);
    }

    /**
     * Turns a JSON array of report rows into ReportRow objects. For the ad-unit and country tags
     * it also builds distinct selector lists, then stores the results in the sink's reportData by
     * tag and fires onSuccess. A JSONException reports onError with its message. Other runtime
     * exceptions, such as a missing dimensionValues or date dimension, leave this method with no
     * callback and go to whatever code called dispatchResponse.
     */
    private void dispatchAppReportTask(final String result, final String tag) {
        try {
            ArrayList<ReportRow> midasReportList = new ArrayList<>();
            ArrayList<Object> adUnitNamesList = new ArrayList<>();
            ArrayList<HashMap<String, String>> adUnitCodesList = new ArrayList<>();
            ArrayList<Object> countryCodesList = new ArrayList<>();
            ArrayList<HashMap<String, String>> countryNamesList = new ArrayList<>();
            // Array elements without a row key are skipped and add nothing to any list.
            JSONArray jArray = new JSONArray(result);
            for (int i = 0; i < jArray.length(); i++) {
                ReportRow reportRow = new ReportRow();
                JSONObject jsonObject = jArray.getJSONObject(i);
                if (jsonObject.has("row")) {
                    JSONObject objRow = jsonObject.optJSONObject("row");
                    JSONObject dimensionValues = objRow.optJSONObject("dimensionValues");

                    JSONObject dateObj;
                    // The date comes from the first of DATE, WEEK or MONTH present; with none of
                    // them, dateObj is null and reading its value throws.
                    if (dimensionValues.has("DATE")) {
                        dateObj = dimensionValues.optJSONObject("DATE");
                    } else if (dimensionValues.has("WEEK")) {
                        dateObj = dimensionValues.optJSONObject("WEEK");
                    } else {
                        dateObj = dimensionValues.optJSONObject("MONTH");
                    }
                    String date = dateObj.optString("value");
                    reportRow.setDate(date);

                    if (tag.equalsIgnoreCase("tag_app_report_adunits")) {
                        JSONObject adUnitObj = dimensionValues.optJSONObject("AD_UNIT");
                        String adUnitName = adUnitObj.optString("displayLabel");
                        String adUnitId = adUnitObj.optString("value");
                        HashMap<String, String> hm = new HashMap<>();
                        hm.put("Id", adUnitId);
                        hm.put("Name", adUnitName);
                        // Ad units are deduplicated by display name, not id: two units both named
                        // Banner with different ids give one selector entry, with the first id,
                        // though each row keeps its own id.
                        if (!adUnitNamesList.contains(adUnitName)) {
                            adUnitNamesList.add(adUnitName);
                            adUnitCodesList.add(hm);
                        }
                        reportRow.setAdUnit(adUnitName);
                        reportRow.setAdUnitId(adUnitId);
                    } else if (tag.equalsIgnoreCase("tag_app_report_countries")) {
                        JSONObject countryObj = dimensionValues.optJSONObject("COUNTRY");
                        String countryCode = countryObj.optString("value");
                        // A locale with only a country gives that country's name in the default
                        // display locale; for example, US becomes United States in English. An
                        // empty code gives an empty name.
                        Locale loc = new Locale("", countryCode);
                        String countryName = loc.getDisplayName();
                        // Countries are deduplicated by code. A code whose name is empty is kept
                        // off the selector list, although the row still gets the empty name.
                        if (!countryCodesList.contains(countryCode) && !countryName.equalsIgnoreCase("")) {
                            countryCodesList.add(countryCode);
                            HashMap<String, String> hm = new HashMap<>();
                            hm.put("Code", countryCode);
                            hm.put("Name", countryName);
                            countryNamesList.add(hm);
                        }
                        reportRow.setCountry(countryName);
                    }

                    JSONObject metricValues = objRow.optJSONObject("metricValues");
                    JSONObject estEarnings = metricValues.optJSONObject("ESTIMATED_EARNINGS");
                    JSONObject adRequests = metricValues.optJSONObject("AD_REQUESTS");
                    JSONObject impressions = metricValues.optJSONObject("IMPRESSIONS");
                    JSONObject observedEcpm = metricValues.optJSONObject("OBSERVED_ECPM");
                    JSONObject matchRate = metricValues.optJSONObject("MATCH_RATE");
                    JSONObject adClicks = metricValues.optJSONObject("CLICKS");
                    JSONObject matchedRequests = metricValues.optJSONObject("MATCHED_REQUESTS");
                    JSONObject impressionCTR = metricValues.optJSONObject("IMPRESSION_CTR");
                    // Each metric is copied only when present, so a missing one leaves the row's
                    // default. Earnings and eCPM are kept as the micros text.
                    if (estEarnings != null) {
                        reportRow.setEstimatedEarnings(estEarnings.optString("microsValue"));
                    }
                    if (adRequests != null) {
                        reportRow.setAdRequests(adRequests.optString("integerValue"));
                    }
                    if (impressions != null) {
                        reportRow.setImpressions(impressions.optString("integerValue"));
                    }
                    if (observedEcpm != null) {
                        reportRow.seteCPM(observedEcpm.optString("microsValue"));
                    }
                    if (matchRate != null) {
                        // optDouble yields NaN when doubleValue is missing. A missing match rate is
                        // therefore stored as NaN rather than failing.
                        reportRow.setMatchRate(matchRate.optDouble("doubleValue"));
                    }
                    if (adClicks != null) {
                        reportRow.setAdClicks(adClicks.optString("integerValue"));
                    }
                    if (matchedRequests != null) {
                        // Show rate is impressions divided by matched requests, e.g. 300 / 400 =
                        // 0.75. IMPRESSIONS must be present whenever MATCHED_REQUESTS is, because
                        // impressions is read without a null check.
                        double matchedRequestCount = Double.parseDouble(matchedRequests.optString("integerValue"));
                        double impressionCount = Double.parseDouble(impressions.getString("integerValue"));
                        // The impressions > 0 test makes zero impressions give 0.0, so 0
                        // impressions over 0 matched requests yields 0.0 rather than 0/0.
                        double showRate = impressionCount > 0.0 ? impressionCount / matchedRequestCount : 0.0;
                        reportRow.setShowrate(showRate);
                    }
                    if (impressionCTR != null) {
                        reportRow.setImpressionCTR(impressionCTR.optDouble("doubleValue"));
                    }
                    midasReportList.add(reportRow);
                }
            }
            ArrayList<HashMap<String, String>> adUnitsList = new ArrayList<>();
            ArrayList<HashMap<String, String>> countriesList = new ArrayList<>();
            // A single entry is used alone. Two or more get an All entry with an empty id placed
            // first, so 3 ad units give 4 entries, and none leaves the list empty. Countries
            // follow the same rule below.
            if (adUnitCodesList.size() == 1) {
                adUnitsList.addAll(adUnitCodesList);
            } else {
                if (adUnitCodesList.size() > 1) {
                    HashMap<String, String> hm = new HashMap<>();
                    hm.put("Id", "");
                    hm.put("Name", "All");
                    adUnitsList.add(hm);
                    adUnitsList.addAll(adUnitCodesList);
                }
            }
            if (countryNamesList.size() == 1) {
                countriesList.addAll(countryNamesList);
            } else {
                if (countryNamesList.size() > 1) {
                    HashMap<String, String> hm = new HashMap<>();
                    hm.put("Code", "");
                    hm.put("Name", "All");
                    countriesList.add(hm);
                    countriesList.addAll(countryNamesList);
                }
            }
            // Only the matching tag's setters run. Earnings store just the rows, while ad units
            // and countries also store their selector lists.
            if (tag.equalsIgnoreCase("tag_app_report_earnings")) {
                ((MediationReportManager) sink).reportData.setAppReportEarningsList(midasReportList);
            } else if (tag.equalsIgnoreCase("tag_app_report_adunits")) {
                ((MediationReportManager) sink).reportData.setAppAdUnitsReportList(midasReportList);
                ((MediationReportManager) sink).reportData.setAdUnitsList(adUnitsList);
            } else if (tag.equalsIgnoreCase("tag_app_report_countries")) {
                ((MediationReportManager) sink).reportData.setAppCountriesReportList(midasReportList);
                ((MediationReportManager) sink).reportData.setCountriesList(countriesList);
            }
            ((MediationReportManager) sink).callback.onSuccess(tag);
        } catch (JSONException e) {
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.getLocalizedMessage());
            ((MediationReportManager) sink).callback.onError(e.getLocalizedMessage(), tag);
        }
    }

    /**
     * Reads the apps array into AppInfo objects sorted with DisplayNameComparator, stores them in
     * dashboardData and fires onSuccess. A missing or empty array stores an empty list and still
     * succeeds, while invalid JSON reports onError.
     */
    private void dispatchAllAppsTask(final String result, final String tag) {
        try {
            JSONObject jObject = new JSONObject(result);
            ArrayList<AppInfo> appInfoList = new ArrayList<>();
            JSONArray jArray = jObject.optJSONArray("apps");
            if (jArray != null && jArray.length() > 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    AppInfo appInfo = new AppInfo();
                    JSONObject jo = jArray.getJSONObject(i);

                    appInfo.setName(jo.optString("name"));
                    appInfo.setAppId(jo.optString("appId"));
                    appInfo.setPlatform(jo.optString("platform"));

                    // linkedAppInfo marks the app live and supplies the store id and display name.
                    // Otherwise manualAppInfo gives the display name and marks it not live. An app
                    // with neither keeps only its name, id and platform.
                    if (jo.has("linkedAppInfo")) {
                        JSONObject jo2 = jo.optJSONObject("linkedAppInfo");
                        appInfo.setAppStoreId(jo2.optString("appStoreId"));
                        appInfo.setDisplayName(jo2.optString("displayName"));
                        appInfo.setLive(true);
                    } else {
                        if (jo.has("manualAppInfo")) {
                            JSONObject jo2 = jo.optJSONObject("manualAppInfo");
                            appInfo.setDisplayName(jo2.optString("displayName"));
                            appInfo.setLive(false);
                        }
                    }
                    appInfoList.add(appInfo);
                }
                Collections.sort(appInfoList, new DisplayNameComparator());
            }
            ((MediationReportManager) sink).dashboardData.setAppInfoList(appInfoList);
            ((MediationReportManager) sink).callback.onSuccess(tag);
        } catch (JSONException e) {
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.getLocalizedMessage());
            ((MediationReportManager) sink).callback.onError(e.getLocalizedMessage(), tag);
        }
    }

    /**
     * Reads the account array into Account objects, stores them in dashboardData and fires
     * onSuccess; invalid JSON reports onError instead.
     */
    private void dispatchAllAccountsTask(final String result, final String tag) {
        try {
            JSONObject jObject = new JSONObject(result);
            ArrayList<Account> accountList = new ArrayList<>();
            // A missing account array leaves the list empty: the caller shows the no-account message.
            JSONArray jArray = jObject.optJSONArray("account");
            for (int i = 0; jArray != null && i < jArray.length(); i++) {
                Account account = new Account();
                JSONObject jo = jArray.getJSONObject(i);
                String name = jo.optString("name");
                String timeZone = jo.optString("reportingTimeZone");
                String publisherId = jo.optString("publisherId");
                String currencyCode = jo.optString("currencyCode");
                account.setName(name);
                account.setPublisherId(publisherId);
                account.setReportingTimeZone(timeZone);
                account.setCurrencyCode(currencyCode);
                // Only the first account's publisher id, name and currency code are saved to
                // AppConfig; later accounts are listed but not saved.
                if (i == 0) {
                    AppConfig instance = AppConfig.instance;
                    instance.putString("publisherId", publisherId);
                    instance.putString("publisherAccountName", name);
                    instance.putString("currencyCode", currencyCode);
                }
                accountList.add(account);
            }
            ((MediationReportManager) sink).dashboardData.setAccountsList(accountList);
            ((MediationReportManager) sink).callback.onSuccess(tag);
        } catch (JSONException e) {
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.getLocalizedMessage());
            ((MediationReportManager) sink).callback.onError(e.getLocalizedMessage(), tag);
        }
    }

    private void dispatchAllParamsTask(String result, String tag) {
        ((MediationReportManager) sink).parseMediationParams(result, tag);
    }

    /**
     * Fetches a new access token off the main thread and stores it on completion. When it was
     * started with params, it resends the fetchReport request it copied.
     */
    public final class TokenFetchTask extends AsyncTask<String, Void, String> {
        /**
         * These initializers run when the task is constructed, so a later fetchReport that
         * reassigns the outer fields does not change what this task resends.
         */
        private final int method = ReportClient.this.method;
        private final String url = ReportClient.this.url;
        private final String tag = ReportClient.this.tag;
        private final JSONObject params = ReportClient.this.params;

        @Override
        public final String doInBackground(String... emails) {
            String accessToken = "";
            String userEmail = emails[0];
            try {
                AppConfig instance = AppConfig.instance;
                // With a refresh token, it runs an OAuth refresh grant using the client id and
                // secret resources, after passing the token server URL through
                // ContextHelper.resolve, and it stores the new lifetime in expires_in.
                if (!instance.getString("refreshToken").equals("")) {
                    NetHttpTransport httpTransport = new NetHttpTransport();
                    JacksonFactory jsonFactory = new JacksonFactory();
                    GoogleRefreshTokenRequest req = new GoogleRefreshTokenRequest(httpTransport, jsonFactory,
                            instance.getString("refreshToken"),
                            context.getResources().getString(R.string.client_id),
                            context.getResources().getString(R.string.client_secret));
                    TokenResponse response = (req.setTokenServerUrl(new GenericUrl(ContextHelper.resolve(req.getTokenServerUrl().build())))).execute();
                    accessToken = response.getAccessToken();
                    instance.putLong("expires_in", response.getExpiresInSeconds());
                } else {
                    // Without a refresh token, it asks GoogleAuthUtil for a token for the email
                    // with the profile and email scopes.
                    accessToken = GoogleAuthUtil.getToken(context.getApplicationContext(), userEmail, "oauth2:profile email");
                }
            } catch (IOException ex) {
                Log.e("TAG", ex.getMessage());
                // Any IOException, which includes the token endpoint rejecting the refresh token,
                // maps to ACCESS_DENIED. The two Google auth exceptions below leave the result
                // empty.
                accessToken = "ACCESS_DENIED";
            } catch (UserRecoverableAuthException e) {
                Log.e("TAG", e.getMessage());
            } catch (GoogleAuthException e) {
                Log.e("TAG", e.getMessage());
            }
            return accessToken;
        }

        @Override
        public final void onPostExecute(String accessToken) {
            super.onPostExecute(accessToken);
            if (accessToken != null) {
                if (!accessToken.equals("ACCESS_DENIED")) {
                    AppConfig instance = AppConfig.instance;
                    instance.putString("accessToken", accessToken);
                    instance.putLong("last_token_refresh_time", Calendar.getInstance().getTimeInMillis());
                    // params is null when requestObject started the task, so only a task started
                    // by fetchReport resends, using its own copied arguments.
                    if (params != null) {
                        fetchReport(method, url, tag, params);
                    }
                } else {
                    ((MediationReportManager) sink).logError("Access Denied", "Access_Denied");
                }
            }
        }
    }
}
