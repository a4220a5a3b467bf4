/*
 * Runs the signed-in earnings dashboard and the sign-in screen, and decides which of the two to
 * show from the stored login flag and currency code. Work is asked of the shared report manager,
 * and results come back to onSuccess by tag, which then fills the figures, lists and chart. On a
 * first sign-in the chain runs accounts, then apps, then showDashboard. After that, loadDashboard
 * chains the mediation, all-apps, country and ad-unit reports, while loadChart asks for the period
 * report on its own. The picked app, period, metric and currency symbol are kept in fields that
 * every render method reads, so changing one and reloading filters all the output again. Billing,
 * consent and ads, and review and update are started from onCreate and carried on by listener
 * classes that call back into the public fields and methods here.
 */
package com.ads.earning.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.auth.LoginManager;
import app.auth.MediationReportManager;
import app.auth.ProgressDialog;
import app.auth.SettingsStore;
import app.binding.DashboardBinding;
import app.earning.ui.DashboardAdUnitsAdapter;
import app.earning.ui.AppEarningsAdapter;
import app.earning.ui.CountryAdapter;
import app.binding.LoginBinding;
import app.binding.LogoutBinding;
import app.binding.TodayStatsBinding;
import app.binding.YesterdaysDetailsBinding;
import app.listeners.AllAppsButtonListener;
import app.listeners.DialogDismissListener;
import app.listeners.FeedbackSubmitListener;
import app.listeners.GraphValueFormatter;
import app.listeners.InAppReviewCallback;
import app.listeners.MainBillingListener;
import app.listeners.MainInterstitialAdCallback;
import app.listeners.MainRefreshClickListener;
import app.listeners.MainResultCallback;
import app.listeners.PurchaseResponseListener;
import app.listeners.RateAppClickListener;
import app.listeners.ReviewConsentCallback;
import app.listeners.ReviewDialogClickListener;
import app.listeners.SubscriptionPurchaseLauncher;
import app.listeners.MainScrollElevationListener;
import app.listeners.SwipeRefreshListener;
import app.model.AppInfo;
import app.model.DashboardData;
import app.model.ReportData;
import app.model.ReportRow;
import app.report.net.ReportCallback;

import callbacks.ItemSelectionListener;

import com.ads.earning.R;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.internal.client.ClientRegistry;
import com.google.android.gms.ads.internal.client.NativeAdLoaderBuilder;
import com.google.android.gms.ads.internal.client.NativeAdLoaderBuilderCall;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzbte;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import config.AppConfig;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import util.NumberFormatter;

/**
 * The main screen. A user who is not signed in sees the sign-in panel (the empty-state view);
 * signing in with Google hands the account to LoginManager, which reads the publisher's account
 * and apps through the callbacks below. A signed-in user sees the dashboard: today's and
 * yesterday's figures and the chart of a period and metric, for all apps or the one picked.
 */
public class MainActivity extends AppCompatActivity implements ReportCallback, ItemSelectionListener {
    /**
     * Request code for the Google sign-in intent; onActivityResult ignores results that carry any
     * other code.
     */
    public static final int RC_SIGN_IN = 9001;
    /**
     * Built in onCreate after setContentView; every view access goes through it, so nothing may
     * use it before then.
     */
    public DashboardBinding binding;
    /**
     * Shared preferences wrapper; its init in onCreate must run before the first read.
     */
    public AppConfig prefs = AppConfig.instance;
    public View loginView;
    public View layoutNoData;
    public TextView loginTitleText;
    public ProgressDialog progressDialog = ProgressDialog.instance;
    /**
     * True only while the first-sign-in account and app requests are outstanding; onError uses it
     * to decide whether a failure signs the user out.
     */
    public boolean isSyncing;
    public String currentUserId = "";
    public FirebaseAuth firebaseAuth;
    public MediationReportManager reportManager = MediationReportManager.instance;
    public GoogleSignInClient signInClient;
    /** The app picker: the apps, "All apps" first, and the dialog that lists them. */
    public ArrayList<AppInfo> appList = new ArrayList<>();
    /**
     * onAppSelected dismisses this dialog before anything else, so it must be set before a
     * selection can arrive.
     */
    public Dialog appsDialog;
    /**
     * Set true once showDashboard has rebuilt the app list from the stored apps.
     */
    public boolean dataLoaded;
    /**
     * Empty means "All apps". It is copied into NumberFormatter.appId and used to filter rows in
     * showDayFigures and showDayList.
     */
    public String selectedAppId = "";
    /** What the chart shows. */
    public String dateRange = "last_7_days";
    /**
     * One of METRICS; its default matches the default branch of metricValue.
     */
    public String selectedMetric = "Earnings";
    /**
     * Empty until showDashboard resolves the stored currency code, then put in front of every
     * money figure.
     */
    public String currencySymbol = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_main);
        // Must come before any prefs read, including the login checks at the end of this method.
        prefs.init(this);
        LoginBinding login = LoginBinding.bind(findViewById(R.id.layout_login));
        // Arguments are matched by position with DashboardBinding's parameters, so swapping two
        // views of the same type still compiles but wires the wrong widgets.
        binding = new DashboardBinding(
                findViewById(R.id.root_layout),
                findViewById(R.id.ad_banner),
                findViewById(R.id.native_ad_bottom),
                findViewById(R.id.item_value),
                findViewById(R.id.btn_sign_in),
                findViewById(R.id.pro_button),
                findViewById(R.id.upgrade_banner),
                findViewById(R.id.pro_banner),
                findViewById(R.id.lite_upgrade_banner),
                findViewById(R.id.benefit_card),
                findViewById(R.id.info_card),
                findViewById(R.id.detail_card),
                findViewById(R.id.report_card),
                findViewById(R.id.header_layout),
                findViewById(R.id.summary_layout),
                findViewById(R.id.chart_layout),
                findViewById(R.id.content_layout),
                findViewById(R.id.summary_card),
                findViewById(R.id.chart_card),
                findViewById(R.id.offer_layout),
                findViewById(R.id.stats_card),
                findViewById(R.id.drawer_layout),
                findViewById(R.id.menu_icon),
                findViewById(R.id.image_login_google),
                LogoutBinding.bind(((NavigationView) findViewById(R.id.nav_view)).getHeaderView(0)),
                TodayStatsBinding.bind(findViewById(R.id.layout_today_stats)),
                YesterdaysDetailsBinding.bind(findViewById(R.id.layout_yesterdays_details)),
                findViewById(R.id.empty_layout),
                findViewById(R.id.swipe_refresh),
                findViewById(R.id.action_row),
                findViewById(R.id.details_row),
                findViewById(R.id.footer_layout),
                findViewById(R.id.layout_sync_progress),
                findViewById(R.id.line_chart),
                findViewById(R.id.nav_view),
                findViewById(R.id.scroll_view),
                findViewById(R.id.ecpm_row),
                findViewById(R.id.ctr_row),
                findViewById(R.id.match_rate_row),
                findViewById(R.id.impressions_row),
                findViewById(R.id.network_row),
                findViewById(R.id.show_rate_row),
                findViewById(R.id.clicks_row),
                findViewById(R.id.summary_row),
                findViewById(R.id.title_row),
                findViewById(R.id.item_list),
                findViewById(R.id.range_scroll),
                findViewById(R.id.period_tabs),
                findViewById(R.id.title_value),
                findViewById(R.id.subtitle_value),
                findViewById(R.id.text_signin),
                findViewById(R.id.date_value),
                findViewById(R.id.period_value),
                findViewById(R.id.label_value),
                findViewById(R.id.title_text),
                findViewById(R.id.balance_value),
                findViewById(R.id.action_text),
                findViewById(R.id.link_text),
                findViewById(R.id.ctr_value),
                findViewById(R.id.match_rate_value),
                findViewById(R.id.impressions_value),
                findViewById(R.id.network_value),
                findViewById(R.id.show_rate_value),
                findViewById(R.id.clicks_value),
                findViewById(R.id.label_text),
                findViewById(R.id.body_text),
                findViewById(R.id.ecpm_value),
                findViewById(R.id.earnings_value),
                findViewById(R.id.caption_text),
                findViewById(R.id.hint_text),
                findViewById(R.id.error_text),
                findViewById(R.id.footer_value),
                findViewById(R.id.clicks_label),
                findViewById(R.id.ctr_label),
                findViewById(R.id.ecpm_label),
                findViewById(R.id.impressions_label),
                findViewById(R.id.match_rate_label),
                findViewById(R.id.network_label),
                findViewById(R.id.show_rate_label),
                findViewById(R.id.divider_one),
                findViewById(R.id.divider_two),
                findViewById(R.id.divider_three),
                findViewById(R.id.divider_four),
                findViewById(R.id.divider_five),
                findViewById(R.id.divider_six),
                findViewById(R.id.divider_seven));
        loginView = login.rootView;
        loginTitleText = login.textTitleLogin;
        layoutNoData = binding.emptyLayout;
        firebaseAuth = FirebaseAuth.getInstance();
        // Registers this activity as the receiver of report results, so onSuccess and onError get
        // the replies; onResume checks this registration by identity.
        reportManager.initialize(this, this);
        // The client id is asked for both an ID token, which LoginManager signs in with, and a
        // server auth code, which is stored on LoginManager.
        signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.client_id))
                .requestServerAuthCode(getString(R.string.client_id))
                .requestEmail()
                .build());
        // The picked account comes back through onActivityResult under RC_SIGN_IN.
        binding.signInButton.setOnClickListener(v -> startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN));

        binding.menuIcon.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        // The preview gets the current period and metric, so it opens on what the card shows.
        binding.chartCard.setOnClickListener(v -> startActivity(new Intent(this, PreviewActivity.class)
                .putExtra("PERIOD", dateRange).putExtra("METRIC", selectedMetric)));
        binding.actionText.setOnClickListener(new AllAppsButtonListener(this));
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        binding.scrollView.setOnScrollChangeListener(new MainScrollElevationListener(this));
        // onDrawerItemSelected always returns true, so every tapped item counts as handled.
        binding.navView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        // Billing starts first, so the Pro button and banners are visible before the consent, ads
        // and review setup run.
        startBilling();
        startAds();
        startReview();
        // The four labels pair by index with the four range keys; showChart repeats the same
        // pairing to colour the active label, so both copies must change together.
        TextView[] periods = {binding.titleValue, binding.subtitleValue, binding.dateValue, binding.periodValue};
        String[] ranges = {"last_7_days", "last_30_days", "last_90_days", "last_12_months"};
        for (int i = 0; i < periods.length; i++) {
            // Copied into a local variable so each lambda keeps its own range instead of the loop
            // index.
            String range = ranges[i];
            periods[i].setOnClickListener(v -> {
                dateRange = range;
                // Only the chart is asked for again; the day figures do not depend on the period.
                loadChart();
            });
        }
        // Rows pair by index with METRICS, and showChart colours labels in the same order, so a
        // row added here needs a METRICS entry in the same place.
        View[] metricRows = {binding.summaryRow, binding.impressionsRow, binding.ecpmRow, binding.clicksRow,
                binding.networkRow, binding.matchRateRow, binding.showRateRow, binding.ctrRow};
        for (int i = 0; i < metricRows.length; i++) {
            String metric = METRICS[i];
            metricRows[i].setOnClickListener(v -> {
                selectedMetric = metric;
                // Redraws from the period rows already loaded; no new request is made.
                showChart();
            });
        }

        // Yesterday's rows by app, country and ad unit, three at most with "view all".
        for (String tab : new String[] {"Apps", "Countries", "Ad units"}) {
            // Tab positions 0, 1 and 2 choose the source list and adapter in showDayList, so this
            // order must match there.
            binding.periodTabs.addTab(binding.periodTabs.newTab().setText(tab));
        }
        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the page's scroll view; turning off its own nested scrolling lets
        // it move with the page.
        binding.itemList.setNestedScrollingEnabled(false);
        binding.periodTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Rebuilds the list from data already held for the newly picked tab.
                showDayList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Currency.getInstance rejects an empty code, so showDashboard cannot run until the
        // sign-in has stored the account's currency; this branch finishes that sync instead.
        if (prefs.getBoolean("isLoggedIn") && prefs.getString("currencyCode").isEmpty()) {
            // Closed before the account was stored: the sign-in goes on with the accounts, then the apps.
            loginView.setVisibility(View.GONE);
            // Makes a failure in this chain undo the login in onError.
            isSyncing = true;
            binding.syncProgress.setVisibility(View.VISIBLE);
            // The reply arrives in onSuccess as tag_all_accounts, which goes on to ask for the
            // apps.
            reportManager.reportClient.requestObject("https://admob.googleapis.com/v1/accounts", "tag_all_accounts");
        } else if (prefs.getBoolean("isLoggedIn")) {
            // The account is complete, so the dashboard is drawn from the stored data.
            showDashboard();
        } else {
            showSignedOut();
        }
    }

    /** The chart's metrics, in the order of the figure rows. */
    public static final String[] METRICS = {"Earnings", "Impressions", "eCPM", "Clicks", "Network Requests",
            "Match Rate", "Show Rate", "CTR"};

    @Override
    protected void onResume() {
        super.onResume();
        // The other screens take the report callback over while they are shown.
        // They also fill the shared report lists, so the dashboard asks for its own again.
        if (reportManager.callback != this) {
            reportManager.initialize(this, this);
            if (prefs.getBoolean("isLoggedIn")) {
                loadDashboard();
            }
        }
        // Settings saved while away take effect now: the figures reload in the new currency.
        if ((NumberFormatter.modeChanged || NumberFormatter.currencyChanged) && prefs.getBoolean("isLoggedIn")) {
            // Only free users have mode banners to refresh.
            if (NumberFormatter.modeChanged && !prefs.getBoolean("isDashProActive")) {
                showModeBanner();
            }
            NumberFormatter.modeChanged = false;
            NumberFormatter.currencyChanged = false;
            // Rebuilds the currency symbol and app list, then reloads every figure.
            showDashboard();
        }
        // An update the user started and left is resumed.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == 3) {
                try {
                    appUpdateManager.startUpdateFlow(info, this);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static, so any caller with a view can use it, even without a reference to the activity.
     */
    public static void showLoadingSnackbar(View view) {
        Snackbar.make(view, "Your apps are still loading, please wait.", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Only changes visibility; callers that sign out clear the login flag themselves before
     * calling this.
     */
    private void showSignedOut() {
        binding.swipeRefresh.setVisibility(View.GONE);
        loginView.setVisibility(View.VISIBLE);
        binding.syncProgress.setVisibility(View.GONE);
        binding.signInButton.setVisibility(View.VISIBLE);
        binding.signInMessage.setVisibility(View.VISIBLE);
        binding.signInImage.setVisibility(View.VISIBLE);
    }

    /** The signed-in dashboard for the stored account and apps. */
    public void showDashboard() {
        loginView.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);
        // Throws for an empty or unknown code; onCreate and the sync chain make sure a code is
        // stored before this runs.
        currencySymbol = Currency.getInstance(prefs.getString("currencyCode")).getSymbol();
        binding.navHeaderBinding.textTitleLogout.setText(prefs.getString("userEmail"));
        binding.navHeaderBinding.textSignInAdmob.setText(prefs.getString("publisherAccountName"));
        // Position 0 of the picker is this made-up entry; onAppSelected and the app-performance
        // item rely on it being first.
        AppInfo allApps = new AppInfo();
        allApps.setDisplayName("All apps");
        // A new list on every call, so repeated refreshes do not pile up duplicate entries.
        appList = new ArrayList<>();
        appList.add(allApps);
        // appsList is the JSON written in onSuccess for tag_all_apps and blanked on logout.
        List<AppInfo> apps = new Gson().fromJson(prefs.getString("appsList"), new ListTypeToken().getType());
        // With nothing parsed, the picker holds only "All apps" and the shared app list is left as
        // it was.
        if (apps != null) {
            appList.addAll(apps);
            // Also published to DashboardData for the other screens that read the app list.
            DashboardData.getInstance().setAppInfoList(apps);
        }
        dataLoaded = true;
        loadDashboard();
    }

    /** Asks for the last three days (today's and yesterday's figures) and for the chart. */
    public void loadDashboard() {
        // Both spinners stay up until showDayFigures hides them once the all-apps report has
        // arrived.
        binding.todayStatsBinding.progressCard.setVisibility(View.VISIBLE);
        binding.yesterdaysDetailsBinding.progressYesterdaysDetails.setVisibility(View.VISIBLE);
        // First link of the chain in onSuccess: mediation, then all apps, then country and ad
        // units.
        reportManager.requestReportForTag("tag_mediation_report",
                MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_report"));
        // Runs alongside the day requests, not after them; its reply is drawn by showChart.
        loadChart();
    }

    public void loadChart() {
        reportManager.requestAllParamsReport(MediationReportManager.buildRangeReportSpec(dateRange));
    }

    /** The picked app filters every figure; index 0 is "All apps". */
    @Override
    public void onAppSelected(int position) {
        // Dismissed first, so the dialog closes even if the reload below is slow.
        appsDialog.dismiss();
        AppInfo app = appList.get(position);
        selectedAppId = app.getAppId();
        // Mirrored into the static NumberFormatter.appId so code outside this activity sees the
        // same pick.
        NumberFormatter.appId = selectedAppId;
        // This label is read back by onDrawerItemSelected as selAppName for the report screens.
        binding.actionText.setText(app.getDisplayName());
        // Reloads every figure and the chart for the new pick.
        loadDashboard();
    }

    private boolean onDrawerItemSelected(MenuItem item) {
        // Closed before any new screen or dialog opens, so it is not still open when the user
        // comes back.
        binding.drawerLayout.closeDrawers();
        int id = item.getItemId();
        // The app name passed to the report screens is whatever the picker label shows now.
        String appName = binding.actionText.getText().toString();
        // Calendar.MONTH counts from zero, so in March the report gets 2.
        if (id == R.id.nav_month_report) {
            startActivity(new Intent(this, ReportDetailsActivity.class).putExtra("MonthsReport", true)
                    .putExtra(NumberFormatter.monthKey, Calendar.getInstance().get(Calendar.MONTH)).putExtra("selAppName", appName));
        } else if (id == R.id.nav_year_report) {
            startActivity(new Intent(this, ReportDetailsActivity.class).putExtra("YearReport", true).putExtra("selAppName", appName));
        } else if (id == R.id.nav_yesterday_report) {
            startActivity(new Intent(this, ReportDetailsActivity.class).putExtra("YesterdayReport", true).putExtra("selAppName", appName));
        } else if (id == R.id.nav_app_performance && appList.size() > 1) {
            // With "All apps" picked, the first app is shown.
            AppInfo app = selectedAppId.isEmpty() ? appList.get(1) : findApp(selectedAppId);
            startActivity(new Intent(this, AppPerformanceActivity.class).putExtra("APPNAME", app.getDisplayName())
                    .putExtra("APPID", app.getAppId()));
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.nav_go_pro) {
            // Runs the same Go Pro listener as the Pro button, with the drawer as its view.
            new MainRefreshClickListener(this).onClick(binding.navView);
        } else if (id == R.id.nav_privacy_policy) {
            UserMessagingPlatform.showPrivacyOptionsForm(this, new MainResultCallback(this, 0));
        } else if (id == R.id.nav_rate) {
            // The review flow reply goes to ReviewConsentCallback, the same class that startAds
            // uses for consent.
            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewConsentCallback(this));
        } else if (id == R.id.nav_feedback) {
            showFeedbackSheet();
        } else if (id == R.id.nav_logout) {
            // Clearing the flag makes the next onCreate and onResume treat the user as signed out.
            prefs.putBoolean("isLoggedIn", false);
            for (String key : new String[] {"accessToken", "refreshToken", "userEmail", "userFirstName", "userLastName",
                    "userId", "userPhotoUrl", "publisherId", "publisherAccountName", "appsList"}) {
                // Blanking appsList means a later showDashboard starts with only "All apps".
                prefs.putString(key, "");
            }
            // The picker goes back to "All apps" for whoever signs in next.
            selectedAppId = "";
            NumberFormatter.appId = "";
            // Clears the cached Google account, so the next sign-in intent asks the user to choose
            // an account again.
            signInClient.signOut();
            showSignedOut();
        }
        return true;
    }

    /**
     * Linear search of the picker list; returns the first app with the id, or null when none
     * matches.
     */
    private AppInfo findApp(String appId) {
        for (AppInfo app : appList) {
            if (appId.equals(app.getAppId())) {
                return app;
            }
        }
        return null;
    }

    /** Read by the listeners' leftover class-init lines; any value does. */
    public static int DEFAULT_TAB_POSITION;
    /**
     * Pro. The names are the ones the billing listeners use: monthlyPrice, userEmail and userPhotoUrl
     * hold the prices of the monthly, the ads-free yearly and the ads-free discounted offers,
     * pendingDate the offer token of the flow being launched; isNavOpen says a promotion is on,
     * with its discountPercent and its start and end dates in pendingAppId and pendingAppName.
     */
    public com.android.billingclient.api.a_2 billingClient;
    /**
     * Read for the promotion title in showPromoBanner.
     */
    public mc.b_2 remoteConfig;
    /**
     * Database node under "purchases".
     */
    public DatabaseReference purchaseOrdersRef;
    /**
     * Loaded from the "selected_mode" preference by showModeBanner.
     */
    public String selectedMode = "";
    public String monthlyPrice = "";
    public String userEmail = "";
    public String userPhotoUrl = "";
    public String pendingDate = "";
    public boolean isNavOpen;
    public int discountPercent;
    public String pendingAppId = "";
    public String pendingAppName = "";
    /**
     * Built again on every showGoProDialog call, so it always shows the current prices.
     */
    public Dialog goProDialog;

    /**
     * A user is free until billing reports a purchase: the Pro button and banners show, then
     * MainBillingListener asks for the products, the purchases and, for a free user, the promotion.
     */
    private void startBilling() {
        // Both remote handles are taken before the billing connection starts, so the listeners
        // started below can use them.
        remoteConfig = mc.b_2.getInstance();
        purchaseOrdersRef = FirebaseDatabase.getInstance().getReference("purchases");
        binding.proButton.setVisibility(View.VISIBLE);
        binding.proBanner.setVisibility(View.VISIBLE);
        showModeBanner();
        // One listener instance is shared by the Pro button and all three banners, so they all
        // open the same flow.
        MainRefreshClickListener goPro = new MainRefreshClickListener(this);
        binding.proButton.setOnClickListener(goPro);
        binding.proBanner.setOnClickListener(goPro);
        binding.upgradeBanner.setOnClickListener(goPro);
        binding.liteUpgradeBanner.setOnClickListener(goPro);
        // Purchase results from any flow launched on this client come back to onPurchasesUpdated.
        billingClient = new com.android.billingclient.api.a_2(this, this::onPurchasesUpdated);
        // MainBillingListener carries on once the connection is set up.
        billingClient.startConnection(new MainBillingListener(this));
    }

    /** The saved display mode and its upgrade banner. */
    private void showModeBanner() {
        selectedMode = prefs.getString("selected_mode");
        // Case-insensitive, so "DLite" and "dlite" match; any other value, empty included, counts
        // as not lite.
        boolean lite = selectedMode.equalsIgnoreCase("DLite");
        // Exactly one of the two banners is visible after this.
        binding.liteUpgradeBanner.setVisibility(lite ? View.VISIBLE : View.GONE);
        binding.upgradeBanner.setVisibility(lite ? View.GONE : View.VISIBLE);
    }

    /** A finished purchase flow: each purchase bought is acknowledged, then recorded. */
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only a zero result with a non-null list goes on; any other result is ignored here.
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Each purchase gets its own PurchaseResponseListener bound to it, so the reply
                // records the right purchase.
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.b()).build(), new PurchaseResponseListener(this, purchase));
            }
        }
    }

    /** The two subscriptions with their prices; during a promotion the ads-free one is the discounted offer. */
    public void showGoProDialog() {
        // Both are needed: the promotion flag and today falling within the stored start and end
        // dates.
        boolean promotion = isNavOpen && isDateInRange(pendingAppId, pendingAppName);
        goProDialog = new Dialog(this);
        goProDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goProDialog.setContentView(R.layout.dialog_go_pro);
        // Full width; the height wraps the content.
        goProDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button monthly = goProDialog.findViewById(R.id.btn_pro_monthly);
        Button adsFree = goProDialog.findViewById(R.id.btn_ads_free);
        monthly.setText("Pro monthly  " + monthlyPrice);
        // During a promotion the discounted price and its percentage are shown, for example "(30%
        // off)" with discountPercent 30; otherwise the regular yearly price.
        adsFree.setText("Ads-free yearly  " + (promotion ? userPhotoUrl + " (" + discountPercent + "% off)" : userEmail));
        monthly.setOnClickListener(v -> {
            goProDialog.dismiss();
            // Every tap opens a new connection whose listener launches the flow; the monthly plan
            // never uses the offer.
            billingClient.startConnection(new SubscriptionPurchaseLauncher(this, "dash_pro_monthly", false));
        });
        adsFree.setOnClickListener(v -> {
            goProDialog.dismiss();
            // Passes the promotion flag worked out when the dialog was built, so the launcher uses
            // the offer only if it was shown.
            billingClient.startConnection(new SubscriptionPurchaseLauncher(this, "dash_ads_free", promotion));
        });
        goProDialog.show();
    }

    /** The promotion's banner: its title and discount; its link opens the Go Pro dialog. */
    public void showPromoBanner() {
        binding.captionText.setText(remoteConfig.a("offer_title"));
        // The end date is shown as stored.
        binding.hintText.setText(discountPercent + "% off the ads-free plan until " + pendingAppName);
        binding.linkText.setText("Get the offer");
        // Opens the dialog, which checks the date range again before pricing.
        binding.linkText.setOnClickListener(v -> showGoProDialog());
        binding.offerLayout.setVisibility(View.VISIBLE);
    }

    /** Whether today lies from startDate to endDate, both days included (yyyy-MM-dd); an unreadable date is false. */
    public static boolean isDateInRange(String startDate, String endDate) {
        // A fixed locale, so the digits parse the same way whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // Formatting today and parsing it back drops the time of day; without this, today at
            // noon would be after an end date parsed as midnight, and the last day would be
            // excluded.
            Date today = format.parse(format.format(new Date()));
            // Inclusive at both ends: a range that starts and ends today is true.
            return !today.before(format.parse(startDate)) && !today.after(format.parse(endDate));
        } catch (ParseException e) {
            // Any date that does not match yyyy-MM-dd makes the whole check false, so no promotion
            // applies.
            return false;
        }
    }

    /**
     * Ads: the consent manager, Mobile Ads started once, the interstitial and whether one loaded.
     * Review and update: the review manager, the analytics logger and the update manager.
     */
    public SettingsStore consentManager;
    public AtomicBoolean mobileAdsStarted = new AtomicBoolean(false);
    public InterstitialAd interstitialAd;
    public boolean interstitialLoaded;
    public ReviewManager reviewManager;
    public app.auth.AnalyticsLogger analyticsLogger = app.auth.AnalyticsLogger.instance;
    public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;

    /** Consent comes first: ReviewConsentCallback starts Mobile Ads and the interstitial when it allows. */
    private void startAds() {
        // The consent store is kept in a field so later listeners can reach it.
        consentManager = new SettingsStore(this);
        consentManager.gatherConsent(this, new ReviewConsentCallback(this));
    }

    /** The interstitial, for a free user only. */
    public void loadInterstitialAd() {
        if (!prefs.getBoolean("isDashProActive")) {
            // The loaded ad, or the failure, goes to MainInterstitialAdCallback.
            InterstitialAd.load(this, getString(R.string.interstitial_id), new AdRequest(new AdRequest.Builder()), new MainInterstitialAdCallback(this));
        }
    }

    /** The native ads above and below the figures, for a free user only. */
    public void loadNativeAd() {
        // Pro users get no native ads, and no request is made.
        if (prefs.getBoolean("isDashProActive")) {
            return;
        }
        // Loader for the native unit id from resources.
        NativeAdLoaderBuilder loader = (NativeAdLoaderBuilder) new NativeAdLoaderBuilderCall(ClientRegistry.instance.adClientFactory, this, getString(R.string.native_id), new zzbpo()).create(this, false);
        try {
            loader.zzk(new zzbte(nativeAd -> {
                // Both templates show the same ad.
                for (TemplateView template : new TemplateView[] {binding.adBanner, binding.nativeAdBottom}) {
                    template.setNativeAd(nativeAd);
                    // Pro status is checked again when the ad arrives, so a purchase made during
                    // loading hides it.
                    template.setVisibility(prefs.getBoolean("isDashProActive") ? View.GONE : View.VISIBLE);
                }
            }));
            new AdLoader(this, loader.zze()).loadAd(new AdRequest(new AdRequest.Builder()));
        } catch (RemoteException e) {
            Log.w("MainActivity", "Native ad loader failed", e);
        }
    }

    /** The dashboard page shown; ReviewDialogClickListener keeps it with a "later". */
    public int pageIndex;
    /**
     * Database node under "feedback", written by FeedbackSubmitListener.
     */
    public DatabaseReference feedbackRef;
    /**
     * Kept in fields so the click listeners can dismiss the sheets.
     */
    public BottomSheetDialog rateSheet;
    public BottomSheetDialog feedbackSheet;

    /**
     * The update check (InAppReviewCallback starts an available update) and, for a signed-in user
     * who has not rated yet, the rate / later sheet at most once a day.
     */
    private void startReview() {
        // The analytics logger must be set up before any listener logs through it.
        analyticsLogger.initialize(this);
        reviewManager = ReviewManagerFactory.create(this);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // InAppReviewCallback gets the update info once, at start; onResume handles the case of
        // coming back to the screen.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new InAppReviewCallback(this));
        feedbackRef = FirebaseDatabase.getInstance().getReference("feedback");
        // All three must hold: signed in, not yet rated, and more than 86,400,000 ms since
        // last_review_time.
        if (prefs.getBoolean("isLoggedIn") && !prefs.getBoolean("app_review")
                && System.currentTimeMillis() - prefs.getLong("last_review_time") > 24 * 60 * 60 * 1000L) {
            showRateSheet();
        }
    }

    /** Rate opens the store page; later counts this showing (the third one is the last). */
    public void showRateSheet() {
        rateSheet = new BottomSheetDialog(this);
        rateSheet.setContentView(R.layout.sheet_rate);
        rateSheet.findViewById(R.id.btn_rate).setOnClickListener(new RateAppClickListener(this, rateSheet));
        rateSheet.findViewById(R.id.btn_later).setOnClickListener(
                new ReviewDialogClickListener(this, rateSheet, prefs.getInt("review_dialog_count") + 1));
        rateSheet.show();
    }

    public void showFeedbackSheet() {
        feedbackSheet = new BottomSheetDialog(this);
        feedbackSheet.setContentView(R.layout.sheet_feedback);
        EditText feedbackText = feedbackSheet.findViewById(R.id.edit_feedback);
        RelativeLayout progress = feedbackSheet.findViewById(R.id.layout_feedback_progress);
        // The listener gets the text field, the progress overlay and the sheet, so it can show
        // progress and close the sheet itself.
        feedbackSheet.findViewById(R.id.btn_submit_feedback).setOnClickListener(
                new FeedbackSubmitListener(this, feedbackText, progress, feedbackSheet));
        feedbackSheet.findViewById(R.id.btn_cancel_feedback).setOnClickListener(new DialogDismissListener(feedbackSheet));
        feedbackSheet.show();
    }

    /** The Google account picked in the sign-in: LoginManager signs it in; a cancel stays signed out. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in result is handled; others are ignored after the superclass call.
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        try {
            // Throws ApiException when the user cancels or sign-in fails; the catch below logs it
            // and leaves the sign-in panel as it is.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            // A singleton: every field below must be set before signInWithToken, which reads them.
            LoginManager login = LoginManager.instance;
            login.context = this;
            login.activity = this;
            login.auth = firebaseAuth;
            login.usersReference = FirebaseDatabase.getInstance().getReference("users");
            login.googleSignInClient = signInClient;
            // A missing server auth code is stored as empty rather than null.
            login.authCode = account.getServerAuthCode() == null ? "" : account.getServerAuthCode();
            login.idToken = account.getIdToken();
            login.userEmail = account.getEmail();
            login.userFirstName = account.getGivenName();
            login.userLastName = account.getFamilyName();
            // Accounts without a photo store an empty string.
            login.userPhotoUrl = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
            // The progress dialog is shown here and is not dismissed in this class.
            progressDialog.setupDialog(this);
            progressDialog.dialog.show();
            login.signInWithToken(login.idToken);
        } catch (ApiException e) {
            Log.w("MainActivity", "Google sign-in failed: " + e.getStatusCode());
        }
    }

    @Override
    public void onSuccess(String tag) {
        // The accounts reply is used only during a first sign-in sync.
        if (tag.equals("tag_all_accounts")) {
            // No accounts: the sync stops and the spinner hides, and LoginManager tells the user.
            if (DashboardData.getInstance().getAccountsList().isEmpty()) {
                isSyncing = false;
                binding.syncProgress.setVisibility(View.GONE);
                LoginManager.instance.showNoAccountMessage();
            } else {
                // Builds the apps URL from publisherId in prefs, so the accounts step must have
                // stored it by now.
                reportManager.reportClient.requestObject("https://admob.googleapis.com/v1/accounts/"
                        + prefs.getString("publisherId") + "/apps", "tag_all_apps");
            }
        } else if (tag.equals("tag_all_apps")) {
            // Stored as JSON so showDashboard, now and on later launches, can rebuild the picker
            // without a request.
            prefs.putString("appsList", new Gson().toJson(DashboardData.getInstance().getAppInfoList()));
            isSyncing = false;
            binding.syncProgress.setVisibility(View.GONE);
            // With currencyCode and appsList stored, the dashboard can be drawn.
            showDashboard();
        } else if (tag.equals("tag_mediation_report")) {
            // The next link is asked for only after the first one succeeds; an error anywhere
            // stops the chain.
            reportManager.requestReportForTag("tag_mediation_report_all_apps",
                    MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_report_all_apps"));
        } else if (tag.equals("tag_mediation_report_all_apps")) {
            // The all-apps rows are needed both for per-app figures and for the default Apps tab,
            // so both are drawn now.
            showDayFigures();
            showDayList();
            // Country and ad-unit reports are asked for together; each reply rebuilds the list on
            // its own.
            reportManager.requestReportForTag("tag_mediation_country",
                    MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_country"));
            reportManager.requestReportForTag("tag_mediation_adunits",
                    MediationReportManager.buildMonthlyReportSpec(0, 0, "tag_mediation_adunits"));
        } else if (tag.equals("tag_mediation_country") || tag.equals("tag_mediation_adunits")) {
            // Rebuilds whichever tab is selected, so a reply for a hidden tab just redraws the
            // current one.
            showDayList();
        } else if (tag.equals("tag_mediation_allparams")) {
            // Draws the period rows for the chosen metric.
            showChart();
        }
    }

    @Override
    public void onError(String error, String tag) {
        Log.e("MainActivity", tag + ": " + error);
        // A sign-in that fails on the way to the account and apps leaves the user signed out.
        if (isSyncing) {
            // Only a failure during the first sync signs the user out; a failed refresh keeps the
            // dashboard.
            prefs.putBoolean("isLoggedIn", false);
            showSignedOut();
        }
        // Every spinner and the refresh indicator are reset whatever the tag, so none stays on.
        isSyncing = false;
        binding.syncProgress.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
    }

    /** Today's and yesterday's rows, of the picked app or of all apps. */
    private void showDayFigures() {
        DashboardData data = DashboardData.getInstance();
        // With "All apps" picked, the combined rows are used as they are.
        List<ReportRow> rows = data.getMediationReportList();
        // With an app picked, that app's rows are taken from the per-app report instead.
        if (!selectedAppId.isEmpty()) {
            rows = new ArrayList<>();
            for (ReportRow row : data.getAppsMediationReportList()) {
                if (selectedAppId.equals(row.getAppId())) {
                    rows.add(row);
                }
            }
        }
        // Matches the compact date form the rows carry, for example 20240315 style with no
        // separators.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        ReportRow today = findDay(rows, dayFormat.format(calendar.getTime()));
        // Calendar handles month and year rollover, so on the first of a month this gives the last
        // day of the month before.
        calendar.add(Calendar.DATE, -1);
        ReportRow yesterday = findDay(rows, dayFormat.format(calendar.getTime()));

        TodayStatsBinding todayStats = binding.todayStatsBinding;
        // The views are passed in METRICS order to match the array from figures.
        show(figures(today), todayStats.earningsTodayText, todayStats.impressionsText, todayStats.ecpmText,
                todayStats.clicksText, todayStats.networkRequestText, todayStats.matchRateText, todayStats.showRateText,
                todayStats.ctrText);
        YesterdaysDetailsBinding yesterdayStats = binding.yesterdaysDetailsBinding;
        show(figures(yesterday), yesterdayStats.textRevenueYesterdays, yesterdayStats.textYesterdaysImpressions,
                yesterdayStats.textYesterdaysEcpm, yesterdayStats.textYesterdaysClicks, yesterdayStats.textYesterdaysRequests,
                yesterdayStats.textYesterdaysMatchrate, yesterdayStats.textYesterdaysShowrate, yesterdayStats.textYesterdaysCtr);
        // Hidden here because this is the end of the day chain started in loadDashboard.
        todayStats.progressCard.setVisibility(View.GONE);
        yesterdayStats.progressYesterdaysDetails.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
    }

    /** Yesterday's rows of the selected tab, highest earnings first. */
    private void showDayList() {
        DashboardData data = DashboardData.getInstance();
        // Position 0 is Apps, 1 is Countries, and anything else falls to Ad units.
        int tab = binding.periodTabs.getSelectedTabPosition();
        List<ReportRow> source = tab == 0 ? data.getAppsMediationReportList()
                : tab == 1 ? data.getCountryMediationList() : data.getAdUnitsMediationList();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
        ArrayList<ReportRow> rows = new ArrayList<>();
        for (ReportRow row : source) {
            // Only yesterday's rows are kept; the Countries tab ignores the app pick, the other
            // two filter by it.
            if (yesterday.equals(row.getDate()) && (tab == 1 || selectedAppId.isEmpty() || selectedAppId.equals(row.getAppId()))) {
                rows.add(row);
            }
        }
        Collections.sort(rows, new AppsEarningsComparator());
        // A new adapter on each call, so the list always shows the latest filter and tab.
        binding.itemList.setAdapter(tab == 0 ? new AppEarningsAdapter(this, rows, false, true)
                : tab == 1 ? new CountryAdapter(this, rows, false, true) : new DashboardAdUnitsAdapter(this, rows, false, true));
    }

    /**
     * Pairs values and views by index; figures must hold at least as many entries as views, and it
     * always holds eight.
     */
    private static void show(String[] figures, TextView... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setText(figures[i]);
        }
    }

    /**
     * Returns the first row with the date, or null, which figures shows as zeros.
     */
    private static ReportRow findDay(List<ReportRow> rows, String date) {
        for (ReportRow row : rows) {
            if (date.equals(row.getDate())) {
                return row;
            }
        }
        return null;
    }

    /** A day's figures as shown, in METRICS order; a day with no row shows zeros. */
    private String[] figures(ReportRow row) {
        DecimalFormat money = new DecimalFormat("0.00");
        if (row == null) {
            // Zero figures still carry the currency symbol and percent signs, so the layout does
            // not change when a day has no data.
            return new String[] {currencySymbol + "0.00", "0", currencySymbol + "0.00", "0", "0", "0.00%", "0.00%", "0.00%"};
        }
        // Money is divided by 1,000,000 and kept to two places: "2500000" with symbol "$" gives
        // "$2.50". A rate of 0.8734 gives "87.34%". A value that is not a number throws.
        return new String[] {currencySymbol + money.format(Double.parseDouble(row.getEstimatedEarnings()) / 1000000),
                NumberFormatter.format(Double.parseDouble(row.getImpressions())),
                currencySymbol + money.format(Double.parseDouble(row.geteCPM()) / 1000000),
                NumberFormatter.format(Double.parseDouble(row.getAdClicks())),
                NumberFormatter.format(Double.parseDouble(row.getAdRequests())),
                money.format(row.getMatchRate() * 100) + "%", money.format(row.getShowrate() * 100) + "%",
                money.format(row.getImpressionCTR() * 100) + "%"};
    }

    /** The value of a report row in one of METRICS, as the chart plots it. */
    public static float metricValue(ReportRow row, String metric) {
        // Unknown names fall to the earnings branch, the same as "Earnings" itself.
        switch (metric) {
            case "Impressions":
                return Float.parseFloat(row.getImpressions());
            case "eCPM":
                return Float.parseFloat(row.geteCPM()) / 1000000;
            case "Clicks":
                return Float.parseFloat(row.getAdClicks());
            case "Network Requests":
                return Float.parseFloat(row.getAdRequests());
            case "Match Rate":
                // Rates are plotted as percentages, so 0.5 becomes 50.
                return (float) row.getMatchRate() * 100;
            case "Show Rate":
                return (float) row.getShowrate() * 100;
            case "CTR":
                return (float) row.getImpressionCTR() * 100;
            default:
                return Float.parseFloat(row.getEstimatedEarnings()) / 1000000;
        }
    }

    /** Draws one metric of the rows, one point per row, in the given colour. */
    public static void plot(LineChart chart, List<ReportRow> rows, String metric, int color) {
        List<Entry> entries = new ArrayList<>();
        // The x value is the row's position, not its date, so rows must already be in date order
        // for the line to read left to right.
        for (int i = 0; i < rows.size(); i++) {
            entries.add(new Entry(i, metricValue(rows.get(i), metric)));
        }
        LineDataSet line = new LineDataSet(metric, entries);
        line.setColor(color);
        line.setCircleColor(color);
        line.setLineWidth(2f);
        List<LineDataSet> lines = new ArrayList<>();
        lines.add(line);
        // Replaces any earlier data set, so only the current metric is drawn.
        chart.setData(new LineData(lines));
        // X labels are hidden because the x values are only positions.
        chart.getXAxis().mDrawLabels = false;
        // Tells the chart its data changed.
        chart.notifyDataSetChanged();
    }

    /** Plots the selected metric per date of the period and shows the period's totals. */
    private void showChart() {
        // The shared list filled by the period report; other screens refill it, which is why
        // onResume asks again.
        List<ReportRow> rows = ReportData.getInstance().getMediationParamsList();
        plot(binding.lineChart, rows, selectedMetric, getResources().getColor(R.color.purple_500));
        // The listener gets the same rows, so a selected point's x value indexes the row it came
        // from.
        binding.lineChart.setOnChartValueSelectedListener(new GraphValueFormatter(this, rows));

        TextView[] periods = {binding.titleValue, binding.subtitleValue, binding.dateValue, binding.periodValue};
        String[] ranges = {"last_7_days", "last_30_days", "last_90_days", "last_12_months"};
        for (int i = 0; i < periods.length; i++) {
            // Marks the active period label.
            periods[i].setTextColor(getResources().getColor(ranges[i].equals(dateRange) ? R.color.purple_500 : R.color.text_color_dark));
        }
        double earnings = 0, impressions = 0, clicks = 0, requests = 0, matched = 0;
        for (ReportRow row : rows) {
            earnings += Double.parseDouble(row.getEstimatedEarnings()) / 1000000;
            impressions += Double.parseDouble(row.getImpressions());
            clicks += Double.parseDouble(row.getAdClicks());
            requests += Double.parseDouble(row.getAdRequests());
            // Matched requests are rebuilt by weighting each day's rate by its requests: 100
            // requests at 0.9 plus 300 at 0.5 give 240 of 400, that is 60.00%, not the plain
            // average of 70%.
            matched += row.getMatchRate() * Double.parseDouble(row.getAdRequests());
        }
        DecimalFormat money = new DecimalFormat("0.00");
        binding.earningsValue.setText(currencySymbol + money.format(earnings));
        binding.impressionsValue.setText(NumberFormatter.format(impressions));
        // eCPM is earnings per thousand impressions: 5.00 over 2,000 impressions gives 2.50. Zero
        // impressions shows 0.00 instead of dividing by zero.
        binding.ecpmValue.setText(currencySymbol + money.format(impressions == 0 ? 0 : earnings / impressions * 1000));
        binding.clicksValue.setText(NumberFormatter.format(clicks));
        binding.networkValue.setText(NumberFormatter.format(requests));
        binding.matchRateValue.setText(money.format(requests == 0 ? 0 : matched / requests * 100) + "%");
        // Show rate is impressions over matched requests; zero matched shows 0.00%.
        binding.showRateValue.setText(money.format(matched == 0 ? 0 : impressions / matched * 100) + "%");
        // CTR is clicks over impressions, as a percentage.
        binding.ctrValue.setText(money.format(impressions == 0 ? 0 : clicks / impressions * 100) + "%");
        TextView[] labels = {binding.labelValue, binding.impressionsLabel, binding.ecpmLabel, binding.clicksLabel,
                binding.networkLabel, binding.matchRateLabel, binding.showRateLabel, binding.ctrLabel};
        for (int i = 0; i < labels.length; i++) {
            // Marks the selected metric's label in the same METRICS order as the rows wired in
            // onCreate.
            labels[i].setTextColor(getResources().getColor(METRICS[i].equals(selectedMetric) ? R.color.purple_500 : R.color.text_color_dark));
        }
    }
}
