// Stand-in for Play Billing's connection listener (BillingClientStateListener).
package F;

import com.android.billingclient.api.BillingResult;

public interface a_2 {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
