/*
 * Checks how XmobileActivity's billing client writes store prices into the shop page and handles
 * purchases. Both tests fill the static catalogue of the BillingClient used here and read its
 * static owned list. That client's purchase flow always reports USER_CANCELED, so a purchase
 * exists only once a test adds it.
 */
package com.renvirex.xmobile.platform1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends AppTestBase {
    private static final String GEMS = "test.gems";

    /**
     * Builds a purchased GEMS order with the given token from its JSON form, along with a fixed
     * signature string.
     */
    private static Purchase purchase(String token) throws Exception {
        return new Purchase("{\"productId\":\"" + GEMS + "\",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\"}", "c2lnbmF0dXJl");
    }

    @Test
    public void shopPageShowsTheStorePrices() throws Exception {
        // Reads the SKU that the web view client queries straight from its source, so the test
        // follows whatever the first skuList.add names; the relative path needs the module root as
        // the working directory.
        Matcher shopList = Pattern.compile("skuList\\.add\\(\"([^\"]+)\"\\)")
                .matcher(Files.readString(Path.of("src/main/java/com/renvirex/xmobile/platform1/XmobileWebViewClient.java")));
        assertTrue(shopList.find());
        String listed = shopList.group(1);
        BillingClient.catalogue.add(new SkuDetails("{\"productId\":\"" + listed + "\",\"type\":\"inapp\",\"price\":\"0,99 EUR\"}"));
        // A SKU the client never asks for must not reach the page.
        BillingClient.catalogue.add(new SkuDetails("{\"productId\":\"other\",\"type\":\"inapp\",\"price\":\"5 EUR\"}"));
        registered();
        XmobileActivity activity = start();
        // Finishing the /shop page queries the prices and writes each one into the element
        // price-<sku> through a javascript: URL.
        shadowOf(activity.browser).getWebViewClient().onPageFinished(activity.browser, base + "/shop");
        waitFor(() -> lastUrl(activity).startsWith("javascript:"));
        assertTrue(lastUrl(activity).contains("document.getElementById('price-" + listed + "'); if(node != null && node != '') { node.textContent = '0,99 EUR';};"));
        assertTrue(!lastUrl(activity).contains("price-other"));
    }

    @Test
    public void purchasesBuyNothingUnpaidAndAreConsumedOnlyBehindTheCheck() throws Exception {
        BillingClient.catalogue.add(new SkuDetails("{\"productId\":\"" + GEMS + "\",\"type\":\"inapp\",\"price\":\"1 EUR\"}"));
        registered();
        XmobileActivity activity = start();
        // The billing client cancels the flow, so nothing becomes owned.
        activity.launchPurchaseFlow(GEMS);
        assertTrue(BillingClient.owned.isEmpty());

        BillingClient.owned.add(purchase("token1"));
        // Neither the update callback nor the query callback consumes the purchase; it is still
        // owned afterwards.
        activity.payclient.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""), List.of(purchase("token1")));
        activity.payclient.onQueryPurchasesResponse(new BillingResult(BillingClient.BillingResponseCode.OK, ""), List.of(purchase("token1")));
        assertEquals(1, BillingClient.owned.size());

        // Consuming reloads the signed shop page and shows a toast, and the server log shows a
        // payment confirm request answered with 200.
        activity.consumePremiumPurchase(purchase("token1"));
        waitFor(() -> lastUrl(activity).startsWith(base + "/shop?i=install1&h="));
        assertEquals("You received " + GEMS, ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/game/payment/confirm?type=android&data=") && r.endsWith(" 200")));
    }
}
