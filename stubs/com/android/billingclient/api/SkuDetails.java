// Stand-in for Play Billing's SkuDetails: a product of the store's catalogue, as JSON
// (productId, type, price, title).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String json;
    final String productId;
    final String type;

    public SkuDetails(String json) throws JSONException {
        this.json = json;
        JSONObject data = new JSONObject(json);
        productId = data.getString("productId");
        type = data.getString("type");
    }

    public String a() {
        return json;
    }
}
