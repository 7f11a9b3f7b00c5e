// Stand-in for Play Billing's PurchasesUpdatedListener (no Play Store under Robolectric).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * purchases is null when the result is not OK.
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
