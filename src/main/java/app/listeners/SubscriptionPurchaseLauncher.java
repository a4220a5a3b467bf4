/*
 * Launches a subscription purchase once a billing result arrives: when billingResult.a is 0 it
 * queries activity.billingClient for productId as type "subs". For each returned ProductDetails it
 * picks an offer token into activity.pendingDate and wraps it in BillingFlowParams. It then passes
 * that request through a chain of checks on client fields before asking for a buy intent bundle,
 * and a bundle with response code 0 has its BUY_INTENT PendingIntent handed to
 * ProxyBillingActivity. Malformed params throw, while each failed check or request passes a
 * BillingResult to client.t.m, wrapped by t6.a_2.G, and to client.J.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.earning.activities.MainActivity;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.f;
import com.google.common.collect.ImmutableList;

import g7.u_2;
import g7.x3_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SubscriptionPurchaseLauncher implements z2.d_2 {
    /**
     * Chooses, for any product except the monthly one, between the token of an offer whose c
     * contains "discounted-offer" and the token of an offer whose c does not.
     */
    public final boolean useDiscountedOffer;
    /**
     * Supplies billingClient, receives the chosen offer token in pendingDate, and provides the
     * intent and context for the proxy launch.
     */
    public final MainActivity activity;
    /**
     * The only product put in the query list; the monthly test checks the returned product's c,
     * not this value.
     */
    public final String productId;

    public SubscriptionPurchaseLauncher(MainActivity activity, String productId, boolean useDiscountedOffer) {
        this.activity = activity;
        this.productId = productId;
        this.useDiscountedOffer = useDiscountedOffer;
    }

    @Override
    public void a(BillingResult billingResult) {
        // Any other value of billingResult.a ends the method without a query, so nothing reaches
        // pendingDate or the billing flow.
        if (billingResult.a == 0) {
            QueryProductDetailsParams.Builder queryBuilder = new QueryProductDetailsParams.Builder();

            // Query for available subscriptions.
            QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
            // The Product builder's fields are set directly, a to productId and b to "subs", and
            // the built Product is the single entry of the query list.
            productBuilder.a = productId;
            productBuilder.b = "subs";
            QueryProductDetailsParams.Product product = productBuilder.build();
            queryBuilder.setProductList(ImmutableList.of(product));

            QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(queryBuilder);
            // Everything below runs inside the z2.e_2 callback's a method, once for each
            // ProductDetails in the returned list, so a list with two products goes through token
            // selection, validation and launch twice.
            activity.billingClient.G(queryProductDetailsParams, new z2.e_2() {
                @Override
                public void a(ArrayList list) {
                    for (ProductDetails productDetails : (ArrayList<ProductDetails>) list) {

                        // Get the offerToken of the selected offer
                        if (productDetails.c.equalsIgnoreCase("dash_pro_monthly")) {
                            // The monthly product takes the a of its first offer detail regardless
                            // of useDiscountedOffer or offer naming; an empty h list makes get(0)
                            // throw IndexOutOfBoundsException.
                            activity.pendingDate = ((ProductDetails.SubscriptionOfferDetails) productDetails.h.get(0)).a;
                        } else {

                            // Both tokens start as empty strings, so a product with no offer of
                            // the requested kind leaves pendingDate as "" rather than null, and
                            // the null check further down does not stop it.
                            String discountOfferToken = "";
                            String standardOfferToken = "";
                            // Each offer overwrites one of the two tokens, so the last matching
                            // offer wins on each side; for example, with three offers where only
                            // the second's c contains the marker, the discount token is the
                            // second's a and the standard token the third's.
                            for (int k = 0; k < productDetails.h.size(); k++) {
                                ProductDetails.SubscriptionOfferDetails detail =
                                        (ProductDetails.SubscriptionOfferDetails) productDetails.h.get(k);
                                // could contain discount offer
                                if (detail.c.contains("discounted-offer")) {
                                    discountOfferToken = detail.a;
                                } else if (!detail.c.contains("discounted-offer")) {
                                    standardOfferToken = detail.a;
                                }
                            }
                            if (useDiscountedOffer) {
                                activity.pendingDate = discountOfferToken;
                            } else {
                                activity.pendingDate = standardOfferToken;
                            }
                        }

                        // Set the parameters for the offer that will be presented in the billing flow
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder =
                                new BillingFlowParams.ProductDetailsParams.Builder();
                        paramsBuilder.a = productDetails;
                        // A one-time offer's a is written into b first, but the next line assigns
                        // activity.pendingDate to b, so the offer token sent is always the one
                        // chosen above.
                        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                            paramsBuilder.b = productDetails.getOneTimePurchaseOfferDetails().a;
                        }
                        String offerToken = paramsBuilder.b = activity.pendingDate;
                        // A null ProductDetails or offer token throws NullPointerException out of
                        // the callback instead of producing a BillingResult.
                        if (paramsBuilder.a == null) {
                            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                        }
                        if (offerToken == null) {
                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                        }
                        BillingFlowParams.ProductDetailsParams productDetailsParams =
                                new BillingFlowParams.ProductDetailsParams(paramsBuilder);

                        // The list holds exactly the one params object just built, so the
                        // emptiness, type and package-name checks below compare that entry only
                        // with itself and pass.
                        ArrayList productDetailsParamsList = new ArrayList<>(ImmutableList.of(productDetailsParams));

                        // Set parameters for the billing flow
                        boolean hasProducts = !productDetailsParamsList.isEmpty();
                        if (!hasProducts) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        // firstParams is the reference for both checks and for the packageName
                        // used below.
                        BillingFlowParams.ProductDetailsParams firstParams =
                                (BillingFlowParams.ProductDetailsParams) productDetailsParamsList.get(0);
                        for (int k = 0; k < productDetailsParamsList.size(); k++) {
                            BillingFlowParams.ProductDetailsParams params =
                                    (BillingFlowParams.ProductDetailsParams) productDetailsParamsList.get(k);
                            if (params == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                            // Entries after the first must share its product type d unless their
                            // own type is "play_pass_subs"; index 0 is skipped because it is the
                            // reference.
                            if (k != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                        String packageName = firstParams.a.b.optString("packageName");
                        // Package names must match the first entry's "packageName" unless either
                        // side's type is "play_pass_subs".
                        for (Object item : productDetailsParamsList) {
                            BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) item;
                            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                                    && !packageName.equals(params.a.b.optString("packageName"))) {
                                throw new IllegalArgumentException("All products must have the same package name.");
                            }
                        }
                        BillingFlowParams billingFlowParams = new BillingFlowParams();
                        // billingFlowParams.a is true exactly when the first product has a
                        // non-empty "packageName"; it is later counted as an extra param that
                        // needs client.y.
                        billingFlowParams.a = hasProducts && !((BillingFlowParams.ProductDetailsParams) productDetailsParamsList.get(0))
                                .a.b.optString("packageName").isEmpty();
                        billingFlowParams.b = null;
                        billingFlowParams.c = null;
                        int hasOldPurchaseInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                        if (hasOldPurchaseInfo != 0 && hasExternalTransactionId) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }

                        // The update params carry nothing: a and b are null and c and d are 0, so
                        // no old-purchase token or external transaction id reaches the bundle
                        // later.
                        BillingFlowParams.SubscriptionUpdateParams switchParams = new BillingFlowParams.SubscriptionUpdateParams();
                        switchParams.a = null;
                        switchParams.c = 0;
                        switchParams.d = 0;
                        switchParams.b = null;
                        billingFlowParams.d = switchParams;
                        // f starts empty and nothing fills it, so the skuDetailsList copy below is
                        // empty and skuDetails is null, steering the bundle step into the
                        // ProductDetails branch.
                        billingFlowParams.f = new ArrayList<>();
                        billingFlowParams.g = false;
                        // e is the params list built by x3_2.w from the single-entry list; it
                        // supplies the first product and the offer tokens for the request.
                        billingFlowParams.e = x3_2.w(productDetailsParamsList);

                        com.android.billingclient.api.a_2 client = activity.billingClient;
                        // When client.F() is false, f.j is passed on and this product gets no buy
                        // request; the loop moves on to the next ProductDetails.
                        if (!client.F()) {
                            BillingResult result = f.j;
                            // Each failure branch in this method passes its own first number and 2
                            // to t6.a_2.G together with the BillingResult, then hands that result
                            // to client.J.
                            client.t.m(t6.a_2.G(2, 2, result));
                            client.J(result);
                        } else {
                            // skuDetailsList is a fresh list filled from f, so later changes to it
                            // do not touch billingFlowParams.
                            ArrayList skuDetailsList = new ArrayList<>();
                            skuDetailsList.addAll(billingFlowParams.f);
                            x3_2 paramsList = billingFlowParams.e;
                            Iterator skuIterator = skuDetailsList.iterator();
                            // Only the head of each list is read: sku and productType below come
                            // from the first params entry's ProductDetails c and d.
                            SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                            Iterator paramsIterator = paramsList.iterator();
                            BillingFlowParams.ProductDetailsParams firstProductParams =
                                    (BillingFlowParams.ProductDetailsParams) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                            // Purchases based on SkuDetails are not handled
                            if (skuDetails != null) {
                                throw null;
                            }

                            ProductDetails firstProduct = firstProductParams.a;
                            String sku = firstProduct.c;
                            String productType = firstProduct.d;
                            // A "subs" product continues only when client.w is true, while other
                            // product types continue regardless; the final else passes f.l for a
                            // subscription on a client without w.
                            if (!productType.equals("subs") || client.w) {
                                // Worked through with the params built above, b, c, d.b, d.c, d.d
                                // and g are all unset, so this test reduces to billingFlowParams.a
                                // && !client.y: a product with a package name is rejected with f.f
                                // unless client.y is set.
                                if ((billingFlowParams.b != null || billingFlowParams.c != null || billingFlowParams.d.b != null || billingFlowParams.d.c != 0 || billingFlowParams.d.d != 0 || billingFlowParams.a || billingFlowParams.g) && !client.y) {
                                    u_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    BillingResult result = f.f;
                                    client.t.m(t6.a_2.G(18, 2, result));
                                    client.J(result);
                                } else if (skuDetailsList.size() > 1 && !client.C) {
                                    u_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                    BillingResult result = f.m;
                                    client.t.m(t6.a_2.G(19, 2, result));
                                    client.J(result);
                                } else if (!paramsList.isEmpty() && !client.D) {
                                    u_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                    BillingResult result = f.o;
                                    client.t.m(t6.a_2.G(20, 2, result));
                                    client.J(result);
                                } else {
                                    Callable buyCallable;
                                    // With client.y a z2.t_2 callable receives the API version,
                                    // sku, type, params and a bundle of extra keys; without it a
                                    // z2.r_2 callable receives only sku, productType and 1.
                                    if (client.y) {
                                        boolean pendingPurchasesEnabled = client.z;
                                        boolean alternativeBillingEnabled = client.G;
                                        String libraryVersion = client.p;
                                        // Keys are added only for set values, so with these params
                                        // the bundle holds at most "playBillingLibraryVersion",
                                        // the offer-token list, "skuDetailsTokens", the doc-id
                                        // list, "skuPackageName", the two proxy keys and the two
                                        // enable flags.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        BillingFlowParams.SubscriptionUpdateParams updateParams = billingFlowParams.d;
                                        // A nonzero d takes precedence over c for "prorationMode";
                                        // both are 0 here, so the key is omitted.
                                        int replacementMode = updateParams.d;
                                        if (replacementMode != 0) {
                                            bundle.putInt("prorationMode", replacementMode);
                                        } else {
                                            int prorationMode = updateParams.c;
                                            if (prorationMode != 0) {
                                                bundle.putInt("prorationMode", prorationMode);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                            bundle.putString("accountId", billingFlowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                            bundle.putString("obfuscatedProfileId", billingFlowParams.c);
                                        }
                                        if (billingFlowParams.g) {
                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                        } else {
                                            if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                                                bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("oldSkuPurchaseId", null);
                                            }
                                            if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                                                bundle.putString("originalExternalTransactionId", billingFlowParams.d.b);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("paymentsPurchaseParams", null);
                                            }
                                        }
                                        // These two flags mirror client.z and client.G as read
                                        // before the bundle was built.
                                        if (pendingPurchasesEnabled) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (alternativeBillingEnabled) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }
                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> productSkuDetailsTokens = new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            Iterator skuDetailsIterator = skuDetailsList.iterator();
                                            if (skuDetailsIterator.hasNext()) {
                                                Objects.requireNonNull((SkuDetails) skuDetailsIterator.next());
                                                throw null;
                                            }
                                            if (!productSkuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", productSkuDetailsTokens);
                                            }
                                            if (skuDetailsList.size() > 1) {
                                                ArrayList<String> skusList = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> typesList = new ArrayList<>(skuDetailsList.size() - 1);
                                                if (1 < skuDetailsList.size()) {
                                                    Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                                    throw null;
                                                }
                                                bundle.putStringArrayList("additionalSkus", skusList);
                                                bundle.putStringArrayList("additionalSkuTypes", typesList);
                                            }
                                        } else {
                                            // Every params entry adds its offer token b to
                                            // SKU_OFFER_ID_TOKEN_LIST, a non-empty f to
                                            // "skuDetailsTokens" and a non-empty g to the doc-id
                                            // list, while only entries after the first feed
                                            // additionalSkus and additionalSkuTypes; with one
                                            // entry the capacity paramsList.size() - 1 is 0, both
                                            // additional lists stay empty and their keys are
                                            // skipped.
                                            ArrayList<String> skusList2 = new ArrayList<>(paramsList.size() - 1);
                                            ArrayList<String> typesList2 = new ArrayList<>(paramsList.size() - 1);
                                            ArrayList<String> skuDetailsTokens2 = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            ArrayList<String> docIds = new ArrayList<>();
                                            for (int k = 0; k < paramsList.size(); k++) {
                                                BillingFlowParams.ProductDetailsParams itemParams =
                                                        (BillingFlowParams.ProductDetailsParams) paramsList.get(k);
                                                ProductDetails itemDetails = itemParams.a;
                                                if (!itemDetails.f.isEmpty()) {
                                                    skuDetailsTokens2.add(itemDetails.f);
                                                }
                                                // The token is added even when empty, so offerTokens
                                                // always has one element per params entry, in
                                                // paramsList order.
                                                offerTokens.add(itemParams.b);
                                                if (!TextUtils.isEmpty(itemDetails.g)) {
                                                    docIds.add(itemDetails.g);
                                                }
                                                if (k > 0) {
                                                    skusList2.add(((BillingFlowParams.ProductDetailsParams) paramsList.get(k)).a.c);
                                                    typesList2.add(((BillingFlowParams.ProductDetailsParams) paramsList.get(k)).a.d);
                                                }
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                            if (!skuDetailsTokens2.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens2);
                                            }
                                            if (!docIds.isEmpty()) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                            }
                                            if (!skusList2.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", skusList2);
                                                bundle.putStringArrayList("additionalSkuTypes", typesList2);
                                            }
                                        }
                                        // After the ProductDetails branch SKU_OFFER_ID_TOKEN_LIST
                                        // is always present, so client.A must be true; otherwise
                                        // f.n is passed on and continue moves to the next
                                        // ProductDetails without a buy request.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.A) {
                                            BillingResult result = f.n;
                                            client.t.m(t6.a_2.G(21, 2, result));
                                            client.J(result);
                                            continue;
                                        }
                                        if (skuDetails != null) {
                                            throw null;
                                        }
                                        boolean hasPackageName;
                                        // hasPackageName is read only by the version choice below,
                                        // where it matters for the 15 arm.
                                        if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                                            bundle.putString("skuPackageName", firstProductParams.a.b.optString("packageName"));
                                            hasPackageName = true;
                                        } else {
                                            hasPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // A non-empty "PROXY_PACKAGE" extra on the activity's
                                        // intent is copied into the bundle with that package's
                                        // versionName from client.s's PackageManager, or "package
                                        // not found" when the lookup throws NameNotFoundException;
                                        // a null intent adds nothing.
                                        Intent activityIntent = activity.getIntent();
                                        if (activityIntent == null) {
                                            u_2.e("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                bundle.putString("proxyPackageVersion", client.s.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException notFound) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // Billing API version used for the buy intent request
                                        int apiVersion = client.D && !paramsList.isEmpty()
                                                ? 17
                                                : client.B && hasPackageName
                                                ? 15
                                                : client.z ? 9 : 6;
                                        // Reaching this line required client.D together with a
                                        // non-empty paramsList, so apiVersion evaluates to 17
                                        // here.
                                        buyCallable = new z2.t_2(client, apiVersion, sku, productType, billingFlowParams, bundle);
                                    } else {
                                        // This path passes no bundle, so none of the extra keys
                                        // built above reach it.
                                        buyCallable = new z2.r_2(client, sku, productType, 1);
                                    }
                                    // The Future returned by client.M for the callable, 5000L and
                                    // client.q is awaited on this thread for at most 5000 ms.
                                    Future future = client.M(buyCallable, 5000L, null, client.q);
                                    try {
                                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        // When the code from u_2.a is nonzero, it and the message
                                        // from u_2.c become a and b of a new BillingResult, which
                                        // is passed on with 3.
                                        int responseCode = u_2.a(buyIntentBundle, "BillingClient");
                                        String debugMessage = u_2.c(buyIntentBundle, "BillingClient");
                                        if (responseCode != 0) {
                                            u_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            BillingResult result = new BillingResult();
                                            result.a = responseCode;
                                            result.b = debugMessage;
                                            client.t.m(t6.a_2.G(3, 2, result));
                                            client.J(result);
                                        } else {
                                            // On code 0 the bundle's BUY_INTENT PendingIntent is
                                            // placed in an Intent for ProxyBillingActivity and
                                            // started from the main activity; the purchase outcome
                                            // does not come back through this method.
                                            Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                                            proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                            activity.startActivity(proxyIntent);
                                            BillingResult okResult = f.a;
                                        }
                                    } catch (CancellationException cancelled) {
                                        // A cancelled or timed-out wait passes f.k with 4, and any
                                        // other exception, including a failed callable, passes f.j
                                        // with 5.
                                        u_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", cancelled);
                                        BillingResult result = f.k;
                                        client.t.m(t6.a_2.G(4, 2, result));
                                        client.J(result);
                                    } catch (TimeoutException timeout) {
                                        u_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", timeout);
                                        BillingResult result = f.k;
                                        client.t.m(t6.a_2.G(4, 2, result));
                                        client.J(result);
                                    } catch (Exception error) {
                                        u_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", error);
                                        BillingResult result = f.j;
                                        client.t.m(t6.a_2.G(5, 2, result));
                                        client.J(result);
                                    }
                                }
                            } else {
                                u_2.e("BillingClient", "Current client doesn't support subscriptions.");
                                BillingResult result = f.l;
                                client.t.m(t6.a_2.G(9, 2, result));
                                client.J(result);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Nothing happens when b() is called.
     */
    @Override
    public void b() {

    }
}
