package com.fenririx.sizeerclub.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur over the pixels of a bitmap. Two horizontal plus vertical passes come close to a
 * Gaussian blur. The input bitmap is only read; the result is a new ARGB_8888 bitmap.
 */
public class Blur {

    private static final int PASSES = 2;

    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        int[] pixels = new int[w * h];
        sentBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        if (radius >= 1) {
            int[] temp = new int[w * h];
            for (int pass = 0; pass < PASSES; pass++) {
                for (int y = 0; y < h; y++) {
                    blurLine(pixels, temp, y * w, 1, w, radius);
                }
                for (int x = 0; x < w; x++) {
                    blurLine(temp, pixels, x, w, h, radius);
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel of one row or column with its radius neighbours on both sides. Indexes
     * past the ends repeat the edge pixel.
     */
    private static void blurLine(int[] src, int[] dst, int start, int step, int length, int radius) {
        int div = radius * 2 + 1;
        int sa = 0, sr = 0, sg = 0, sb = 0;

        for (int i = -radius; i <= radius; i++) {
            int p = src[start + clamp(i, length) * step];
            sa += (p >>> 24);
            sr += (p >> 16) & 0xff;
            sg += (p >> 8) & 0xff;
            sb += p & 0xff;
        }

        for (int i = 0; i < length; i++) {
            dst[start + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);

            int out = src[start + clamp(i - radius, length) * step];
            int in = src[start + clamp(i + radius + 1, length) * step];
            sa += (in >>> 24) - (out >>> 24);
            sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            sb += (in & 0xff) - (out & 0xff);
        }
    }

    private static int clamp(int index, int length) {
        if (index < 0)
            return 0;
        if (index >= length)
            return length - 1;
        return index;
    }
}
