/*
 * Lists report rows passed in the Intent and filters them as the user types in the search box.
 * onCreate binds the views, sets the title and search, reads LIST and picks the adapter by
 * POSITION. Only for countries does it initialize its manager and run MediationCountryRunnable,
 * whose answer comes back to onSuccess. onSuccess swaps in the refreshed country rows of the same
 * date, sorted, and reapplies the current query so the filter survives the swap.
 */
package com.ads.earning.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.auth.MediationReportManager;
import app.binding.AdScreenProvider;
import app.earning.ui.DashboardAdUnitsAdapter;
import app.earning.ui.AppEarningsAdapter;
import app.earning.ui.CountryAdapter;
import app.listeners.FinishClickListener;
import app.listeners.MediationCountryRunnable;
import app.model.DashboardData;
import app.model.ReportRow;
import app.report.net.ReportCallback;

import com.ads.earning.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The dashboard's "view all" list: the whole LIST it is given (yesterday's report rows) in the
 * adapter that POSITION names (0 apps, 1 countries, 2 ad units), titled by NAME, with a search
 * that filters it. The countries refresh their report on opening.
 */
public class PreviewDetailsActivity extends AppCompatActivity implements ReportCallback {
    public AdScreenProvider binding;
    /** Its own manager, so the dashboard keeps receiving its own answers. */
    public MediationReportManager reportManager = new MediationReportManager();
    /**
     * Current year and zero-based month (Calendar.MONTH, January is 0), taken when the screen
     * opens.
     */
    public int year, month;
    public List<ReportRow> list;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_details);
        binding = AdScreenProvider.bind(findViewById(R.id.root_layout));
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        binding.textTitle.setText(getIntent().getStringExtra("NAME"));
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting filters the same way typing does.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ((Filterable) binding.recyclerListDetails.getAdapter()).getFilter().filter(newText);
                return true;
            }
        });
        binding.imageToolbarBack.setOnClickListener(new FinishClickListener(this));
        binding.recyclerListDetails.setLayoutManager(new LinearLayoutManager(this));
        // Unchecked cast: LIST must hold a serializable List of ReportRow.
        list = (List<ReportRow>) getIntent().getSerializableExtra("LIST");
        int position = getIntent().getIntExtra("POSITION", 0);
        // The passed rows show at once, and the refresh started below replaces them when it
        // answers.
        if (position == 1) {
            binding.recyclerListDetails.setAdapter(new CountryAdapter(this, list, false, false));
            // Initialized only in this branch, so only the country list receives report callbacks.
            reportManager.initialize(this, this);
            new MediationCountryRunnable(this).run();
        } else if (position == 2) {
            binding.recyclerListDetails.setAdapter(new DashboardAdUnitsAdapter(this, list, false, false));
        } else {
            binding.recyclerListDetails.setAdapter(new AppEarningsAdapter(this, list, false, false));
        }
    }

    /** The refreshed countries of the listed day, highest earnings first. */
    @Override
    public void onSuccess(String tag) {
        binding.loadingLayout.setVisibility(View.GONE);
        // The listed rows are taken to share one date; the first row's date picks which refreshed
        // rows to keep.
        String day = list.isEmpty() ? "" : list.get(0).getDate();
        List<ReportRow> rows = new ArrayList<>();
        for (ReportRow row : DashboardData.getInstance().getCountryMediationList()) {
            if (row.getDate().equals(day)) {
                rows.add(row);
            }
        }
        Collections.sort(rows, new AppsEarningsComparator());
        list = rows;
        // A new adapter starts unfiltered, so the next line filters it with the query still in the
        // box.
        binding.recyclerListDetails.setAdapter(new CountryAdapter(this, list, false, false));
        ((Filterable) binding.recyclerListDetails.getAdapter()).getFilter().filter(binding.searchView.getQuery());
    }

    @Override
    public void onError(String error, String tag) {
        // The passed rows stay on screen; only the loading layer is hidden and the error shown.
        binding.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
