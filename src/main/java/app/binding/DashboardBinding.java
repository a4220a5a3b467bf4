/*
 * Bundles the views of a screen with ad templates, upgrade and info cards, a drawer with a
 * navigation view, a line chart, period tabs, a swipe-to-refresh container and rows of ad metrics
 * into public final fields set once by the constructor. No lookup happens here: whoever builds it
 * finds each view and passes it in by position. Three members are bindings of included layouts
 * rather than views, so those must already exist before this object can be built. Each metric
 * appears as a row container, a value text and a label text.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ads.earning.utils.fontviews.CustomTextMedium;
import com.ads.earning.utils.fontviews.CustomTextview;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and assigned only in the constructor, so an instance keeps pointing at the
 * same views for its whole life; a newly inflated layout needs a new binding.
 */
public final class DashboardBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Both ad slots share the TemplateView type, so swapping them at a call site compiles without
     * complaint; only parameter position tells them apart.
     */
    public final TemplateView adBanner;
    public final TemplateView nativeAdBottom;
    public final CustomTextview itemValue;
    /**
     * signInButton and proButton share AppCompatButton, so their order in the constructor call
     * alone decides which field gets which button.
     */
    public final AppCompatButton signInButton;
    public final AppCompatButton proButton;
    /**
     * These cards share CardView and sit next to each other in the parameter list, so arguments
     * must follow the declared order exactly.
     */
    public final CardView upgradeBanner;
    public final CardView proBanner;
    public final CardView liteUpgradeBanner;
    public final CardView benefitCard;
    public final CardView infoCard;
    public final CardView detailCard;
    public final CardView reportCard;
    /**
     * Section containers of one type, told apart only by argument position, as with the cards.
     */
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout summaryLayout;
    public final ConstraintLayout chartLayout;
    public final ConstraintLayout contentLayout;
    public final CardView summaryCard;
    public final CardView chartCard;
    /**
     * Declared as MaterialCardView, unlike its plain CardView neighbours, so Material card
     * features such as stroke and checked state are available through it.
     */
    public final MaterialCardView offerLayout;
    public final CardView statsCard;
    /**
     * The drawer container and the NavigationView inside it are kept as separate fields, so code
     * can act on the drawer and on its menu independently.
     */
    public final DrawerLayout drawerLayout;
    public final ImageView menuIcon;
    public final ImageView signInImage;
    /**
     * These three are bindings of included sub-layouts, not views; the constructor needs finished
     * instances, so for todayStatsBinding, TodayStatsBinding.bind must have returned first, and if
     * it throws on a missing view this object is never built.
     */
    public final LogoutBinding navHeaderBinding;
    public final TodayStatsBinding todayStatsBinding;
    public final YesterdaysDetailsBinding yesterdaysDetailsBinding;
    public final ConstraintLayout emptyLayout;
    /**
     * swipeRefresh is the pull-to-refresh container; syncProgress is a separate RelativeLayout, so
     * any progress display there is whatever that layout contains.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout actionRow;
    public final LinearLayout detailsRow;
    public final ConstraintLayout footerLayout;
    public final RelativeLayout syncProgress;
    /**
     * An MPAndroidChart LineChart; chart data and styling are applied through this reference.
     */
    public final LineChart lineChart;
    public final NavigationView navView;
    public final NestedScrollView scrollView;
    /**
     * Of these nine rows, seven have a matching value and label field, such as ctrRow with
     * ctrValue and ctrLabel; summaryRow and titleRow have no like-named value or label.
     */
    public final RelativeLayout ecpmRow;
    public final RelativeLayout ctrRow;
    public final RelativeLayout matchRateRow;
    public final RelativeLayout impressionsRow;
    public final RelativeLayout networkRow;
    public final RelativeLayout showRateRow;
    public final RelativeLayout clicksRow;
    public final RelativeLayout summaryRow;
    public final RelativeLayout titleRow;
    /**
     * A RecyclerView, which shows items only once an adapter is set on it.
     */
    public final RecyclerView itemList;
    public final HorizontalScrollView rangeScroll;
    /**
     * Tab selection is read or observed through the TabLayout API on this field.
     */
    public final TabLayout periodTabs;
    public final CustomTextview titleValue;
    public final CustomTextview subtitleValue;
    /**
     * Declared as CustomTextMedium, unlike most text fields here, which are CustomTextview; keep
     * the declared type in mind when passing these views to helpers, as do bodyText and ecpmValue
     * below.
     */
    public final CustomTextMedium signInMessage;
    public final CustomTextview dateValue;
    public final CustomTextview periodValue;
    public final CustomTextview labelValue;
    public final CustomTextview titleText;
    public final CustomTextview balanceValue;
    public final CustomTextview actionText;
    public final CustomTextview linkText;
    /**
     * Value texts for six of the metric rows; the seventh, ecpmValue, is declared further down
     * with a different type.
     */
    public final CustomTextview ctrValue;
    public final CustomTextview matchRateValue;
    public final CustomTextview impressionsValue;
    public final CustomTextview networkValue;
    public final CustomTextview showRateValue;
    public final CustomTextview clicksValue;
    public final CustomTextview labelText;
    public final CustomTextMedium bodyText;
    public final CustomTextMedium ecpmValue;
    public final CustomTextview earningsValue;
    public final CustomTextview captionText;
    public final CustomTextview hintText;
    public final CustomTextview errorText;
    public final CustomTextview footerValue;
    /**
     * Plain TextView labels for the seven metrics, listed alphabetically, while the rows above
     * follow a different order (ecpm, ctr, matchRate, impressions, network, showRate, clicks);
     * constructor arguments must follow each field's own declared order.
     */
    public final TextView clicksLabel;
    public final TextView ctrLabel;
    public final TextView ecpmLabel;
    public final TextView impressionsLabel;
    public final TextView matchRateLabel;
    public final TextView networkLabel;
    public final TextView showRateLabel;
    /**
     * Seven bare View dividers that share one type and differ only by position in the constructor.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final View dividerSix;
    public final View dividerSeven;

    /**
     * Takes every view by position and stores each in the same-named field without checks, so a
     * null argument becomes a null field; with long runs of adjacent parameters of one type, a
     * misordered call still compiles and binds the wrong view.
     */
    public DashboardBinding(
            ConstraintLayout rootLayout,
            TemplateView adBanner,
            TemplateView nativeAdBottom,
            CustomTextview itemValue,
            AppCompatButton signInButton,
            AppCompatButton proButton,
            CardView upgradeBanner,
            CardView proBanner,
            CardView liteUpgradeBanner,
            CardView benefitCard,
            CardView infoCard,
            CardView detailCard,
            CardView reportCard,
            ConstraintLayout headerLayout,
            ConstraintLayout summaryLayout,
            ConstraintLayout chartLayout,
            ConstraintLayout contentLayout,
            CardView summaryCard,
            CardView chartCard,
            MaterialCardView offerLayout,
            CardView statsCard,
            DrawerLayout drawerLayout,
            ImageView menuIcon,
            ImageView signInImage,
            LogoutBinding navHeaderBinding,
            TodayStatsBinding todayStatsBinding,
            YesterdaysDetailsBinding yesterdaysDetailsBinding,
            ConstraintLayout emptyLayout,
            SwipeRefreshLayout swipeRefresh,
            LinearLayout actionRow,
            LinearLayout detailsRow,
            ConstraintLayout footerLayout,
            RelativeLayout syncProgress,
            LineChart lineChart,
            NavigationView navView,
            NestedScrollView scrollView,
            RelativeLayout ecpmRow,
            RelativeLayout ctrRow,
            RelativeLayout matchRateRow,
            RelativeLayout impressionsRow,
            RelativeLayout networkRow,
            RelativeLayout showRateRow,
            RelativeLayout clicksRow,
            RelativeLayout summaryRow,
            RelativeLayout titleRow,
            RecyclerView itemList,
            HorizontalScrollView rangeScroll,
            TabLayout periodTabs,
            CustomTextview titleValue,
            CustomTextview subtitleValue,
            CustomTextMedium signInMessage,
            CustomTextview dateValue,
            CustomTextview periodValue,
            CustomTextview labelValue,
            CustomTextview titleText,
            CustomTextview balanceValue,
            CustomTextview actionText,
            CustomTextview linkText,
            CustomTextview ctrValue,
            CustomTextview matchRateValue,
            CustomTextview impressionsValue,
            CustomTextview networkValue,
            CustomTextview showRateValue,
            CustomTextview clicksValue,
            CustomTextview labelText,
            CustomTextMedium bodyText,
            CustomTextMedium ecpmValue,
            CustomTextview earningsValue,
            CustomTextview captionText,
            CustomTextview hintText,
            CustomTextview errorText,
            CustomTextview footerValue,
            TextView clicksLabel,
            TextView ctrLabel,
            TextView ecpmLabel,
            TextView impressionsLabel,
            TextView matchRateLabel,
            TextView networkLabel,
            TextView showRateLabel,
            View dividerOne,
            View dividerTwo,
            View dividerThree,
            View dividerFour,
            View dividerFive,
            View dividerSix,
            View dividerSeven
    ) {
        // Assignments go by name, so reordering these lines changes nothing; reordering the
        // parameter list does change which argument lands in which field.
        this.rootLayout = rootLayout;
        this.adBanner = adBanner;
        this.nativeAdBottom = nativeAdBottom;
        this.itemValue = itemValue;
        this.signInButton = signInButton;
        this.proButton = proButton;
        this.upgradeBanner = upgradeBanner;
        this.proBanner = proBanner;
        this.liteUpgradeBanner = liteUpgradeBanner;
        this.benefitCard = benefitCard;
        this.infoCard = infoCard;
        this.detailCard = detailCard;
        this.reportCard = reportCard;
        this.headerLayout = headerLayout;
        this.summaryLayout = summaryLayout;
        this.chartLayout = chartLayout;
        this.contentLayout = contentLayout;
        this.summaryCard = summaryCard;
        this.chartCard = chartCard;
        this.offerLayout = offerLayout;
        this.statsCard = statsCard;
        this.drawerLayout = drawerLayout;
        this.menuIcon = menuIcon;
        this.signInImage = signInImage;
        this.navHeaderBinding = navHeaderBinding;
        this.todayStatsBinding = todayStatsBinding;
        this.yesterdaysDetailsBinding = yesterdaysDetailsBinding;
        this.emptyLayout = emptyLayout;
        this.swipeRefresh = swipeRefresh;
        this.actionRow = actionRow;
        this.detailsRow = detailsRow;
        this.footerLayout = footerLayout;
        this.syncProgress = syncProgress;
        this.lineChart = lineChart;
        this.navView = navView;
        this.scrollView = scrollView;
        this.ecpmRow = ecpmRow;
        this.ctrRow = ctrRow;
        this.matchRateRow = matchRateRow;
        this.impressionsRow = impressionsRow;
        this.networkRow = networkRow;
        this.showRateRow = showRateRow;
        this.clicksRow = clicksRow;
        this.summaryRow = summaryRow;
        this.titleRow = titleRow;
        this.itemList = itemList;
        this.rangeScroll = rangeScroll;
        this.periodTabs = periodTabs;
        this.titleValue = titleValue;
        this.subtitleValue = subtitleValue;
        this.signInMessage = signInMessage;
        this.dateValue = dateValue;
        this.periodValue = periodValue;
        this.labelValue = labelValue;
        this.titleText = titleText;
        this.balanceValue = balanceValue;
        this.actionText = actionText;
        this.linkText = linkText;
        this.ctrValue = ctrValue;
        this.matchRateValue = matchRateValue;
        this.impressionsValue = impressionsValue;
        this.networkValue = networkValue;
        this.showRateValue = showRateValue;
        this.clicksValue = clicksValue;
        this.labelText = labelText;
        this.bodyText = bodyText;
        this.ecpmValue = ecpmValue;
        this.earningsValue = earningsValue;
        this.captionText = captionText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.footerValue = footerValue;
        this.clicksLabel = clicksLabel;
        this.ctrLabel = ctrLabel;
        this.ecpmLabel = ecpmLabel;
        this.impressionsLabel = impressionsLabel;
        this.matchRateLabel = matchRateLabel;
        this.networkLabel = networkLabel;
        this.showRateLabel = showRateLabel;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.dividerSeven = dividerSeven;
    }
}
