/*
 * Binds SplashActivity's version label for ButterKnife, with no base binding to chain to. The
 * constructor looks up the view by id inside the source view and checks its type. unbind nulls the
 * field and allows only one call.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class SplashActivity_ViewBinding implements Unbinder
{
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target)
    {
        // The decor view is the default search root when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source)
    {
        this.target = target;

        target._version = Utils.findRequiredViewAsType(source, R.id.splash_version, "field '_version'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SplashActivity target = this.target;
        if (target == null)
        {
            // Thrown on a second unbind, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target._version = null;
    }
}
