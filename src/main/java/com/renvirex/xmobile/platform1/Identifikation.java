/*
 * Reports device and app details taken from the stored Context and the Build constants: model,
 * Android ID, serial number, locale string and app version name.
 */
package com.renvirex.xmobile.platform1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class Identifikation {
    private final Context context;

    public Identifikation(Context context) {
        super();
        this.context = context;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("HardwareIds")
    public String getSerial() {
        String serial = Build.SERIAL;
        // Build.UNKNOWN is turned into null so that callers get null instead of a placeholder
        // serial.
        if (serial.equals(Build.UNKNOWN)) {
            serial = null;
        }
        return serial;
    }

    public String getLocale() {
        // Locale.toString gives values such as "de_DE" or "en".
        return context.getResources().getConfiguration().locale.toString();
    }

    public String getVersion() {
        // "?" stays only when the package lookup throws. A null versionName is returned as null.
        String version = "?";
        try {
            String packageName = context.getPackageName();
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

}
