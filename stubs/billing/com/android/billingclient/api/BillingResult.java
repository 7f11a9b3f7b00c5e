// Stand-in for Play Billing's BillingResult (the real service needs the Play Store, which
// Robolectric lacks). Public constructor so test code can build a result.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /**
     * A BillingClient.BillingResponseCode value.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
