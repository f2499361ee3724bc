// Stand-in for Play Billing's BillingClient: a store on this device that answers unpaid. Its
// catalogue and owned purchases stay empty until a test's own call adds to them; the purchase
// flow buys nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import billing.SkuDetailsCallback;

public class BillingClient {
    public static final List<SkuDetails> catalogue = new ArrayList<>();
    public static final List<Purchase> owned = new ArrayList<>();

    private final F.f_2 purchasesUpdatedListener;
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(F.f_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Consumes an owned purchase by its token. */
    public void a(F.b_2 consumeParams, F.c_2 listener) {
        for (Purchase purchase : owned) {
            if (purchase.c().equals(consumeParams.purchaseToken)) {
                owned.remove(purchase);
                listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), consumeParams.purchaseToken);
                return;
            }
        }
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"), consumeParams.purchaseToken);
    }

    /** The connection state. */
    public int b() {
        return connectionState;
    }

    /** The purchase flow: this store takes no payment, so the user cancels and nothing is bought. */
    public BillingResult c(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED, "No payment on this device");
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
        return result;
    }

    /** The owned purchases whose product is of that type. */
    public void e(String type, F.e_2 listener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : new ArrayList<>(owned)) {
            for (SkuDetails details : catalogue) {
                if (details.type.equals(type) && purchase.e().contains(details.productId)) purchases.add(purchase);
            }
        }
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases);
    }

    /** Connects and reports setup finished. */
    public void g(F.a_2 listener) {
        connectionState = ConnectionState.CONNECTED;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsCallback listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (SkuDetails item : catalogue) {
            if (item.type.equals(params.type) && params.skus.contains(item.productId)) details.add(item);
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    public static class Builder {
        private F.f_2 listener;

        /** Enables pending purchases. */
        public Builder b() {
            return this;
        }

        /** Sets the purchases-updated listener. */
        public Builder d(F.f_2 listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient a() {
            return new BillingClient(listener);
        }
    }

    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static class SkuType {
        public static final String INAPP = "inapp";
    }

    public static class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTED = 2;
    }
}
