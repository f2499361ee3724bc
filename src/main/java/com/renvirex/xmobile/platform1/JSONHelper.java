/*
 * Fetches a URL through HttpRequestHelper and parses the body as a JSON array. A network or parse
 * failure is logged and returns null.
 */
package com.renvirex.xmobile.platform1;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class JSONHelper {

    public static JSONArray getJSONfromURL(String urlString) {
        try {
            String jsonString = HttpRequestHelper.getStringfromURL(urlString);
            return (new JSONArray(jsonString));
        } catch (JSONException e) {
            Timber.d(e, "Json Helper Data Parsing Exception");
        } catch (IOException e) {
            Timber.d(e, "Json Helper Http Exception");
        }

        return null;
    }
}
