package com.fenririx.sizeerclub.core;

import android.content.Context;
import android.os.Build;

import com.fenririx.sizeerclub.helpers.DeviceHelper;

import java.io.File;
import java.util.UUID;

/**
 * App-wide values. The non-final ones need a Context and are filled by init, which
 * SizeerClubApplication calls at start before anything reads them.
 */
public class Constants {

    public static String APP_VERSION = "";
    public static String DEVICE_ID = "";
    public static String USER_AGENT = "";

    public static String CONTENT_FOLDER = "";
    public static String FAVORITES_FOLDER = "";
    public static String BRANDS_FOLDER = "";

    /**
     * Beacon region UUIDs. toString() gives the lower-case dashed form AltBeacon prints for id1.
     */
    public static final UUID SIZEER_UUID = UUID.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e");
    public static final UUID SIZEER_UUID_OFFICE = UUID.fromString("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6");
    public static final UUID SIZEER_UUID_OFFICE2 = UUID.fromString("b9407f30-f5f8-466e-aff9-25556b57fe6d");

    /**
     * Shop code outside any store. Must equal @string/default_store_code.
     */
    public static final String DEFAULT_STORE_CODE = "0";

    public static void init(Context context) {
        APP_VERSION = DeviceHelper.getAppVersion(context, context.getPackageName());
        DEVICE_ID = DeviceHelper.getDeviceId(context);
        USER_AGENT = "SizeerClub/" + APP_VERSION + " (Android " + Build.VERSION.RELEASE + ")";

        String filesDir = context.getFilesDir().getAbsolutePath();
        CONTENT_FOLDER = new File(filesDir, "content").getAbsolutePath();
        FAVORITES_FOLDER = new File(filesDir, "favorites").getAbsolutePath();
        BRANDS_FOLDER = new File(filesDir, "brands").getAbsolutePath();
    }
}
