/*
 * a() reads only productIds, without Play Billing's fallback to productId.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's Purchase (not served), under the renamed names the code calls:
 * c is the purchase's JSON (orderId, purchaseTime, ...), a() is getProducts(), b() is
 * getPurchaseToken().
 */
public final class Purchase {
    public final JSONObject c;

    Purchase(JSONObject json) {
        this.c = json;
    }

    public List<String> a() {
        List<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            products.add(ids.optString(i));
        }
        return products;
    }

    public String b() {
        return c.optString("purchaseToken");
    }
}
