/*
 * Gathers the child views of one inflated list screen into one object of final references, so
 * screen code can reach the toolbar, search field, ad template, loading overlay and list without
 * repeated lookups. bind casts the given root, finds each child by id, and passes them all to the
 * constructor in field order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.earning.R;
import com.ads.earning.utils.fontviews.CustomTextview;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Holds the views of the "view all" list layout (ListDetailsActivity, PreviewDetailsActivity).
 */
public final class AdScreenProvider {
    /**
     * bind obtains this by casting the root, so a root of any other type fails there with
     * ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final TemplateView adTemplate;
    public final ImageView imageToolbarBack;
    public final ImageView imageToolbarSearch;
    public final ConstraintLayout layoutToolbar;
    public final RelativeLayout loadingLayout;
    public final RecyclerView recyclerListDetails;
    public final SearchView searchView;
    public final CustomTextview textTitle;

    /**
     * Only stores references and does no lookup or checking, so a caller passing views directly
     * must match each parameter to the view it names.
     */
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

    /** The views of activity_list_details under its root. */
    public static AdScreenProvider bind(View root) {
        // findViewById returns null for an id not found under root, and that null goes straight
        // into the field, so a layout lacking one of these ids yields a binding with that field
        // null.
        return new AdScreenProvider((ConstraintLayout) root,
                root.findViewById(R.id.ad_template),
                root.findViewById(R.id.image_toolbar_back),
                root.findViewById(R.id.image_toolbar_search),
                root.findViewById(R.id.layout_toolbar),
                root.findViewById(R.id.loading_layout),
                root.findViewById(R.id.recycler_list_details),
                root.findViewById(R.id.search_view),
                root.findViewById(R.id.text_title));
    }
}
