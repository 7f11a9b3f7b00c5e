// Stand-in for Play Billing's SkuDetails (no Play Store under Robolectric). Built from one entry
// of the store catalogue, stubs/store/store_catalogue.json.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final String sku;
    private final String type;
    private final String title;
    private final String description;
    private final String price;

    /**
     * jsonSkuDetails is a catalogue entry: product_id, type ("subs" or "inapp"), title,
     * description and price (already formatted, e.g. "$5.99").
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        JSONObject json = new JSONObject(jsonSkuDetails);
        sku = json.getString("product_id");
        type = json.getString("type");
        title = json.getString("title");
        description = json.getString("description");
        price = json.getString("price");
    }

    public String getSku() {
        return sku;
    }

    /**
     * A BillingClient.SkuType value.
     */
    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }
}
