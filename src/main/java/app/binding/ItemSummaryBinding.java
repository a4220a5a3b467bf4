/*
 * Holds the views of one summary item, namely two cards, three icons, and a currency row with its
 * label, as public final fields filled once by the constructor, which does no lookup or checking.
 */
package app.binding;

public final class ItemSummaryBinding {
    public final androidx.cardview.widget.CardView topCard;
    public final androidx.cardview.widget.CardView bottomCard;
    public final android.widget.ImageView leadingIcon;
    public final android.widget.ImageView trailingIcon;
    public final android.widget.ImageView closeIcon;

    /**
     * Declared as a LinearLayout, so it acts as a container and offers none of the Spinner adapter
     * methods; the currency shown here goes through currencyText.
     */
    public final android.widget.LinearLayout currencySpinner;
    public final com.ads.earning.utils.fontviews.CustomTextview currencyText;

    public ItemSummaryBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            androidx.cardview.widget.CardView topCard,
            androidx.cardview.widget.CardView bottomCard,
            android.widget.ImageView leadingIcon,
            android.widget.ImageView trailingIcon,
            android.widget.ImageView closeIcon,
            android.widget.LinearLayout currencySpinner,
            com.ads.earning.utils.fontviews.CustomTextview currencyText
    ) {
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.closeIcon = closeIcon;
        this.currencySpinner = currencySpinner;
        this.currencyText = currencyText;
    }

}
