/*
 * Mutable width and height pair; scaleToWidth resizes both by one factor so the aspect ratio is
 * kept.
 */
package com.fenririx.sizeerclub.misc;

public class SizeerImageSize {
    private int _width;
    private int _height;

    public SizeerImageSize(int w, int h) {
        _width = w;
        _height = h;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    /**
     * Both sides are multiplied by width / _width and rounded. Example: 400x300 scaled to 200
     * gives factor 0.5 and 200x150, while 333x250 scaled to 100 gives 100x75.
     */
    public void scaleToWidth(int width) {
        float factor = (float)width / (float)_width;

        _width = Math.round(_width * factor);
        _height = Math.round(_height * factor);
    }
}
