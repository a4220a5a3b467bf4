// Local stand-in for Google's OAuth token endpoint and the ad reporting API, used by the start
// example and tests. This file holds the data (read from the JSON file described in ReportServer)
// and computes the accounts, apps and mediation report answers from it.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class EarningsData {
    record Account(String publisherId, String currencyCode, String timeZone) {}
    record App(String appId, String name, String platform, String appStoreId) {}
    record AdUnit(String id, String name, String appId) {}
    record DayRow(LocalDate date, String appId, String adUnitId, String country,
                  long requests, long matchedRequests, long impressions, long clicks, long earningsMicros) {}

    static final List<String> DIMENSIONS = List.of("DATE", "WEEK", "MONTH", "APP", "AD_UNIT", "COUNTRY");
    static final List<String> METRICS = List.of("ESTIMATED_EARNINGS", "OBSERVED_ECPM", "AD_REQUESTS",
            "MATCHED_REQUESTS", "IMPRESSIONS", "CLICKS", "IMPRESSION_CTR", "MATCH_RATE", "SHOW_RATE");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");

    final List<Account> accounts = new ArrayList<>();
    final Map<String, App> apps = new LinkedHashMap<>();
    final Map<String, AdUnit> adUnits = new LinkedHashMap<>();
    final List<DayRow> rows = new ArrayList<>();

    /** Reads the data file; relative days ("daysAgo", "generate") count back from today. */
    static EarningsData parse(Reader in, LocalDate today) {
        JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
        EarningsData d = new EarningsData();
        for (JsonElement e : array(root, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            d.accounts.add(new Account(str(a, "publisherId", null), str(a, "currencyCode", "USD"),
                    str(a, "timeZone", "America/Los_Angeles")));
        }
        for (JsonElement e : array(root, "apps")) {
            JsonObject a = e.getAsJsonObject();
            App app = new App(str(a, "appId", null), str(a, "name", ""), str(a, "platform", "ANDROID"),
                    str(a, "appStoreId", null));
            d.apps.put(app.appId(), app);
        }
        for (JsonElement e : array(root, "adUnits")) {
            JsonObject u = e.getAsJsonObject();
            AdUnit unit = new AdUnit(str(u, "id", null), str(u, "name", ""), str(u, "appId", null));
            d.adUnits.put(unit.id(), unit);
        }
        for (JsonElement e : array(root, "rows")) {
            JsonObject r = e.getAsJsonObject();
            LocalDate date = r.has("daysAgo") ? today.minusDays(r.get("daysAgo").getAsInt())
                    : LocalDate.parse(str(r, "date", null).replace("-", ""), DateTimeFormatter.BASIC_ISO_DATE);
            String unitId = str(r, "adUnitId", "");
            String appId = str(r, "appId", d.adUnits.containsKey(unitId) ? d.adUnits.get(unitId).appId() : "");
            d.rows.add(new DayRow(date, appId, unitId, str(r, "country", ""), num(r, "requests"),
                    num(r, "matchedRequests"), num(r, "impressions"), num(r, "clicks"), num(r, "earningsMicros")));
        }
        if (root.has("generate")) {
            d.generate(root.getAsJsonObject("generate"), today);
        }
        return d;
    }

    /**
     * One row per day (daysAgo 0 .. days-1), per unit base figure and per country. The figures vary
     * by a fixed formula of the day and indexes (no randomness) and grow slowly towards today.
     */
    private void generate(JsonObject g, LocalDate today) {
        int days = g.get("days").getAsInt();
        JsonArray units = array(g, "units");
        JsonArray countries = array(g, "countries");
        for (int day = 0; day < days; day++) {
            double growth = 0.75 + 0.5 * (days - day) / days;
            for (int i = 0; i < units.size(); i++) {
                JsonObject u = units.get(i).getAsJsonObject();
                String unitId = str(u, "adUnitId", "");
                AdUnit unit = adUnits.get(unitId);
                for (int j = 0; j < countries.size(); j++) {
                    JsonObject c = countries.get(j).getAsJsonObject();
                    double traffic = growth * c.get("traffic").getAsDouble() * (80 + (day * 37 + i * 11 + j * 5) % 41) / 100.0;
                    double value = traffic * c.get("ecpm").getAsDouble() * (85 + (day * 53 + i * 7 + j * 13) % 31) / 100.0;
                    rows.add(new DayRow(today.minusDays(day), unit == null ? "" : unit.appId(), unitId,
                            str(c, "code", ""), Math.round(num(u, "requests") * traffic),
                            Math.round(num(u, "matchedRequests") * traffic), Math.round(num(u, "impressions") * traffic),
                            Math.round(num(u, "clicks") * traffic), Math.round(num(u, "earningsMicros") * value)));
                }
            }
        }
    }

    Account account(String publisherId) {
        return accounts.stream().filter(a -> a.publisherId().equals(publisherId)).findFirst().orElse(null);
    }

    /** GET /v1/accounts. With no accounts the answer is {} (no "account" key), as Google sends it. */
    JsonObject accountsJson() {
        JsonObject out = new JsonObject();
        if (accounts.isEmpty()) return out;
        // Every account comes in one answer, with no pageSize, pageToken or nextPageToken, unlike
        // the AdMob API, which pages this list.
        JsonArray list = new JsonArray();
        for (Account a : accounts) {
            JsonObject o = new JsonObject();
            o.addProperty("name", "accounts/" + a.publisherId());
            o.addProperty("publisherId", a.publisherId());
            o.addProperty("reportingTimeZone", a.timeZone());
            o.addProperty("currencyCode", a.currencyCode());
            list.add(o);
        }
        out.add("account", list);
        return out;
    }

    /** GET /v1/accounts/{pub}/apps. Apps with an appStoreId are linked to a store. */
    JsonObject appsJson(Account account) {
        // Every app comes in one answer. pageSize and pageToken are never read and no
        // nextPageToken is sent, unlike the AdMob API, which pages this list.
        JsonArray list = new JsonArray();
        for (App app : apps.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", "accounts/" + account.publisherId() + "/apps/" + app.appId().replaceAll(".*~", ""));
            o.addProperty("appId", app.appId());
            o.addProperty("platform", app.platform());
            JsonObject manual = new JsonObject();
            manual.addProperty("displayName", app.name());
            o.add("manualAppInfo", manual);
            if (app.appStoreId() != null) {
                JsonObject linked = new JsonObject();
                linked.addProperty("appStoreId", app.appStoreId());
                linked.addProperty("displayName", app.name());
                o.add("linkedAppInfo", linked);
            }
            // Always APPROVED here; the AdMob API also reports other states, such as IN_REVIEW and
            // ACTION_REQUIRED.
            o.addProperty("appApprovalState", "APPROVED");
            list.add(o);
        }
        JsonObject out = new JsonObject();
        if (!list.isEmpty()) out.add("apps", list);
        return out;
    }

    /**
     * POST mediationReport:generate: [{"header"}, {"row"}..., {"footer"}]. Throws
     * IllegalArgumentException (answered as 400 INVALID_ARGUMENT) for a spec it cannot read.
     */
    JsonArray report(Account account, JsonObject spec) {
        // Only dateRange, dimensions, metrics, dimensionFilters, sortConditions and languageCode
        // are read. maxReportRows and timeZone, which the AdMob API honours, are ignored, so every
        // matching group is returned.
        JsonObject range = spec.getAsJsonObject("dateRange");
        if (range == null) throw new IllegalArgumentException("dateRange is required");
        LocalDate start = date(range, "startDate");
        LocalDate end = date(range, "endDate");
        if (start.isAfter(end)) throw new IllegalArgumentException("startDate is after endDate");
        List<String> dims = names(spec, "dimensions", DIMENSIONS);
        List<String> metrics = names(spec, "metrics", METRICS);
        if (metrics.isEmpty()) throw new IllegalArgumentException("at least one metric is required");

        Map<String, Set<String>> filters = new HashMap<>();
        for (JsonElement e : array(spec, "dimensionFilters")) {
            JsonObject f = e.getAsJsonObject();
            String dim = names(f, "dimension", DIMENSIONS).get(0);
            Set<String> values = new HashSet<>();
            JsonObject any = f.getAsJsonObject("matchesAny");
            if (any != null) for (JsonElement v : array(any, "values")) values.add(v.getAsString());
            filters.put(dim, values);
        }

        // Sum the daily rows over the requested dimensions: requests, matched, impressions, clicks, earnings.
        Map<List<String>, long[]> groups = new LinkedHashMap<>();
        for (DayRow r : rows) {
            if (r.date().isBefore(start) || r.date().isAfter(end)) continue;
            if (!filters.entrySet().stream().allMatch(f -> f.getValue().contains(value(f.getKey(), r)))) continue;
            List<String> key = dims.stream().map(dim -> value(dim, r)).toList();
            long[] sums = groups.computeIfAbsent(key, k -> new long[5]);
            sums[0] += r.requests(); sums[1] += r.matchedRequests(); sums[2] += r.impressions();
            sums[3] += r.clicks(); sums[4] += r.earningsMicros();
        }

        List<Map.Entry<List<String>, long[]>> sorted = new ArrayList<>(groups.entrySet());
        sorted.sort(comparator(spec, dims));

        JsonArray out = new JsonArray();
        out.add(wrap("header", header(account, spec, start, end)));
        for (Map.Entry<List<String>, long[]> g : sorted) {
            JsonObject dimValues = new JsonObject();
            for (int i = 0; i < dims.size(); i++) {
                JsonObject v = new JsonObject();
                v.addProperty("value", g.getKey().get(i));
                String label = label(dims.get(i), g.getKey().get(i));
                if (label != null) v.addProperty("displayLabel", label);
                dimValues.add(dims.get(i), v);
            }
            JsonObject metricValues = new JsonObject();
            for (String m : metrics) metricValues.add(m, metricJson(m, g.getValue()));
            JsonObject row = new JsonObject();
            row.add("dimensionValues", dimValues);
            row.add("metricValues", metricValues);
            out.add(wrap("row", row));
        }
        JsonObject footer = new JsonObject();
        footer.addProperty("matchingRowCount", String.valueOf(sorted.size()));
        out.add(wrap("footer", footer));
        return out;
    }

    /** Sort conditions first (dimension value or metric value), then all dimension values ascending. */
    private static Comparator<Map.Entry<List<String>, long[]>> comparator(JsonObject spec, List<String> dims) {
        Comparator<Map.Entry<List<String>, long[]>> cmp = (a, b) -> 0;
        for (JsonElement e : array(spec, "sortConditions")) {
            JsonObject s = e.getAsJsonObject();
            Comparator<Map.Entry<List<String>, long[]>> c;
            if (s.has("dimension")) {
                int i = dims.indexOf(s.get("dimension").getAsString());
                if (i < 0) throw new IllegalArgumentException("sort dimension must be one of the report dimensions");
                c = Comparator.comparing(g -> g.getKey().get(i));
            } else if (s.has("metric")) {
                String m = names(s, "metric", METRICS).get(0);
                c = Comparator.comparingDouble(g -> metricNumber(m, g.getValue()));
            } else {
                continue;
            }
            cmp = cmp.thenComparing("DESCENDING".equals(str(s, "order", "ASCENDING")) ? c.reversed() : c);
        }
        for (int i = 0; i < dims.size(); i++) {
            int index = i;
            cmp = cmp.thenComparing(g -> g.getKey().get(index));
        }
        return cmp;
    }

    private String value(String dim, DayRow r) {
        return switch (dim) {
            case "DATE" -> r.date().format(DateTimeFormatter.BASIC_ISO_DATE);
            case "WEEK" -> r.date().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).format(DateTimeFormatter.BASIC_ISO_DATE);
            case "MONTH" -> r.date().format(MONTH);
            case "APP" -> r.appId();
            case "AD_UNIT" -> r.adUnitId();
            default -> r.country();
        };
    }

    private String label(String dim, String value) {
        if (dim.equals("APP")) return apps.containsKey(value) ? apps.get(value).name() : "";
        if (dim.equals("AD_UNIT")) return adUnits.containsKey(value) ? adUnits.get(value).name() : "";
        return null;
    }

    private static double metricNumber(String m, long[] s) {
        return switch (m) {
            case "ESTIMATED_EARNINGS" -> s[4];
            case "OBSERVED_ECPM" -> s[2] == 0 ? 0 : Math.round(s[4] * 1000.0 / s[2]);
            case "AD_REQUESTS" -> s[0];
            case "MATCHED_REQUESTS" -> s[1];
            case "IMPRESSIONS" -> s[2];
            case "CLICKS" -> s[3];
            case "IMPRESSION_CTR" -> s[2] == 0 ? 0 : (double) s[3] / s[2];
            case "MATCH_RATE" -> s[0] == 0 ? 0 : (double) s[1] / s[0];
            default -> s[1] == 0 ? 0 : (double) s[2] / s[1]; // SHOW_RATE
        };
    }

    /** Money in microsValue, counts in integerValue (as strings, like Google's int64), rates in doubleValue. */
    private static JsonObject metricJson(String m, long[] s) {
        JsonObject o = new JsonObject();
        double n = metricNumber(m, s);
        switch (m) {
            case "ESTIMATED_EARNINGS", "OBSERVED_ECPM" -> o.addProperty("microsValue", String.valueOf((long) n));
            case "IMPRESSION_CTR", "MATCH_RATE", "SHOW_RATE" -> o.addProperty("doubleValue", n);
            default -> o.addProperty("integerValue", String.valueOf((long) n));
        }
        return o;
    }

    private static JsonObject header(Account account, JsonObject spec, LocalDate start, LocalDate end) {
        JsonObject range = new JsonObject();
        range.add("startDate", dateJson(start));
        range.add("endDate", dateJson(end));
        // Only languageCode is taken from the request. A requested currencyCode, which the AdMob
        // API converts figures into, is dropped, and the account's own currency is echoed instead.
        JsonObject asked = spec.has("localizationSettings") ? spec.getAsJsonObject("localizationSettings") : new JsonObject();
        JsonObject local = new JsonObject();
        local.addProperty("currencyCode", account.currencyCode()); // figures are never converted
        local.addProperty("languageCode", str(asked, "languageCode", "en-US"));
        JsonObject h = new JsonObject();
        h.add("dateRange", range);
        h.add("localizationSettings", local);
        h.addProperty("reportingTimeZone", account.timeZone());
        return h;
    }

    private static JsonObject dateJson(LocalDate d) {
        JsonObject o = new JsonObject();
        o.addProperty("year", d.getYear());
        o.addProperty("month", d.getMonthValue());
        o.addProperty("day", d.getDayOfMonth());
        return o;
    }

    /** Date parts may be numbers or strings ("2024", "3", "1"). */
    private static LocalDate date(JsonObject range, String key) {
        try {
            JsonObject d = range.getAsJsonObject(key);
            int year = d.get("year").getAsInt();
            if (year < 1) throw new IllegalArgumentException();
            return LocalDate.of(year, d.get("month").getAsInt(), d.get("day").getAsInt());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("invalid dateRange." + key);
        }
    }

    /** One name or an array of names, each of which must be in allowed. */
    private static List<String> names(JsonObject o, String key, List<String> allowed) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e == null) return out;
        for (JsonElement n : e.isJsonArray() ? e.getAsJsonArray() : List.of(e)) {
            if (!allowed.contains(n.getAsString())) throw new IllegalArgumentException("unsupported " + key + ": " + n.getAsString());
            out.add(n.getAsString());
        }
        return out;
    }

    private static JsonObject wrap(String key, JsonObject value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }
}
