/*
 * Image and video helpers: read image dimensions without decoding the pixels, fit a size or a
 * decoded bitmap to the screen width, and grab a preview frame from a video. The size methods
 * return SizeerImageSize holders, and the screen-width methods read the default display's width on
 * every call.
 */
package com.fenririx.sizeerclub.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.view.Display;
import android.view.WindowManager;

import com.fenririx.sizeerclub.misc.SizeerImageSize;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MultimediaHelper {


    /*
         * Wyciaganie wymiarow obrazka
         */
    public static SizeerImageSize getImageSize(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight and allocates no bitmap; if
        // decoding fails, both stay at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);


        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        return new SizeerImageSize(imageWidth, imageHeight);

    }

    public static SizeerImageSize getImageSize(String file, String extension, Context context) {
        InputStream is = null;
        // A missing file only prints the stack trace, and is stays null.
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        try {
            if (is != null)
                is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        return new SizeerImageSize(imageWidth, imageHeight);

    }


    public static void widthImageSizeerToScreenWidth(Context context, SizeerImageSize iSize) {


        float displayWidth;
        Display display = ((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;

        // iSize is changed in place; the scaling itself is done by scaleToWidth.
        iSize.scaleToWidth((int) displayWidth);

    }

    public static Bitmap getVideoPreviewImage(Context context, String videoAddr) {


        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bmp = null;
        try {

            retriever.setDataSource(videoAddr);
            // The time is in microseconds, and the nearest sync frame is taken; any failure
            // returns null, and the retriever is always released.
            bmp = retriever.getFrameAtTime(100, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);


        } catch (Exception e) {
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }

        return bmp;
    }

    public static Bitmap cretaeSmallerBitmapFromStream(Context context, InputStream is) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;


        Bitmap bmp = BitmapFactory.decodeStream(is, null, options);


        float displayWidth;
        Display display = ((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;

        // The bitmap is scaled to exactly the display width, so narrower images are enlarged too.
        bmp = widthScaleDown(bmp, displayWidth, true);

        return bmp;
    }

    public static Bitmap widthScaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float width = realImage.getWidth();


        // An image already at the target width comes back as the same Bitmap; otherwise
        // createScaledBitmap makes a new one.
        if (width != maxImageSize) {
            // Example: 2160x1440 with max 1080 gives ratio 2 and a 1080x720 result; a 540-wide
            // image gives ratio 0.5 and doubles in size.
            float ratio = width / maxImageSize;


            int newWidth = Math.round(realImage.getWidth() / ratio);
            int newHeight = Math.round(realImage.getHeight() / ratio);


            realImage = Bitmap.createScaledBitmap(realImage, newWidth, newHeight, filter);
        }


        return realImage;
    }
}
