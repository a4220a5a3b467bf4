package app.listeners;

import com.ads.earning.activities.AppPerformanceActivity;

import app.model.ReportDetail;

import java.util.Comparator;

public final class AdUnitImpressionsComparator implements Comparator {
    public final AppPerformanceActivity activity;

    public AdUnitImpressionsComparator(AppPerformanceActivity appPerformanceActivity) {
        activity = appPerformanceActivity;
    }

    // Descending by impressions.
    @Override
    public final int compare(Object object, Object object_1) {
        ReportDetail first = (ReportDetail) object;
        ReportDetail second = (ReportDetail) object_1;

        return Double.compare(activity.parseNumber(second.getImpressions()), activity.parseNumber(first.getImpressions()));
    }
}
