/*
 * A plain AppCompatTextView subclass with the constructors for code creation and for XML inflation
 * with attributes.
 */
package com.ads.earning.utils.fontviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view; no font is named, so it keeps the theme's.
 */
public class CustomTextview extends AppCompatTextView {
    public CustomTextview(Context context) {
        super(context);
    }

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
