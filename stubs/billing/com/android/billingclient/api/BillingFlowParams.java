// Stand-in for Play Billing's BillingFlowParams (no Play Store under Robolectric).
package com.android.billingclient.api;

/**
 * Carries the SKU, an account id and an optional subscription replacement into launchBillingFlow
 * through builders. build checks no field here, so any of them may be null, and the client in this
 * stub reads only the SKU details.
 */
public final class BillingFlowParams {

    /**
     * Only one of the library's proration modes is declared in this stub.
     */
    public @interface ProrationMode {
        int IMMEDIATE_AND_CHARGE_FULL_PRICE = 5;
    }

    private final SkuDetails skuDetails;
    private final String obfuscatedAccountId;
    private final SubscriptionUpdateParams subscriptionUpdateParams;

    private BillingFlowParams(Builder builder) {
        skuDetails = builder.skuDetails;
        obfuscatedAccountId = builder.obfuscatedAccountId;
        subscriptionUpdateParams = builder.subscriptionUpdateParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static final class Builder {
        private SkuDetails skuDetails;
        private String obfuscatedAccountId;
        private SubscriptionUpdateParams subscriptionUpdateParams;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams subscriptionUpdateParams) {
            this.subscriptionUpdateParams = subscriptionUpdateParams;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    /**
     * Replaces an owned subscription, named by its purchase token, with the new SKU.
     */
    public static final class SubscriptionUpdateParams {
        private final String oldSkuPurchaseToken;
        private final int replaceSkusProrationMode;

        private SubscriptionUpdateParams(String oldSkuPurchaseToken, int replaceSkusProrationMode) {
            this.oldSkuPurchaseToken = oldSkuPurchaseToken;
            this.replaceSkusProrationMode = replaceSkusProrationMode;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String oldSkuPurchaseToken;
            private int replaceSkusProrationMode;

            private Builder() {
            }

            public Builder setOldSkuPurchaseToken(String oldSkuPurchaseToken) {
                this.oldSkuPurchaseToken = oldSkuPurchaseToken;
                return this;
            }

            /**
             * A ProrationMode value.
             */
            public Builder setReplaceSkusProrationMode(int replaceSkusProrationMode) {
                this.replaceSkusProrationMode = replaceSkusProrationMode;
                return this;
            }

            public SubscriptionUpdateParams build() {
                return new SubscriptionUpdateParams(oldSkuPurchaseToken, replaceSkusProrationMode);
            }
        }
    }
}
