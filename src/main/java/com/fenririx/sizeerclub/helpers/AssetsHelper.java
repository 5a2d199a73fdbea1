/*
 * Looks up and opens files for the app. Two methods work on the APK assets through AssetManager,
 * and getBitmap reads a plain file path and turns it into a Bitmap through MultimediaHelper. All
 * three catch IOException, print it and return false or null, so callers must check the result.
 */
package com.fenririx.sizeerclub.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Helper for managing local assets
 * It contains methods that info about files that are in local storage
 */
public class AssetsHelper {

    public static boolean isFileInAssets(Context context, String subfolder,  String filename){
        AssetManager manager = context.getAssets();
        try {
            // Lists only the direct entries of subfolder, so filename must match an entry exactly
            // with no path parts; for example "a.png" matches but "x/a.png" does not.
            String[] tab = manager.list(subfolder);
            List<String> files = Arrays.asList(tab);
            return  files.contains(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static InputStream getFileStream(Context context, String subfolder,  String filename){
        AssetManager manager = context.getAssets();
        InputStream res = null;
        try {
            // The stream stays open: the caller owns it and must close it. A missing asset leaves
            // the result null.
            res = manager.open( subfolder + "/" + filename);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }

    public static Bitmap getBitmap(Context context, String subfolder,  String filename){
        Bitmap res = null;
        // filename is opened as a file-system path, not inside the assets. Try-with-resources
        // closes the stream after decoding, and a missing file gives null.
        try (FileInputStream in = new FileInputStream(filename)) {
            res  = MultimediaHelper.cretaeSmallerBitmapFromStream(context, in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

}
