/*
 * Exercises XmobileActivity's navigation: the tab menu and its updateMenu strings, the
 * WebViewClient's URL routing, the loading indicator, auth and error handling, and the back and
 * menu keys. Each test registers a device with registered(), starts the activity and reads the
 * last URL the WebView loaded through lastUrl. After each later updateMenu, the test calls
 * updateNavigationMenu before it checks the menu views.
 */
package com.renvirex.xmobile.platform1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NavigationTest extends AppTestBase {

    /**
     * Returns the resource id a view's image was built from, using the drawable of an ImageView
     * and otherwise the background, so both the highlight and the item icons can be compared with
     * R.drawable ids.
     */
    private static int drawable(View view) {
        return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void tabMenuLoadsItemsShowsTheSelectedOneAndFollowsUpdateMenu() {
        registered();
        XmobileActivity activity = start();
        // As the asserts below show, menu items are indexed with quest at 2, attack at 3 and
        // enhance at 4.
        bridge(activity).updateMenu("m=1");
        activity.findViewById(R.id.menu_quest).performClick();
        assertTrue(lastUrl(activity).startsWith(base + "/quest?i=install1&h="));
        assertEquals(2, activity.selectedMenuItemIndex);
        assertEquals(R.drawable.back_highlight, drawable(activity.findViewById(R.id.menu_quest)));
        assertEquals(R.drawable.quest_active, drawable(activity.findViewById(R.id.menu_quest_image)));
        assertEquals(R.drawable.index, drawable(activity.findViewById(R.id.menu_start_image)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());

        // m3=0 disables item 3, badge2=5 puts 5 on the quest badge, and nav=4 selects the enhance
        // item, as the following asserts check.
        bridge(activity).updateMenu("m3=0&badge2=5&nav=4");
        activity.updateNavigationMenu();
        assertEquals(R.drawable.enhancement_active, drawable(activity.findViewById(R.id.menu_enhance_image)));
        assertEquals(R.drawable.fight_disabled, drawable(activity.findViewById(R.id.menu_attack_image)));
        TextView badge = activity.findViewById(R.id.menu_quest_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.menu_start_badge).getVisibility());

        String before = lastUrl(activity);
        // The attack item is disabled, so the click loads nothing and the selection stays at 4.
        activity.findViewById(R.id.menu_attack).performClick();
        assertEquals(before, lastUrl(activity));
        assertEquals(4, activity.selectedMenuItemIndex);

        // m=0 hides the whole menu, and m3=1 enables item 3 again.
        bridge(activity).updateMenu("m=0&m3=1");
        activity.updateNavigationMenu();
        assertEquals(View.GONE, activity.findViewById(R.id.menu).getVisibility());
        assertFalse(activity.menu.getItemAtIndex(3).isDisabled());
    }

    @Test
    public void pageNavigationHandlesLinksIndicatorErrorsAndAuth() throws Exception {
        registered();
        XmobileActivity activity = start();
        WebViewClient client = shadowOf(activity.browser).getWebViewClient();
        List<String> bought = new ArrayList<>();
        // Purchases go to this recorder instead of the billing flow, which collects the SKU of
        // each launchPurchaseFlow call.
        activity.payclient = new MyBillingClient() {
            @Override
            public void launchPurchaseFlow(Activity act, String sku, int requestCode) {
                bought.add(sku);
            }
        };

        client.shouldOverrideUrlLoading(activity.browser, "market://details?id=game");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=game", market.getDataString());
        client.shouldOverrideUrlLoading(activity.browser, "external://example.org/news");
        assertEquals("https://redirector.gamestudio.example?url=example.org/news",
                shadowOf(activity).getNextStartedActivity().getDataString());

        String before = lastUrl(activity);
        // The client takes over both payment links: buyItem launches a purchase for its item,
        // buyOffer launches none, and the WebView keeps its page.
        assertTrue(client.shouldOverrideUrlLoading(activity.browser, base + "/payment/buyItem?item=gold100"));
        assertTrue(client.shouldOverrideUrlLoading(activity.browser, base + "/payment/buyOffer?offer=1"));
        assertEquals(List.of("gold100"), bought);
        assertEquals(before, lastUrl(activity));

        // Links to the game server are signed before they load; links to other hosts load
        // unchanged.
        client.shouldOverrideUrlLoading(activity.browser, base + "/fight?target=2");
        assertTrue(lastUrl(activity).startsWith(base + "/fight?target=2&i=install1&h="));
        client.shouldOverrideUrlLoading(activity.browser, "https://example.org/help");
        assertEquals("https://example.org/help", lastUrl(activity));

        View progress = activity.findViewById(R.id.loadingProgress);
        // The indicator stays hidden when a page starts and shows only after a delay, which
        // waitFor covers; finishing a /fight page selects menu item 3 and hides the indicator
        // again.
        client.onPageStarted(activity.browser, base + "/fight", null);
        assertEquals(View.INVISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.VISIBLE);
        client.onPageFinished(activity.browser, base + "/fight?target=2");
        assertEquals(3, activity.selectedMenuItemIndex);
        waitFor(() -> progress.getVisibility() == View.INVISIBLE);

        String[] credentials = new String[2];
        ServerConnection.setHtaccessAuth("tester", "secret");
        // The auth request is answered with the credentials passed to setHtaccessAuth.
        client.onReceivedHttpAuthRequest(activity.browser, new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) {
                credentials[0] = user;
                credentials[1] = password;
            }
        }, "localhost", "game");
        assertEquals("tester:secret", credentials[0] + ":" + credentials[1]);

        // A load error hands over to the not-connected screen and finishes this activity.
        client.onReceivedError(activity.browser, -2, "unreachable", base + "/fight");
        assertEquals(XmobileConnectionErrorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyStepsBackThroughHistoryAndClosesOnHome() {
        registered();
        XmobileActivity activity = start();
        // Three history entries with going back allowed; the selected menu item decides what back
        // does.
        shadowOf(activity.browser).pushEntryToHistory(base + "/home");
        shadowOf(activity.browser).pushEntryToHistory(base + "/quest");
        shadowOf(activity.browser).pushEntryToHistory(base + "/quest?page=2");
        shadowOf(activity.browser).setCanGoBack(true);
        activity.setSelectedMenuItemIndex(2);
        // With item 2 selected, back loads the quest page flagged isBackButton=1 and the activity
        // stays open; with item 1 selected, back finishes it.
        activity.onBackPressed();
        assertEquals(base + "/quest?isBackButton=1", lastUrl(activity));
        assertFalse(activity.isFinishing());

        activity.setSelectedMenuItemIndex(1);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuKeyOpensTheMorePageUnlessTestApp() {
        registered();
        XmobileActivity activity = start();
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(lastUrl(activity).startsWith(base + "/more?i=install1"));

        // Loading /home first means a menu key that loads nothing leaves a signed /home as the
        // last URL.
        activity.loadPage("/home", false);
        bridge(activity).overwriteConfigValue("isTestApp", "true");
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(lastUrl(activity).startsWith(base + "/home?"));
    }
}
