// Stand-in for thefinestartist utils (com.thefinestartist.utils.content.Res): static access to
// the application's resources. Not the real library.
package com.thefinestartist.utils.content;

import androidx.core.content.ContextCompat;

import com.thefinestartist.Base;

public final class Res
{
    private Res()
    {
    }

    public static String getString(int resId)
    {
        return Base.getContext().getResources().getString(resId);
    }

    public static CharSequence getText(int resId)
    {
        return Base.getContext().getResources().getText(resId);
    }

    public static int getColor(int resId)
    {
        return ContextCompat.getColor(Base.getContext(), resId);
    }
}
