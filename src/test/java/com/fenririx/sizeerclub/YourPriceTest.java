/*
 * Covers the product price screen reached from the drawer's scanner. The static helpers prepare a
 * phone with Bluetooth LE and granted permissions, log in, and feed a code to the scanner's
 * preview. They wait for the product layout, flatten shown texts, answer permission requests and
 * read dialog messages. The tests check prices, sizes and the colour and similar tiles, kids'
 * sizes and the flow when not logged in. They also check the permission order and an unknown code.
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenririx.sizeerclub.activities.CardActivity;
import com.fenririx.sizeerclub.activities.YourPriceActivity;
import com.fenririx.sizeerclub.activities.YourPriceScannerActivity;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.views.OtherColorProductView;
import com.fenririx.sizeerclub.views.SimillaryProductView;
import com.tellybug.talent.poland.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class YourPriceTest extends AppTest {

    /** Logs in through the drawer's login screen with Anna's card and phone. */
    static Activity logIn(Activity main) {
        // Uses the inherited three-argument logIn on the screen opened by the club menu item. A
        // successful login must land on CardActivity.
        Activity card = logIn(open(main, R.id.hamburger_sizeer_club), "2900100000000013", "501234567");
        assertEquals(CardActivity.class, card.getClass());
        return card;
    }

    /** The app starts on a phone with Bluetooth on, where the user allowed location and camera. */
    static Activity start() {
        // Granted before the app starts, so the app finds these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Bluetooth LE is reported as present and the default adapter is switched on before start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        return startApp();
    }

    /** In shop 1021 (the nearest beacon's major), the drawer's scanner reads the code. */
    static YourPriceActivity scan(Activity from, String code) {
        // The scanner is opened from the drawer's your-price item of whichever screen is given.
        return read(open(from, R.id.hamburger_your_price), code);
    }

    /** The camera preview gives a frame that carries the code. */
    static YourPriceActivity read(Activity scanner, String code) {
        // The shop code is set before the frame is fed, so it is already in place while the scan
        // is handled.
        SizeerClubApplication.set_lastShopCode("1021");
        ViewGroup frame = scanner.findViewById(R.id.your_price_scanner);
        ((ZBarScannerView) frame.getChildAt(0)).onPreviewFrame(code.getBytes(), null);
        return follow(scanner, 5000);
    }

    static boolean shown(Activity product) {
        // Waits up to 20 seconds and yields false if the product layout never becomes visible.
        return await(() -> product.findViewById(R.id.your_price_product_layout).getVisibility() == View.VISIBLE, 20000);
    }

    /** The texts shown inside a view, in order. */
    static List<String> texts(View v) {
        // Walks the view tree depth first. A view's own text comes before its children's, and
        // children go in index order.
        List<String> all = new ArrayList<>();
        if (v instanceof TextView) all.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return all;
    }

    /** The permission request that the activity started is answered with "allow". */
    static void allow(Activity from, String permission) {
        Activity ask = follow(from, 5000);
        // Only the first requested permission is checked, so each request is expected to ask for
        // one permission.
        assertEquals(permission, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The result reuses the request code of the last request and reports the one permission as
        // granted.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, new String[] {permission},
                new int[] {PackageManager.PERMISSION_GRANTED});
    }

    static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Null when the latest dialog has no standard message view.
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void aScannedCodeShowsPricesSizesStockAndTilesThatOpenTheirOwnProducts() {
        YourPriceActivity product = scan(logIn(start()), "5901234000017");
        assertTrue(shown(product));
        assertEquals("Nike Air Max 90", text(product, R.id.your_price_name));
        assertEquals("Kod produktu: AM90-BLK", text(product, R.id.your_price_vendor_code));
        // The discount price field holds the regular 549,99 and the price field the reduced one:
        // 549.99 × 0.9 = 494.991, shown as 494,99.
        assertEquals("549,99", text(product, R.id.your_price_discount_price));
        assertEquals("494,99", text(product, R.id.your_price_price));
        assertEquals("Cena z rabatem 10%:", text(product, R.id.your_price_discount_value));
        // Sizes in the shop's stock, while the next line lists sizes available online.
        assertEquals("[41, 43, 44]", texts(product.findViewById(R.id.your_price_sizez_layout)).toString());
        assertEquals("[40, 41, 42, 43, 44, 45]", texts(product.findViewById(R.id.your_price_online_sizez_layout)).toString());
        assertEquals("[adidas Ultraboost 22, Puma RS-X, adidas Superstar]", texts(product.findViewById(R.id.your_price_simillary_products)).toString());
        ViewGroup colors = product.findViewById(R.id.your_price_other_colors);
        // Exactly one other colour tile. Clicking its first child opens the white variant.
        assertEquals(1, colors.getChildCount());
        ((ViewGroup) colors.getChildAt(0)).getChildAt(0).performClick();
        YourPriceActivity white = (YourPriceActivity) follow(product, 5000);
        assertTrue(shown(white));
        assertEquals("Kod produktu: AM90-WHT", text(white, R.id.your_price_vendor_code));
        assertEquals("[42]", texts(white.findViewById(R.id.your_price_sizez_layout)).toString());
        ViewGroup similar = white.findViewById(R.id.your_price_simillary_products);
        ((ViewGroup) similar.getChildAt(0)).getChildAt(1).performClick();
        YourPriceActivity puma = (YourPriceActivity) follow(white, 5000);
        assertTrue(shown(puma));
        assertEquals("Puma RS-X", text(puma, R.id.your_price_name));
    }

    @Test
    public void kidsSizesOfABrandAreShownInItsOwnOrder() {
        YourPriceActivity product = scan(logIn(start()), "5901234000505");
        assertTrue(shown(product));
        // The kids' sizes keep the brand's own order: 26.5 before 27.
        assertEquals("[26.5, 27]", texts(product.findViewById(R.id.your_price_sizez_layout)).toString());
    }

    @Test
    public void notLoggedInTheMenuAsksToLogInThenLocationAndCameraAreAskedAndAnUnknownCodeIsNotFound() {
        Activity main = start();
        // Not logged in, your-price shows the enter message and favorites asks to log in.
        click(main, R.id.hamburger_your_price);
        assertEquals(main.getString(R.string.your_price_enter_message), dialogMessage());
        click(main, R.id.hamburger_favorites);
        assertEquals(main.getString(R.string.must_be_loged), dialogMessage());
        Activity card = logIn(main);
        // Denied after login, so the next your-price click must request them again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(card, R.id.hamburger_your_price);
        // Location is asked before camera, and each allow call checks the request it answers.
        allow(card, Manifest.permission.ACCESS_COARSE_LOCATION);
        allow(card, Manifest.permission.CAMERA);
        // The activity started after the camera grant is the scanner, fed a code that has no
        // product.
        YourPriceActivity product = read(follow(card, 5000), "5909999999999");
        // The not-found dialog may appear only after the lookup, so the test waits up to 20
        // seconds.
        assertTrue(await(() -> main.getString(R.string.product_not_found).equals(dialogMessage()), 20000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog goes back to the scanner.
        assertEquals(YourPriceScannerActivity.class, follow(product, 5000).getClass());
    }

    /** The tiles are also made as a layout makes them, before a product is given. */
    @Test
    public void productTilesAreMadeWithoutAProduct() {
        // Built with a null attribute set and no product, as a layout would build them, and each
        // must already be clickable.
        assertTrue(new OtherColorProductView(RuntimeEnvironment.getApplication(), null).isClickable());
        assertTrue(new SimillaryProductView(RuntimeEnvironment.getApplication()).isClickable());
    }
}
