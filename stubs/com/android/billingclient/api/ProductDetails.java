/*
 * Parses the JSON held in a_2's catalogue. A missing key reads as an empty string or an empty
 * list, and an empty product id or type is accepted, where Play Billing's constructor throws.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's ProductDetails (not served), read from the product's JSON, under the
 * renamed names the code calls: b is the JSON, c the product id, d the product type, f the
 * details token, g the serialized doc id, h the subscription offers.
 */
public final class ProductDetails {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final List<SubscriptionOfferDetails> h = new ArrayList<>();

    ProductDetails(JSONObject json) {
        b = json;
        c = json.optString("productId");
        d = json.optString("type");
        f = json.optString("skuDetailsToken");
        g = json.optString("serializedDocid");
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        for (int i = 0; offers != null && i < offers.length(); i++) {
            h.add(new SubscriptionOfferDetails(offers.optJSONObject(i)));
        }
    }

    /** The one-time offer, or null (subscriptions have none). */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        // A new offer object is parsed from b on every call.
        JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer);
    }

    /** a is the offer token. */
    public static final class OneTimePurchaseOfferDetails {
        public final String a;

        OneTimePurchaseOfferDetails(JSONObject json) {
            a = json.optString("offerToken");
        }
    }

    /** a is the offer token, b the pricing phases, c the offer tags. */
    public static final class SubscriptionOfferDetails {
        public final String a;
        public final PricingPhases b;
        public final List<String> c = new ArrayList<>();

        SubscriptionOfferDetails(JSONObject json) {
            a = json.optString("offerToken");
            JSONObject phases = json.optJSONObject("pricingPhases");
            b = new PricingPhases(phases == null ? null : phases.optJSONArray("pricingPhaseList"));
            JSONArray tags = json.optJSONArray("offerTags");
            for (int i = 0; tags != null && i < tags.length(); i++) {
                c.add(tags.optString(i));
            }
        }
    }

    /** a is the list of phases. */
    public static final class PricingPhases {
        public final List<PricingPhase> a = new ArrayList<>();

        PricingPhases(JSONArray phases) {
            for (int i = 0; phases != null && i < phases.length(); i++) {
                a.add(new PricingPhase(phases.optJSONObject(i)));
            }
        }
    }

    /** a is the formatted price. */
    public static final class PricingPhase {
        public final String a;

        PricingPhase(JSONObject json) {
            a = json.optString("formattedPrice");
        }
    }
}
