package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

/**
 * Orders ReportDetail rows by parsed ad clicks, highest first.
 */
public final class AdClicksComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public AdClicksComparator(AppPerformanceActivity appPerformanceActivity) {
        this.activity = appPerformanceActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ReportDetail reportDetail = (ReportDetail) obj;
        ReportDetail reportDetail2 = (ReportDetail) obj2;
        AppPerformanceActivity appPerformanceActivity = this.activity;
        // The second row is passed first, which gives descending order.
        return Double.compare(appPerformanceActivity.parseNumber(reportDetail2.getAdClicks()), appPerformanceActivity.parseNumber(reportDetail.getAdClicks()));
    }
}
