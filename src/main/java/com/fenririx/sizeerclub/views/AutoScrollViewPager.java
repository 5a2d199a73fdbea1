package com.fenririx.sizeerclub.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval while auto-scroll is on, and back to page
 * 0 after the last one. ViewPager's private mScroller is swapped for a ScrollerCustomDuration, so
 * automatic moves take autoScrollDurationFactor times the normal duration; swipes keep the normal
 * duration.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int SCROLL_WHAT = 0;

    private long _interval = 1500;
    private double _autoScrollFactor = 1.0;
    private boolean _isBorderAnimation = true;
    private boolean _isAutoScroll = false;
    private Handler _handler;
    private ScrollerCustomDuration _scroller = null;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitialize();
    }

    private void onInitialize() {
        _handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SCROLL_WHAT && _isAutoScroll) {
                    scrollOnce();
                    sendScrollMessage(_interval);
                }
            }
        };
        setViewPagerScroller();
    }

    /**
     * Without the swap the pager still works, only the duration factor has no effect.
     */
    private void setViewPagerScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            _scroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, _scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAutoScroll() {
        _isAutoScroll = true;
        sendScrollMessage(_interval);
    }

    public void stopAutoScroll() {
        _isAutoScroll = false;
        _handler.removeMessages(SCROLL_WHAT);
    }

    public void setInterval(long interval) {
        _interval = interval;
    }

    public void setAutoScrollDurationFactor(double scrollFactor) {
        _autoScrollFactor = scrollFactor;
    }

    /**
     * false jumps from the last page to page 0 without the scroll animation.
     */
    public void setBorderAnimation(boolean isBorderAnimation) {
        _isBorderAnimation = isBorderAnimation;
    }

    private void sendScrollMessage(long delay) {
        _handler.removeMessages(SCROLL_WHAT);
        _handler.sendEmptyMessageDelayed(SCROLL_WHAT, delay);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1)
            return;

        if (_scroller != null)
            _scroller.setScrollDurationFactor(_autoScrollFactor);

        int nextItem = getCurrentItem() + 1;
        if (nextItem >= adapter.getCount()) {
            setCurrentItem(0, _isBorderAnimation);
        } else {
            setCurrentItem(nextItem, true);
        }

        // The scroll has already started with the factor, so later swipes get the normal duration.
        if (_scroller != null)
            _scroller.setScrollDurationFactor(1.0);
    }
}
