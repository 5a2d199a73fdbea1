// Stand-in for FlycoPageIndicator (com.flyco.pageindicator.indicator.FlycoPageIndicaor): only the
// view type with the setters helpers/UiHelper names (nothing creates this view, the app uses its own
// views/ManiarFlycoPageIndicaor). Not the real library.
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FlycoPageIndicaor extends LinearLayout
{
    public FlycoPageIndicaor(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FlycoPageIndicaor setIndicatorGap(float indicatorGap)
    {
        return this;
    }

    public FlycoPageIndicaor setIndicatorWidth(float indicatorWidth)
    {
        return this;
    }
}
