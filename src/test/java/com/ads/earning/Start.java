/*
 * Drives the app screen by screen against a local ReportServer. Robolectric does not start
 * activities on its own, so each step builds the next activity from the Intent the previous one
 * started. Before every capture the code waits until the screen's progress views have hidden, so
 * each picture shows loaded data rather than a spinner.
 */
package com.ads.earning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.earning.activities.AppPerformanceActivity;
import com.ads.earning.activities.MainActivity;
import com.ads.earning.activities.ReportDetailsActivity;
import com.ads.earning.activities.SplashActivity;

import config.AppConfig;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import localserver.ReportServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (not a test: `mvn -q test -Dtest=Start`). Starts the stand-in reporting server
 * on its sample data, launches the app as the launcher would, plays the Google account picker,
 * prints what each screen shows and saves a screenshot of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory, so this must run from the project root.
        ReportServer server = ReportServer.start(Paths.get("stubs/localserver/sample-data.json"));
        AppConfig prefs = AppConfig.instance;
        // init must come before the puts. api_base_url makes ContextHelper.resolve send every
        // Google API call to this server.
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putString("api_base_url", server.baseUrl());

        // The same intent the launcher sends, so the splash screen sees an ordinary start.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show(splash, "1-splash");

        // idleFor runs the tasks due within the next two seconds, which here include the splash
        // screen starting the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        show(main, "2-main");

        // The click starts the account picker for a result, and answerSignIn answers that pending
        // request with an account carrying a server auth code.
        main.binding.signInButton.performClick();
        TestServer.answerSignIn(main, "demo-user", true);
        // The dashboard counts as loaded only when yesterday's progress view is gone and the line
        // chart has data.
        TestServer.await(() -> main.binding.yesterdaysDetailsBinding.progressYesterdaysDetails.getVisibility() == View.GONE
                && main.binding.lineChart.getData() != null);
        show(main, "3-signed-in");

        // The drawer's year report and app performance, as a user opens them.
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_year_report, 0);
        ReportDetailsActivity report = Robolectric.buildActivity(ReportDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.await(() -> report.binding.progressReportsDetails.getVisibility() == View.GONE);
        show(report, "4-year-report");
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_app_performance, 0);
        AppPerformanceActivity performance = Robolectric.buildActivity(AppPerformanceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.await(() -> performance.binding.progressCardEarnings.getVisibility() == View.GONE
                && performance.binding.progressCardGraph.getVisibility() == View.GONE);
        show(performance, "5-app-performance");
        server.stop();
    }

    /** Prints the activity's visible texts and saves its screen as target/start-NAME.png. */
    static void show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ":" + texts);
        // The bitmap takes the window's size, which the Config qualifiers fix. NATIVE graphics
        // mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first in child order. Any view that is not VISIBLE is skipped along
     * with its whole subtree, so hidden texts never print.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
