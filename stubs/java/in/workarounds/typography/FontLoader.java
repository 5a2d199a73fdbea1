// Stand-in for Typography (in.workarounds.typography.FontLoader): loads a Typeface from
// assets/fonts/<name>-<variant>.ttf|otf (file names matched case-insensitively), else from
// <name>.ttf|otf with a synthetic bold/italic taken from the variant, and caches it. Returns null
// if there is no such font. Not the real library.
package in.workarounds.typography;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public final class FontLoader
{
    private static final String FONTS_DIR = "fonts";
    private static final String[] EXTENSIONS = {".ttf", ".otf"};
    private static final HashMap<String, Typeface> CACHE = new HashMap<>();

    private FontLoader()
    {
    }

    public static synchronized Typeface getTypeface(Context context, String fontName, String fontVariant)
    {
        String key = (fontName + "-" + fontVariant).toLowerCase(Locale.ROOT);
        Typeface typeface = CACHE.get(key);
        if (typeface != null)
        {
            return typeface;
        }
        AssetManager assets = context.getAssets();
        String[] files;
        try
        {
            files = assets.list(FONTS_DIR);
        }
        catch (IOException e)
        {
            return null;
        }
        if (files == null)
        {
            return null;
        }
        String file = find(files, fontName + "-" + fontVariant);
        if (file != null)
        {
            typeface = Typeface.createFromAsset(assets, FONTS_DIR + "/" + file);
        }
        else
        {
            file = find(files, fontName);
            if (file == null)
            {
                return null;
            }
            typeface = Typeface.create(Typeface.createFromAsset(assets, FONTS_DIR + "/" + file), style(fontVariant));
        }
        CACHE.put(key, typeface);
        return typeface;
    }

    private static String find(String[] files, String baseName)
    {
        for (String extension : EXTENSIONS)
        {
            for (String file : files)
            {
                if (file.equalsIgnoreCase(baseName + extension))
                {
                    return file;
                }
            }
        }
        return null;
    }

    private static int style(String fontVariant)
    {
        String variant = fontVariant == null ? "" : fontVariant.toLowerCase(Locale.ROOT);
        boolean bold = variant.contains("bold");
        boolean italic = variant.contains("italic");
        if (bold && italic)
        {
            return Typeface.BOLD_ITALIC;
        }
        if (bold)
        {
            return Typeface.BOLD;
        }
        return italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
