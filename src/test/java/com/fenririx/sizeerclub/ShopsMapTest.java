/*
 * Drives the shop map end to end through the helpers inherited from AppTest. The test opens the
 * map from the drawer and waits for one pin per shop. It then answers the location request and
 * feeds a GPS fix, and checks that the camera centres between the user and the nearest shop. A
 * tapped pin must fill the shop panel, and its phone and route buttons must start dial and map
 * intents. Destroying the activity must leave no location listener registered.
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenririx.sizeerclub.activities.ShopsMapActivity;
import com.google.android.gms.maps.GoogleMap;
import com.tellybug.talent.poland.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

public class ShopsMapTest extends AppTest {

    @Test
    public void mapPinsEachShopZoomsToTheNearestAndAPinShowsItsShopWithCallAndRoute() {
        ShopsMapActivity map = open(startApp(), R.id.hamburger_stories);
        // The map fragment's own view is the container searched for pins; each pin counts as one
        // of its direct children.
        ViewGroup pins = (ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertTrue(await(() -> pins.getChildCount() == 4, 10000));   // the 4 published shops of chain 2
        Activity ask = follow(map, 5000);   // then it asks for the location, and the user allows it
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // List equality is order-sensitive, so the request must name fine location first and
        // coarse second.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(request.requestedPermissions));
        // Granted on the application before the callback runs, so a permission check made inside
        // onRequestPermissionsResult already sees both as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Both results are 0, which is PackageManager.PERMISSION_GRANTED.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});

        Location here = new Location(LocationManager.GPS_PROVIDER);   // at Kraków Główny: the Galeria Krakowska is nearest
        here.setLatitude(50.0680);
        here.setLongitude(19.9470);
        // The shadow delivers this fix to the listeners the activity registered after the grant.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Runs the work queued on the main thread by the fix, such as the camera move, before the
        // camera is read.
        ShadowLooper.idleMainLooper();
        // The GoogleMap is read from the activity's private field "_map" by reflection.
        GoogleMap googleMap = ReflectionHelpers.getField(map, "_map");
        // The expected target is the midpoint of user and shop: (50.0680 + 50.0677) / 2 =
        // 50.06785, within 1e-6.
        assertEquals((50.0680 + 50.0677) / 2, googleMap.getCameraPosition().target.latitude, 1e-6);
        // Same for longitude: (19.9470 + 19.9449) / 2 = 19.94595.
        assertEquals((19.9470 + 19.9449) / 2, googleMap.getCameraPosition().target.longitude, 1e-6);

        ArrayList<View> pin = new ArrayList<>();
        // The pin is matched by content description, case-insensitive containment of the text. If
        // nothing matches, get(0) throws.
        pins.findViewsWithText(pin, "ul. Pawia 5", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        pin.get(0).performClick();
        assertEquals(View.VISIBLE, map.findViewById(R.id.maps_shop_top_panel).getVisibility());
        assertEquals("Galeria Krakowska, poziom 1", text(map, R.id.map_place));
        assertEquals("ul. Pawia 5", text(map, R.id.map_address));
        assertEquals("Kraków", text(map, R.id.map_city));
        assertEquals("122345678", text(map, R.id.map_telephone));
        assertEquals("Pon.–pt.: 09:00-22:00", text(map, R.id.map_hours1));
        assertEquals("Niedziela: 10:00-21:00", text(map, R.id.map_hours3));

        map.findViewById(R.id.map_phone_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so the call for the route button
        // sees only the route intent.
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:122345678", dial.getDataString());
        map.findViewById(R.id.map_route_btn).performClick();
        // The destination is the shop's own coordinates, the same pair used in the midpoint above.
        assertEquals("http://maps.google.com/maps?daddr=50.0677,19.9449", shadowOf(map).getNextStartedActivity().getDataString());

        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(map); // left before the network fix came
        // Checked on the same LocationManager shadow that received the fix.
        assertTrue(shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
    }
}
