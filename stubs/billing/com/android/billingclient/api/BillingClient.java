// Stand-in for Play Billing's BillingClient. The real client needs the Play Store's billing
// service, which Robolectric does not have, so this one is ready at once, answers SKU details from
// the store catalogue (stubs/store/store_catalogue.json), owns no purchases and can never be paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    public @interface SkuType {
        String SUBS = "subs";
        String INAPP = "inapp";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(String skuType, PurchasesResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        // Nothing to switch on: this client never makes a purchase, pending or not.
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new CatalogueBillingClient(listener);
        }
    }

    /**
     * Answers on the main thread, as the real client does.
     */
    private static final class CatalogueBillingClient extends BillingClient {
        private final PurchasesUpdatedListener purchasesUpdatedListener;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private boolean ready = true;

        CatalogueBillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(final BillingClientStateListener listener) {
            ready = true;
            mainHandler.post(() -> listener.onBillingSetupFinished(
                    new BillingResult(BillingResponseCode.OK, "")));
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        /**
         * Only catalogue entries whose id was asked for and whose type matches the query.
         */
        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
            final List<SkuDetails> found = new ArrayList<>();
            try {
                JSONArray catalogue = readCatalogue();
                for (int i = 0; i < catalogue.length(); i++) {
                    JSONObject entry = catalogue.getJSONObject(i);
                    if (params.getSkusList().contains(entry.getString("product_id"))
                            && entry.getString("type").equals(params.getSkuType())) {
                        found.add(new SkuDetails(entry.toString()));
                    }
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Store catalogue unreadable", e);
            }
            mainHandler.post(() -> listener.onSkuDetailsResponse(
                    new BillingResult(BillingResponseCode.OK, ""), found));
        }

        // Nothing is ever bought here, so nothing is owned.
        @Override
        public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(
                    new BillingResult(BillingResponseCode.OK, ""), new ArrayList<Purchase>()));
        }

        /**
         * There is no store to take payment, so every flow ends unpaid, reported to the purchases
         * listener like a real failed flow.
         */
        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            final BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                    "No store can take payment for " + params.getSkuDetails().getSku());
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
            return result;
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
            mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(
                    new BillingResult(BillingResponseCode.OK, "")));
        }

        // The catalogue is a few entries, so it is simply read again for each query.
        private static JSONArray readCatalogue() throws IOException, JSONException {
            try (InputStream in = BillingClient.class.getClassLoader().getResourceAsStream("store_catalogue.json")) {
                return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }
}
