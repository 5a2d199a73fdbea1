/*
 * Keeps an in-memory, case-insensitive map from brand code to image URL for the life of the
 * process. It also writes brand bitmaps under the brands folder through DeviceHelper and returns
 * the path it wrote to.
 */
package com.fenririx.sizeerclub.helpers;

import android.graphics.Bitmap;

import com.fenririx.sizeerclub.core.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CacheHelper {
    private static Map<String, String> _brandCache;
    static {
        _brandCache = new HashMap<>();
    }

    public static String getBrandUrl(String brandCode) {
        // putBrandUrl stores keys lowercased, so lowercasing here makes "AD" and "ad" hit the same
        // entry. A null code throws.
        brandCode = brandCode.toLowerCase();
        return _brandCache.containsKey(brandCode) ? _brandCache.get(brandCode) : null;
    }

    public static void putBrandUrl(String brandCode, String url) {
        _brandCache.put(brandCode.toLowerCase(), url);
    }

    public static String saveBrandImage(String brandFileName, Bitmap bitmap) {
        String retvalue;
        // The absolute path is built before the save call and is returned regardless of what that
        // call does.
        File brandFile = new File(Constants.BRANDS_FOLDER, brandFileName);
        retvalue = brandFile.getAbsolutePath();
        DeviceHelper.saveBitmapToFile(retvalue, bitmap);
        return retvalue;
    }

    public static String getBrandImage(String brandCode) {
        return "";
    }
}
