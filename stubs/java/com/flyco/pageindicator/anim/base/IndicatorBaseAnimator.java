// Stand-in for FlycoPageIndicator (com.flyco.pageindicator.anim.base.IndicatorBaseAnimator): the
// base of an indicator animation. A subclass fills the AnimatorSet for a view in setAnimation;
// playOn runs it with the chosen interpolator. Not the real library.
package com.flyco.pageindicator.anim.base;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class IndicatorBaseAnimator
{
    protected AnimatorSet animatorSet = new AnimatorSet();
    private Interpolator _interpolator;

    public IndicatorBaseAnimator()
    {
    }

    public abstract void setAnimation(View view);

    public IndicatorBaseAnimator interpolator(Interpolator interpolator)
    {
        _interpolator = interpolator;
        return this;
    }

    public void playOn(View view)
    {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        if (_interpolator != null)
        {
            animatorSet.setInterpolator(_interpolator);
        }
        animatorSet.start();
    }
}
