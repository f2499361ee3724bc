// Stand-in for Play Billing's purchases-queried listener (PurchasesResponseListener).
package F;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface e_2 {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
