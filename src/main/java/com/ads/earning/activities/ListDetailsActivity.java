/*
 * onCreate reads the intent extras, builds the adapter and wires the search, close and back
 * listeners to this activity. For countries it also starts a report task whose answers come back
 * through the ReportCallback methods at the end: both hide the loading layout, then either redraw
 * the list or show the error in a toast. The interstitial loads only while the isDashProActive
 * flag is false. Its show time is saved as last_interstitial_time, which onCreate reads back into
 * lastAdTime.
 */
package com.ads.earning.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.MediationReportManager;
import app.binding.AdScreenProvider;
import app.earning.ui.AdUnitsAdapter;
import app.earning.ui.AppsEarningsAdapter;
import app.earning.ui.CountriesAdapter;
import app.listeners.ListDetailsBackClickListener;
import app.listeners.ListDetailsCountryTagTask;
import app.listeners.ListDetailsQueryListener;
import app.listeners.ListDetailsSearchListener;
import app.model.ReportRow;
import app.report.net.ReportCallback;

import com.ads.earning.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AppConfig;

import java.util.Calendar;
import java.util.List;

/**
 * The "view all" list of the report details: the whole LIST it is given (report rows) in the
 * adapter that POSITION names (0 apps, 1 countries, 2 ad units), titled by NAME, with a search
 * that filters it. The countries refresh their report on opening. Back shows the interstitial
 * when it is due and ads are allowed, then closes.
 */
public class ListDetailsActivity extends AppCompatActivity implements ReportCallback {
    /**
     * View references looked up from root_layout after setContentView has run.
     */
    public AdScreenProvider binding;
    public AppConfig prefs = AppConfig.instance;
    /** Its own manager, so the report details screen keeps receiving its own answers. */
    public MediationReportManager reportManager = new MediationReportManager();
    /**
     * Current year and zero-based month (Calendar.MONTH) taken when the screen is created.
     */
    public int year, month;
    /**
     * adapter and listAdapter are the same object, kept once for notify calls and once for search
     * filtering.
     */
    public RecyclerView.Adapter adapter;
    public Filterable listAdapter;
    /** When the last interstitial was shown, in milliseconds; none yet is 0. */
    public long lastAdTime;
    /**
     * Becomes true only after an interstitial has finished loading.
     */
    public boolean shouldShowAd;
    public InterstitialAd interstitialAd;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the bind call, which looks up root_layout in this content.
        setContentView(R.layout.activity_list_details);
        binding = AdScreenProvider.bind(findViewById(R.id.root_layout));
        // prefs is given this activity before it is first read on the next line.
        prefs.init(this);
        lastAdTime = prefs.getLong("last_interstitial_time");
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        binding.textTitle.setText(getIntent().getStringExtra("NAME"));
        // Unchecked cast: the sender must put a List of ReportRow; a missing LIST leaves list
        // null, and it is passed to the adapter as is.
        List<ReportRow> list = (List<ReportRow>) getIntent().getSerializableExtra("LIST");
        int position = getIntent().getIntExtra("POSITION", 0);
        // Any POSITION other than 1 or 2, including a missing extra, ends in the apps adapter.
        if (position == 1) {
            adapter = new CountriesAdapter(this, list, false, false);
        } else if (position == 2) {
            adapter = new AdUnitsAdapter(this, list, false, false);
        } else {
            adapter = new AppsEarningsAdapter(this, list, false, false);
        }
        // Every adapter chosen above must implement Filterable, or this cast throws.
        listAdapter = (Filterable) adapter;
        binding.recyclerListDetails.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerListDetails.setAdapter(adapter);

        binding.searchView.setOnQueryTextListener(new ListDetailsQueryListener(this));
        binding.searchView.setOnCloseListener(new ListDetailsSearchListener(this));
        binding.imageToolbarBack.setOnClickListener(new ListDetailsBackClickListener(this));

        if (position == 1) {
            // This activity is passed as both context and callback, so the manager's answers
            // arrive in onSuccess and onError here; run() is called directly on the main thread.
            reportManager.initialize(this, this);
            new ListDetailsCountryTagTask(this).run();
        }

        if (!prefs.getBoolean("isDashProActive")) {
            // Loading is asynchronous: until onAdLoaded runs, interstitialAd stays null and
            // shouldShowAd stays false.
            InterstitialAd.load(this, getString(R.string.interstitial_id), new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(Object ad) {
                    interstitialAd = (InterstitialAd) ad;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The time is written when the ad actually shows, not when it loads.
                            prefs.putLong("last_interstitial_time", Calendar.getInstance().getTimeInMillis());
                        }
                    });
                    shouldShowAd = true;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // System back reuses the toolbar button's listener, so both back paths behave the same.
        binding.imageToolbarBack.performClick();
    }

    @Override
    public void onSuccess(String tag) {
        // The tag is not checked; every answer hides the loading layout.
        binding.loadingLayout.setVisibility(View.GONE);
        // Only redraws, so the refreshed rows must already be in the list object the adapter
        // holds.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error, String tag) {
        binding.loadingLayout.setVisibility(View.GONE);
        // The error text is shown exactly as the manager passed it.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
