/*
 * Offers static HTTPS helpers that read a response status code, read a body as text, or POST a
 * form body. Each helper sets the User-Agent from the "http.agent" system property and adds a
 * Basic Authorization header when ServerConnection reports that authentication is needed. Each one
 * disconnects in a finally block and lets IOExceptions reach the caller. The casts to
 * HttpsURLConnection mean a plain http URL fails with ClassCastException.
 */
package com.renvirex.xmobile.platform1;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequestHelper {

    public static int getHttpStatusCodefromURL(String urlString) throws IOException {
        int retVal = 0;
        URL url = new URL(urlString);
        HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
        urlConnection.setRequestProperty("User-Agent", System.getProperties().getProperty("http.agent"));
        if (ServerConnection.authNeeded()) {
            // The header value is "Basic " followed by the Base64 of "user:pass".
            urlConnection.setRequestProperty("Authorization", "Basic "
                    + Base64.encodeBytes((ServerConnection.getAuthUser() + ":" + ServerConnection.getAuthPass())
                    .getBytes()));
        }
        try {
            urlConnection.connect();
            retVal = urlConnection.getResponseCode();
        } finally {
            // Disconnecting in finally releases the connection even when connect throws; the
            // exception still propagates.
            urlConnection.disconnect();
        }
        return retVal;
    }

    public static String getStringfromURL(String urlString) throws IOException {

        StringBuilder sb = new StringBuilder();
        URL url = new URL(urlString);
        HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
        urlConnection.setRequestProperty("User-Agent", System.getProperties().getProperty("http.agent"));
        if (ServerConnection.authNeeded()) {
            urlConnection.setRequestProperty("Authorization", "Basic "
                    + Base64.encodeBytes((ServerConnection.getAuthUser() + ":" + ServerConnection.getAuthPass())
                    .getBytes()));
        }
        try {
            String line;
            // For error statuses, getInputStream throws, so the caller gets an IOException instead
            // of the error body.
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            // ISO-8859-1 maps each byte to one char. The 8-char buffer only affects how often the
            // stream is read.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "iso-8859-1"), 8);
            // Newlines go only between lines, so "a\nb\n" comes back as "a\nb".
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (first) {
                    first = false;
                } else {
                    sb.append("\n");
                }
                sb.append(line);
            }
        } finally {
            urlConnection.disconnect();
        }

        return sb.toString();
    }

    public static String httpsPostRequest(String urlString, String parmString) throws IOException {

        URL url = new URL(urlString);
        HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
        urlConnection.setRequestProperty("User-Agent", System.getProperties().getProperty("http.agent"));
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (ServerConnection.authNeeded()) {
            urlConnection.setRequestProperty("Authorization", "Basic "
                    + Base64.encodeBytes((ServerConnection.getAuthUser() + ":" + ServerConnection.getAuthPass())
                    .getBytes()));
        }
        urlConnection.setDoOutput(true);
        urlConnection.setDoInput(true);
        urlConnection.setRequestProperty("Connection", "Keep-Alive");

        urlConnection.connect();
        OutputStream os = new BufferedOutputStream(urlConnection.getOutputStream());
        // parmString must already be form-encoded, for example "a=1&b=2". It is sent in the
        // platform default charset.
        os.write(parmString.getBytes());
        os.flush();
        // The request body is flushed and closed before the response is read.
        os.close();

        try {
            return read(urlConnection.getInputStream());
        } catch (FileNotFoundException e) {
            return read(urlConnection.getErrorStream());
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Unlike getStringfromURL, this joins lines with no separator and decodes with the default
     * charset. "a\nb" becomes "ab". It also closes the given stream.
     */
    private static String read(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(in), 1000);
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            sb.append(line);
        }
        in.close();
        return sb.toString();
    }

}
