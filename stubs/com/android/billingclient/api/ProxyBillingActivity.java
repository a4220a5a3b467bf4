/*
 * Its intent extras are ignored.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Play Billing's ProxyBillingActivity (not served). A flow reaches it only when the
 * store holds a paid purchase for the product; there is no store screen to show, so it hands the
 * flow's end to the client that launched it and closes.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2.finishFlow();
        finish();
    }
}
