/*
 * Holds the dashboard's fetched data in one process-wide object: accounts, currencies, app
 * records, avatar entries and many ReportRow lists for mediation and plain reports, grouped by
 * period, app, country and ad unit. Callers get the shared object from getInstance and read or
 * replace its lists through public fields or accessors, so every caller of getInstance sees the
 * same lists. Unlike AppInfo and DailyReport, it is not Serializable.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/*
 * POJO class to hold the data yielded by the dashboard.
 */
public final class DashboardData {
    /**
     * Created eagerly when the class initialises, and returned by every getInstance call. The
     * implicit public constructor still allows separate instances that do not share this data.
     */
    private static DashboardData dashboardData = new DashboardData();

    /**
     * All lists start empty, so getters return non-null lists unless a setter has stored null.
     */
    public List<Account> accountsList = new ArrayList<>();
    public List<CurrencyInfo> currencyInfoList = new ArrayList<>();
    public List<AppInfo> appInfoList = new ArrayList<>();
    /**
     * These ReportRow lists share one element type, so only the field chosen separates mediation,
     * yearly, monthly, per-app, country and ad-unit data.
     */
    public List<ReportRow> mediationReportList = new ArrayList<>();
    public List<ReportRow> yearMediationReportList = new ArrayList<>();
    public List<ReportRow> appsMediationReportList = new ArrayList<>();
    public List<ReportRow> appsYearMediationReportsList = new ArrayList<>();
    public List<ReportRow> monthsMediationList = new ArrayList<>();
    public List<ReportRow> appsMonthMediationList = new ArrayList<>();
    public List<ReportRow> countryMediationList = new ArrayList<>();
    public List<ReportRow> adUnitsMediationList = new ArrayList<>();
    public List<ReportRow> appReportsList = new ArrayList<>();
    public List<ReportRow> countriesReportsList = new ArrayList<>();
    public List<ReportRow> adUnitsList = new ArrayList<>();
    /**
     * Typed as Object, so any element type can be stored and readers must cast.
     */
    public List<Object> profileAvatarsList = new ArrayList<>();

    public static DashboardData getInstance() {
        return dashboardData;
    }

    /**
     * Getters return the stored list itself, so adding or removing through them changes the shared
     * data seen by every caller. No method synchronizes, so callers on different threads must
     * coordinate access themselves.
     */
    public final List<Account> getAccountsList() {
        return accountsList;
    }

    public final List<ReportRow> getAdUnitsList() {
        return adUnitsList;
    }

    public final List<ReportRow> getAdUnitsMediationList() {
        return adUnitsMediationList;
    }

    public final List<AppInfo> getAppInfoList() {
        return appInfoList;
    }

    public final List<ReportRow> getAppReportsList() {
        return appReportsList;
    }

    public final List<ReportRow> getAppsMediationReportList() {
        return appsMediationReportList;
    }

    public final List<ReportRow> getAppsMonthMediationList() {
        return appsMonthMediationList;
    }

    public final List<ReportRow> getAppsYearMediationReportsList() {
        return appsYearMediationReportsList;
    }

    public final List<ReportRow> getCountriesReportsList() {
        return countriesReportsList;
    }

    public final List<ReportRow> getCountryMediationList() {
        return countryMediationList;
    }

    public final List<CurrencyInfo> getCurrencyInfoList() {
        return currencyInfoList;
    }

    public final List<ReportRow> getMediationReportList() {
        return mediationReportList;
    }

    public final List<ReportRow> getMonthsMediationList() {
        return monthsMediationList;
    }

    public final List<Object> getProfileAvatarsList() {
        return profileAvatarsList;
    }

    public final List<ReportRow> getYearMediationReportList() {
        return yearMediationReportList;
    }

    /**
     * Setters swap in the given reference without copying. A list obtained earlier from a getter
     * keeps pointing at the replaced object and no longer reflects what this class holds.
     */
    public final void setAccountsList(List<Account> accountsList) {
        this.accountsList = accountsList;
    }

    public final void setAdUnitsList(List<ReportRow> adUnitsList) {
        this.adUnitsList = adUnitsList;
    }

    public final void setAdUnitsMediationList(List<ReportRow> adUnitsMediationList) {
        this.adUnitsMediationList = adUnitsMediationList;
    }

    public final void setAppInfoList(List<AppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public final void setAppReportsList(List<ReportRow> appReportsList) {
        this.appReportsList = appReportsList;
    }

    public final void setAppsMediationReportList(List<ReportRow> appsMediationReportList) {
        this.appsMediationReportList = appsMediationReportList;
    }

    public final void setAppsMonthMediationList(List<ReportRow> appsMonthMediationList) {
        this.appsMonthMediationList = appsMonthMediationList;
    }

    public final void setAppsYearMediationReportsList(List<ReportRow> appsYearMediationReportsList) {
        this.appsYearMediationReportsList = appsYearMediationReportsList;
    }

    public final void setCountriesReportsList(List<ReportRow> countriesReportsList) {
        this.countriesReportsList = countriesReportsList;
    }

    public final void setCountryMediationList(List<ReportRow> countryMediationList) {
        this.countryMediationList = countryMediationList;
    }

    public final void setCurrencyInfoList(List<CurrencyInfo> currencyInfoList) {
        this.currencyInfoList = currencyInfoList;
    }

    public final void setMediationReportList(List<ReportRow> mediationReportList) {
        this.mediationReportList = mediationReportList;
    }

    public final void setMonthsMediationList(List<ReportRow> monthsMediationList) {
        this.monthsMediationList = monthsMediationList;
    }

    public final void setProfileAvatarsList(List<Object> profileAvatarsList) {
        this.profileAvatarsList = profileAvatarsList;
    }

    public final void setYearMediationReportList(List<ReportRow> yearMediationReportList) {
        this.yearMediationReportList = yearMediationReportList;
    }
}
