// Stand-in for FlycoPageIndicator (com.flyco.pageindicator.indicator.base.PageIndicator): the
// interface of a page indicator bound to a ViewPager. Not the real library.
package com.flyco.pageindicator.indicator.base;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener
{
    void setCurrentItem(int item);

    void setViewPager(ViewPager vp);

    void setViewPager(ViewPager vp, int realCount);
}
