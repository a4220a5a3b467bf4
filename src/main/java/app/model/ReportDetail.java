/*
 * Carries one row of report metrics, identified by ad unit and country fields, as public fields
 * with bean accessors. Counts, earnings and eCPM are kept as String, while the click-through,
 * match and show rates are double, so arithmetic on the string fields needs parsing first. It is
 * Serializable, which lets DailyReport lists of it be serialized.
 */
package app.model;

import java.io.Serializable;

/*
 * POJO class to hold report details data.
 */
public final class ReportDetail implements Serializable {
    /**
     * String fields default to null, so for a row that was never filled these getters return null
     * rather than a zero value.
     */
    public String adClicks;
    public String adRequests;
    public String adUnitId;
    public String adUnitName;
    public String country;
    public String estEarnings;
    /**
     * The double rates default to 0.0, which cannot be told apart from a real zero rate.
     */
    public double impressionCTR;
    public String impressions;
    public double matchRate;
    public double showrate;
    public String eCPM;

    public final String getAdClicks() {
        return adClicks;
    }

    public final String getAdRequests() {
        return adRequests;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }

    public final String getAdUnitName() {
        return adUnitName;
    }

    public final String getCountry() {
        return country;
    }

    public final String getEstEarnings() {
        return estEarnings;
    }

    public final double getImpressionCTR() {
        return impressionCTR;
    }

    public final String getImpressions() {
        return impressions;
    }

    public final double getMatchRate() {
        return matchRate;
    }

    public final double getShowrate() {
        return showrate;
    }

    public final String geteCPM() {
        return eCPM;
    }

    /**
     * Setters overwrite the value without checking the format of the given text.
     */
    public final void setAdClicks(String adClicks) {
        this.adClicks = adClicks;
    }

    public final void setAdRequests(String adRequests) {
        this.adRequests = adRequests;
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdUnitName(String adUnitName) {
        this.adUnitName = adUnitName;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setEstEarnings(String estEarnings) {
        this.estEarnings = estEarnings;
    }

    public final void setImpressionCTR(double impressionCTR) {
        this.impressionCTR = impressionCTR;
    }

    public final void setImpressions(String impressions) {
        this.impressions = impressions;
    }

    public final void setMatchRate(double matchRate) {
        this.matchRate = matchRate;
    }

    public final void setShowrate(double showrate) {
        this.showrate = showrate;
    }

    public final void seteCPM(String eCPM) {
        this.eCPM = eCPM;
    }
}
