/*
 * Binds the yesterday's details layout. bind walks a fixed list of resource ids, looking up each
 * child under the given root and casting it to its expected type, then passes sixteen of them to
 * the constructor. The other eleven views it looks up (the layout_* containers, scroll_countries,
 * textView and text_yesterdays) must exist but are not kept. The root is cast but not stored. The
 * first id whose lookup returns null ends the walk with a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ads.earning.R;
import com.ads.earning.utils.fontviews.CustomTextview;

/**
 * Holds the views of the yesterday's details layout.
 */
public final class YesterdaysDetailsBinding {
  /**
   * The card holding yesterday's figures; bind looks it up first, so an absent card is reported
   * before any other missing view.
   */
  public final CardView cardYesterdaysDetails;

  /**
   * Looked up as a RelativeLayout, so a view with this id of another type makes bind throw
   * ClassCastException.
   */
  public final RelativeLayout progressYesterdaysDetails;

  /**
   * Unlike the other yesterday's text fields, this is typed as CustomTextview, and bind casts it
   * to that type.
   */
  public final CustomTextview textRevenueYesterdays;

  public final TextView textYesterdaysClicks;

  public final TextView textYesterdaysCtr;

  public final TextView textYesterdaysEcpm;

  public final TextView textYesterdaysImpressions;

  public final TextView textYesterdaysMatchrate;

  public final TextView textYesterdaysRequests;

  public final TextView textYesterdaysShowrate;

  /**
   * view1 to view6 are stored as plain View with no cast, so a view of any type with those ids is
   * accepted; only their presence is checked.
   */
  public final View view1;

  public final View view2;

  public final View view3;

  public final View view4;

  public final View view5;

  public final View view6;

  /**
   * Only stores the given views and does no null checks, so a caller using it directly instead of
   * bind can leave fields null.
   */
  public YesterdaysDetailsBinding(CardView cardYesterdaysDetails,
      RelativeLayout progressYesterdaysDetails, CustomTextview textRevenueYesterdays,
      TextView textYesterdaysClicks, TextView textYesterdaysCtr, TextView textYesterdaysEcpm,
      TextView textYesterdaysImpressions, TextView textYesterdaysMatchrate,
      TextView textYesterdaysRequests, TextView textYesterdaysShowrate, View view1, View view2,
      View view3, View view4, View view5, View view6) {
    this.cardYesterdaysDetails = cardYesterdaysDetails;
    this.progressYesterdaysDetails = progressYesterdaysDetails;
    this.textRevenueYesterdays = textRevenueYesterdays;
    this.textYesterdaysClicks = textYesterdaysClicks;
    this.textYesterdaysCtr = textYesterdaysCtr;
    this.textYesterdaysEcpm = textYesterdaysEcpm;
    this.textYesterdaysImpressions = textYesterdaysImpressions;
    this.textYesterdaysMatchrate = textYesterdaysMatchrate;
    this.textYesterdaysRequests = textYesterdaysRequests;
    this.textYesterdaysShowrate = textYesterdaysShowrate;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  public static YesterdaysDetailsBinding bind(View rootView) {
    int id;
    // Lookups run in this block in a fixed order. On the first null, the break jumps to the throw,
    // with id still holding that view's id.
    missingId: {
      id = R.id.card_yesterdays_details;
      CardView cardYesterdaysDetails = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardYesterdaysDetails == null) {
        break missingId;
      }

      // This view, the other layout_* views below it, scroll_countries, textView and
      // text_yesterdays are only checked for presence and then dropped. Deleting any of them from
      // the layout makes bind throw, even though the binding never exposes them.
      id = R.id.layout_apps_dataview;
      ConstraintLayout layoutAppsDataview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAppsDataview == null) {
        break missingId;
      }

      id = R.id.layout_clicks;
      LinearLayout layoutClicks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutClicks == null) {
        break missingId;
      }

      // Order decides the error: if layout_ctr and view3 are both missing, the message names
      // layout_ctr, because it is looked up first and the walk stops there.
      id = R.id.layout_ctr;
      LinearLayout layoutCtr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCtr == null) {
        break missingId;
      }

      id = R.id.layout_ecpm;
      LinearLayout layoutEcpm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEcpm == null) {
        break missingId;
      }

      id = R.id.layout_impressions;
      LinearLayout layoutImpressions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutImpressions == null) {
        break missingId;
      }

      id = R.id.layout_match_rate;
      LinearLayout layoutMatchRate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMatchRate == null) {
        break missingId;
      }

      id = R.id.layout_network_req;
      LinearLayout layoutNetworkReq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkReq == null) {
        break missingId;
      }

      id = R.id.layout_show_rate;
      LinearLayout layoutShowRate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutShowRate == null) {
        break missingId;
      }

      // This view sits among the presence-only checks but, unlike them, is kept as the
      // progressYesterdaysDetails field.
      id = R.id.progress_yesterdays_details;
      RelativeLayout progressYesterdaysDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressYesterdaysDetails == null) {
        break missingId;
      }

      id = R.id.scroll_countries;
      HorizontalScrollView scrollCountries = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollCountries == null) {
        break missingId;
      }

      id = R.id.text_revenue_yesterdays;
      CustomTextview textRevenueYesterdays = (CustomTextview) ViewBindings.findChildViewById(rootView, id);
      if (textRevenueYesterdays == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_yesterdays;
      CustomTextview textYesterdays = (CustomTextview) ViewBindings.findChildViewById(rootView, id);
      if (textYesterdays == null) {
        break missingId;
      }

      // The seven figure TextViews from here on are each cast and null-checked the same way. All
      // seven are passed to the constructor in this order: clicks, ctr, ecpm, impressions,
      // matchrate, requests, showrate.
      id = R.id.text_yesterdays_clicks;
      TextView textYesterdaysClicks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textYesterdaysClicks == null) {
        break missingId;
      }

      id = R.id.text_yesterdays_ctr;
      TextView textYesterdaysCtr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textYesterdaysCtr == null) {
        break missingId;
      }

      id = R.id.text_yesterdays_ecpm;
      TextView textYesterdaysEcpm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textYesterdaysEcpm == null) {
        break missingId;
      }

      id = R.id.text_yesterdays_impressions;
      TextView textYesterdaysImpressions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textYesterdaysImpressions == null) {
        break missingId;
      }

      id = R.id.text_yesterdays_matchrate;
      TextView textYesterdaysMatchrate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textYesterdaysMatchrate == null) {
        break missingId;
      }

      id = R.id.text_yesterdays_requests;
      TextView textYesterdaysRequests = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textYesterdaysRequests == null) {
        break missingId;
      }

      id = R.id.text_yesterdays_showrate;
      TextView textYesterdaysShowrate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textYesterdaysShowrate == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The root of this layout must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The root cast above runs only after every lookup succeeds, so a missing child is reported
      // before a wrong root type. The root itself is not passed here, since the constructor takes
      // no root parameter.
      return new YesterdaysDetailsBinding(cardYesterdaysDetails,
          progressYesterdaysDetails, textRevenueYesterdays, textYesterdaysClicks,
          textYesterdaysCtr, textYesterdaysEcpm, textYesterdaysImpressions,
          textYesterdaysMatchrate, textYesterdaysRequests, textYesterdaysShowrate, view1, view2,
          view3, view4, view5, view6);
    }
    // getResourceName resolves the id that failed into its full resource name, so the message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
