/*
 * Network checks plus three HTTP paths: downloadTextFile uses OkHttp and returns the body as a
 * string, callUrl sends a request and discards the answer, and downloadUrlToFile streams a
 * response to disk. Every request sends Constants.USER_AGENT as its User-Agent header. Failures
 * are logged or ignored rather than thrown, so callers only see null, false or nothing.
 */
package com.fenririx.sizeerclub.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.fenririx.sizeerclub.core.Constants;
import com.tellybug.talent.poland.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InternetHelper {


    protected static final String TAG = "INTERNET_HELPER";

    public static boolean isInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Requires an available active network, not necessarily a connected one; no active network
        // gives false.
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static boolean isWiFi(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Counts only when the Wi-Fi network is in the CONNECTED state.
        return mWifi != null && mWifi.getState() == NetworkInfo.State.CONNECTED;
    }

    public static boolean isInternetWithToast(Context context) {
        if (isInternet(context)) return true;
        // Shows a short toast with the no-connection text, which needs a thread with a Looper, as
        // Toast requires.
        String text = context.getResources().getString(R.string.no_internet_connection);
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        return false;

    }


    public static String downloadTextFile(String address) {

        String output = null;
        URL url = null;
        try {

            url = new URL(address);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", Constants.USER_AGENT)
                    .build();

            // execute() blocks, so this must run off the main thread. The body is returned
            // whatever the status code, and any exception leaves output as null.
            Response response = client.newCall(request).execute();
            output = response.body().string();

            Log.i(TAG, "downloadTextFile -> " + url);

        } catch (Exception ex) {
            Log.e(TAG, "downloadTextFile error -> " + url, ex);
        }

        return output;
    }

    public static String downloadJson(String address) {
        // Plain alias: the JSON is returned as text and not parsed.
        return downloadTextFile(address);
    }

    public static void callUrl(String address) {

        HttpURLConnection connection = null;

        try {
            URL url = new URL(address);

            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", Constants.USER_AGENT);

            Log.i(TAG, "callUrl -> " + address);
            connection.connect();

            // Opening the input stream sends the request; the body is never read, and every
            // exception is swallowed.
            connection.getInputStream();
            connection.getResponseCode();

        } catch (Exception ex) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean downloadUrlToFile(String address, String path) {
        OutputStream output = null;
        InputStream input = null;

        HttpURLConnection connection = null;
        try {

            URL url = new URL(address);

            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", Constants.USER_AGENT);
            // A 3-second connect timeout is set; no read timeout is set here.
            connection.setConnectTimeout(3000);


            connection.connect();


            int responseCode = connection.getResponseCode();
            // Any status other than 200 returns false before a file is opened, so an existing file
            // at path is left as it was.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return false;
            }

            input = connection.getInputStream();
            output = new FileOutputStream(path);

            // The buffer is 128 KiB, and each pass writes only the count bytes just read.
            byte data[] = new byte[1024 * 128];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }


            return true;

        } catch (Exception ex) {
            Log.e(TAG, "Download error", ex);


            return false;
        } finally {
            // The output is closed before the input, and the connection is always disconnected
            // afterwards.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();

            } catch (IOException e) {
                Log.w("das", "fsdf");
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
