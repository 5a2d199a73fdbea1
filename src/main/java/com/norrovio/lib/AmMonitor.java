package com.norrovio.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.norrovio.exception.NotFoundRequiredPropertiesException;

/**
 * Entry point of the library. The required properties are read from the application's manifest:
 * <pre>
 * &lt;meta-data android:name="com.norrovio.server" android:value="http://host/" /&gt;
 * &lt;meta-data android:name="com.norrovio.app_key" android:value="key" /&gt;
 * </pre>
 */
public class AmMonitor {

    public static final String META_SERVER = "com.norrovio.server";
    public static final String META_APP_KEY = "com.norrovio.app_key";

    /**
     * Reads the properties on every call, so a changed manifest is seen at once, and returns a
     * monitoring object bound to them. Throws when either property is missing or empty.
     */
    public static AmMonitoring initLibrary(Context context) throws NotFoundRequiredPropertiesException {
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new NotFoundRequiredPropertiesException("No application info for " + context.getPackageName());
        }
        String server = getProperty(metaData, META_SERVER);
        String appKey = getProperty(metaData, META_APP_KEY);
        return new AmMonitoring(context.getApplicationContext(), server, appKey);
    }

    private static String getProperty(Bundle metaData, String name) throws NotFoundRequiredPropertiesException {
        // aapt stores a value that looks like a number as a number, so the value is read as an Object.
        Object value = metaData != null ? metaData.get(name) : null;
        if (value == null || TextUtils.isEmpty(value.toString())) {
            throw new NotFoundRequiredPropertiesException("Required meta-data " + name + " not found in the manifest");
        }
        return value.toString();
    }
}
