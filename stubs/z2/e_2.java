package z2;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's ProductDetailsResponseListener (not served), under the renamed name
 * the code calls: a receives the products found. app.tasks.e_2 is the same listener under its
 * other name.
 */
public interface e_2 {
    /**
     * Unlike Play Billing, no BillingResult comes with the list.
     */
    void a(ArrayList<ProductDetails> productDetailsList);
}
