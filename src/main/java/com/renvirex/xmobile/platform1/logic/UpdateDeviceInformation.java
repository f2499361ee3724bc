/*
 * Sends device registration data to a backend only when its MD5 hash differs from the one stored
 * under "credentialStringHash". finishUpdate stores the new hash after an HTTP 200. Unchanged data
 * is therefore not resent, and a failed send is tried again on the next processUpdate.
 */
package com.renvirex.xmobile.platform1.logic;

import android.content.SharedPreferences;

import com.renvirex.xmobile.platform1.HashUtil;
import com.renvirex.xmobile.platform1.HttpRequestHelper;
import com.renvirex.xmobile.platform1.UpdateDeviceInformationAsyncHttpRequest;

import java.io.IOException;

import timber.log.Timber;

public class UpdateDeviceInformation {
    protected SharedPreferences prefs;
    protected String registrationData;

    public UpdateDeviceInformation(String registrationData, SharedPreferences prefs) {
        this.registrationData = registrationData;
        this.prefs = prefs;
    }

    public boolean credentialsHaveChanged() {
        if(prefs != null) {
            String oldHash = prefs.getString("credentialStringHash", "");
            String newHash = HashUtil.md5(registrationData);
            // A missing key yields the empty default, which differs from any non-empty hash, so
            // the first call reports a change.
            return oldHash.equals(newHash) == false;
        }
        // Without preferences the data always counts as changed, and finishUpdate stores nothing,
        // so every call sends.
        return true;
    }

    public int doHttpRequest(String backendURL) {
        int result;
        try {
            result = HttpRequestHelper.getHttpStatusCodefromURL(backendURL);
        } catch (IOException e) {
            Timber.e(e);
            // 0 marks a failed request; it is not 200, so no hash is stored.
            result = 0;
        }
        return result;
    }

    public void processUpdate(String backendURL) {
        if(credentialsHaveChanged()) {
            Timber.d("credentials have changed");
            UpdateDeviceInformationAsyncHttpRequest request = new UpdateDeviceInformationAsyncHttpRequest(this);
            request.execute(backendURL);
        }
    }

    public void finishUpdate(Integer result) {
        if(result != null && result.intValue() == 200 && prefs != null) {
            // commit writes on the calling thread before returning. The hash is recomputed from
            // registrationData rather than carried over from the check.
            prefs.edit().putString("credentialStringHash", HashUtil.md5(registrationData)).commit();
            Timber.d("credentialStringHash: %s", HashUtil.md5(registrationData));
        }
    }

}
