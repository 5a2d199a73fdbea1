/*
 * Checks that the region service's enter and exit notifications carry the logged-in user's name,
 * the shop's name and the discount. The test starts the app and waits until the content download
 * has stored the push messages and the shop names. It then logs in with a known card and sets the
 * last shop code by hand. Finally it calls the service's region callbacks directly and reads the
 * text of the notification each callback posts.
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.helpers.DbHelper;
import com.fenririx.sizeerclub.services.SizeerService;
import com.tellybug.talent.poland.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 11: the server's area messages on entering and leaving a region, personalised when logged in. */
public class AreaMessageTest extends AppTest {

    /**
     * Reads the text of the notification posted under id 54921548; if none was posted, n is null
     * and the test fails with a NullPointerException.
     */
    private static String shown(Context context) {
        Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(54921548);
        return n.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void loggedInUserGetsTheStoreMessagesWithNameDiscountAndShop() {
        Activity main = startApp();
        // The expected texts hold the shop's name, so the test waits up to 30 s for the three
        // stored push messages and for shop 1021's name.
        assertTrue(await(() -> DbHelper.getPushMessages().size() == 3 && "Sizeer Arkadia".equals(DbHelper.getShopName("1021")), 30000));
        logIn(open(main, R.id.main_login_banner), "2900100000000013", "501234567");
        assertTrue(CardHelper.isLogged());
        SizeerClubApplication.set_lastShopCode("1021"); // as the nearest beacon of shop 1021 sets it

        // A fresh service, built after the login, so it reads the logged-in card and the shop code
        // set just above.
        SizeerService service = Robolectric.buildService(SizeerService.class).create().get();
        service.didEnterRegion(SizeerService.REGION);
        assertEquals("Cześć Anna! W salonie Sizeer Arkadia Twój rabat to 10%.", shown(service));
        service.didExitRegion(SizeerService.REGION);
        assertEquals("Anna, dziękujemy za wizytę w Sizeer Arkadia!", shown(service));
    }
}
