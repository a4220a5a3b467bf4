/*
 * The static catalogue, paidPurchase and flowClient are shared by every client in the process, so
 * the test hooks affect all clients until clearStore runs. startConnection must come first: before
 * it, product queries find nothing and acknowledgements get the disconnected result. getBuyIntent
 * records the client that finishFlow later answers through ProxyBillingActivity.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's client (BillingClientImpl, not served), under the renamed names the
 * code calls, together with the store it talks to. The store is empty and unpaid: no products, no
 * purchases, and a purchase flow ends "user cancelled". Only a test's own call fills it
 * (addSubscriptionOffer, setPaidPurchase; clearStore empties it again).
 *
 * <p>Fields: s the context, p the library version, q the main-thread handler, t the failure log;
 * w, y, z, A, B, C, D are the store's feature flags (subscriptions, extra params, pending
 * purchases, offer tokens, package names, multi-item, ProductDetails), set once connected; G is
 * "alternative billing", which the app does not enable. Listeners are called on the main looper;
 * tasks given to M (the purchases query, the buy request) run at once on the caller's thread.
 */
public class a_2 {
    private static final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
    private static JSONObject paidPurchase;
    private static a_2 flowClient;

    public final Context s;
    public final String p = "6.0.1";
    public final Handler q = new Handler(Looper.getMainLooper());
    public final Logger t = new Logger();
    public boolean w;
    public boolean y;
    public boolean z;
    public boolean A;
    public boolean B;
    public boolean C;
    public boolean D;
    public boolean G;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public a_2(Context context, PurchasesUpdatedListener listener) {
        this.s = context.getApplicationContext();
        this.listener = listener;
    }

    /** Test hook: the store sells productId as a subscription, with this offer among its offers. */
    public static void addSubscriptionOffer(String productId, String offerToken, String formattedPrice,
                                            String... offerTags) {
        try {
            JSONObject product = catalogue.get(productId);
            if (product == null) {
                product = new JSONObject().put("productId", productId).put("type", "subs")
                        .put("subscriptionOfferDetails", new JSONArray());
                catalogue.put(productId, product);
            }
            JSONObject phase = new JSONObject().put("formattedPrice", formattedPrice);
            product.getJSONArray("subscriptionOfferDetails").put(new JSONObject()
                    .put("offerToken", offerToken)
                    .put("offerTags", new JSONArray(Arrays.asList(offerTags)))
                    .put("pricingPhases", new JSONObject().put("pricingPhaseList", new JSONArray().put(phase))));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Test hook: the user has paid for productId; queries report this purchase and its flow buys it. */
    public static void setPaidPurchase(String orderId, String purchaseToken, String productId) {
        try {
            paidPurchase = new JSONObject().put("orderId", orderId).put("purchaseToken", purchaseToken)
                    .put("productIds", new JSONArray().put(productId))
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Test hook: back to the empty, unpaid store. */
    public static void clearStore() {
        catalogue.clear();
        paidPurchase = null;
        flowClient = null;
    }

    /** startConnection: the store is always reachable, so setup succeeds. */
    public void startConnection(z2.d_2 stateListener) {
        ready = true;
        w = y = z = A = B = C = D = true;
        q.post(() -> stateListener.a(f.a));
    }

    /** acknowledgePurchase: OK for the store's paid purchase, "item not owned" for any other token. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, app.tasks.PurchaseCallback callback) {
        BillingResult result = f.j;
        if (ready) {
            boolean owned = paidPurchase != null
                    && paidPurchase.optString("purchaseToken").equals(params.getPurchaseToken());
            result = owned ? f.a : f.result(8, "Item is not owned by the user.");
        }
        BillingResult answer = result;
        q.post(() -> callback.onPurchaseResult(answer));
    }

    /** isReady. */
    public boolean F() {
        return ready;
    }

    /** queryProductDetailsAsync: the store's products among those asked for (none when not ready). */
    public void G(QueryProductDetailsParams params, z2.e_2 detailsListener) {
        ArrayList<ProductDetails> found = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                JSONObject json = catalogue.get(product.productId);
                // Catalogue products are always subs, so a query for any other type finds nothing
                // even when the id matches.
                if (json != null && json.optString("type").equals(product.productType)) {
                    found.add(new ProductDetails(json));
                }
            }
        } else {
            t.m(t6.a_2.G(2, 7, f.j));
        }
        q.post(() -> detailsListener.a(found));
    }

    /** The handler results are delivered on. */
    public Handler I() {
        return q;
    }

    /** Tells the purchases-updated listener that a flow ended with this result and no purchase. */
    public void J(BillingResult result) {
        q.post(() -> listener.onPurchasesUpdated(result, null));
    }

    /** The result for a call that could not be scheduled. */
    public BillingResult K() {
        return ready ? f.k : f.j;
    }

    /**
     * executeAsync: there is no store service to wait for, so the task runs at once and the
     * returned future is done; onTimeout and handler are never needed.
     */
    public <T> Future<T> M(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    /**
     * The store's answer to a buy request: with a paid purchase for sku the flow goes on to
     * ProxyBillingActivity (code 0); otherwise the user leaves without buying (code 1).
     */
    public Bundle getBuyIntent(String sku) {
        Bundle answer = new Bundle();
        if (paidPurchase != null && new Purchase(paidPurchase).a().contains(sku)) {
            // Only the latest client is kept; a second buy request before finishFlow replaces it,
            // and the first client then hears nothing.
            flowClient = this;
            answer.putInt("RESPONSE_CODE", 0);
        } else {
            answer.putInt("RESPONSE_CODE", 1);
            answer.putString("DEBUG_MESSAGE", "User canceled the purchase.");
        }
        return answer;
    }

    /** The store's purchases of this type: the paid purchase, if any (the store sells subscriptions only). */
    public List<Purchase> getPurchases(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        if (paidPurchase != null && "subs".equals(productType)) {
            purchases.add(new Purchase(paidPurchase));
        }
        return purchases;
    }

    /** Ends the flow ProxyBillingActivity stands for: the paid purchase is bought, else cancelled. */
    static void finishFlow() {
        a_2 client = flowClient;
        flowClient = null;
        if (client == null) {
            return;
        }
        // A clearStore between the buy request and this call turns the flow into a cancellation.
        if (paidPurchase == null) {
            client.J(f.result(1, "User canceled the purchase."));
            return;
        }
        List<Purchase> bought = Collections.singletonList(new Purchase(paidPurchase));
        client.q.post(() -> client.listener.onPurchasesUpdated(f.a, bought));
    }

    /** The library's failure log: entries go to the device log, nothing is sent. */
    public static final class Logger {
        public void m(String entry) {
            Log.w("BillingClient", entry);
        }
    }
}
