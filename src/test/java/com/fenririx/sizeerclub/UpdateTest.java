/*
 * Checks the content update from the app's start. The first start must show the success toast, and
 * the fake shop-app server's log must show get_update and ack_update under one key. Every stored
 * frame content must then have a local file. A frame is then added to story 201 on the server, and
 * a second start must download its file between acknowledgements and show it.
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.fenririx.sizeerclub.activities.MainActivity;
import com.fenririx.sizeerclub.activities.SplashActivity;
import com.fenririx.sizeerclub.dbmodels.FrameContent;
import com.fenririx.sizeerclub.helpers.DbHelper;
import com.tellybug.talent.poland.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job 10: the content update (check, slot, download, acknowledge) at the first start and at the next. */
public class UpdateTest extends AppTest {

    /** The start from the launcher, keeping the main screen's controller to close it as the system would. */
    private static ActivityController<MainActivity> start() {
        // Started the way the launcher would, from the splash; the splash's next intent is awaited
        // for up to 20 seconds.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(await(() -> shadowOf(splash).peekNextStartedActivity() != null, 20000));
        // The main screen is built from the exact intent the splash started, so any extras it
        // carries are kept.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    @Test
    public void firstStartDownloadsEveryContentUnderTheSlotKeyAndTheNextStartFetchesAChangedStory() throws Exception {
        ActivityController<MainActivity> first = start();
        // One tile in the second brand's pager shows that the download has finished.
        assertTrue(await(() -> StoriesTest.pages(first.get(), R.id.main_nike_pager) == 1, 30000));
        assertEquals(first.get().getString(R.string.update_successful), ShadowToast.getTextOfLatestToast());
        String shopApp = server("GET", "https://update.shop-app.example/_recorded");
        // Captures the uk value sent with get_update.php; did may be any text without '&'.
        Matcher key = Pattern.compile("get_update.php\",\"query\":\"did=[^&]*&uk=(\\w+)&").matcher(shopApp);
        assertTrue(key.find());
        // matches needs the whole log to fit. The ack_update query must carry the same key and end
        // right after it.
        assertTrue(shopApp.matches(".*ack_update.php\",\"query\":\"did=[^&]*&uk=" + key.group(1) + "\".*"));
        List<FrameContent> contents = DbHelper.getAllFrameContents();
        // Exactly 17 frame contents are expected, and each must point to an existing local file.
        assertEquals(17, contents.size());
        for (FrameContent c : contents)
            assertTrue(new File(c.getContentLocal()).isFile());

        // The first main screen goes through pause, stop and destroy in the system's order before
        // the next start.
        first.pause().stop().destroy();
        // The new frame (id 2015, order 5, one content backstage.png) is sent URL-encoded as the
        // frame parameter.
        server("POST", "https://update.shop-app.example/_frame?story=201&frame=" + URLEncoder.encode("{\"frame_id\":\"2015\","
                + "\"frame_type\":\"2\",\"frame_order\":\"5\",\"dest_url\":\"\",\"content\":[{\"frame_content_id\":\"20151\",\"title\":\"\",\"file\":\"backstage.png\"}]}", "UTF-8"));
        MainActivity main = (MainActivity) startApp();
        // The log must show an ack_update, then a request for /content/backstage.png, then another
        // ack_update, in that order.
        assertTrue(await(() -> server("GET", "https://update.shop-app.example/_recorded").matches(".*ack_update.*/content/backstage.png.*ack_update.*"), 30000));
        // Story 201 now shows four frame views, counting the new one.
        assertEquals(4, StoriesTest.shownStory(open(main, R.id.hamburger_sneaker)).getChildCount()); // 201 with the new frame
    }
}
