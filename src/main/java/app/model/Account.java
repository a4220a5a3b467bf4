/*
 * Serializable holder for one publisher account's name, publisher id, reporting time zone and
 * currency code, with a getter and setter for each field. Because it is Serializable, it can be
 * put into Bundles and Intent extras. The fields are also public, so the accessors add no checks,
 * and both paths read the same value.
 */
package app.model;

import java.io.Serializable;

/**
 * A publisher account from the accounts list.
 */
public final class Account implements Serializable {
    public String name;
    public String publisherId;
    public String reportingTimeZone;
    public String currencyCode;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPublisherId() {
        return publisherId;
    }

    public final void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public final String getReportingTimeZone() {
        return reportingTimeZone;
    }

    public final void setReportingTimeZone(String reportingTimeZone) {
        this.reportingTimeZone = reportingTimeZone;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
