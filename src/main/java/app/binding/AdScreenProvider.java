package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.utils.fontviews.CustomTextview;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Holds the views of the "view all" list layout (ListDetailsActivity).
 */
public final class AdScreenProvider {
    public final ConstraintLayout rootView;
    public final TemplateView adTemplate;
    public final ImageView imageToolbarBack;
    public final ImageView imageToolbarSearch;
    public final ConstraintLayout layoutToolbar;
    public final RelativeLayout loadingLayout;
    public final RecyclerView recyclerListDetails;
    public final SearchView searchView;
    public final CustomTextview textTitle;

    public AdScreenProvider(ConstraintLayout rootView,
                            TemplateView adTemplate,
                            ImageView imageToolbarBack,
                            ImageView imageToolbarSearch,
                            ConstraintLayout layoutToolbar,
                            RelativeLayout loadingLayout,
                            RecyclerView recyclerListDetails,
                            SearchView searchView,
                            CustomTextview textTitle) {
        this.rootView = rootView;
        this.adTemplate = adTemplate;
        this.imageToolbarBack = imageToolbarBack;
        this.imageToolbarSearch = imageToolbarSearch;
        this.layoutToolbar = layoutToolbar;
        this.loadingLayout = loadingLayout;
        this.recyclerListDetails = recyclerListDetails;
        this.searchView = searchView;
        this.textTitle = textTitle;
    }
}
