/*
 * Keeps favourite YourPriceProduct rows in the RushORM database together with their images on
 * disk, keyed by the _productNo column, and maps numeric codes to letter codes. addToFavorites
 * writes the images before saving the row so that the row holds the new paths. removeFromFavorites
 * deletes the stored row and then the main image file it pointed to.
 */
package com.fenririx.sizeerclub.helpers;

import android.graphics.Bitmap;
import android.util.Log;

import co.uk.rushorm.core.RushSearch;

import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.dbmodels.YourPriceProduct;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;

public class YourPriceHelper {
    /**
     * Lookup table for numberToCountryCode, filled once in the static block and only read
     * afterwards.
     */
    private static Map<String, String> _prefixes = new HashMap<>();

    static {
        _prefixes.put("1", "D");
        _prefixes.put("2", "S");
        _prefixes.put("3", "CZ");
        _prefixes.put("4", "SK");
        _prefixes.put("5", "G");
        _prefixes.put("6", "LT");
    }

    public static void addToFavorites(YourPriceProduct product, Bitmap mainBitmap, Bitmap brandBitmap) {

        // save image to sd card
        String mainImageFile = new File(Constants.FAVORITES_FOLDER, UUID.randomUUID().toString().replaceAll("-", "")).getAbsolutePath();

        // The path is computed and stored on the product even when mainBitmap is null, so the
        // saved row can name a file that was never written.
        if (mainBitmap != null) {
            DeviceHelper.saveBitmapToFile(mainImageFile, mainBitmap);
        }

        // The base name is taken from the product's current brand image value before it is
        // replaced below, e.g. "img/logo.png" gives "logo".
        String brandImagePath = CacheHelper.saveBrandImage(FilenameUtils.getBaseName(product.get_brandImage()), brandBitmap);

        product.set_mainImage(mainImageFile);
        product.set_brandImage(brandImagePath);
        product.save();
    }

    public static void removeFromFavorites(YourPriceProduct product) {
        String productNo = product.get_productNo();
        // get item from db
        YourPriceProduct foundProduct = new RushSearch().whereEqual("_productNo", productNo).findSingle(YourPriceProduct.class);
        String mainImagePath = null;

        if (foundProduct != null) {
            mainImagePath = foundProduct.get_mainImage();
            foundProduct.delete();
        }

        // remove image from disk
        try {
            if (mainImagePath != null) {
                File file = new File(mainImagePath);
                file.delete();
            }
        } catch (Exception e) {
            // A failure to delete the file is logged, not thrown, after the row is already gone.
            Log.w("FavoritesHelper", "removeFromFavorites", e);
        }
    }

    public static List<YourPriceProduct> getFavorites() {
        return new RushSearch().find(YourPriceProduct.class);
    }

    public static boolean isInFavorites(String productCode) {
        // Counts rows with that product number, so any count above zero, including duplicates,
        // means true.
        return new RushSearch().whereEqual("_productNo", productCode).count(YourPriceProduct.class) != 0l;
    }

    public static YourPriceProduct getFavoriteByProductCode(String productCode) {
        return new RushSearch().whereEqual("_productNo", productCode).findSingle(YourPriceProduct.class);
    }

    /**
     * Unknown or null codes fall back to "S", the same value as "2"; e.g. "3" gives "CZ" and "9"
     * gives "S".
     */
    public static String numberToCountryCode(String numberCode) {
        if (_prefixes.containsKey(numberCode)) {
            return _prefixes.get(numberCode);
        }

        return "S";
    }
}
