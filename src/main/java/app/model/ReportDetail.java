package app.model;

import java.io.Serializable;

/*
 * POJO class to hold report details data.
 */
public final class ReportDetail implements Serializable {
    /**
     * Counts, earnings and eCPM are held as strings and start null. The three ratio fields are
     * doubles that start at 0.0.
     */
    public String adClicks;
    public String adRequests;
    public String adUnitId;
    public String adUnitName;
    public String country;
    public String estEarnings;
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

    /**
     * The accessor names keep the field's lowercase leading e.
     */
    public final String geteCPM() {
        return eCPM;
    }

    public final void setAdClicks(String str) {
        adClicks = str;
    }

    public final void setAdRequests(String str) {
        adRequests = str;
    }

    public final void setAdUnitId(String str) {
        adUnitId = str;
    }

    public final void setAdUnitName(String str) {
        adUnitName = str;
    }

    public final void setCountry(String str) {
        country = str;
    }

    public final void setEstEarnings(String str) {
        estEarnings = str;
    }

    public final void setImpressionCTR(double d) {
        impressionCTR = d;
    }

    public final void setImpressions(String str) {
        impressions = str;
    }

    public final void setMatchRate(double d) {
        matchRate = d;
    }

    public final void setShowrate(double d) {
        showrate = d;
    }

    public final void seteCPM(String str) {
        eCPM = str;
    }
}
