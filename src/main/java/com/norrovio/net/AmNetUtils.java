/*
 * Static HTTP helpers built on HttpURLConnection. POST sends form-encoded parameters and GET
 * appends them as a query string; both read the whole body into a Response. JSON POSTs return
 * either whether the status was 200 or the body parsed by Gson. asyncGet runs a GET on a shared
 * executor and reports to a callback on the main thread. Secure requests open an
 * HttpsURLConnection that checks hosts with the default verifier.
 */
package com.norrovio.net;

import android.os.AsyncTask;
import android.util.Log;

import com.norrovio.lib.helper.AmExecutor;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AmNetUtils {

    public static final String GET = "GET";
    public static final String POST = "POST";
    private static final String CHARSET_NAME = "UTF-8";
    /**
     * These two values are process-wide and change through the setters below. Only the POST paths
     * use them, through setConnectionsParams; the GET paths keep their fixed 2000 ms.
     */
    private static int CONNECTION_TIMEOUT = 15000;
    private static int READ_TIMEOUT = 15000;

    public static Response post(Request r) throws IOException {
        if (r.isSecure()) {
            return postHttps(r);
        } else {
            return postHttp(r);
        }
    }

    /**
     * Returns true only for status 200. Any other code, including another 2xx, gives false. The
     * response body is never read; the connection is closed.
     */
    public static Boolean postJson(JsonRequest request) throws IOException {
        HttpURLConnection conn;
        if (request.isSecure()) {
            conn = setHostnameVerifierAndGetConnection(request.getUrl());
        } else {
            conn = (HttpURLConnection) request.getUrl().openConnection();
        }

        doPostJson(request, conn);
        // Reading the status waits for the server's reply.
        boolean ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        conn.disconnect();
        return ok;
    }

    public static Object postJsonForObject(JsonRequest request, Class targetClass) throws IOException {
        HttpURLConnection conn;
        if (request.isSecure()) {
            conn = setHostnameVerifierAndGetConnection(request.getUrl());
        } else {
            conn = (HttpURLConnection) request.getUrl().openConnection();
        }
        // If the server returns an error status, getInputStream throws IOException before Gson
        // runs, so this method returns a parsed object only for non-error replies.
        doPostJson(request, conn);
        InputStreamReader in = new InputStreamReader(conn.getInputStream());
        Gson gson = new Gson();
        Object obj = gson.fromJson(in, targetClass);
        in.close();
        return obj;
    }

    private static void doPostJson(JsonRequest request, HttpURLConnection conn) throws IOException {
        // Method and headers are set before connect(), and the JSON body is written afterwards as
        // UTF-8.
        conn.setRequestMethod("POST");
        setConnectionsParams(conn);
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        conn.connect();

        DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
        wr.write(request.getJson().getBytes(CHARSET_NAME));
        wr.flush();
        wr.close();
    }

    private static Response postHttp(Request r) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) r.getUrl().openConnection();
        // These 2000 ms values are replaced in postResponse by setConnectionsParams, so form POSTs
        // use the configurable timeouts.
        conn.setReadTimeout(2000);
        conn.setConnectTimeout(2000);
        return postResponse(r, conn);
    }

    private static Response postResponse(Request r, HttpURLConnection conn) throws IOException {
        conn.setRequestMethod("POST");
        setConnectionsParams(conn);
        // Opening the output stream already connects, so the explicit connect() below has no
        // further effect.
        DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
        wr.write(getQuery(r.getParams()).getBytes(CHARSET_NAME));
        wr.flush();
        wr.close();

        conn.connect();
        // Reading the code first sends the request; for error statuses getInputStream then throws,
        // so a Response is built only when the body can be read.
        Log.d("NorroVio", "Request " + r.getUrl() + " returned with code " + conn.getResponseCode());
        BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
        byte[] response = readStream(in);
        in.close();
        return new Response(conn.getResponseCode(), conn.getResponseMessage(), conn.getHeaderFields(), response, r);
    }

    private static Response postHttps(Request r) throws IOException {
        HttpsURLConnection conn = setHostnameVerifierAndGetConnection(r.getUrl());
        conn.setReadTimeout(2000);
        conn.setConnectTimeout(2000);
        return postResponse(r, conn);
    }

    /**
     * The request is taken from the outer r, not from the task parameters. An IOException becomes
     * a null response, and handleError gets that null or any non-200 Response; only status 200
     * reaches handleSuccess.
     */
    public static void asyncGet(final Request r, final RequestCallback callback) {
        AsyncTask<Request, Void, Response> asyncTask = new AsyncTask<Request, Void, Response>() {
            @Override
            protected Response doInBackground(Request... params) {
                try {
                    return AmNetUtils.get(r);
                } catch (IOException e) {
                    Log.d("NorroVio", "Failed to send get request " + e.getMessage());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Response response) {
                if (response == null || response.status != HttpURLConnection.HTTP_OK) {
                    callback.handleError(response);
                } else {
                    callback.handleSuccess(response);
                }
            }
        };
        asyncTask.executeOnExecutor(AmExecutor.Wrapper.executor);
    }

    public static Response get(Request r) throws IOException {
        if (r.isSecure()) {
            return getHttps(r);
        } else {
            return getHttp(r);
        }
    }

    private static Response getHttps(Request r) throws IOException {
        HttpsURLConnection conn = setHostnameVerifierAndGetConnection(prepareRequestURL(r));
        conn.setReadTimeout(2000);
        conn.setConnectTimeout(2000);
        return getResponse(r, conn);
    }

    /**
     * The default verifier is fetched each time a host is checked, so a later change to the
     * process default applies to this connection.
     */
    private static HttpsURLConnection setHostnameVerifierAndGetConnection(URL url) throws IOException {
        final HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        // The session is checked against the requested host
        conn.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                HostnameVerifier hv =
                        HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        });
        return conn;
    }

    private static Response getHttp(Request r) throws IOException {
        // GET timeouts are fixed at 2000 ms because getResponse does not call
        // setConnectionsParams.
        HttpURLConnection conn = (HttpURLConnection) prepareRequestURL(r).openConnection();
        conn.setReadTimeout(2000);
        conn.setConnectTimeout(2000);
        return getResponse(r, conn);
    }

    private static URL prepareRequestURL(Request r) throws MalformedURLException, UnsupportedEncodingException {
        String address = r.getUrl().toString() + "?";
        address += getQuery(r.getParams());
        Log.d("NorroVio", address);
        return new URL(address);
    }

    private static Response getResponse(Request r, HttpURLConnection conn) throws IOException {
        // No output is enabled, and getResponseCode sends the request.
        conn.setRequestMethod("GET");
        Log.d("NorroVio", "Request " + r.getUrl() + " returned with code " + conn.getResponseCode());
        BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
        byte[] response = readStream(in);
        in.close();
        return new Response(conn.getResponseCode(), conn.getResponseMessage(), conn.getHeaderFields(), response, r);
    }

    private static void setConnectionsParams(URLConnection conn) {
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setConnectTimeout(CONNECTION_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
    }

    /**
     * Pairs are form-encoded as UTF-8, and a null value becomes an empty value ("a="). A pair with
     * a null name writes nothing but still adds its separator: (a,1),(null,2),(b,3) gives
     * "a=1&&b=3".
     */
    private static String getQuery(List<Pair> pairs) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Pair pair : pairs) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            if (pair.getName() != null) {
                result.append(URLEncoder.encode(pair.getName(), CHARSET_NAME));
                result.append("=");
                result.append(URLEncoder.encode(pair.getValue() != null ? pair.getValue() : "", CHARSET_NAME));
            }
        }

        return result.toString();
    }

    /**
     * Copies the stream in 1024-byte chunks until end of stream and blocks until then; the caller
     * closes the stream.
     */
    public static byte[] readStream(InputStream is) throws IOException {
        byte[] arr = new byte[1024];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024);
        int i;
        while ((i = is.read(arr)) != -1) {
            buffer.write(arr, 0, i);

        }
        return buffer.toByteArray();
    }

    /**
     * Returns null when the URL is malformed, so callers must check before use.
     */
    public static Request createRequest(String url, String address, Request.RequestType type, List<Pair> params) {
        try {
            return new Request(url, address, null, type, params);
        } catch (MalformedURLException e) {
            Log.d("NorroVio", "Can't create request", e);
            return null;
        }
    }

    /**
     * Affects every later POST in the process, including POSTs already in progress on other
     * threads that have not yet applied their timeouts.
     */
    public static void setConnectionTimeout(int timeout) {
        CONNECTION_TIMEOUT = timeout;
    }

    public  static void setReadTimeout(int timeout) {
        READ_TIMEOUT = timeout;
    }

    public static int getConnectionTimeout() {
        return CONNECTION_TIMEOUT;
    }
    public static int getReadTimeout() {
        return READ_TIMEOUT;
    }

}
