/*
 * Groups one date's report entries: a list of ReportDetail rows plus a list of numeric values,
 * reachable directly or through bean accessors.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * POJO class to hold daily reports data.
 */
public final class DailyReport implements Serializable {
    public String date;
    /**
     * Both lists start empty, and the setters store the passed reference without copying.
     * Serializing this class also needs every element and list implementation to be serializable;
     * ReportDetail is.
     */
    public List<ReportDetail> reportDetailsList = new ArrayList<>();
    public List<Double> valuesList = new ArrayList<>();

    public final String getDate() {
        return date;
    }

    public final List<ReportDetail> getReportDetailsList() {
        return reportDetailsList;
    }

    public final List<Double> getValuesList() {
        return valuesList;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setReportDetailsList(List<ReportDetail> reportDetailsList) {
        this.reportDetailsList = reportDetailsList;
    }

    public final void setValuesList(List<Double> valuesList) {
        this.valuesList = valuesList;
    }
}
