/*
 * A plain AppCompatTextView subclass with the two constructors used to create it in code and to
 * inflate it from layout XML.
 */
package com.ads.earning.utils.fontviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view; no font is named, so it keeps the theme's.
 */
public class CustomTextMedium extends AppCompatTextView {
    public CustomTextMedium(Context context) {
        super(context);
    }

    public CustomTextMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
