/*
 * Drives the login flows against the replacement servers: an empty card or a wrong pair is
 * refused, and the scanner fills the card number. A known pair opens the card screen, and log out
 * brings the banner back. A card whose account lacks a regulation goes through update data, and a
 * new card registers with the SMS code and the email link. Messages are checked in the alert view
 * or in shown dialogs, and server-side effects are read back through the club server's _recorded,
 * _sms and _email paths.
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenririx.sizeerclub.activities.CardActivity;
import com.fenririx.sizeerclub.activities.LoginActivity;
import com.fenririx.sizeerclub.activities.MainActivity;
import com.fenririx.sizeerclub.activities.ScannerActivity;
import com.fenririx.sizeerclub.activities.TelephoneVerificationActivity;
import com.fenririx.sizeerclub.activities.UpdateDataActivity;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tellybug.talent.poland.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 4-8: log in (typed or scanned card), the card screen, log out, register, verify the phone, update data. */
public class LoginTest extends AppTest {

    /**
     * From their use below: a card with an account, a card whose account needs a regulation
     * accepted, and an unregistered card.
     */
    private static final String ANNA = "2900100000000013", EWA = "2900100000000039", NEW = "2900100000000062";
    /**
     * Base of the club server; the tests append the stub server's _recorded, _sms and _email paths
     * to it.
     */
    private static final String CLUB = "https://update.clubapp.example/";

    @Test
    public void emptyCardOrWrongPairIsRefused() {
        Activity login = open(startApp(), R.id.main_login_banner);
        // Only the phone/email field is filled; the empty card number brings up the alert checked
        // below.
        type(login, R.id.login_telephone_email, "anna.kowalska@mail.example");
        click(login, R.id.login_login_button);
        // The alert view is found by its tag; its second child holds the message text.
        View alert = login.getWindow().getDecorView().findViewWithTag("com.tapadoo.alerter.Alert");
        assertEquals(login.getString(R.string.enter_card_number), ((TextView) ((ViewGroup) alert).getChildAt(1)).getText());
        type(login, R.id.login_card_number, ANNA);
        type(login, R.id.login_telephone_email, "piotr.nowak@mail.example");
        click(login, R.id.login_login_button);
        // The card exists but the email does not match it, so a dialog refuses the login and no
        // one is logged in.
        assertTrue(shows(login.getString(R.string.incorrect_login)));
        assertFalse(CardHelper.isLogged());
    }

    @Test
    public void scannedCardNumberFillsTheLoginForm() {
        Activity main = startApp();
        Activity login = open(main, R.id.hamburger_sizeer_club);
        // The camera permission is granted before the tap so that the scanner screen opens.
        shadowOf(login.getApplication()).grantPermissions("android.permission.CAMERA");
        click(login, R.id.login_camera);
        // Login starts the scanner for a result; the test launches that screen itself.
        Intent scan = shadowOf(login).getNextStartedActivityForResult().intent;
        ScannerActivity scanner = launch(scan);
        View camera = ((ViewGroup) scanner.findViewById(R.id.scanner_scanner)).getChildAt(0);
        // The "mCameraWrapper" field is private, so it is read by reflection; the test waits for
        // it to be set.
        assertTrue(await(() -> ReflectionHelpers.getField(camera, "mCameraWrapper") != null, 5000));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(scanner); // the user switches apps and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(scanner);
        // After a pause and a resume, the field must be set again.
        assertTrue(await(() -> ReflectionHelpers.getField(camera, "mCameraWrapper") != null, 5000));
        // Hands the scanner a decoded CODE_128 result holding the card number.
        scanner.handleResult(new Result(ANNA, null, null, BarcodeFormat.CODE_128));
        // Delivers the scanner's result code and intent back to login, as the system would on
        // finish.
        shadowOf(login).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(ANNA, text(login, R.id.login_card_number));
    }

    @Test
    public void knownPairOpensTheCardWithDiscountAndHistoryAndLogOutBringsBackTheBanner() {
        Activity main = startApp();
        Activity card = logIn(open(main, R.id.main_login_banner), ANNA, "501234567");
        assertEquals(CardActivity.class, card.getClass());
        assertEquals(ANNA, text(card, R.id.card_number));
        assertEquals("Witaj, Anna!", text(card, R.id.card_name));
        // Compares the resource id that the discount drawable was created from.
        assertEquals(R.drawable.discount_10, shadowOf(((ImageView) card.findViewById(R.id.card_discount_value)).getDrawable()).getCreatedFromResId());
        assertEquals("Rabat ważny do 18/04/2025", text(card, R.id.card_discount_date));
        ListView history = card.findViewById(R.id.card_history_list);
        // Three sales are listed; the first row's view is built straight from the adapter.
        assertEquals(3, history.getCount());
        assertEquals("Sizeer Arkadia: adidas Superstar – 359,99 zł", text(history.getAdapter().getView(0, null, history), R.id.sale_description));
        // Resuming the main screen while logged in shows the discount layout.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_discount_layout).getVisibility());
        startApp(); // the next launch, logged in, asks for the area messages of the logged-in user
        // The recorded requests must include get_area_message with this card in the query; the
        // regex allows other query parameters before scc.
        assertTrue(await(() -> server("GET", CLUB + "_recorded").matches(".*get_area_message.php\",\"query\":\"[^\"]*scc=" + ANNA + ".*"), 15000));

        Intent front = click(card, R.id.card_logout_button); // brings the running main screen to the front
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        // After log out, resuming the main screen shows the banner again and hides the discount.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_login_banner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_discount_layout).getVisibility());
    }

    @Test
    public void newRegulationIsAcceptedThroughUpdateDataThenTheLoginWorks() {
        // Logging in with this card leads to update data, not to the card screen.
        Activity update = logIn(open(startApp(), R.id.main_login_banner), EWA, "503456789");
        assertEquals(UpdateDataActivity.class, update.getClass());
        assertEquals("Ewa", text(update, R.id.register_first_name));
        tick(update, R.id.regulation_2);
        // Update's next button opens a screen, which in turn starts login, hence two follows.
        Activity login = follow(open(update, R.id.update_next_button), 20000);
        assertTrue(shows(login.getString(R.string.register_done)));
        // With a null card, logIn keeps the prefilled pair and just taps log in.
        assertEquals(CardActivity.class, logIn(login, null, null).getClass());
        // %2C is a URL-encoded comma, so the form must have asked to accept regulations 11 and 12.
        assertTrue(server("GET", CLUB + "_recorded").contains("regs_to_accept=11%2C12"));
    }

    @Test
    public void newCardRegistersWithTheSmsCodeTheServerSent() {
        Activity register = open(open(startApp(), R.id.main_login_banner), R.id.login_register_button);
        type(register, R.id.register_card_number, NEW);
        Activity data = open(register, R.id.register_next_button);
        type(data, R.id.register_first_name, "Jan");
        type(data, R.id.register_second_name, "Kos");
        type(data, R.id.update_email, "jan.kos@mail.example");
        type(data, R.id.update_telephone, "505111222");
        tick(data, R.id.regulation_1);
        tick(data, R.id.regulation_2);
        TelephoneVerificationActivity phone = open(data, R.id.update_next_button);
        // Chooses a code that differs from the server's (1111 when the server sent 0000, otherwise
        // 0000), so this first try is refused.
        type(phone, R.id.verification_sms_code, "0000".equals(smsCode()) ? "1111" : "0000");
        click(phone, R.id.update_next_button);
        assertTrue(shows(phone.getString(R.string.invalid_sms_code)));
        type(phone, R.id.verification_sms_code, smsCode());
        click(phone, R.id.update_next_button);
        assertTrue(shows(phone.getString(R.string.verified_link_send)));
        // The stub's email record for the new card; the regex takes its "link" value, and a GET on
        // that link acts as the user opening it.
        String mail = server("GET", CLUB + "_email?card=" + NEW);
        server("GET", mail.replaceAll(".*\"link\":\"([^\"]*)\".*", "$1"));
        // After verification, the next tap moves on to login, prefilled with the new card and
        // phone, without logging in.
        click(phone, R.id.update_next_button);
        Activity login = follow(phone, 20000);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(NEW, text(login, R.id.login_card_number));
        assertEquals("505111222", text(login, R.id.login_telephone_email));
        assertFalse(CardHelper.isLogged());
    }

    private static String smsCode() {
        // The regex keeps only the digits of the "sms_code" field in the stub's answer.
        return server("GET", CLUB + "_sms?card=" + NEW).replaceAll(".*\"sms_code\":\"(\\d+)\".*", "$1");
    }

    /**
     * Each regulation is an included layout with its own checkbox under the same id, so the lookup
     * starts from the regulation's view.
     */
    private static void tick(Activity on, int regulation) {
        ((CheckBox) on.findViewById(regulation).findViewById(R.id.regulation_checkBox)).setChecked(true);
    }

    /** Waits until a dialog shows the message. */
    private static boolean shows(String message) {
        // Only dialogs that are still showing and have a message view count; the wait lasts up to
        // 60 s.
        return await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(android.R.id.message) != null
                && message.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())), 60000);
    }
}
