/*
 * Support shared by the tests and the start example. It builds the JSON the ReportServer is seeded
 * with, starts that server with AppConfig aimed at it, fetches tokens from its /token endpoint,
 * answers the sign-in request, and pumps the main looper while waiting. data() holds the base
 * records, data(lastYear, ...) and dataWithAppC extend its JSON text, and row() builds every row
 * entry.
 */
package com.ads.earning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import config.AppConfig;

import java.io.StringReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.BooleanSupplier;

import localserver.ReportServer;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the stand-in server with the app pointed at it, and waiting for its answers. */
public final class TestServer {
    /**
     * Ids shared by the seed data and the tests' assertions.
     */
    public static final String PUBLISHER = "pub-1";
    public static final String APP_A = "ca-app-pub-1~1";
    public static final String APP_B = "ca-app-pub-1~2";
    public static final String APP_C = "ca-app-pub-1~3";
    /** App C's ad units C1..C7 each earn in one country, in this order. */
    private static final String[] COUNTRIES_C = {"US", "GB", "IN", "DE", "FR", "JP", "BR"};

    /** Starts the server on the given data and points AppConfig at it with a valid token. */
    public static ReportServer start(String data) throws Exception {
        // Each call starts a new server from the given JSON text.
        ReportServer server = ReportServer.start(new StringReader(data));
        AppConfig prefs = AppConfig.instance;
        // AppConfig needs the application context before anything can be stored.
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putString("api_base_url", server.baseUrl());
        prefs.putString("publisherId", PUBLISHER);
        prefs.putString("currencyCode", "USD");
        // A newly issued token with a refresh time of now counts as valid. Tests that need expiry
        // overwrite these values afterwards.
        prefs.putString("accessToken", server.issueAccessToken());
        prefs.putLong("last_token_refresh_time", System.currentTimeMillis());
        prefs.putLong("expires_in", ReportServer.TOKEN_LIFETIME_SECONDS);
        return server;
    }

    /**
     * Plays the Google account picker: answers the activity's pending sign-in request with an
     * account whose id token names the user uid (and a server auth code when withCode), or with a
     * cancel when uid is null.
     */
    public static void answerSignIn(Activity activity, String uid, boolean withCode) throws Exception {
        // Takes the activity's pending start-for-result, so sign-in must already have been
        // started.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A null uid answers with the cancel status instead of an account.
        if (uid == null) {
            shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED,
                    new Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED));
            return;
        }
        // The claims are encoded URL-safe, with no padding and no line breaks, and the token is
        // made of three dot-separated parts with only the middle one holding claims.
        String claims = Base64.encodeToString(("{\"sub\":\"" + uid + "\"}").getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // The account is built from a JSON description. serverAuthCode, "code-" plus the uid, is
        // included only when withCode is set.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"" + uid + "\",\"tokenId\":\"h." + claims
                + ".s\",\"email\":\"ann@example.com\",\"givenName\":\"Ann\",\"familyName\":\"Lee\","
                + (withCode ? "\"serverAuthCode\":\"code-" + uid + "\"," : "") + "\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"" + uid
                + "\",\"grantedScopes\":[\"email\"]}");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
    }

    /** Runs the main looper until done holds (30 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up with an AssertionError 30 s after the start.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs the work posted to the main thread, where Volley delivers responses. The
            // sleep lets the network threads make progress between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The refresh token the server hands out for an authorization code. */
    public static String refreshToken(ReportServer server) throws Exception {
        // An authorization-code grant with an arbitrary code, sent straight to the server and not
        // through the app.
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/token"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=authorization_code&code=c&client_id=x"))
                .build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        // Extracts the refresh_token value from the JSON body. If the pattern does not match, the
        // body comes back unchanged.
        return body.replaceAll(".*\"refresh_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
    }

    /**
     * Two apps (A linked to a store, B not), three ad units, rows on the last three days and on
     * three days of last year.
     */
    public static String data(int lastYear) {
        // The daysAgo rows are placed relative to the server's today. The dated rows fall on 10
        // and 20 March and 1 July of lastYear. The sums follow from these rows: yesterday earns
        // 2_000_000 + 500_000 + 100_000 micros.
        return "{\"accounts\":[{\"publisherId\":\"" + PUBLISHER + "\",\"currencyCode\":\"USD\",\"timeZone\":\"UTC\"}],"
                + "\"apps\":[{\"appId\":\"" + APP_A + "\",\"name\":\"Zebra Run\",\"platform\":\"ANDROID\",\"appStoreId\":\"com.a\"},"
                + "{\"appId\":\"" + APP_B + "\",\"name\":\"Apple Pie\",\"platform\":\"IOS\"}],"
                + "\"adUnits\":[{\"id\":\"u/A1\",\"name\":\"A banner\",\"appId\":\"" + APP_A + "\"},"
                + "{\"id\":\"u/A2\",\"name\":\"A native\",\"appId\":\"" + APP_A + "\"},"
                + "{\"id\":\"u/B1\",\"name\":\"B banner\",\"appId\":\"" + APP_B + "\"}],"
                + "\"rows\":["
                + row("\"daysAgo\":0", "u/A1", "US", 100, 80, 60, 3, 1_000_000) + ","
                + row("\"daysAgo\":1", "u/A1", "US", 200, 160, 120, 6, 2_000_000) + ","
                + row("\"daysAgo\":1", "u/A2", "GB", 50, 40, 30, 1, 500_000) + ","
                + row("\"daysAgo\":1", "u/B1", "US", 10, 10, 10, 0, 100_000) + ","
                + row("\"daysAgo\":2", "u/B1", "IN", 40, 20, 10, 1, 250_000) + ","
                + row("\"date\":\"" + lastYear + "-03-10\"", "u/A1", "US", 1000, 900, 800, 8, 4_000_000) + ","
                + row("\"date\":\"" + lastYear + "-03-20\"", "u/B1", "GB", 500, 400, 300, 3, 1_000_000) + ","
                + row("\"date\":\"" + lastYear + "-07-01\"", "u/A2", "US", 100, 100, 100, 1, 700_000)
                + "]}";
    }

    /** data(lastYear) with more rows, each made by row(...). */
    public static String data(int lastYear, String... moreRows) {
        String data = data(lastYear);
        // Drops the closing "]}", appends the extra rows after a comma, then closes the array and
        // the object again.
        return data.substring(0, data.length() - 2) + "," + String.join(",", moreRows) + "]}";
    }

    /**
     * data(lastYear) plus app C: seven ad units, unit Ci in COUNTRIES_C[i-1], with rows on days 2
     * and 1 ago (f = 1 and 2: earnings i*i x f x $0.01, impressions (8-i)*(8-i) x f x 10) and one
     * C1 row today ($1.00).
     */
    public static String dataWithAppC(int lastYear) {
        // C1's row for today, $1.00, comes first, so the units' rows are appended after it.
        StringBuilder units = new StringBuilder();
        StringBuilder rows = new StringBuilder(row("\"daysAgo\":0", "u/C1", "US", 10, 10, 10, 0, 1_000_000));
        for (int i = 1; i <= 7; i++) {
            units.append(",{\"id\":\"u/C").append(i).append("\",\"name\":\"C").append(i)
                    .append(" unit\",\"appId\":\"").append(APP_C).append("\"}");
            for (int day = 1; day <= 2; day++) {
                // f is 1 two days ago and 2 yesterday. For C3 yesterday: earnings 3 × 3 × 10_000 ×
                // 2 = 180_000 micros ($0.18), impressions 5 × 5 × 10 × 2 = 500.
                int f = 3 - day;
                rows.append(",").append(row("\"daysAgo\":" + day, "u/C" + i, COUNTRIES_C[i - 1], 1000 * f, 800 * f,
                        (8 - i) * (8 - i) * 10 * f, f, i * i * 10_000L * f));
            }
        }
        // The first replace adds app C to the end of the apps array. The second adds the C units
        // after B1 and puts app C's rows ahead of the original rows.
        return data(lastYear)
                .replace("],\"adUnits\":[", ",{\"appId\":\"" + APP_C + "\",\"name\":\"Tiger Jump\",\"platform\":\"ANDROID\"}],\"adUnits\":[")
                .replace("],\"rows\":[", units + "],\"rows\":[" + rows + ",");
    }

    /**
     * date is already a JSON member, either a daysAgo count or a date string, and is inserted as
     * is.
     */
    public static String row(String date, String unit, String country, int requests, int matched,
            int impressions, int clicks, long earningsMicros) {
        return "{" + date + ",\"adUnitId\":\"" + unit + "\",\"country\":\"" + country + "\",\"requests\":" + requests
                + ",\"matchedRequests\":" + matched + ",\"impressions\":" + impressions + ",\"clicks\":" + clicks
                + ",\"earningsMicros\":" + earningsMicros + "}";
    }
}
