// Stand-in for Alerter (com.tapadoo.alerter.Alerter). Not the real library: show() adds a banner
// (title and text on the background colour) at the top of the activity's decor view and removes
// it after DURATION_MS. A new create() on the same activity removes a banner still showing. The
// stand-in draws no icon, so hideIcon() has nothing to hide.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class Alerter
{
    private static final long DURATION_MS = 3000;
    private static final String BANNER_TAG = "com.tapadoo.alerter.Alert";

    private final Activity _activity;
    private String _title;
    private String _text;
    private int _backgroundColorRes;

    private Alerter(Activity activity)
    {
        _activity = activity;
    }

    public static Alerter create(Activity activity)
    {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View current = decorView.findViewWithTag(BANNER_TAG);
        if (current != null)
        {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        return new Alerter(activity);
    }

    public Alerter setTitle(String title)
    {
        _title = title;
        return this;
    }

    public Alerter setText(String text)
    {
        _text = text;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes)
    {
        _backgroundColorRes = colorRes;
        return this;
    }

    public Alerter hideIcon()
    {
        return this;
    }

    public void show()
    {
        final ViewGroup decorView = (ViewGroup) _activity.getWindow().getDecorView();
        int padding = Math.round(16 * _activity.getResources().getDisplayMetrics().density);

        final LinearLayout banner = new LinearLayout(_activity);
        banner.setTag(BANNER_TAG);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setPadding(padding, padding, padding, padding);
        // With no colour resource set, this stub's banner has no background, unlike Alerter, which
        // falls back to a default colour.
        if (_backgroundColorRes != 0)
        {
            banner.setBackgroundColor(ContextCompat.getColor(_activity, _backgroundColorRes));
        }
        if (_title != null)
        {
            TextView title = new TextView(_activity);
            title.setText(_title);
            title.setTextColor(Color.WHITE);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            banner.addView(title);
        }
        if (_text != null)
        {
            TextView text = new TextView(_activity);
            text.setText(_text);
            text.setTextColor(Color.WHITE);
            banner.addView(text);
        }

        // In this stub the banner appears at once and is later removed at once, without the slide
        // animations that Alerter plays.
        decorView.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (banner.getParent() != null)
                {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
            }
        }, DURATION_MS);
    }
}
