package app.binding;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import inject.Converted;
import inject.Converters;
import inject.Provider;
import inject.ValueSupplier;

import com.ads.earning.utils.fontviews.CustomTextview;
import com.google.android.ads.nativetemplates.TemplateView;

import services.AdCallbacks;
import services.AdsRequest;
import services.ContextSupplier;
import services.CountrySearchWatcher;
import services.FormData;
import services.StyleConfig;
import services.TokenResult;

/**
 * Builds a CountrySearchWatcher from the stored suppliers. Each call to create() asks every
 * supplier again and returns a new watcher.
 */
public final class AdScreenProvider implements ValueSupplier {
    /**
     * Fields are typed Object so either constructor can fill them. create() casts them back to
     * suppliers, so it needs the supplier form.
     */
    public final Object contextProvider;
    public final Object viewProvider;
    public final Object adSizeProvider;
    public final Object secondViewProvider;
    public final Object firstProvider;
    public final Object styleProvider;
    public final Object rowProvider;
    public final Object listProvider;
    public final Object textProvider;

    public AdScreenProvider(ConstraintLayout contextProvider,
                            TemplateView viewProvider,
                            ImageView adSizeProvider,
                            ImageView secondViewProvider,
                            ConstraintLayout firstProvider,
                            RelativeLayout styleProvider,
                            RecyclerView rowProvider,
                            SearchView listProvider,
                            CustomTextview textProvider,
                            int styleResId) {
        this.contextProvider = contextProvider;
        this.viewProvider = viewProvider;
        this.adSizeProvider = adSizeProvider;
        this.secondViewProvider = secondViewProvider;
        this.firstProvider = firstProvider;
        this.styleProvider = styleProvider;
        this.rowProvider = rowProvider;
        this.listProvider = listProvider;
        this.textProvider = textProvider;
    }

    /**
     * The parameter order differs from the other constructor, where firstProvider comes fifth.
     * Positional arguments must follow this list, not the field order.
     */
    public AdScreenProvider(ContextSupplier contextProvider,
                            ValueSupplier firstProvider,
                            ValueSupplier viewProvider,
                            Provider adSizeProvider,
                            ValueSupplier secondViewProvider,
                            ValueSupplier styleProvider,
                            ValueSupplier rowProvider,
                            ValueSupplier listProvider,
                            ValueSupplier textProvider) {
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.viewProvider = viewProvider;
        this.adSizeProvider = adSizeProvider;
        this.secondViewProvider = secondViewProvider;
        this.styleProvider = styleProvider;
        this.rowProvider = rowProvider;
        this.listProvider = listProvider;
        this.textProvider = textProvider;
    }

    @Override
    public final Object create() {
        // The context field must implement ContextSupplier, not just ValueSupplier, or this cast
        // throws ClassCastException.
        Context context = ((ContextSupplier) (ValueSupplier) contextProvider).getContext();
        Object firstValue = ((ValueSupplier) firstProvider).create();
        Object viewValue = ((ValueSupplier) viewProvider).create();
        // This is declared as Provider in the constructor but cast to ValueSupplier here, so the
        // object passed in must implement both.
        Converted adSizeValue = Converters.convert((ValueSupplier) adSizeProvider);
        Object secondViewValue = ((ValueSupplier) secondViewProvider).create();
        Object styleValue = ((ValueSupplier) styleProvider).create();
        Converted rowValue = Converters.convert((ValueSupplier) rowProvider);
        Converted listValue = Converters.convert((ValueSupplier) listProvider);
        Object textValue = ((ValueSupplier) textProvider).create();
        // Each cast throws ClassCastException if a supplier yields another type, and every
        // supplier has already run by then.
        TokenResult tokenResult = (TokenResult) firstValue;
        AdsRequest adContainer = (AdsRequest) viewValue;
        StyleConfig styleConfig = (StyleConfig) secondViewValue;
        AdCallbacks adListener = (AdCallbacks) styleValue;
        FormData formData = (FormData) textValue;
        // Arguments follow the CountrySearchWatcher constructor order. adSize, row and list go in
        // converted; the rest go in as created.
        CountrySearchWatcher provider = new CountrySearchWatcher(context, tokenResult, adContainer, adSizeValue, styleConfig, adListener, rowValue, listValue, formData);
        return provider;
    }
}
