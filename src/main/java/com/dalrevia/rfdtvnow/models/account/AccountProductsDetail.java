/*
 * Holds one products response: owned products, the ids available for purchase, and billing-library
 * SkuDetails. decode fills the first two from JSON, but skuDetails is not set by decode.
 * getProductIds gathers the ids worth looking up, and getSkuWithProductId matches an id against
 * skuDetails.
 */
package com.dalrevia.rfdtvnow.models.account;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountProductsDetail {
    public List<AccountOwnedProduct> ownedProducts;
    public List<String> availableProducts;
    public List<SkuDetails> skuDetails;


    /**
     * ownedProducts is left null here, so hasOwned must guard it for instances not built by
     * decode.
     */
    public AccountProductsDetail() {
        this.availableProducts = new ArrayList<>();
        this.skuDetails = new ArrayList<>();
    }


    public static AccountProductsDetail decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AccountProductsDetail instance;
        try {
            instance = new AccountProductsDetail();
            // A missing key yields a null array, which the list decoder turns into an empty list.
            // After decode this field is therefore never null.
            instance.ownedProducts = AccountOwnedProduct.decode(jsonObject.optJSONArray("owned_products"));

            JSONArray availableProducts = jsonObject.optJSONArray("available_products");
            if (availableProducts != null && availableProducts.length() > 0) {
                for (int i = 0, size = availableProducts.length(); i < size; i++) {
                    // The per-item catch skips one unreadable entry without discarding the rest of
                    // the list.
                    try {
                        String productId = availableProducts.getString(i);
                        instance.availableProducts.add(productId);
                    } catch (Exception e) {}
                }
            }
        } catch (Exception e) {
            Log.d("ProductsDetail.decode", e.toString());
            instance = null;
        }
        return instance;
    }

    // Methods
    public boolean hasOwned() {
        return this.ownedProducts != null && this.ownedProducts.size() > 0 ? true : false;
    }

    public boolean hasAvailable() {
        return this.availableProducts != null && this.availableProducts.size() > 0 ? true : false;
    }

    public boolean isAvailableProduct(String productId) {
        return this.hasAvailable() ? this.availableProducts.contains(productId) : false;
    }

    /**
     * Puts the available ids first. Then, for each owned Android purchase, it adds the upgrade id
     * and after it the downgrade id. Duplicates are kept. Example: available [a, b] plus one
     * Android product with upgrade c gives [a, b, c].
     */
    public List<String> getProductIds() {
        List<String> productIds = new ArrayList<>();
        if (this.hasAvailable()) {
            productIds.addAll(this.availableProducts);
        }

        if (this.hasOwned()) {
            for (AccountOwnedProduct ownedProduct : this.ownedProducts) {

                if (ownedProduct.hasUpgrade()) {
                    productIds.add(ownedProduct.upgradeProductId);
                }

                if (ownedProduct.hasDowngrade()) {
                    productIds.add(ownedProduct.downgradeProductId);
                }
            }
        }
        return productIds;
    }

    /**
     * Scans in list order and returns the first SkuDetails whose sku equals the id. Returns null
     * for a null or empty id, or when nothing matches.
     */
    public SkuDetails getSkuWithProductId(String productId) {
        if (productId == null || productId.isEmpty()) {
            return null;
        }
        if (this.skuDetails != null && this.skuDetails.size() > 0) {
            for (SkuDetails skuDetail : this.skuDetails) {
                if (skuDetail.getSku().equals(productId)) {
                    return skuDetail;
                }
            }
        }
        return null;
    }
}
