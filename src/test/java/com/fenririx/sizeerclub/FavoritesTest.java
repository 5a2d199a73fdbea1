/*
 * Covers favourites of scanned products: adding one from the product screen, its row in the
 * favourites list with both images and its texts, opening the product again from the row, and
 * removing it with a swipe. The second test checks that a product without a brand image can still
 * be added. Start, login, scan and the check that a product is shown come from YourPriceTest's
 * helpers.
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.sizeerclub.activities.YourPriceActivity;
import com.fenririx.sizeerclub.activities.YourPriceFavoritesActivity;
import com.fenririx.sizeerclub.helpers.YourPriceHelper;
import com.tellybug.talent.poland.R;

import org.junit.Test;

public class FavoritesTest extends AppTest {

    /**
     * An image counts as loaded once its drawable is a BitmapDrawable; a drawable of any other
     * class counts as not loaded.
     */
    static boolean image(View parent, int id) {
        return ((ImageView) parent.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    /** A finger drags the row to the right across the list. */
    static void swipe(RecyclerView list, View row) {
        // All events share down time t, and their event times step by 10 ms.
        long t = SystemClock.uptimeMillis();
        // The vertical middle of the row, kept for the whole drag so the gesture moves only
        // sideways.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves of 9% of the width each: for a width of 1000 the x values run 100, 190, … 910,
        // and the up event at t + 110 ends at the same 910.
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * list.getWidth() * 0.09f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10 + list.getWidth() * 0.9f, y, 0));
    }

    @Test
    public void aFavouriteIsListedWithItsImagesOpensItsProductAndASwipeRemovesIt() {
        YourPriceActivity product = YourPriceTest.scan(YourPriceTest.logIn(YourPriceTest.start()), "5901234000017");
        assertTrue(YourPriceTest.shown(product));
        // Waits up to 20 s for both the product image and the brand image to load before adding
        // the product.
        assertTrue(await(() -> image(product.getWindow().getDecorView(), R.id.your_price_image) && image(product.getWindow().getDecorView(), R.id.your_price_brand), 20000));
        // The tap adds the product, and the label switches to the remove text.
        product.findViewById(R.id.your_price_add_remove_favorities_layout).performClick();
        assertEquals("Usuń z ulubionych", text(product, R.id.your_price_add_remove_favorities_text));

        Activity list = open(product, R.id.hamburger_favorites);
        RecyclerView recycler = list.findViewById(R.id.your_price_favorites_recycler);
        // One row, with both of its images loaded.
        assertTrue(await(() -> recycler.getChildCount() == 1 && image(recycler.getChildAt(0), R.id.item_favorite_image)
                && image(recycler.getChildAt(0), R.id.item_favorite_brand), 20000));
        // The row's texts in view order; the empty entry is a text view with no text.
        assertEquals("[Nike Air Max 90, Kod produktu: AM90-BLK, , Twoja cena:, 494,99, Cena z rabatem 10%:, 549,99]",
                YourPriceTest.texts(recycler.getChildAt(0)).toString());
        recycler.getChildAt(0).performClick();
        // Tapping the row starts the product screen again, which follow then launches.
        YourPriceActivity again = (YourPriceActivity) follow(list, 5000);
        assertTrue(YourPriceTest.shown(again));
        assertEquals("Usuń z ulubionych", text(again, R.id.your_price_add_remove_favorities_text));

        // A second list, opened from the product screen, is the one the swipe acts on.
        YourPriceFavoritesActivity list2 = open(again, R.id.hamburger_favorites);
        RecyclerView recycler2 = list2.findViewById(R.id.your_price_favorites_recycler);
        assertTrue(await(() -> recycler2.getChildCount() == 1, 5000));
        swipe(recycler2, recycler2.getChildAt(0));
        // Once the last row is swiped away, the empty-list message shows and the helper holds no
        // favourites.
        assertTrue(await(() -> list2.findViewById(R.id.your_price_favorites_message).getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, YourPriceHelper.getFavorites().size());
    }

    @Test
    public void aProductWithoutABrandImageIsAddedToFavourites() {
        // This code's product has no brand image, yet adding it must still store one favourite.
        YourPriceActivity product = YourPriceTest.scan(YourPriceTest.logIn(YourPriceTest.start()), "5901234000505");
        assertTrue(YourPriceTest.shown(product));
        product.findViewById(R.id.your_price_add_remove_favorities_layout).performClick();
        assertEquals("Usuń z ulubionych", text(product, R.id.your_price_add_remove_favorities_text));
        assertEquals(1, YourPriceHelper.getFavorites().size());
    }
}
