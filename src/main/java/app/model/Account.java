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

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public final void setReportingTimeZone(String reportingTimeZone) {
        this.reportingTimeZone = reportingTimeZone;
    }

    public final void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
