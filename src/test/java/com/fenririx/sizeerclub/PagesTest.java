package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenririx.sizeerclub.activities.AboutActivity;
import com.fenririx.sizeerclub.activities.UpdateDataActivity;
import com.tellybug.talent.poland.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends AppTest {

    /** The main screen, as startApp gives it, with its location permission request (made at its creation) taken off the started ones. */
    private static Activity main() {
        Activity main = startApp();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** Taps the view and lets the main looper run (ButterKnife takes a tap per frame); the activity it started, if any. */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview_web_view)).getLastLoadedUrl();
    }

    @Test
    public void webEntriesOpenTheWebScreenOnTheirUrlAndAPdfLinkOpensOutside() {
        Activity main = main();
        int[] entries = {R.id.hamburger_women, R.id.hamburger_men, R.id.hamburger_accessories, R.id.hamburger_statute};
        String[] urls = {"kobiety", "mezczyzni", "akcesoria", "regulamin-sizeer-club"};
        Activity web = null;
        for (int i = 0; i < entries.length; i++) {
            web = launch(click(main, entries[i]));
            assertEquals("https://www.shop.example/" + urls[i], loaded(web));
        }
        WebView view = web.findViewById(R.id.webview_web_view);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.shop.example/cennik.pdf"));
        Intent pdf = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("https://www.shop.example/cennik.pdf", pdf.getDataString());
    }

    @Test
    public void withoutConnectionTheEntriesThatNeedItShowTheNoInternetMessage() {
        Activity main = main();
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.hamburger_stories, R.id.hamburger_women, R.id.hamburger_men, R.id.hamburger_accessories,
                R.id.hamburger_statute, R.id.hamburger_radio}) {
            ShadowToast.reset();
            assertNull(click(main, id));
            assertEquals("Brak połączenia z internetem.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aboutShowsTheVersionReportsByMailOpensItsPageAndTheSocialLinks() {
        Activity main = main();
        AboutActivity about = launch(click(main, R.id.hamburger_about_app));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_app_version)).getText().toString());

        Intent mail = click(about, R.id.about_report);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:mobile.support@mail.example", mail.getDataString());
        assertEquals("SizeerApp Android (1.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals("https://www.facebook.example/sizeerclub", click(about, R.id.view_social_facebook).getDataString());
        assertEquals("https://www.youtube.example/sizeerclub", click(about, R.id.view_social_youtube).getDataString());

        assertEquals("https://www.shop.example/o-nas", loaded(launch(click(about, R.id.about_about))));
    }

    @Test
    public void regulationTextsOpenTheirDocumentsAPdfThroughTheViewer() {
        resetServers();
        Activity main = main();
        Activity register = launch(click(launch(click(main, R.id.hamburger_sizeer_club)), R.id.login_register_button));
        await(() -> register.findViewById(R.id.base_activity_progress).getVisibility() == View.GONE, 60000);   // its first answer
        ((EditText) register.findViewById(R.id.register_card_number)).setText("2900100000000062");
        register.findViewById(R.id.register_next_button).performClick();
        UpdateDataActivity data = follow(register, 60000);
        await(() -> data.findViewById(R.id.base_activity_progress).getVisibility() == View.GONE, 60000);   // its regulations

        data.findViewById(R.id.regulation_1).findViewById(R.id.regulation_textView).performClick();
        Intent pdf = shadowOf(data).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("http://docs.google.com/viewer?url=https://update.clubapp.example/docs/regulamin.pdf", pdf.getDataString());
        data.findViewById(R.id.regulation_2).findViewById(R.id.regulation_textView).performClick();
        assertEquals("https://update.clubapp.example/docs/rodo.html", shadowOf(data).getNextStartedActivity().getDataString());
    }
}
