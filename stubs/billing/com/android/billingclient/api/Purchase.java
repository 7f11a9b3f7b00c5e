// Stand-in for Play Billing's Purchase (no Play Store under Robolectric). The stand-in client
// never makes one; test code builds one from JSON to take the paid path.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final ArrayList<String> skus = new ArrayList<>();
    private final String purchaseToken;
    private final String packageName;
    private final String orderId;
    private final int purchaseState;
    private final long purchaseTime;
    private final boolean acknowledged;

    /**
     * jsonPurchaseInfo holds productIds (an array) or productId, purchaseToken, packageName,
     * orderId, purchaseState (a PurchaseState value), purchaseTime (ms) and acknowledged. Only
     * purchaseToken is required. The signature is not checked, as there is no store key here.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        JSONArray productIds = json.optJSONArray("productIds");
        if (productIds != null) {
            for (int i = 0; i < productIds.length(); i++) {
                skus.add(productIds.getString(i));
            }
        } else if (json.has("productId")) {
            skus.add(json.getString("productId"));
        }
        purchaseToken = json.getString("purchaseToken");
        packageName = json.optString("packageName");
        orderId = json.optString("orderId");
        purchaseState = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
        purchaseTime = json.optLong("purchaseTime");
        acknowledged = json.optBoolean("acknowledged");
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
