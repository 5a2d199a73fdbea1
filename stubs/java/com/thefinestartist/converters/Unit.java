// Stand-in for thefinestartist utils (com.thefinestartist.converters.Unit): dp/px conversion with
// the display metrics of the application Context. Not the real library.
package com.thefinestartist.converters;

import com.thefinestartist.Base;

public final class Unit
{
    private Unit()
    {
    }

    public static int dpToPx(float dp)
    {
        return Math.round(dp * Base.getContext().getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(float px)
    {
        return px / Base.getContext().getResources().getDisplayMetrics().density;
    }
}
