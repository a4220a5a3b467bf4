package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

public final class PerformanceEstEarningsComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public PerformanceEstEarningsComparator(AppPerformanceActivity appPerformanceActivity) {
        this.activity = appPerformanceActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ReportDetail reportDetail = (ReportDetail) obj;
        ReportDetail reportDetail2 = (ReportDetail) obj2;
        AppPerformanceActivity appPerformanceActivity = this.activity;
        return Double.compare(appPerformanceActivity.parseNumber(reportDetail2.getEstEarnings()), appPerformanceActivity.parseNumber(reportDetail.getEstEarnings()));
    }
}
