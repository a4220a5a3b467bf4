/*
 * Shows a loaded native ad on the app performance screen. It raises the activity's adsSuppressed
 * flag, styles the native template with the two given colours, and puts the ad into the
 * ad_template view, making it visible.
 */
package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.ads.earning.R;
import com.ads.earning.activities.AppPerformanceActivity;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final AppPerformanceActivity activity;

    public final ColorDrawable endBackground;

    public final ColorDrawable startBackground;

    public NativeAdLoadedListener(AppPerformanceActivity activity, ColorDrawable startBackground, ColorDrawable endBackground) {
        this.activity = activity;
        this.startBackground = startBackground;
        this.endBackground = endBackground;
    }


    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The flag is set before any view work, so it is raised even if the template lookup below
        // fails.
        activity.adsSuppressed = true;

        NativeTemplateStyle styles = new NativeTemplateStyle();

        // The start colour fills the ad's main background and the end colour fills the
        // call-to-action button.
        styles.mainBackgroundColor = startBackground;

        styles.callToActionBackgroundColor = endBackground;

        TemplateView template = activity.findViewById(R.id.ad_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
        template.setVisibility(View.VISIBLE);

        // This colour is applied to the template view itself after the styles, and elevation is
        // set to zero so no shadow shows.
        template.setBackgroundColor(activity.getResources().getColor(R.color.background));
        template.setElevation(0);
    }
}
