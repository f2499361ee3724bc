// Stand-in for Play Billing's Purchase: its fields are read from the purchase's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String json;
    private final String signature;
    private final JSONObject data;

    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        this.data = new JSONObject(json);
    }

    public String a() {
        return json;
    }

    /** The purchase state; the JSON's purchaseState 0 is purchased, 4 pending. */
    public int b() {
        // A missing or unknown purchaseState gives UNSPECIFIED_STATE here, whereas Play Billing
        // reads any value but 4 as PURCHASED.
        switch (data.optInt("purchaseState", 1)) {
            case 0: return PurchaseState.PURCHASED;
            case 4: return PurchaseState.PENDING;
            default: return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    public String c() {
        return data.optString("purchaseToken");
    }

    public String d() {
        return signature;
    }

    public List<String> e() {
        return Collections.singletonList(data.optString("productId"));
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + json;
    }

    public static class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
