/*
 * Drives a WebView for XmobileActivity. When a page starts it launches a loading indicator task;
 * when the page finishes it cancels that task, updates the selected tab and, on shop pages, fills
 * in prices from billing details. Clicked links are routed here: special schemes open outside the
 * app, payment links start the purchase flow, and other URLs are loaded in the view, with login
 * parameters added for configured server hosts. HTTP auth challenges use the ServerConnection
 * credentials.
 */
package com.renvirex.xmobile.platform1;

import billing.SkuDetailsCallback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class XmobileWebViewClient extends WebViewClient {
	private AsyncTask<Integer, Void, Void> loadingIndicatorTask;
	/**
	 * Prevents a second indicator task from starting before the current page finishes;
	 * onPageFinished clears it and cancels the task.
	 */
	private boolean loadingIndicatorTaskRunning;
	private final XmobileActivity context;
	private final ProgressBar progressBar;
	
	public XmobileWebViewClient(XmobileActivity context) {
		super();
		loadingIndicatorTaskRunning = false;
		this.context = context;
		progressBar = context.findViewById(R.id.loadingProgress);
	}
	
	@Override
    public void onPageFinished(final WebView view, String url)
    {
		
		loadingIndicatorTaskRunning = false;
		
        super.onPageFinished(view, url);
        
        if(loadingIndicatorTask != null) loadingIndicatorTask.cancel(true);
        // select the menu item whose url matches the loaded page
        if(url != null) {
        	// Defaults to the last item, then the loop keeps the highest matching index: if the
        	// URLs of items 2 and 4 are both contained in the page URL, item 4 is selected; with
        	// no match, the last item stays selected.
        	context.setSelectedMenuItemIndex(context.menu.getSize());
        	
        	for(int i = 1; i <= context.menu.getSize(); i++) {
	        	if(url.contains(context.menu.getItemAtIndex(i).getUrl())) {
	        		context.setSelectedMenuItemIndex(i);
	        	}
        	}
        	context.updateNavigationMenu();

			// Only shop pages query in-app details for the fixed product ids, and only when a
			// billing client exists.
			if(url.contains("/shop") && context.payclient.billingClient != null) {
				List<String> skuList = new ArrayList<>();
				skuList.add("com.evilgrog.mobilewar.60premium");
				skuList.add("com.evilgrog.mobilewar.140premium");
				skuList.add("com.evilgrog.mobilewar.300premium");
				skuList.add("com.evilgrog.mobilewar.800premium");
				skuList.add("com.evilgrog.mobilewar.1700premium");
				skuList.add("com.evilgrog.mobilewar.60premium_discounted_25");
				skuList.add("com.evilgrog.mobilewar.140premium_discounted_25");
				skuList.add("com.evilgrog.mobilewar.300premium_discounted_25");
				skuList.add("com.evilgrog.mobilewar.800premium_discounted_25");
				skuList.add("com.evilgrog.mobilewar.1700premium_discounted_25");
				skuList.add("com.evilgrog.mobilewar.60premium_first_payer");
				SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
				params.setSkusList(skuList).setType("inapp");
				context.payclient.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsCallback() {
					@Override
					public void onSkuDetailsResponse(BillingResult billingResult,
														 List<SkuDetails> skuDetailsList) {
						// fill the displayed prices on the shop page
						String script = "var node = '';";
						if(skuDetailsList != null) {
							// A JSONException ends the loop, but the script built so far still
							// runs.
							try {
								for (SkuDetails details : skuDetailsList) {
									JSONObject sku = new JSONObject(details.a());
									// For each product, the page element with id
									// price-<productId>, if present, gets the price text.
									script += "node = document.getElementById('price-" + (sku.getString("productId")) + "'); if(node != null && node != '') { node.textContent = '" + (sku.getString("price")) + "';};";
								}
							} catch(JSONException e) {
								e.printStackTrace();
							}
							final String finalScript = "javascript:(function() {" + script + "})()";
							// Posting makes loadUrl run on the view's thread, since WebView calls
							// must be made there.
							view.post(new Runnable() {
								@Override
								public void run() {
									view.loadUrl(finalScript);
								}
							});
						}
					}
				});
			}

        }
    }
	
	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		// Normally the indicator task is started with 500. When the activity has set
		// showLoadingIndicatorWithoutDelayOnNextRequest, it is started with 0 and the flag is
		// cleared, so only one request skips the delay.
		if(!loadingIndicatorTaskRunning && !context.showLoadingIndicatorWithoutDelayOnNextRequest) {
			loadingIndicatorTask = new AsyncDisplayProgressDialogAfterGivenDuration(progressBar).execute(500);
			loadingIndicatorTaskRunning = true;
		} else if(!loadingIndicatorTaskRunning) {
			loadingIndicatorTask = new AsyncDisplayProgressDialogAfterGivenDuration(progressBar).execute(0);
			loadingIndicatorTaskRunning = true;
			context.showLoadingIndicatorWithoutDelayOnNextRequest = false;
		}
    }
	
	@Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
		super.onReceivedError(view, errorCode, description, failingUrl);

		view.clearView();

		context.showNotConnectedDialog();
	}

	@Override
    public void onReceivedHttpAuthRequest (WebView   view, HttpAuthHandler   handler, String   host, String   realm)
    {
		// Answers with the configured htaccess credentials when both are set; otherwise the
		// default handling applies.
		if(ServerConnection.authNeeded()) {
			handler.proceed(ServerConnection.getAuthUser(), ServerConnection.getAuthPass());
		} else {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}
    }
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url != null) {
			if(url.startsWith("market://")) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}

			if(url.startsWith("external://")) {
				String[] extSplitArr = url.split("://");
				url = "https://redirector.gamestudio.example?url="+extSplitArr[1];
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}

			if(url.contains("payment/buyItem")) {
				// Takes the text after the first '=' that follows the first '?', up to any next
				// '=': .../payment/buyItem?id=abc gives abc. A URL without a '?' or '=' there
				// throws ArrayIndexOutOfBoundsException.
				String itemId = url.split("\\?")[1].split("=")[1];
				Timber.e("Purchase item: %s", itemId);
				context.launchPurchaseFlow(itemId);
				return true;
			} else if (url.contains("payment/buyOffer")) {
				return true;
			}
			
			// Any navigation not flagged isBackButton resets the back-button counter to 1.
			if(!url.contains("isBackButton")) context.backButtonCounter = 1;
            
			// Login parameters are added only for configured server hosts. The URL is then loaded
			// here and true is returned, so the WebView never loads the original link itself.
			if(isServerUrl(url)) url = context.addLoginParamatersToUrl(url);
			if(view != null) view.loadUrl(url);
		}
		return true;
	}

	static boolean isServerUrl(String url) {
		// Compares the host case-insensitively with the hosts of the base, https and lobby URLs,
		// skipping any that are unset. A URL without a host, such as a javascript: URL, never
		// counts as a server URL.
		String host = Uri.parse(url).getHost();
		if(host == null) return false;
		for(String serverUrl : new String[] { ServerConnection.getBaseUrl(), ServerConnection.getHttpsUrl(), ServerConnection.getLobbyUrl() }) {
			if(serverUrl != null && host.equalsIgnoreCase(Uri.parse(serverUrl).getHost())) return true;
		}
		return false;
	}
}
