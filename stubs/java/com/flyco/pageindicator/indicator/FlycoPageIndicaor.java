// Stand-in for FlycoPageIndicator (com.flyco.pageindicator.indicator.FlycoPageIndicaor): only the
// view type with its indicator gap and width (given in dp, kept in px). Not the real library.
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FlycoPageIndicaor extends LinearLayout
{
    private int _indicatorGap;
    private int _indicatorWidth;

    public FlycoPageIndicaor(Context context)
    {
        this(context, null);
    }

    public FlycoPageIndicaor(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FlycoPageIndicaor setIndicatorGap(float indicatorGap)
    {
        _indicatorGap = dp2px(indicatorGap);
        requestLayout();
        return this;
    }

    public FlycoPageIndicaor setIndicatorWidth(float indicatorWidth)
    {
        _indicatorWidth = dp2px(indicatorWidth);
        requestLayout();
        return this;
    }

    private int dp2px(float dp)
    {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
