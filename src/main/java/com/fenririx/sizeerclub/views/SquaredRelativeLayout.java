/*
 * A RelativeLayout that measures itself as a square by passing the MeasureSpec of its larger side
 * for both width and height.
 */
package com.fenririx.sizeerclub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquaredRelativeLayout extends RelativeLayout {

    public SquaredRelativeLayout(Context context) {
        super(context);
    }

    public SquaredRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measures as a square using the larger of the two dimensions
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The whole spec, including its mode, is reused; for example, width 400 and height 300
        // measure with the width spec twice, and equal sizes take the height spec.
        if (MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec))
             super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        else super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
