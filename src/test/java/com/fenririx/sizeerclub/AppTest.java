package com.fenririx.sizeerclub;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import com.fenririx.sizeerclub.activities.SplashActivity;
import com.fenririx.sizeerclub.services.UpdateService;
import com.tellybug.talent.poland.R;

/** Base of the job tests: the replacement servers run, and the app is driven as Android drives it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Starts the replacement servers (stubs/server) in their own JVM, unless they already answer. */
    @BeforeClass
    public static synchronized void startServers() throws Exception {
        if (answers()) return;
        String java = System.getProperty("java.home") + "/bin/java";
        Process server = new ProcessBuilder(java, "-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file"),
                "-Dstubs.server.tls=" + System.getProperty("stubs.server.tls"),
                "-cp", System.getProperty("java.class.path"), "stubs.server.StubServer").inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 30000;
        while (!answers() && server.isAlive() && System.currentTimeMillis() < end) Thread.sleep(100);
        if (!answers()) throw new IllegalStateException("the replacement servers did not start");
    }

    /** A request to a replacement server (e.g. its /_recorded, /_sms or /_reset), answered as text. */
    public static String server(String method, String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setRequestMethod(method);
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops the replacement servers' state and records, so that a test starts from their data. */
    public static void resetServers() {
        server("POST", "http://catalog.storeapi.example/_reset");
    }

    private static boolean answers() {
        try (java.net.Socket socket = new java.net.Socket()) {
            socket.connect(new java.net.InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Each test starts from the servers' data, with the services that the screens bind. */
    @Before
    public void setUpHost() {
        resetServers();
        bindable(UpdateService.class);
    }

    /** Lets this test's background tasks end, so that none of them writes into the next test's app. */
    @After
    public void drainBackgroundTasks() throws InterruptedException {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(60, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The host's part of binding: Android creates the service and hands its binder to whoever binds it. */
    public static <T extends Service> T bindable(Class<T> type) {
        T service = Robolectric.buildService(type).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
        return service;
    }

    /** Runs the main looper, letting background work go on, until the condition holds or the time is up. */
    public static boolean await(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the activity to start another one, then launches it. */
    public static <T extends Activity> T follow(Activity from, long timeoutMs) {
        final Intent[] next = new Intent[1];
        if (!await(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null, timeoutMs)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return launch(next[0]);
    }

    /** The program's start: the Application is created by the host, then the launcher activity, which hands over. */
    public static Activity startApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return follow(splash, 20000);
    }

    /** Taps the view once the screen is idle and lets the main looper run; the activity the tap started, if any. */
    public static Intent click(Activity on, int id) {
        idle(on);
        Shadows.shadowOf(on).clearNextStartedActivities();
        on.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(on).peekNextStartedActivity();
    }

    /** Taps the view and follows to the screen it opens, once that screen is idle. */
    public static <T extends Activity> T open(Activity on, int id) {
        click(on, id);
        return idle(follow(on, 60000));
    }

    /** Waits while the screen's progress overlay (which takes the taps) shows. */
    public static <T extends Activity> T idle(T on) {
        View busy = on.findViewById(R.id.base_activity_progress);
        await(() -> busy == null || busy.getVisibility() != View.VISIBLE, 60000);
        return on;
    }

    public static void type(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    public static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Types the pair (or keeps the prefilled one), taps log in and follows to the next screen. */
    public static Activity logIn(Activity login, String card, String phoneOrEmail) {
        if (card != null) {
            type(login, R.id.login_card_number, card);
            type(login, R.id.login_telephone_email, phoneOrEmail);
        }
        click(login, R.id.login_login_button);
        return idle(follow(login, 60000)); // the login task waits for the first content download (serial AsyncTasks)
    }
}
