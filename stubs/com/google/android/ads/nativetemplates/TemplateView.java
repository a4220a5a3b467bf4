package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for Google's native-ad template view (not served): empty until it is given a native
 * ad, then a light grey box with the text "Ad", written in the style's call-to-action colour.
 */
public class TemplateView extends FrameLayout {
    private NativeTemplateStyle styles;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        if (styles != null && styles.callToActionBackgroundColor != null) {
            // The call-to-action colour colours the text here; the library's template uses it as
            // the background of the call-to-action button.
            label.setTextColor(styles.callToActionBackgroundColor.getColor());
        }
        int height = (int) (64 * getResources().getDisplayMetrics().density);
        removeAllViews();
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
