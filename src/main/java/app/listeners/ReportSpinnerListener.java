/*
 * Year picker for the report details screen: choosing an item stores that year on the activity and
 * reloads the reports.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.ads.earning.activities.ReportDetailsActivity;

public final class ReportSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final ReportDetailsActivity activity;

    public ReportSpinnerListener(ReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Positions index activity.years, whose entries must be integer strings; the year is
        // stored before loadReports so the reload reads the new value.
        activity.selectedYear = Integer.parseInt(activity.years.get(position));
        activity.loadReports();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //do nothing
    }
}
