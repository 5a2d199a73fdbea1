package com.fenririx.sizeerclub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Collection;

/**
 * Vertical LinearLayout that lays added views into horizontal LinearLayout rows of equal-width
 * cells, android:tag cells a row (2 without a tag). A short last row keeps the cell width of the
 * full rows.
 */
public class LinearGridLayout extends LinearLayout {

    private int _columns = 2;

    public LinearGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        if (getTag() != null)
            _columns = Integer.parseInt(getTag().toString());
    }

    /**
     * Each view's direct parent is a row LinearLayout, so the views may cast their layout params to
     * LinearLayout.LayoutParams.
     */
    public void addViews(Collection<View> views) {
        LinearLayout row = null;
        int index = 0;
        for (View view : views) {
            if (index % _columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(_columns);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            index++;
        }
    }
}
