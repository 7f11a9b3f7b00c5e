// Stand-in for Play Billing's BillingClientStateListener (no Play Store under Robolectric).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
