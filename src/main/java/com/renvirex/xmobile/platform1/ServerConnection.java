/*
 * Keeps server URLs, optional HTTP auth credentials and the device's login data in static fields.
 * init loads them from config files and shared preferences when the class is first used.
 * addLoginParametersToUrl decorates URLs with the install id, a timestamp-based access hash,
 * flags, a tic value and a final check hash. The auth getters answer HTTP auth challenges.
 */
package com.renvirex.xmobile.platform1;

import android.content.Context;
import android.content.SharedPreferences;

import preferences.PreferencesAccess;

public class ServerConnection {
	private static String installId;
	
	private static String accessSalt;
	
	private static String authUser;
	private static String authPass;
	
	private static String lobbyUrl;
	private static String baseUrl;
	private static String httpsUrl;

	public static String addLoginParamatersToUrl(String url) {
		return addLoginParametersToUrl(url, false);
	}
	
	/**
	 * adds the login parameters (only if install id and access salt are known),
	 * then always a timestamp and a check hash
	 */
	public static String addLoginParametersToUrl(String url, boolean isInAppNotification) {
		if(installId != null && accessSalt != null && url != null) {
			Long unixTimestamp = System.currentTimeMillis() / 1000L;
	        // The login block is skipped only when the URL already has all of i=, h= and t= as
	        // query keys, or all of /i/, /h/ and /t/ as path segments; a plain page URL gains
	        // ?i=<id>&h=<hash>&t=<seconds>.
	        if (( !url.contains("i=") || !url.contains("h=") || !url.contains("t=")) &&
	                (!url.contains("/i/") || !url.contains("/h/") || !url.contains("/t/"))) {

	            url = addUrlParameterSeperator(url);

				url += "i=" + getInstallId() +
	                    "&h=" + getAccessToken(unixTimestamp) +
	                    "&t=" + unixTimestamp;
			}

			if(isInAppNotification) {
				if(!url.contains("f=1") && !url.contains("/f/1")) {
					url = addUrlParameterSeperator(url);
					url+= "f=1";
				}
			}

			if(!url.contains("menu=false") && !url.contains("/menu/false")) {
				url = addUrlParameterSeperator(url);
				url+= "m=0";
			}
		}

		// These steps run even without login data, so url must be non-null here, because
		// addUrlParameterSeperator calls contains on it.
		url = addUrlParameterSeperator(url);
		url += "tic=" + System.currentTimeMillis();
		url = addUrlParameterSeperator(url);
		// The check hash covers the whole URL built so far, including tic, so it must be appended
		// last; any later change to the URL would no longer match it.
		url += "check=" + HashUtil.md5("CHECK_SALT_PLACEHOLDER" + url);
		
		return url;
	}
	
	public static String addUrlParameterSeperator(String url) {
		// Chooses '&' if the URL already has a query, otherwise '?': "a?x=1" becomes "a?x=1&", and
		// "a" becomes "a?".
		if(url.contains("?"))
			return url += "&";
		else
			return url += "?";
	}
	
	
	public static boolean authNeeded() {
		return (authUser != null && authPass != null); 
	}
	
	
	public static String getAccessSalt() {
		return accessSalt;
	}
	
	public static String getAccessToken(Long timestamp) {
		// Callers send the same seconds value as t next to this hash.
		return HashUtil.md5(getInstallId() + getAccessSalt() + timestamp);
	}
	
	public static String getAuthPass() {
		return authPass;
	}
	
	public static String getAuthUser() {
		return authUser;
	}
	
	public static String getBaseUrl() {
		return baseUrl;
	}
	
	
	public static String getHttpsUrl() {
		return httpsUrl;
	}
	
	public static String getInstallId() {
		return installId;
	}
	
	public static String getLobbyUrl() {
		return lobbyUrl;
	}

	static {
		// Runs on the first use of the class, so XmobileApplication's context must already be
		// available by then.
		init();
	}
	
	public static void init() {

		//reads the config files
		Context c = XmobileApplication.getContext();
		ConfigReader config = new ConfigReader(c, "xmobile.config", "debug.config");

		setLobbyUrl(config.getConfigValue("lobbyUrl"));
		setBaseUrl(config.getConfigValue("baseUrl"));
		setHttpsUrl(config.getConfigValue("httpsUrl"));

		// An empty htaccessUser leaves authUser and authPass unset, so authNeeded returns false.
		if (!config.getConfigValue("htaccessUser").equals("")) {
			setHtaccessAuth(config.getConfigValue("htaccessUser"), config.getConfigValue("htaccessPassword"));
		}
		
		//reads device data
		
		SharedPreferences preferences = PreferencesAccess.getSharedPreferences(c);
	    String iPlayerId = preferences.getString("deviceId", "");
	    String iAccessSalt = preferences.getString("accessSalt", "");
		
	    // Both stored values must be non-empty; otherwise installId and accessSalt keep their
	    // previous values, which are null on the first init, and no login parameters are added.
	    if(!iPlayerId.equals("") && !iAccessSalt.equals("")) {
		    setInstallId(iPlayerId);
	    	setAccessSalt(iAccessSalt);
	    }
	}

	
	public static void setAccessSalt(String accessSalt) {
		ServerConnection.accessSalt = accessSalt;
	}
	
	public static void setBaseUrl(String baseUrl) {
		ServerConnection.baseUrl = baseUrl;
	}
	
	public static void setHtaccessAuth(String user, String pass) {
		authUser = user;
		authPass = pass;
	}
	
	
	public static void setHttpsUrl(String httpsUrl) {
		ServerConnection.httpsUrl = httpsUrl;
	}
	
	public static void setInstallId(String iPlayerId) {
		installId = iPlayerId;
	}
	
	public static void setLobbyUrl(String lobbyUrl) {
		ServerConnection.lobbyUrl = lobbyUrl;
	}
}
