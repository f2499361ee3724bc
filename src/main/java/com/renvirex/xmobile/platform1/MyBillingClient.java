/*
 * Wraps the Play Billing client for one-off in-app purchases. initialize builds the client from
 * the application context, passing this object to the builder, and starts the connection.
 * launchPurchaseFlow looks up details for one SKU and opens the purchase screen.
 * onPurchasesUpdated and onQueryPurchasesResponse feed each purchase to consumePurchase. That
 * method checks the signature against the stored public key, consumes the purchase, and on an OK
 * response hands it to the activity's consumePremiumPurchase. initialize must run before the other
 * methods, because billingClient is null until then and again after a disconnect.
 */
package com.renvirex.xmobile.platform1;

import F.e_2;
import F.f_2;
import billing.SkuDetailsCallback;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MyBillingClient implements f_2, e_2 {
    /**
     * When true, checkNotDisposed throws and onBillingSetupFinished returns without marking setup
     * done.
     */
    boolean mDisposed = false;
    String mSignatureBase64;
    private XmobileActivity mContext;

    /**
     * Set true when the setup callback runs on a non-disposed instance, whatever its result code,
     * and false on disconnect.
     */
    boolean mSetupDone = false;

    /**
     * Null before initialize and again after the billing service disconnects.
     */
    public BillingClient billingClient;

    public void checkNotDisposed() {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    public void consumePurchase(final Purchase purchase) {
        // Make sure purchase is successful, to be on the safe side
        if (purchase.b() == Purchase.PurchaseState.PURCHASED) {
            Timber.d("PAYMENT" + purchase.toString());
            String item = purchase.e().get(0);
            String sourceData = purchase.a();
            String signature = purchase.d();
            // A failed check returns without consuming the purchase or notifying the activity.
            boolean isValid = Security.verifyPurchase(mSignatureBase64, sourceData, signature);
            if (!isValid) {
                Timber.d("PAYMENT: Failed signature check, aborting");
                return;
            }
            Timber.d("PAYMENT: Purchase signature successfully verified.");

            F.b_2 consumeParams = F.b_2.b().b(purchase.c()).a();

            // The activity is notified only when consumption reports OK; any other code is just
            // logged.
            F.c_2 listener = new F.c_2() {

                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    Timber.d("PAYMENT: Consuming purchase!");
                    if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                        Timber.d("PAYMENT: Consumed purchase with " + billingResult.b() + " " + billingResult.a());
                        mContext.consumePremiumPurchase(purchase);
                    } else {
                        Timber.d("PAYMENT: Error consuming purchase with " + billingResult.b() + " " + billingResult.a());
                    }
                }
            };
            Timber.d("STATE:" + billingClient.b());
            billingClient.a(consumeParams, listener);
        }
    }

    public void initialize(String publicKey, XmobileActivity context) {
        mContext = context;
        mSignatureBase64 = publicKey;
        // Built from the application context, so the client doesn't hold the activity passed to
        // initialize.
        billingClient = BillingClient.newBuilder(XmobileApplication.getContext())
                .b().d(this).a();

        billingClient.g(new F.a_2() {
            @Override
            public void onBillingServiceDisconnected() {
                Timber.d("PAYMENT: Billing service disconnected.");
                // After a disconnect, initialize must run again before launchPurchaseFlow or
                // consumePurchase can use the client.
                billingClient = null;
                mSetupDone = false;
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                XmobileApplication.getContext();
                // Setup callbacks that arrive after disposal are ignored.
                if (mDisposed) return;
                Timber.d("PAYMENT: Billing service connected.");
                mSetupDone = true;
            }
        });
    }

    public void launchPurchaseFlow(final Activity act, String sku, int requestCode) {
        List<String> skuList = new ArrayList<String>();
        skuList.add(sku);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Queries a single SKU of type INAPP, so the callback works with the first entry of the
        // returned list.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        {
            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsCallback() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                    SkuDetails skuDetails = skuDetailsList.get(0);
                    BillingFlowParams flowParams = BillingFlowParams.a()
                            .b(skuDetails)
                            .a();
                    billingClient.c(act, flowParams).b();

                }
            });
        }

    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Any result code other than OK with a list, or this value, is logged as an unknown error.
        final int USER_CANCELED = 1;

        // An OK result with a null list doesn't equal USER_CANCELED, so it falls through to the
        // unknown-error log.
        if (billingResult.b() == BillingClient.BillingResponseCode.OK
                && purchases != null) {

            for (Purchase purchase : purchases) {
                Timber.d("PAYMENT: Payment from onPurchaseUpdated: " + purchase.toString());
                consumePurchase(purchase);
            }

        } else if (billingResult.b() == USER_CANCELED) {
            Timber.d("PAYMENT: Payment update purchase User canceled");
        } else {
            Timber.d("PAYMENT: Unknown payment error code:" + billingResult.b() + " " + billingResult.a());
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // Purchases found by a query take the same verify-and-consume path; non-OK results are
        // dropped silently.
        if (billingResult.b() == BillingClient.BillingResponseCode.OK
                && list != null) {
            for (Purchase purchase : list) {
                Timber.d("PAYMENT: Payment from QueryAsync: " + purchase.toString());
                consumePurchase(purchase);
            }
        }
    }
}
