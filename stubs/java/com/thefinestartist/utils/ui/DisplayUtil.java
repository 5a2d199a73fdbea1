// Stand-in for thefinestartist utils (com.thefinestartist.utils.ui.DisplayUtil): screen size from
// the display metrics of the application Context. Not the real library.
package com.thefinestartist.utils.ui;

import com.thefinestartist.Base;

public final class DisplayUtil
{
    private DisplayUtil()
    {
    }

    public static int getWidth()
    {
        return Base.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
