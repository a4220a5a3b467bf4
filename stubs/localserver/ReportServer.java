// Local stand-in for Google's OAuth token endpoint and the ad reporting API, used by the start
// example and tests. One JDK HttpServer on the loopback address and a free port answers:
//
//   POST /token                                      grant_type=authorization_code (any non-empty code)
//                                                    or refresh_token (one this server issued)
//   GET  /v1/accounts                                {"account":[...]}, or {} with no accounts
//   GET  /v1/accounts/{pub}/apps                     {"apps":[...]}
//   POST /v1/accounts/{pub}/mediationReport:generate [{"header"}, {"row"}..., {"footer"}]
//
// Every /v1 call needs "Authorization: Bearer <access token issued here and not expired or revoked>",
// else 401 {"error":{"code":401,"message":...,"status":"UNAUTHENTICATED"}}. An unknown publisher
// gets 403 PERMISSION_DENIED, an unreadable report spec 400 INVALID_ARGUMENT.
//
// Data file (JSON, all keys optional):
//   {"accounts": [{"publisherId":"pub-1", "currencyCode":"USD", "timeZone":"America/Los_Angeles"}],
//    "apps":     [{"appId":"ca-app-pub-1~1", "name":"My App", "platform":"ANDROID"|"IOS",
//                  "appStoreId":"com.example.app"}],          // no appStoreId: not linked to a store
//    "adUnits":  [{"id":"ca-app-pub-1/1", "name":"Banner", "appId":"ca-app-pub-1~1"}],
//    "rows":     [{"date":"2024-03-01" (or "20240301", or "daysAgo":3), "appId" (default: the unit's app),
//                  "adUnitId", "country":"US", "requests", "matchedRequests", "impressions", "clicks",
//                  "earningsMicros"}],
//    "generate": {"days":400, "units":[{"adUnitId", "requests", "matchedRequests", "impressions",
//                  "clicks", "earningsMicros"}], "countries":[{"code":"US", "traffic":1.0, "ecpm":1.0}]}}
// "generate" adds one row per day (today and the days-1 days before), unit and country: the unit's
// base figures times the country's traffic (earnings also times its ecpm), times a fixed formula of
// the day (no randomness, see EarningsData.generate). "Today" is the server's local date at start.
// Report figures are sums of these daily rows; currency is never converted.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ReportServer {
    public static final int TOKEN_LIFETIME_SECONDS = 3599;
    public static final String SCOPE =
            "https://www.googleapis.com/auth/admob.readonly https://www.googleapis.com/auth/userinfo.email";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final EarningsData data;
    private final Map<String, Instant> accessTokens = new ConcurrentHashMap<>(); // token -> expiry
    private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();

    private ReportServer(EarningsData data) throws IOException {
        this.data = data;
        // No executor is set, so requests are handled one at a time on the server's own thread.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ReportServer start(Path dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return start(in);
        }
    }

    public static ReportServer start(Reader data) throws IOException {
        return start(data, LocalDate.now());
    }

    /** today: the date that "daysAgo" and "generate" count back from. */
    public static ReportServer start(Reader data, LocalDate today) throws IOException {
        return new ReportServer(EarningsData.parse(data, today));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets every access token issued so far; refresh tokens stay valid. */
    public void revokeAccessTokens() {
        accessTokens.clear();
    }

    /** A valid access token, for tests that call /v1 without going through /token. */
    public String issueAccessToken() {
        String token = "ya29.local-" + randomString();
        accessTokens.put(token, Instant.now().plusSeconds(TOKEN_LIFETIME_SECONDS));
        return token;
    }

    /** Every request handled so far, as "METHOD /path STATUS", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Answer answer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("/token")) {
                Map<String, String> form = parseForm(body);
                answer = method.equals("POST") ? token(form) : oauthError(405, "invalid_request", "POST only");
            } else if (path.startsWith("/v1/")) {
                answer = api(method, path.substring("/v1/".length()), body, ex.getRequestHeaders().getFirst("Authorization"));
            } else {
                answer = apiError(404, "NOT_FOUND", "Not found: " + path);
            }
        } catch (RuntimeException e) {
            answer = apiError(500, "INTERNAL", String.valueOf(e));
        }
        requests.add(method + " " + path + " " + answer.status());
        byte[] bytes = GSON.toJson(answer.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(answer.status(), bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Answer token(Map<String, String> form) {
        // client_id must be in the form body, and no client_secret or redirect_uri is checked;
        // Google's token endpoint also takes HTTP Basic client credentials and verifies both.
        if (form.getOrDefault("client_id", "").isEmpty()) return oauthError(401, "invalid_client", "The OAuth client was not found.");
        String grant = form.getOrDefault("grant_type", "");
        JsonObject out = new JsonObject();
        if (grant.equals("authorization_code")) {
            // Any non-empty code is accepted, any number of times; Google redeems only a code it
            // issued, and only once, and otherwise answers invalid_grant.
            if (form.getOrDefault("code", "").isEmpty()) return oauthError(400, "invalid_request", "Missing required parameter: code");
            String refresh = "1//local-" + randomString();
            refreshTokens.add(refresh);
            out.addProperty("access_token", issueAccessToken());
            out.addProperty("refresh_token", refresh);
        } else if (grant.equals("refresh_token")) {
            // A refresh token issued here works with any client_id; Google binds a refresh token
            // to the client it was issued to.
            if (!refreshTokens.contains(form.getOrDefault("refresh_token", ""))) return oauthError(400, "invalid_grant", "Bad Request");
            out.addProperty("access_token", issueAccessToken());
        } else {
            return oauthError(400, "unsupported_grant_type", "Invalid grant_type: " + grant);
        }
        out.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        // The same scope is always sent; Google reports the scopes the user actually approved.
        out.addProperty("scope", SCOPE);
        out.addProperty("token_type", "Bearer");
        return new Answer(200, out);
    }

    private Answer api(String method, String route, String body, String authorization) {
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : "";
        Instant expiry = accessTokens.get(token);
        if (expiry == null || expiry.isBefore(Instant.now())) {
            return apiError(401, "UNAUTHENTICATED", "Request had invalid authentication credentials. "
                    + "Expected OAuth 2 access token, login cookie or other valid authentication credential.");
        }
        String[] parts = route.split("/");
        if (method.equals("GET") && route.equals("accounts")) return new Answer(200, data.accountsJson());
        if (parts.length != 3 || !parts[0].equals("accounts")) return apiError(404, "NOT_FOUND", "Not found: /v1/" + route);
        // Any valid token may read any known publisher here; Google also requires the token's user
        // to have access to that account, else PERMISSION_DENIED.
        EarningsData.Account account = data.account(parts[1]);
        boolean apps = method.equals("GET") && parts[2].equals("apps");
        boolean report = method.equals("POST") && parts[2].equals("mediationReport:generate");
        if (!apps && !report) return apiError(404, "NOT_FOUND", "Not found: " + method + " /v1/" + route);
        if (account == null) return apiError(403, "PERMISSION_DENIED", "The caller does not have permission");
        if (apps) return new Answer(200, data.appsJson(account));
        try {
            JsonObject spec = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("reportSpec");
            if (spec == null) throw new IllegalArgumentException("reportSpec is required");
            return new Answer(200, data.report(account, spec));
        } catch (RuntimeException e) { // bad JSON, wrong types or an unsupported spec
            return apiError(400, "INVALID_ARGUMENT", "Invalid report spec: " + e.getMessage());
        }
    }

    /** An HTTP status and the JSON sent with it. */
    private record Answer(int status, JsonElement body) {}

    /** Google's API error shape. */
    private static Answer apiError(int code, String status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("status", status);
        JsonObject out = new JsonObject();
        out.add("error", error);
        return new Answer(code, out);
    }

    /** The token endpoint's error shape. */
    private static Answer oauthError(int status, String error, String description) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("error_description", description);
        return new Answer(status, out);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private String randomString() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
