package com.fenririx.sizeerclub.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Starts outside apps: browser, Facebook, Instagram, the store page and the mail composer. Every
 * intent carries FLAG_ACTIVITY_NEW_TASK, so an application context works as well as an activity.
 */
public class IntentsHelper {

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    public static void goToInternetAddress(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * url is the page's web address. With the Facebook app installed the page opens there,
     * otherwise in the browser.
     */
    public static void goToFacebook(Context context, String url) {
        if (DeviceHelper.appInstalledOrNot(context, FACEBOOK_PACKAGE)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            goToInternetAddress(context, url);
        }
    }

    /**
     * url is the profile's web address. With the Instagram app installed it opens there, otherwise
     * in the browser.
     */
    public static void goToInstagram(Context context, String url) {
        if (DeviceHelper.appInstalledOrNot(context, INSTAGRAM_PACKAGE)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(INSTAGRAM_PACKAGE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            goToInternetAddress(context, url);
        }
    }

    /**
     * Opens the store app on the package's page, or the store's web page when no store app takes
     * the market link.
     */
    public static void showRateApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            goToInternetAddress(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Opens a mail composer addressed to "to". An empty cc adds no copy address.
     */
    public static void ActionSendMail(Context context, String subject, String body, String cc, String to) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (!TextUtils.isEmpty(cc))
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
