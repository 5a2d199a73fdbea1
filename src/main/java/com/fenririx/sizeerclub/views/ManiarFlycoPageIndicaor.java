/*
 * Draws a row of page dots for a ViewPager and moves a highlight as pages change. The constructor
 * reads sizes, colours and drawables from XML attributes. setViewPager registers this view as the
 * pager's page listener, then calls createIndicators to build the dots. In slide mode (isSnap
 * false), an extra selected view sits over the row and onPageScrolled shifts it by the scroll
 * offset. In snap mode, onPageSelected swaps the drawables on the dots and animSwitch runs the
 * optional animators; currentItem and lastItem carry the selection between these callbacks and
 * across saved instance state.
 */
package com.fenririx.sizeerclub.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.pageindicator.R;
import com.flyco.pageindicator.anim.base.IndicatorBaseAnimator;
import com.flyco.pageindicator.indicator.base.PageIndicator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class ManiarFlycoPageIndicaor extends LinearLayout implements PageIndicator {

    private Context context;

    private ViewPager vp;
    private int count;

    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorGap;

    private int strokeWidth;
    private int strokeColor;

    private Drawable selectDrawable;
    private Drawable unSelectDrawable;
    private int cornerRadius;

    private Class<? extends IndicatorBaseAnimator> selectAnimClass;
    private Class<? extends IndicatorBaseAnimator> unselectAnimClass;

    private boolean isSnap;
    private View selectView;

    /**
     * Holds one ImageView per page, in page order; animSwitch and onPageSelected index it by page
     * position, and createIndicators rebuilds it.
     */
    private ArrayList<ImageView> indicatorViews = new ArrayList<>();
    /**
     * Selected page as last seen by the scroll or selection callbacks; it is also the dot
     * highlighted when the row is rebuilt.
     */
    private int currentItem;
    /**
     * Page that was selected before the current one in snap mode; animSwitch plays the deselect
     * animation on this index.
     */
    private int lastItem;
    /**
     * Holds the dot row and, in slide mode, the moving selected view; RelativeLayout stacks both
     * at its top-left, so the moving view lines up with the first dot plus its margin.
     */
    private RelativeLayout rl_parent;


    public ManiarFlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Turning off clipping here and on rl_parent lets dots enlarged by an animator draw past
        // their own bounds and the parent's.
        setClipChildren(false);
        setClipToPadding(false);


        rl_parent = new RelativeLayout(context);
        rl_parent.setClipChildren(false);
        rl_parent.setClipToPadding(false);
        addView(rl_parent);
        setGravity(Gravity.CENTER);

        // Stroke width and colour are read before the drawables are built, because getDrawable
        // takes them from the fields.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlycoPageIndicaor);
        indicatorWidth = ta.getDimensionPixelSize(R.styleable.FlycoPageIndicaor_fpi_width, dp2px(6f));
        indicatorHeight = ta.getDimensionPixelSize(R.styleable.FlycoPageIndicaor_fpi_height, dp2px(6f));
        indicatorGap = ta.getDimensionPixelSize(R.styleable.FlycoPageIndicaor_fpi_gap, dp2px(8f));
        cornerRadius = ta.getDimensionPixelSize(R.styleable.FlycoPageIndicaor_fpi_cornerRadius, dp2px(3f));

        // dp2px(0f) is 0, so by default the generated drawables have no outline.
        strokeWidth = ta.getDimensionPixelSize(R.styleable.FlycoPageIndicaor_fpi_strokeWidth, dp2px(0f));
        strokeColor = ta.getColor(R.styleable.FlycoPageIndicaor_fpi_strokeColor, Color.parseColor("#ffffff"));

        isSnap = ta.getBoolean(R.styleable.FlycoPageIndicaor_fpi_isSnap, false);

        int selectColor = ta.getColor(R.styleable.FlycoPageIndicaor_fpi_selectColor, Color.parseColor("#ffffff"));
        int unSelectColor = ta.getColor(R.styleable.FlycoPageIndicaor_fpi_unselectColor, Color.parseColor("#88ffffff"));
        int selectDrawableID = ta.getResourceId(R.styleable.FlycoPageIndicaor_fpi_selectRes, 0);
        int unSelectDrawableID = ta.getResourceId(R.styleable.FlycoPageIndicaor_fpi_unselectRes, 0);
        ta.recycle();

        // A resource id of 0 means the attribute was not set, so a rounded GradientDrawable in the
        // chosen colour is built instead.
        if (selectDrawableID != 0) {
            selectDrawable = getResources().getDrawable(selectDrawableID);
        } else {
            selectDrawable = getDrawable(selectColor, cornerRadius);
        }

        if (unSelectDrawableID != 0) {
            unSelectDrawable = getResources().getDrawable(unSelectDrawableID);
        } else {
            unSelectDrawable = getDrawable(unSelectColor, cornerRadius);
        }
    }

    public ManiarFlycoPageIndicaor(Context context) {
        this(context, null);
    }

    /**
     * Takes dp. Like the other size setters it only stores the value, which is used the next time
     * createIndicators builds the row.
     */
    public ManiarFlycoPageIndicaor setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = dp2px(indicatorWidth);
        return this;
    }

    public ManiarFlycoPageIndicaor setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = dp2px(indicatorHeight);
        return this;
    }

    public ManiarFlycoPageIndicaor setIndicatorGap(float indicatorGap) {
        this.indicatorGap = dp2px(indicatorGap);
        return this;
    }

    /**
     * Builds both drawables at once from the current cornerRadius, strokeWidth and strokeColor, so
     * call those setters first; it replaces any drawables that came from selectRes or unselectRes.
     */
    public ManiarFlycoPageIndicaor setIndicatorSelectColor(int selectColor, int unselectColor) {
        this.selectDrawable = getDrawable(selectColor, cornerRadius);
        this.unSelectDrawable = getDrawable(unselectColor, cornerRadius);
        return this;
    }

    public ManiarFlycoPageIndicaor setCornerRadius(float cornerRadius) {
        this.cornerRadius = dp2px(cornerRadius);
        return this;
    }

    /**
     * Takes pixels, not dp, and only affects drawables built after this call.
     */
    public ManiarFlycoPageIndicaor setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ManiarFlycoPageIndicaor setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ManiarFlycoPageIndicaor setIsSnap(boolean isSnap) {
        this.isSnap = isSnap;
        return this;
    }

    public ManiarFlycoPageIndicaor setSelectAnimClass(Class<? extends IndicatorBaseAnimator> selectAnimClass) {
        this.selectAnimClass = selectAnimClass;
        return this;
    }

    public ManiarFlycoPageIndicaor setUnselectAnimClass(Class<? extends IndicatorBaseAnimator> unselectAnimClass) {
        this.unselectAnimClass = unselectAnimClass;
        return this;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public int getIndicatorGap() {
        return indicatorGap;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public boolean isSnap() {
        return isSnap;
    }

    /**
     * Only moves the pager; the dots follow through the page-change callbacks this view receives.
     */
    @Override
    public void setCurrentItem(int currentItem) {
        if (isValid()) {
            vp.setCurrentItem(currentItem);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        this.vp = view;
        // isValid throws rather than returning false, so a null pager or adapter fails here.
        if (isValid()) {
            this.count = view.getAdapter().getCount();
            // Removing before adding keeps a repeated setViewPager call from registering this
            // listener twice.
            view.removeOnPageChangeListener(this);
            view.addOnPageChangeListener(this);
            createIndicators();
        }
    }

    @Override
    public void setViewPager(ViewPager view, int count) {
        this.vp = view;
        if (isValid()) {
            // The dot count is taken as given instead of being read from the adapter.
            this.count = count;
            view.removeOnPageChangeListener(this);
            view.addOnPageChangeListener(this);
            createIndicators();
        }
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Works in slide mode only. The highlight moves one step of width plus gap per page: with
        // width 12 px, gap 16 px, position 1 and offset 0.5, it moves (0.5 + 1) * 28 = 42 px.
        if (!isSnap) {
            currentItem = position;
            float tranX = (positionOffset + currentItem) * (indicatorWidth + indicatorGap);
            ViewHelper.setTranslationX(selectView, tranX);
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Works in snap mode only. Each dot gets the selected or unselected drawable, then the
        // animators run before lastItem advances, because animSwitch reads the old lastItem.
        if (isSnap) {
            currentItem = i;
            for (int j = 0; j < indicatorViews.size(); j++) {
                indicatorViews.get(j).setImageDrawable(i == j ? selectDrawable : unSelectDrawable);
            }
            animSwitch(i);
            lastItem = i;
        }
    }



    /**
     * Does nothing without a select animator. Each animation is a new instance made by reflection,
     * so the classes need an accessible no-argument constructor. Any failure there, or an index
     * outside indicatorViews, is printed and swallowed.
     */
    private void animSwitch(int position) {
        try {
            if (selectAnimClass == null) {
                return;
            }
            // When the page is the same as before, as on the first build, only the select
            // animation plays.
            if (position == lastItem) {
                selectAnimClass.newInstance().playOn(indicatorViews.get(position));
            } else {
                selectAnimClass.newInstance().playOn(indicatorViews.get(position));

                if (unselectAnimClass == null) {
                    // With no unselect animator, the select animation is played backwards on the
                    // old dot through ReverseInterpolator.
                    selectAnimClass.newInstance().interpolator(new ReverseInterpolator()).playOn(indicatorViews.get(lastItem));
                } else {
                    unselectAnimClass.newInstance().playOn(indicatorViews.get(lastItem));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only resets the stored position; nothing is redrawn until the row is rebuilt or a callback
     * runs.
     */
    public void maniarReset() {
        currentItem = 0;
    }


    private void createIndicators() {
        // With no pages the method returns before clearing, so any previous dots stay.
        if (count<=0) {
            return;
        }
        indicatorViews.clear();
        rl_parent.removeAllViews();

        //add not select view
        LinearLayout ll_indicator = new LinearLayout(context);
        rl_parent.addView(ll_indicator);

        for (int i = 0; i < count; i++) {
            ImageView v = new ImageView(context);
            v.setImageDrawable(isSnap && currentItem == i ? selectDrawable : unSelectDrawable);
            LayoutParams lp = new LayoutParams(indicatorWidth, indicatorHeight);
            // Only the first dot has no left margin, so n dots span n * width + (n - 1) * gap.
            lp.leftMargin = i == 0 ? 0 : indicatorGap;
            ll_indicator.addView(v, lp);

            indicatorViews.add(v);
        }

        //add slide select view
        if (!isSnap) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(indicatorWidth, indicatorHeight);
            // Places the highlight over the current dot: currentItem 2 with width 12 px and gap 16
            // px gives a 56 px margin.
            lp.leftMargin = currentItem * (indicatorWidth + indicatorGap);
            selectView = new View(context);
            selectView.setBackgroundDrawable(selectDrawable);
            rl_parent.addView(selectView, lp);
        }

        // Plays the select animation on the current dot once the row exists.
        animSwitch(currentItem);
    }


    private boolean isValid() {
        if (vp == null) {
            throw new IllegalStateException("ViewPager can not be NULL!");
        }
        if (vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager adapter can not be NULL!");
        }
        return true;
    }

    /**
     * The stroke comes from the fields at call time, so later setStrokeWidth or setStrokeColor
     * calls do not change drawables already made.
     */
    private GradientDrawable getDrawable(int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(color);
        return drawable;
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Maps progress 0 to 1 onto 1 to 0, so an animator runs backwards; an input of 0.25 gives
     * 0.75.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return Math.abs(1.0f - input);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }



    /************************************************************************************
     *
     *
     * savedInstanceState
     *
     *************************************************************************************/

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state and currentItem in one bundle; onRestoreInstanceState unwraps
        // it under the same keys.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("currentItem", currentItem);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The restored position takes effect the next time createIndicators runs.
            currentItem = bundle.getInt("currentItem");
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }
}
