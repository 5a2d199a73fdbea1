// Stand-in for thefinestartist utils (com.thefinestartist.utils.content.Ctx): static access to
// the application Context given to Base.initialize. Not the real library.
package com.thefinestartist.utils.content;

import android.content.Context;
import android.content.res.Resources;

import com.thefinestartist.Base;

public final class Ctx
{
    private Ctx()
    {
    }

    public static Context getApplicationContext()
    {
        return Base.getContext();
    }

    public static Resources getResources()
    {
        return Base.getContext().getResources();
    }

    public static String getString(int resId)
    {
        return Base.getContext().getString(resId);
    }

    public static CharSequence getText(int resId)
    {
        return Base.getContext().getText(resId);
    }
}
