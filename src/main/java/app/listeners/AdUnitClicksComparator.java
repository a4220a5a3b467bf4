package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

public final class AdUnitClicksComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public AdUnitClicksComparator(AppPerformanceActivity appPerformanceActivity) {
        activity = appPerformanceActivity;
    }

    // Descending by ad clicks.
    @Override
    public final int compare(Object object, Object object_1) {
        ReportDetail first = (ReportDetail) object;
        ReportDetail second = (ReportDetail) object_1;

        return Double.compare(activity.parseNumber(second.getAdClicks()), activity.parseNumber(first.getAdClicks()));
    }
}
