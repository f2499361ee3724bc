// Stand-in for Play Billing's consume listener (ConsumeResponseListener).
package F;

import com.android.billingclient.api.BillingResult;

public interface c_2 {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
