package com.ads.earning.activities;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

import app.model.ReportRow;

/**
 * Orders rows by their yyyyMMdd date, oldest first, so Collections.max returns the newest row.
 */
public final class DateComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        ReportRow report1 = (ReportRow) object1;
        ReportRow report2 = (ReportRow) object2;

        // A new formatter per call, because SimpleDateFormat keeps mutable state and must not be
        // shared across threads.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
        Date date1 = null;
        try {
            date1 = inputFormat.parse(report1.getDate());
            Date date2 = inputFormat.parse(report2.getDate());
            return date1.compareTo(date2);
        } catch (Exception e) {
            // A date that does not parse is ordered by its text: an empty one comes first, and
            // yyyyMMdd texts keep the order of their dates.
            return Objects.toString(report1.getDate(), "").compareTo(Objects.toString(report2.getDate(), ""));
        }
    }
}
