/*
 * Runs one of two remote billing-service calls and is picked by kind. Kind 0 acknowledges a
 * purchase, reports the outcome to a listener and returns null. Any other kind runs a query and
 * returns what the service returns. The client supplies the service handle, the package name and
 * the library version. arg1 and arg2 carry the inputs for that call, and their types depend on
 * kind.
 */
package app.tasks;

import android.os.Bundle;
import android.os.RemoteException;

import billingutil.BillingHelper;
import billingutil.BillingService;

import java.util.concurrent.Callable;

import app.listeners.PurchaseResponseListener;

import purchases.AcknowledgeParams;

import views.ViewFinder;

public final class SwitchCallable implements Callable {
    public final int kind;
    public final com.android.billingclient.api.a_2 client;
    /**
     * Holds AcknowledgeParams for kind 0 and the first query string otherwise; call() casts it by
     * kind, so a mismatched type fails with ClassCastException.
     */
    public final Object arg1;
    /**
     * Holds the acknowledge listener for kind 0 and the second query string for every other kind.
     */
    public final Object arg2;

    @Override
    public final Object call() throws RemoteException {
        switch (this.kind) {
            case 0:
                com.android.billingclient.api.a_2 billingClient = this.client;
                AcknowledgeParams params = (AcknowledgeParams) this.arg1;
                AcknowledgeListener listener = (AcknowledgeListener) this.arg2;
                Bundle response;
                try {
                    BillingService service = billingClient.u;
                    String packageName = billingClient.s.getPackageName();
                    String sToken = params.purchaseToken;
                    String version = billingClient.p;
                    // The extra-parameters bundle carries only the client's version string, under
                    // the key playBillingLibraryVersion.
                    Bundle bundle = new Bundle();
                    bundle.putString("playBillingLibraryVersion", version);
                    response = service.acknowledgePurchase(packageName, sToken, bundle);
                } catch (Exception e) {
                    // Any failure of the remote call is caught here, RemoteException included. An
                    // event is passed to t, and the listener receives f.j, so it is answered even
                    // when no response bundle exists.
                    BillingHelper.logError("BillingClient", "Error acknowledge purchase!", e);
                    billingClient.t.m(ViewFinder.buildEvent(28, 3, com.android.billingclient.api.f.j));
                    ((PurchaseResponseListener) listener).onPurchaseResult(com.android.billingclient.api.f.j);
                    return null;
                }
                // On success the result is built from the response bundle: BillingHelper extracts
                // the code and debug message, which go into fields a and b of the new c_2.
                int responseCode = BillingHelper.getResponseCode(response, "BillingClient");
                String debugMessage = BillingHelper.getDebugMessage(response, "BillingClient");
                com.android.billingclient.api.c_2 billingResult = new com.android.billingclient.api.c_2();
                billingResult.a = responseCode;
                billingResult.b = debugMessage;
                ((PurchaseResponseListener) listener).onPurchaseResult(billingResult);
                return null;
            default:
                com.android.billingclient.api.a_2 billingClient2 = this.client;
                String first = (String) this.arg1;
                String second = (String) this.arg2;
                // A RemoteException from query is not caught here and propagates out of call().
                return billingClient2.u.query(billingClient2.s.getPackageName(), first, second);
        }
    }

    public SwitchCallable(com.android.billingclient.api.a_2 client, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.client = client;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
