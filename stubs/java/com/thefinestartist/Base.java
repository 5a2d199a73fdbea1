// Stand-in for thefinestartist utils (com.thefinestartist.Base): holds the application Context
// that the static helpers (Pref, Ctx, Res, Unit, DisplayUtil) use. Not the real library.
package com.thefinestartist;

import android.content.Context;

public final class Base
{
    private static Context _context;

    private Base()
    {
    }

    public static void initialize(Context context)
    {
        _context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext()
    {
        if (_context == null)
        {
            throw new IllegalStateException("Base.initialize(Context) was not called");
        }
        return _context;
    }
}
