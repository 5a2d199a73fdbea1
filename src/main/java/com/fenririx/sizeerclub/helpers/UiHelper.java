/*
 * Sizes page indicators so that indicatorCount bars, each with 10 dp gaps, fill the display width;
 * the two overloads do the same for two indicator classes.
 */
package com.fenririx.sizeerclub.helpers;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.fenririx.sizeerclub.views.ManiarFlycoPageIndicaor;
import com.thefinestartist.converters.Unit;
import com.thefinestartist.utils.ui.DisplayUtil;

public class UiHelper {

    public static void setIndicatorSizes(FlycoPageIndicaor pageIndicaor, int indicatorCount) {
        float indicatorGapPx = Unit.dpToPx(10);
        // Example: on a 1080 px display at 3x density with 4 indicators, the gap is 30 px and each
        // width is 1080/4 − 60 = 210 px, both converted back to dp.
        float indicatorWidthPx = (DisplayUtil.getWidth() / indicatorCount) - 2 * indicatorGapPx;
        pageIndicaor.setIndicatorGap(Unit.pxToDp(indicatorGapPx));
        pageIndicaor.setIndicatorWidth(Unit.pxToDp(indicatorWidthPx));
    }

    public static void setIndicatorSizes(ManiarFlycoPageIndicaor pageIndicaor, int indicatorCount) {
        float indicatorGapPx = Unit.dpToPx(10);
        float indicatorWidthPx = (DisplayUtil.getWidth() / indicatorCount) - 2 * indicatorGapPx;
        pageIndicaor.setIndicatorGap(Unit.pxToDp(indicatorGapPx));
        pageIndicaor.setIndicatorWidth(Unit.pxToDp(indicatorWidthPx));
    }
}
