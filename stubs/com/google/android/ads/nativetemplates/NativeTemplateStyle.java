package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for the native-ad templates' NativeTemplateStyle (not served): the call-to-action
 * background colour and the main background colour.
 */
public final class NativeTemplateStyle {
    public ColorDrawable callToActionBackgroundColor;

    public ColorDrawable mainBackgroundColor;
}
