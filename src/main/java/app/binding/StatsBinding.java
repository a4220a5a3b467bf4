/*
 * Collects the views of a statistics screen into public final fields: cards, section layouts, a
 * line chart, period tabs, a list, seven rows and a set of numbered label and value texts. The
 * constructor takes them by position and copies each into its field; nothing is looked up or
 * checked here. Many fields are named only by an ordinal, so which widget each one holds is fixed
 * solely by the order of arguments where the object is built.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.utils.fontviews.CustomTextview;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * References never change after construction; a newly inflated layout needs a new binding.
 */
public final class StatsBinding {
    /**
     * Some field types are written fully qualified and others use the imports; both name the same
     * classes, so the mix has no effect.
     */
    public final androidx.appcompat.widget.AppCompatButton refreshButton;
    /**
     * Four CardView fields in a row, with bannerCard further down; all share one type, so argument
     * order alone decides which card is which.
     */
    public final androidx.cardview.widget.CardView walletCard;
    public final androidx.cardview.widget.CardView rewardCardTwo;
    public final androidx.cardview.widget.CardView promoCardTwo;
    public final androidx.cardview.widget.CardView infoCardTwo;
    /**
     * Four section containers of one type, told apart only by position.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayoutTwo;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayoutTwo;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayoutTwo;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayoutTwo;
    /**
     * The one MaterialCardView among the plain CardView fields.
     */
    public final com.google.android.material.card.MaterialCardView premiumCard;
    public final CardView bannerCard;
    public final android.widget.ImageView iconView;
    public final androidx.constraintlayout.widget.ConstraintLayout detailLayout;
    public final android.widget.LinearLayout actionRow;
    /**
     * An MPAndroidChart LineChart; data and styling are applied through this reference.
     */
    public final com.github.mikephil.charting.charts.LineChart chart;
    /**
     * Seven RelativeLayout rows named by ordinal; nothing in this class ties a row to a particular
     * value text.
     */
    public final android.widget.RelativeLayout rowOne;
    public final android.widget.RelativeLayout rowTwo;
    public final android.widget.RelativeLayout rowThree;
    public final android.widget.RelativeLayout rowFour;
    public final android.widget.RelativeLayout rowFive;
    public final android.widget.RelativeLayout rowSix;
    public final android.widget.RelativeLayout rowSeven;
    /**
     * A RecyclerView, which shows items only once an adapter is set on it.
     */
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public final com.google.android.material.tabs.TabLayout periodTabs;
    /**
     * Two label texts and twelve value texts, all CustomTextview; their meaning comes from the
     * layout and the caller's argument order, not from these names.
     */
    public final com.ads.earning.utils.fontviews.CustomTextview labelOne;
    public final com.ads.earning.utils.fontviews.CustomTextview labelTwo;
    public final com.ads.earning.utils.fontviews.CustomTextview valueOne;
    public final com.ads.earning.utils.fontviews.CustomTextview valueTwo;
    public final com.ads.earning.utils.fontviews.CustomTextview valueThree;
    public final com.ads.earning.utils.fontviews.CustomTextview valueFour;
    public final com.ads.earning.utils.fontviews.CustomTextview valueFive;
    public final com.ads.earning.utils.fontviews.CustomTextview valueSix;
    public final com.ads.earning.utils.fontviews.CustomTextview valueSeven;
    public final com.ads.earning.utils.fontviews.CustomTextview valueEight;
    public final com.ads.earning.utils.fontviews.CustomTextview valueNine;
    public final com.ads.earning.utils.fontviews.CustomTextview valueTen;
    public final com.ads.earning.utils.fontviews.CustomTextview valueEleven;
    public final com.ads.earning.utils.fontviews.CustomTextview valueTwelve;

    /**
     * The parameters run in field order, including more than ten CustomTextview parameters in a
     * row, so a shifted argument compiles silently and binds the wrong view; nulls are stored as
     * given.
     */
    public StatsBinding(
            ConstraintLayout root,
            AppCompatButton refreshButton,
            CardView walletCard,
            CardView rewardCardTwo,
            CardView promoCardTwo,
            CardView infoCardTwo,
            ConstraintLayout headerLayoutTwo,
            ConstraintLayout contentLayoutTwo,
            ConstraintLayout footerLayoutTwo,
            ConstraintLayout emptyLayoutTwo,
            MaterialCardView premiumCard,
            CardView bannerCard,
            ImageView iconView,
            ConstraintLayout detailLayout,
            LinearLayout actionRow,
            LineChart chart,
            RelativeLayout rowOne,
            RelativeLayout rowTwo,
            RelativeLayout rowThree,
            RelativeLayout rowFour,
            RelativeLayout rowFive,
            RelativeLayout rowSix,
            RelativeLayout rowSeven,
            RecyclerView itemList,
            TabLayout periodTabs,
            CustomTextview labelOne,
            CustomTextview labelTwo,
            CustomTextview valueOne,
            CustomTextview valueTwo,
            CustomTextview valueThree,
            CustomTextview valueFour,
            CustomTextview valueFive,
            CustomTextview valueSix,
            CustomTextview valueSeven,
            CustomTextview valueEight,
            CustomTextview valueNine,
            CustomTextview valueTen,
            CustomTextview valueEleven,
            CustomTextview valueTwelve
    ) {
        // Assignments are by name, so their order here is free; only the parameter order matters
        // to callers.
        this.refreshButton = refreshButton;
        this.walletCard = walletCard;
        this.rewardCardTwo = rewardCardTwo;
        this.promoCardTwo = promoCardTwo;
        this.infoCardTwo = infoCardTwo;
        this.headerLayoutTwo = headerLayoutTwo;
        this.contentLayoutTwo = contentLayoutTwo;
        this.footerLayoutTwo = footerLayoutTwo;
        this.emptyLayoutTwo = emptyLayoutTwo;
        this.premiumCard = premiumCard;
        this.bannerCard = bannerCard;
        this.iconView = iconView;
        this.detailLayout = detailLayout;
        this.actionRow = actionRow;
        this.chart = chart;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.itemList = itemList;
        this.periodTabs = periodTabs;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.valueEleven = valueEleven;
        this.valueTwelve = valueTwelve;
    }

}
