package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (not served). The stand-in ads ask nothing of a
 * request, so it carries nothing.
 */
public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /** Stand-in for AdRequest.Builder. */
    public static final class Builder {
        public Builder() {
        }
    }
}
