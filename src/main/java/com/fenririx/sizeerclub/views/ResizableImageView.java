/*
 * Measures an image view so the drawable keeps its aspect ratio while fitting within the width and
 * height given by the measure specs.
 */
package com.fenririx.sizeerclub.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ResizableImageView extends AppCompatImageView {
    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // A drawable without a positive intrinsic size falls through to the else branch.
        if(d!=null && d.getIntrinsicWidth()>0 && d.getIntrinsicHeight()>0){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = d.getIntrinsicHeight();
            int intrinsicWidth = d.getIntrinsicWidth();
            // width-to-height ratios of the drawable and of the available space
            float ratioOrig = 0;
            if (height > 0){
                ratioOrig = (float) intrinsicWidth / height;
            }
                    float ratioSize = 0;
                    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                    if (heightSize > 0){
                        ratioSize = (float) width / heightSize;
                    }

            // If the drawable is relatively wider, the width is kept and the height scaled:
            // 200x100 in 400x300 gives 400x200. Otherwise the height is kept: 100x200 in 400x300
            // gives 150x300. A zero available height leaves ratioSize at 0, so the first branch is
            // always taken.
            if (ratioOrig >= ratioSize) {
                height = (height * width / intrinsicWidth);
            } else {
                width = (intrinsicWidth * heightSize / height);
                height = heightSize;
            }

            setMeasuredDimension(width, height);
        }
        else{
            super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }


}
