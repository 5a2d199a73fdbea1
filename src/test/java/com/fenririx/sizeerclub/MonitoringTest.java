/*
 * Checks which events the monitoring library sends to its test server as screens open, a user logs
 * in, or the server setting is missing. The `events` helper pulls the server's recorded requests
 * and flattens each one into a "kind name properties" string, so each test can compare plain
 * strings. Sending is asynchronous, so each test polls with `await` before reading the list.
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenririx.sizeerclub.activities.LoginActivity;
import com.fenririx.sizeerclub.activities.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellybug.talent.poland.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The monitoring library (com.norrovio) as the monitor.norrovio.example replacement server receives its events. */
public class MonitoringTest extends AppTest {

    /** The events the server received, as "kind name properties", filtered by kind. */
    private static List<String> events(String kinds) {
        // Each recorded request carries the event as a JSON string under "body", so it is parsed a
        // second time. `kinds` is a regex that `String.matches` tests against the whole kind:
        // "started|ended" keeps "started" but would drop "restarted".
        List<String> list = new ArrayList<>();
        for (JsonElement record : new JsonParser().parse(server("GET", "http://monitor.norrovio.example/_recorded")).getAsJsonArray()) {
            JsonObject event = new JsonParser().parse(record.getAsJsonObject().get("body").getAsString()).getAsJsonObject();
            String kind = event.get("kind").getAsString();
            if (kind.matches(kinds))
                list.add(kind + " " + (event.get("name") == null ? "" : event.get("name").getAsString()) + " " + event.get("properties"));
        }
        return list;
    }

    @Test
    public void openingMainThenLoginSendsTheirStartAndEndEvents() {
        Activity main = startApp();
        Intent next = click(main, R.id.main_login_banner);
        // Main is paused before the login screen is launched, as on a real screen switch. The
        // expected order puts "ended home" before "started ekranLogowania".
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        Activity login = launch(next);
        assertEquals(LoginActivity.class, login.getClass());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login);
        // This polls for up to 10 s for all four events. The exact list compared next then also
        // checks their order and that nothing extra arrived.
        await(() -> events("started|ended").size() >= 4, 10000);
        assertEquals(List.of("started home {}", "ended home {}", "started ekranLogowania {}", "ended ekranLogowania {}"),
                events("started|ended"));
    }

    @Test
    public void loggingInSendsTheUserPropertiesAndEmail() {
        startApp();
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        logIn(login, "2900100000000013", "anna.kowalska@mail.example");
        // The test waits both for the two events and for the login screen to finish, so the login
        // has completed before the events are read.
        assertTrue(await(() -> events("email|user_properties").size() >= 2 && login.isFinishing(), 20000));
        List<String> sent = events("email|user_properties");
        assertTrue(sent.toString(), sent.contains("email  {\"email\":\"anna.kowalska@mail.example\"}"));
        assertTrue(sent.toString(), sent.contains("user_properties  {\"language\":\"pl\"}"));
    }

    @Test
    public void withoutTheServerPropertyTheStartLogsTheFailureAndGoesOn() {
        // Removing the "com.norrovio.server" meta-data from the installed package info means the
        // library starts without its server setting.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData.remove("com.norrovio.server");
        Activity main = startApp();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(ShadowLog.getLogsForTag("NorroVio").stream().anyMatch(l -> l.msg.startsWith("Couldn't initialize norrovio")
                && l.throwable.getMessage().contains("com.norrovio.server")));
        // The condition is never true, so this simply waits the full second. Any late event gets
        // time to reach the server before the empty list is asserted.
        await(() -> false, 1000);
        assertEquals(List.of(), events(".*"));
    }
}
