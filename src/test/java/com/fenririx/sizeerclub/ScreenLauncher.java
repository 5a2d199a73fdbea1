/*
 * Takes a screen capture rather than checking behaviour. The app is started, or a chosen activity
 * is launched with typed extras, and left for 3 s. The window's view tree is then laid out at a
 * fixed 480×800, printed indented with ids, texts and bounds, and drawn into a PNG. Native
 * graphics mode is needed so that drawing produces real pixels.
 */
package com.fenririx.sizeerclub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not a test: surefire's default includes skip it).
 * Starts the app as Android does (Application, SplashActivity, then MainActivity), or the screen given by
 * -Dactivity=<class> with -Dextras=key=value,... (ints, booleans and strings), prints the shown screen's views
 * and writes target/screens/<Activity>.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLauncher extends AppTest {

    @Test
    public void show() throws Exception {
        String name = System.getProperty("activity", "");
        Activity shown;
        // An empty name or the splash screen runs the full start, so the printed screen is
        // whatever the start ends on.
        if (name.isEmpty() || name.endsWith(".SplashActivity")) {
            shown = startApp();
        } else {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            // Extras come as comma-separated "key=value" pairs. Given "n=5,on=true,t=abc", it adds
            // int 5, boolean true and string "abc". A pair without "=" is skipped. Only the first
            // "=" splits, so values may contain "=". Digits beyond int range make `parseInt`
            // throw.
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (!pair.contains("=")) continue;
                String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
                if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
                else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
                else intent.putExtra(key, value);
            }
            // The radio screen binds PlayerService, so the service is made bindable before launch.
            if (name.endsWith(".RadioActivity")) bindable(com.fenririx.sizeerclub.services.PlayerService.class);
            shown = launch(intent);
        }
        // Waits a fixed 3 s so that asynchronous loading can fill the screen before it is
        // measured.
        await(() -> false, 3000);
        View root = shown.getWindow().getDecorView();
        // Exact 480×800 specs fix the size, so the printed bounds and the picture always match
        // that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("Screen: " + shown.getClass().getName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + shown.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Ids of zero or below (`View.NO_ID` is -1) print no name.
        String id = view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text
                + " [" + view.getLeft() + "," + view.getTop() + "," + view.getRight() + "," + view.getBottom() + "]");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /**
     * Ids not defined in resources, such as generated ones, make `getResourceEntryName` throw; the
     * view is then printed without a name.
     */
    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
