/*
 * Checks the drawer entries and detail screens that open web pages, documents, mail and social
 * links. Each test starts the app, clicks through `click`/`launch`/`open`, and inspects the
 * started Intent or the URL loaded into the web screen's WebView. One test removes the network to
 * check the offline toast.
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.fenririx.sizeerclub.activities.AboutActivity;
import com.fenririx.sizeerclub.activities.UpdateDataActivity;
import com.tellybug.talent.poland.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends AppTest {

    /**
     * Reads the last URL the web screen's WebView was asked to load, through its Robolectric
     * shadow.
     */
    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview_web_view)).getLastLoadedUrl();
    }

    @Test
    public void webEntriesOpenTheWebScreenOnTheirUrlAndAPdfLinkOpensOutside() {
        Activity main = startApp();
        // `entries` and `urls` are parallel arrays: index i pairs a drawer entry with its expected
        // page path, e.g. `hamburger_men` with "mezczyzni".
        int[] entries = {R.id.hamburger_women, R.id.hamburger_men, R.id.hamburger_accessories, R.id.hamburger_statute};
        String[] urls = {"kobiety", "mezczyzni", "akcesoria", "regulamin-sizeer-club"};
        Activity web = null;
        for (int i = 0; i < entries.length; i++) {
            // Every entry is clicked on the same main screen. `web` keeps the last launched web
            // screen (the statute one) for the PDF check.
            web = launch(click(main, entries[i]));
            assertEquals("https://www.shop.example/" + urls[i], loaded(web));
        }
        WebView view = web.findViewById(R.id.webview_web_view);
        // A true result means the WebView does not load the PDF itself. Instead, an ACTION_VIEW
        // Intent for the same URL is started, checked below.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.shop.example/cennik.pdf"));
        Intent pdf = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("https://www.shop.example/cennik.pdf", pdf.getDataString());
    }

    @Test
    public void withoutConnectionTheEntriesThatNeedItShowTheNoInternetMessage() {
        Activity main = startApp();
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.hamburger_stories, R.id.hamburger_women, R.id.hamburger_men, R.id.hamburger_accessories,
                R.id.hamburger_statute, R.id.hamburger_radio}) {
            // The toast is reset on each pass, so the latest toast belongs to this click and not
            // to an earlier entry.
            ShadowToast.reset();
            // A null Intent means the click started no screen.
            assertNull(click(main, id));
            assertEquals("Brak połączenia z internetem.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aboutShowsTheVersionReportsByMailOpensItsPageAndTheSocialLinks() {
        Activity main = startApp();
        AboutActivity about = launch(click(main, R.id.hamburger_about_app));
        assertEquals("1.0", text(about, R.id.about_app_version));

        Intent mail = click(about, R.id.about_report);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:mobile.support@mail.example", mail.getDataString());
        // The version shown on the screen, "1.0", also appears in the mail subject.
        assertEquals("SizeerApp Android (1.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals("https://www.facebook.example/sizeerclub", click(about, R.id.view_social_facebook).getDataString());
        assertEquals("https://www.youtube.example/sizeerclub", click(about, R.id.view_social_youtube).getDataString());

        assertEquals("https://www.shop.example/o-nas", loaded(launch(click(about, R.id.about_about))));
    }

    @Test
    public void regulationTextsOpenTheirDocumentsAPdfThroughTheViewer() {
        // The drawer's Sizeer Club entry leads to a screen whose register button opens
        // registration. A card number there lets the next button reach the data screen with the
        // regulations.
        Activity register = open(open(startApp(), R.id.hamburger_sizeer_club), R.id.login_register_button);
        type(register, R.id.register_card_number, "2900100000000062");
        UpdateDataActivity data = open(register, R.id.register_next_button);

        data.findViewById(R.id.regulation_1).findViewById(R.id.regulation_textView).performClick();
        Intent pdf = shadowOf(data).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The PDF's address is URL-encoded into the viewer's `url` query parameter: ":" becomes
        // %3A and "/" becomes %2F.
        assertEquals("http://docs.google.com/viewer?url=https%3A%2F%2Fupdate.clubapp.example%2Fdocs%2Fregulamin.pdf", pdf.getDataString());
        data.findViewById(R.id.regulation_2).findViewById(R.id.regulation_textView).performClick();
        // The second regulation is an HTML page and opens straight at its own URL, without the
        // viewer.
        assertEquals("https://update.clubapp.example/docs/rodo.html", shadowOf(data).getNextStartedActivity().getDataString());
    }
}
