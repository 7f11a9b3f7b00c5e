/*
 * Turns owned-product records from JSON into plain objects and works out whether each one offers a
 * plan change. The object decoder requires "product_id". It fills every other text field with an
 * empty-string default and sets owned to false when absent. The array decoder runs the object
 * decoder on each entry and drops failures. hasUpgrade and hasDowngrade report a target only for
 * purchases whose source is "android". getCrossGradeLabel builds on those two checks and falls
 * back to fixed text when the server sends no label.
 */
package com.dalrevia.rfdtvnow.models.account;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountOwnedProduct {
    public String id = "";
    public String description = "";
    public Boolean owned = false;
    public String source;
    public String purchaseCode;
    public String subscriptionId;
    public String crossGradeLabel;
    public String downgradeProductId;
    public String upgradeProductId;


    /**
     * Returns null for null input, or when "product_id" is missing, because getString throws and
     * the catch discards the half-built instance.
     */
    public static AccountOwnedProduct decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AccountOwnedProduct instance;
        try {
            instance = new AccountOwnedProduct();
            instance.id = jsonObject.getString("product_id");
            instance.description = jsonObject.optString("description", "");
            instance.owned = jsonObject.optBoolean("owned", false);
            instance.source = jsonObject.optString("source", "");
            instance.purchaseCode = jsonObject.optString("purchase_code", "");
            instance.subscriptionId = jsonObject.optString("subscription_id", "");
            instance.crossGradeLabel = jsonObject.optString("change_plan_label", "");
            instance.upgradeProductId = jsonObject.optString("upgrade_product", "");
            instance.downgradeProductId = jsonObject.optString("downgrade_product", "");

        } catch (Exception e) {
            Log.d("OwnedProduct.decode", e.toString());
            instance = null;
        }
        return instance;
    }

    /**
     * Never returns null. Entries that are not objects or fail to decode are skipped, so the list
     * can be shorter than the array.
     */
    public static List<AccountOwnedProduct> decode(JSONArray jsonArray) {
        List<AccountOwnedProduct> result = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() <= 0) {
            return result;
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    AccountOwnedProduct instance = AccountOwnedProduct.decode(jsonObject);
                    if (instance != null) {
                        result.add(instance);
                    }
                }
            }

        } catch (Exception e) {
            Log.d("OwnedProduct.decode", e.toString());
        }
        return result;
    }

    // Methods
    public String getCrossGradeLabel() {
        // A server label wins. With no label, a blank upgrade id and an Android downgrade id, the
        // result is "Downgrade:". With neither id, or a non-Android source, it is "".
        if (this.crossGradeLabel != null && !this.crossGradeLabel.isEmpty()) {
            return this.crossGradeLabel;
        }
        else if (this.hasUpgrade() == true){
            return "Upgrade:";
        }
        else if (this.hasDowngrade() == true){
            return "Downgrade:";
        }
        return "";
    }

    /**
     * Prefers the upgrade id over the downgrade id and returns null when both are empty. Unlike
     * hasUpgrade, it does not check the purchase source.
     */
    public String getCrossGradeId() {
        if (this.upgradeProductId != null && !this.upgradeProductId.isEmpty()) {
            return this.upgradeProductId;
        }
        if (this.downgradeProductId != null && !this.downgradeProductId.isEmpty()) {
            return this.downgradeProductId;
        }
        return null;
    }

    public boolean isAndroidPurchase() {
        // The match ignores case, so "Android" and "ANDROID" both count.
        return (this.source != null && !this.source.isEmpty() && this.source.toLowerCase().equals("android")) ? true : false;
    }

    public boolean hasUpgrade() {
        return (this.upgradeProductId != null && !this.upgradeProductId.isEmpty() && this.isAndroidPurchase()) ? true : false;
    }

    public boolean hasDowngrade() {
        return (this.downgradeProductId != null && !this.downgradeProductId.isEmpty() && this.isAndroidPurchase()) ? true : false;
    }
}
