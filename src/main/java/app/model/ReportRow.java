/*
 * Serializable bean for one report row, filled through setters and read by the adapters and list
 * screens. The string metrics are parsed with Double.parseDouble wherever they are used as
 * numbers, so they must hold plain numbers. Earnings and eCPM are divided by 1,000,000 for
 * display, so "1500000" shows as 1.50. Because the row is Serializable, whole lists of rows can
 * travel in an Intent's LIST extra.
 */
package app.model;

import java.io.Serializable;

/**
 * One row of a mediation report. Counts, earnings and eCPM (in micros) are strings as the report
 * gives them; the rates are doubles.
 */
public final class ReportRow implements Serializable {
    /**
     * ReportAdapter parses this as yyyyMMdd in monthly reports and as yyyyMM in yearly ones.
     */
    public String date;
    public String appId;
    public String appName;
    public String adUnit;
    public String adUnitId;
    public String country;
    /**
     * In micros, for example "2500000" for 2.50 in the stored currency.
     */
    public String estimatedEarnings;
    public String adRequests;
    public String impressions;
    /**
     * In micros like earnings; display divides by 1,000,000.
     */
    public String eCPM;
    public String adClicks;
    /**
     * A fraction that display code multiplies by 100, for example 0.25 shown as 25.00%.
     */
    public double matchRate;
    /**
     * A fraction shown after multiplying by 100, like matchRate.
     */
    public double showrate;
    /**
     * A fraction, shown as CTR after multiplying by 100.
     */
    public double impressionCTR;

    /**
     * Every field is a String or a double, so serializing lists of rows works; adding a field of a
     * non-serializable type would make putSerializable of such lists fail at run time.
     */
    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getAppId() {
        return appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getAppName() {
        return appName;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final String getAdUnit() {
        return adUnit;
    }

    public final void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getEstimatedEarnings() {
        return estimatedEarnings;
    }

    public final void setEstimatedEarnings(String estimatedEarnings) {
        this.estimatedEarnings = estimatedEarnings;
    }

    public final String getAdRequests() {
        return adRequests;
    }

    public final void setAdRequests(String adRequests) {
        this.adRequests = adRequests;
    }

    public final String getImpressions() {
        return impressions;
    }

    public final void setImpressions(String impressions) {
        this.impressions = impressions;
    }

    public final String geteCPM() {
        return eCPM;
    }

    public final void seteCPM(String eCPM) {
        this.eCPM = eCPM;
    }

    public final String getAdClicks() {
        return adClicks;
    }

    public final void setAdClicks(String adClicks) {
        this.adClicks = adClicks;
    }

    public final double getMatchRate() {
        return matchRate;
    }

    public final void setMatchRate(double matchRate) {
        this.matchRate = matchRate;
    }

    public final double getShowrate() {
        return showrate;
    }

    public final void setShowrate(double showrate) {
        this.showrate = showrate;
    }

    public final double getImpressionCTR() {
        return impressionCTR;
    }

    public final void setImpressionCTR(double impressionCTR) {
        this.impressionCTR = impressionCTR;
    }
}
