/*
 * Builds a holder for a today's-earnings card by checking that each expected child exists under a
 * given root, then keeping the progress card and the metric text views. bind is the only path that
 * performs lookups: it walks a fixed sequence of ids, and the first one that finds nothing aborts
 * the build with an exception naming that id. Some ids are required by bind but not kept, such as
 * the card itself and the title texts. The constructor just copies references and can be called
 * directly without those checks.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ads.earning.R;
import com.ads.earning.utils.fontviews.CustomTextview;


/**
 * Each field points at a view found by bind or passed straight to the constructor, and none
 * changes afterwards.
 */
public final class TodayStatsBinding {

    /**
     * The RelativeLayout found by id progress_card_today; the remaining fields are the metric
     * texts.
     */
    public final android.widget.RelativeLayout progressCard;
    public final CustomTextview clicksText;
    public final CustomTextview ctrText;
    public final CustomTextview earningsTodayText;
    public final CustomTextview ecpmText;
    public final CustomTextview impressionsText;
    public final CustomTextview matchRateText;
    public final CustomTextview networkRequestText;
    public final CustomTextview showRateText;

    // Looks up every required child view in turn; the id of the first missing one is reported.
    public static TodayStatsBinding bind(android.view.View root) {
        // id is set before every lookup, so when a check fails and control drops out of the nest,
        // it still holds the id just searched for; if text_ctr is absent, for example, id equals
        // R.id.text_ctr when the error is thrown.
        int id = R.id.card_todays_earnings;
        // The card is only tested for presence and not stored; a view with this id but of another
        // type fails the cast with ClassCastException instead of the missing-view error.
        if ((CardView) ViewBindings.findChildViewById(root, R.id.card_todays_earnings) != null) {
            id = R.id.progress_card_today;
            // findChildViewById searches beneath root for the id and returns null when nothing
            // matches, which drives every check below.
            RelativeLayout progressCard = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.progress_card_today);
            if (progressCard != null) {
                id = R.id.text_clicks;
                CustomTextview clicksText = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_clicks);
                if (clicksText != null) {
                    id = R.id.text_ctr;
                    CustomTextview ctrText = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_ctr);
                    if (ctrText != null) {
                        id = R.id.text_earnings_today;
                        CustomTextview earningsTodayText = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_earnings_today);
                        if (earningsTodayText != null) {
                            id = R.id.text_ecpm;
                            CustomTextview ecpmText = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_ecpm);
                            if (ecpmText != null) {
                                id = R.id.text_impressions;
                                CustomTextview impressionsText = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_impressions);
                                if (impressionsText != null) {
                                    id = R.id.text_matchrate;
                                    CustomTextview matchRateText = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_matchrate);
                                    if (matchRateText != null) {
                                        id = R.id.text_network_req;
                                        CustomTextview networkRequestText = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_network_req);
                                        if (networkRequestText != null) {
                                            id = R.id.text_showrate;
                                            CustomTextview showRateText = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_showrate);
                                            if (showRateText != null) {
                                                // From here the title texts are checked only for
                                                // presence: bind fails without them, yet the binding
                                                // keeps no reference to them.
                                                id = R.id.text_title_clicks;
                                                if ((CustomTextview) ViewBindings.findChildViewById(root, R.id.text_title_clicks) != null) {
                                                    id = R.id.text_title_ctr;
                                                    if ((CustomTextview) ViewBindings.findChildViewById(root, R.id.text_title_ctr) != null) {
                                                        id = R.id.text_title_ecpm;
                                                        if ((CustomTextview) ViewBindings.findChildViewById(root, R.id.text_title_ecpm) != null) {
                                                            id = R.id.text_title_impressions;
                                                            if ((CustomTextview) ViewBindings.findChildViewById(root, R.id.text_title_impressions) != null) {
                                                                id = R.id.text_title_matchrate;
                                                                if ((CustomTextview) ViewBindings.findChildViewById(root, R.id.text_title_matchrate) != null) {
                                                                    id = R.id.text_title_network_req;
                                                                    if ((CustomTextview) ViewBindings.findChildViewById(root, R.id.text_title_network_req) != null) {
                                                                        id = R.id.text_title_showrate;
                                                                        if ((CustomTextview) ViewBindings.findChildViewById(root, R.id.text_title_showrate) != null) {
                                                                            id = R.id.text_title_today;
                                                                            if ((CustomTextview) ViewBindings.findChildViewById(root, R.id.text_title_today) != null) {
                                                                                // This cast needs root to be a ConstraintLayout; any
                                                                                // other root type throws ClassCastException here,
                                                                                // after every lookup has passed.
                                                                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                // Reached only when every lookup succeeded; the
                                                                                // arguments follow the constructor's parameter
                                                                                // order.
                                                                                return new TodayStatsBinding(progressCard, clicksText, ctrText,
                                                                                        earningsTodayText, ecpmText, impressionsText,
                                                                                        matchRateText, networkRequestText, showRateText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the id into its full name of the
        // form package:id/text_ctr, which is appended to the message.
        String resourceName = root.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers catching only other exception types will not
        // intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores references without checks; nulls passed here stay null, since only bind verifies that
     * the views exist.
     */
    public TodayStatsBinding(
            android.widget.RelativeLayout progressCard,
            CustomTextview clicksText,
            CustomTextview ctrText,
            CustomTextview earningsTodayText,
            CustomTextview ecpmText,
            CustomTextview impressionsText,
            CustomTextview matchRateText,
            CustomTextview networkRequestText,
            CustomTextview showRateText
    ) {
        this.progressCard = progressCard;
        this.clicksText = clicksText;
        this.ctrText = ctrText;
        this.earningsTodayText = earningsTodayText;
        this.ecpmText = ecpmText;
        this.impressionsText = impressionsText;
        this.matchRateText = matchRateText;
        this.networkRequestText = networkRequestText;
        this.showRateText = showRateText;
    }
}
