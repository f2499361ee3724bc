// Stand-in for Play Billing's purchases-updated listener (PurchasesUpdatedListener).
package F;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface f_2 {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
