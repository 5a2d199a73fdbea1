/*
 * Gathers device facts for the app: an identifier string, the app and SDK versions, the screen
 * size, a language code and a readable device name; it also saves a bitmap as PNG and checks
 * whether a package is installed. On API 23 and later, getDeviceId tries getBuildId (serial plus
 * Android ID), then getTelphoneId (telephony device id plus SIM serial), then a string made from
 * "UNKNOW" and both device names; older versions read the telephony values directly.
 * getDeviceLanguage narrows the locale to a fixed list of codes, and isPoorVersion derives a flag
 * from that code. getBetterDeviceName caches a name in preferences through an asynchronous lookup.
 */
package com.fenririx.sizeerclub.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.jaredrummler.android.device.DeviceName;
import com.thefinestartist.utils.content.Ctx;
import com.thefinestartist.utils.preferences.Pref;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;

public class DeviceHelper {

    public static String getDeviceId(Context context) {

        String id = "";

        // Below API 23, any exception here, such as a null telephony service or a denied
        // permission, makes the method return "UNKNOW".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            id = getDeviceIdMarshmallow(context);
        } else {

            try {
                final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                final String tmDevice, tmSerial;
                tmDevice = tm.getDeviceId();
                tmSerial = tm.getSimSerialNumber();

                // If either telephony value is empty, the id becomes "serial-androidId"; otherwise
                // it is "deviceId-simSerial".
                if (TextUtils.isEmpty(tmDevice) || TextUtils.isEmpty(tmSerial)) {
                    id = Build.SERIAL + "-" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    id = "" + tmDevice + "-" + tmSerial;
                }
            } catch (Exception ex) {
                return "UNKNOW";
            }
        }

        return id;
    }


    public static String getDeviceIdMarshmallow(Context context) {

        String id = null;

        // The build-based id is used whenever the serial or the Android ID is non-empty, so the
        // telephony lookup runs only when both are empty.
        id = getBuildId(context);
        if (id != null)
            return id;

        id = getTelphoneId(context);

        if (id != null)
            return id;
        else
            return "UNKNOW" + " - " + getDeviceName() + " - " + getBetterDeviceName(context);

    }


    public static String getAppVersion(Context context, String Package) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // "0.0" is returned when the package is not found.
        String version = "0.0";
        try {
            packageInfo = packageManager.getPackageInfo(Package, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }


        return version;

    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int[] getScreenSize(final Context context) {

        int[] screenSize = new int[2];
        int width;
        int height;
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // On API 14 and later, the size comes from Display.getSize; older versions use the
        // display's getWidth and getHeight. The result is {width, height} in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            windowManager.getDefaultDisplay().getSize(point);
            width = point.x;
            height = point.y;
        } else {
            Display display = windowManager.getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }
        screenSize[0] = width;
        screenSize[1] = height;
        return screenSize;
    }


    public static String getDeviceLanguage() {
        String language = Locale.getDefault().getLanguage();
        String[] dostepneJezyki = {"pl", "de", "cs", "sk", "lt", "at", "hu", "lv", "ro"};
        // A country of Austria overrides the language, so a German-speaking device in Austria
        // gives "at" rather than "de"; any language outside the list, such as "en", gives "pl".
        String countryCode = Ctx.getResources().getConfiguration().locale.getCountry().toLowerCase();

        if (countryCode.equals("at")) {
            language = "at";
        }

        if (Arrays.asList(dostepneJezyki).contains(language)) {
            return language;
        } else {
            return "pl";
        }
    }


    public static boolean isPoorVersion() {
        String language = getDeviceLanguage();
        // True only for the codes at, hu, lv and ro; the "pl" fallback gives false.
        if (Arrays.asList(new String[]{"at", "hu", "lv", "ro"}).contains(language))
            return true;
        return false;
    }

    private static String getTelphoneId(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String tmDevice = null;
            String tmSerial = null;


            // Each telephony read has its own catch, so if one throws, the other value can still
            // be used.
            try {
                tmDevice = tm.getDeviceId();
            } catch (Exception ex) {

            }

            try {
                tmSerial = tm.getSimSerialNumber();
            } catch (Exception ex) {
            }


            // Null only when both values are empty; a single missing value becomes "unknow", so
            // device id "123" with no SIM gives "123-unknow".
            if (TextUtils.isEmpty(tmDevice) && TextUtils.isEmpty(tmSerial))
                return null;

            if (TextUtils.isEmpty(tmDevice)) {
                tmDevice = "unknow";
            }

            if (TextUtils.isEmpty(tmSerial)) {
                tmSerial = "unknow";
            }

            return tmDevice + "-" + tmSerial;
        } catch (Exception ex) {
        }

        return null;
    }


    private static String getBuildId(Context context) {


        String androidDeviceId = null;
        try {
            androidDeviceId = Build.SERIAL;
        } catch (Exception ex) {
        }

        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
        }


        try {
            // One non-empty part is enough to return the joined string.
            if (!TextUtils.isEmpty(androidId) || !TextUtils.isEmpty(androidDeviceId)) {
                return androidDeviceId + "-" + androidId;
            }


            return null;
        } catch (Exception ex) {
        }

        return null;

    }

    public static String getBetterDeviceName(final Context context) {

        // An empty cached value means no earlier lookup has stored a name yet.
        String name = Pref.get("PREF.PREF_DEVICE_NAME", "");

        if (name.isEmpty()) {

            // The lookup runs asynchronously and only saves "manufacturer - marketName" for later
            // calls; this call returns DeviceName.getDeviceName() at once.
            DeviceName.with(context).request(new DeviceName.Callback() {

                @Override
                public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                    Pref.put("PREF.PREF_DEVICE_NAME", info.manufacturer + " - " + info.marketName);
                }

            });

            return DeviceName.getDeviceName();
        } else {
            return name;
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The case-sensitive prefix check stops the manufacturer from being repeated when the
        // model already starts with it.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            // Only the first character is upper-cased, so "acme" becomes "Acme".
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static void saveBitmapToFile(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // PNG is a lossless format, the compression factor (100) is ignored
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is true only if the package manager finds packageName.
     */
    public static boolean appInstalledOrNot(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }
}
