/*
 * Robolectric tests that drive SettingsActivity through its binding. They cover three things: the
 * search in the currency dialog, the save question asked on leaving, and the round trip from
 * MainActivity's drawer to settings and back to the dashboard. setUp resets static state before
 * every test: the AppConfig singleton, the billing store in a_2 and the NumberFormatter flags. The
 * helpers search and answer idle the main looper after acting, so each assertion sees the work
 * that the click or text change posted.
 */
package com.ads.earning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.earning.ui.CurrencyAdapter;

import com.ads.earning.R;
import com.ads.earning.TestServer;
import com.android.billingclient.api.a_2;

import config.AppConfig;

import java.time.LocalDate;

import localserver.ReportServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import util.NumberFormatter;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * AppConfig.instance is a static singleton that outlives each test, so setUp must re-init it
     * with the current test's Application before any put or get.
     */
    private final AppConfig prefs = AppConfig.instance;

    @Before
    public void setUp() {
        prefs.init(RuntimeEnvironment.getApplication());
        // clearStore empties a_2's static catalogue, paid purchase and pending flow client;
        // otherwise these would carry over between tests run in the same process.
        a_2.clearStore();
        prefs.putString("currencyCode", "USD");
        prefs.putString("selected_mode", "");
        // Both static flags are cleared so that a change recorded in an earlier test cannot reach
        // the next activity.
        NumberFormatter.modeChanged = NumberFormatter.currencyChanged = false;
    }

    /** Opens the currency dialog and types the query into its search field. */
    private RecyclerView search(SettingsActivity settings, String query) throws Exception {
        settings.binding.currencySpinner.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_currency_list);
        // The count before typing is the baseline: a drop below it shows the filter has applied,
        // so a query that matches every currency would never satisfy the wait.
        int all = list.getAdapter().getItemCount();
        ((EditText) dialog.findViewById(R.id.edit_search_currency)).setText(query);
        TestServer.await(() -> list.getAdapter().getItemCount() < all);
        // Idling lets RecyclerView lay out the filtered rows, so findViewHolderForAdapterPosition
        // returns view holders instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private void answer(int button) {
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the message first makes sure the click goes to the save question and not to
        // some other alert.
        assertEquals("Do you want to save these settings?", shadowOf(question).getMessage().toString());
        question.getButton(button).performClick();
        // Runs the work the button click posts, so callers can assert isFinishing right
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedCurrencyAndModeAreUsedByTheDashboardOnReturn() throws Exception {
        // The server is started before MainActivity exists, so the first load already has data to
        // show; today's amount is then expected to read 1.00 in the stored currency.
        ReportServer server = TestServer.start(TestServer.data(LocalDate.now().getYear() - 1));
        // Both keys are stored before setup so that MainActivity's creation sees them.
        prefs.putBoolean("isLoggedIn", true);
        prefs.putString("appsList", "[]");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView today = main.binding.todayStatsBinding.earningsTodayText;
        TestServer.await(() -> today.getText().toString().equals("$1.00"));

        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The drawer item starts SettingsActivity through an intent; building the activity from
        // that same intent keeps whatever MainActivity put in it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        assertEquals("USD", settings.binding.currencyText.getText().toString());
        search(settings, "eur").findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("EUR", settings.binding.currencyText.getText().toString());
        // bottomCard is the mode part of the saved settings; its effect is only checked at the
        // end, through the two upgrade banners.
        settings.binding.bottomCard.performClick();
        // Closing with unsaved changes asks the save question, which is answered yes here.
        settings.binding.closeIcon.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings.isFinishing());
        assertEquals("EUR", prefs.getString("currencyCode"));

        // pause then resume shows MainActivity again, and with no restart its amount must change
        // from $1.00 to €1.00.
        controller.pause().resume();
        TestServer.await(() -> today.getText().toString().equals("€1.00"));
        assertEquals(View.VISIBLE, main.binding.liteUpgradeBanner.getVisibility());
        assertEquals(View.GONE, main.binding.upgradeBanner.getVisibility());
        server.stop();
    }

    @Test
    public void noKeepsTheOldValuesAndTheNextExitAsksNothing() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.binding.bottomCard.performClick();
        search(settings, "eur").findViewHolderForAdapterPosition(0).itemView.performClick();
        // Both a mode change and a currency change are pending when back is pressed, and No must
        // discard both of them.
        settings.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(settings.isFinishing());
        assertEquals("USD", prefs.getString("currencyCode"));
        // selected_mode must still hold the value setUp stored.
        assertEquals("", prefs.getString("selected_mode"));

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // There is no answer() call here: a fresh activity with nothing changed must finish on
        // back without showing the question.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void searchNarrowsTheListAndMarksTheStoredCurrency() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The query is lower case, yet every kept code must contain upper-case SD, so the filter
        // ignores case; USD is among the results.
        RecyclerView list = search(settings, "sd");
        CurrencyAdapter adapter = (CurrencyAdapter) list.getAdapter();
        boolean marked = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // filteredCurrencies is indexed like the adapter positions, so item i is the row at
            // position i.
            String code = adapter.filteredCurrencies.get(i).getCurrencyCode();
            assertTrue(code, code.contains("SD"));
            TextView row = ((CurrencyAdapter.CurrencyViewHolder) list.findViewHolderForAdapterPosition(i)).nameText;
            // Only the stored currency, USD from setUp, is coloured purple_500; every other row
            // uses text_color_dark.
            int colour = ContextCompat.getColor(settings, code.equals("USD") ? R.color.purple_500 : R.color.text_color_dark);
            assertEquals(code, colour, row.getCurrentTextColor());
            // marked proves that USD survived the filter, so the purple check above ran at least
            // once.
            marked |= code.equals("USD");
        }
        assertTrue(marked);
        // The filtered count must be below the full list's size, which shows the search removed
        // something.
        assertFalse(adapter.getItemCount() == adapter.currencies.size());
    }
}
