/*
 * Holds one shared set of report lists: earnings, ad-unit, country and mediation rows of
 * ReportRow, plus ad-unit and country lookups stored as string-to-string maps. Callers reach the
 * shared object through getInstance and read or replace its lists directly or through accessors,
 * so every caller of getInstance sees the same lists.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * POJO class to hold reports data.
 */
public final class ReportData {
    /*
     * The shared instance holding the report data.
     */
    private static ReportData appReportData = new ReportData();

    /**
     * Every list starts empty, so getters never return null unless a setter has stored null.
     */
    public List<ReportRow> appReportEarningsList = new ArrayList<>();
    public List<ReportRow> appAdUnitsReportList = new ArrayList<>();
    public List<ReportRow> appCountriesReportList = new ArrayList<>();
    /**
     * Each element of these two lists is its own HashMap of string keys to string values; the code
     * that fills them decides which keys are used.
     */
    public List<HashMap<String, String>> adUnitsList = new ArrayList<>();
    public List<HashMap<String, String>> countriesList = new ArrayList<>();
    public List<ReportRow> mediationParamsList = new ArrayList<>();

    public static ReportData getInstance() {
        return appReportData;
    }

    public final List<HashMap<String, String>> getAdUnitsList() {
        return adUnitsList;
    }

    public final List<ReportRow> getAppAdUnitsReportList() {
        return appAdUnitsReportList;
    }

    public final List<ReportRow> getAppCountriesReportList() {
        return appCountriesReportList;
    }

    public final List<ReportRow> getAppReportEarningsList() {
        return appReportEarningsList;
    }

    public final List<HashMap<String, String>> getCountriesList() {
        return countriesList;
    }

    public final List<ReportRow> getMediationParamsList() {
        return mediationParamsList;
    }

    /**
     * Replaces the reference without copying, so a list fetched earlier keeps pointing at the old
     * object.
     */
    public final void setAdUnitsList(List<HashMap<String, String>> list) {
        adUnitsList = list;
    }

    public final void setAppAdUnitsReportList(List<ReportRow> appAdUnitsReportList) {
        this.appAdUnitsReportList = appAdUnitsReportList;
    }

    public final void setAppCountriesReportList(List<ReportRow> appCountriesReportList) {
        this.appCountriesReportList = appCountriesReportList;
    }

    public final void setAppReportEarningsList(List<ReportRow> appReportEarningsList) {
        this.appReportEarningsList = appReportEarningsList;
    }

    public final void setCountriesList(List<HashMap<String, String>> list) {
        countriesList = list;
    }

    public final void setMediationParamsList(List<ReportRow> mediationParamsList) {
        this.mediationParamsList = mediationParamsList;
    }
}
