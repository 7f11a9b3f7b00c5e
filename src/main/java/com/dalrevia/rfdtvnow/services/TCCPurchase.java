/*
 * Holds a subscriber's credentials, an offer and a store purchase receipt, and turns them into the
 * nested JSON body that TCCAPI posts for registration. Every string starts out empty, so toJSON
 * writes all keys even when the caller sets none.
 */
package com.dalrevia.rfdtvnow.services;

import android.util.Log;

import org.json.JSONObject;

public final class TCCPurchase {
    public String username;
    public String password;
    public String offer;
    public PurchaseReceipt purchaseData;

    public TCCPurchase() {
        username = "";
        password = "";
        offer = "";
        purchaseData = new PurchaseReceipt();
    }

    /**
     * A non-static inner class, so each receipt must be created through an enclosing TCCPurchase,
     * as the constructor does.
     */
    public class PurchaseReceipt {
        public String productId;
        public String purchaseToken;
        public String packageName;
        public String orderId;
        public String purchaseState;
        public String purchaseTime;
        public String developerPayload;

        public PurchaseReceipt() {
            productId = "";
            purchaseToken = "";
            packageName = "";
            orderId = "";
            purchaseState = "";
            purchaseTime = "";
            developerPayload = "";
        }
    }

    /**
     * Receipt fields are nested under "purchaseData". If building the object throws, for example
     * because purchaseData was set to null, the error is logged and null is returned instead of a
     * partial object.
     */
    public JSONObject toJSON(){
        try {
            JSONObject json = new JSONObject();

            json.put("username", username);
            json.put("password", password);
            json.put("offer", offer);

            JSONObject purchase = new JSONObject();
            purchase.put("productId", purchaseData.productId);
            purchase.put("purchaseToken", purchaseData.purchaseToken);
            purchase.put("packageName", purchaseData.packageName);
            purchase.put("orderId", purchaseData.orderId);
            purchase.put("purchaseState", purchaseData.purchaseState);
            purchase.put("purchaseTime", purchaseData.purchaseTime);
            purchase.put("developerPayload", purchaseData.developerPayload);

            json.put("purchaseData", purchase);

            return json;
        }catch (Exception e){
            Log.d("TCCPurchase.toJSON", e.toString());
        }

        return null;
    }

    /**
     * Returns null when toJSON fails, not the text "null".
     */
    public String toJSONString(){
        JSONObject json = toJSON();
        return (json != null) ? json.toString() : null;
    }

}
