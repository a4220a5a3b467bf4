/*
 * Plain public fields with no builder checks; ProductDetailsParams takes its Builder directly and
 * never rejects a missing product, as Play Billing's does.
 */
package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's BillingFlowParams (not served), with the renamed fields the code
 * fills in: a "has extra params", b account id, c profile id, d subscription update params,
 * e the product details params, f SkuDetails (unused, empty), g "offer personalized".
 */
public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public g7.x3_2 e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    /** a is the product, b the offer token. */
    public static final class ProductDetailsParams {
        public final ProductDetails a;
        public final String b;

        public ProductDetailsParams(Builder builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class Builder {
            public ProductDetails a;
            public String b;
        }
    }

    /** a old purchase token, b original external transaction id, c proration mode, d replacement mode. */
    public static final class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}
