// Stand-in for Typography (in.workarounds.typography.FontLoader): loads the Typeface
// assets/fonts/<name>-<variant>.ttf and caches it; null if there is no such font. Not the real
// library.
package in.workarounds.typography;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class FontLoader
{
    private static final HashMap<String, Typeface> CACHE = new HashMap<>();

    private FontLoader()
    {
    }

    public static synchronized Typeface getTypeface(Context context, String fontName, String fontVariant)
    {
        String file = "fonts/" + fontName + "-" + fontVariant + ".ttf";
        if (!CACHE.containsKey(file))
        {
            Typeface typeface = null;
            try
            {
                typeface = Typeface.createFromAsset(context.getAssets(), file);
            }
            catch (RuntimeException e)
            {
            }
            CACHE.put(file, typeface);
        }
        return CACHE.get(file);
    }
}
