/*
 * Connects OtherColorProductView to its inflated layout. The constructor finds the required image
 * view by id and assigns it to the field, and unbind clears it.
 */
package com.fenririx.sizeerclub.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class OtherColorProductView_ViewBinding implements Unbinder {
    private OtherColorProductView target;

    public OtherColorProductView_ViewBinding(OtherColorProductView target) {
        this(target, target);
    }

    /**
     * source is the view that gets searched; the one-argument constructor searches the target
     * itself.
     */
    public OtherColorProductView_ViewBinding(OtherColorProductView target, View source) {
        this.target = target;

        target._image = Utils.findRequiredViewAsType(source, R.id.other_color_image, "field '_image'", ImageView.class);
    }

    @Override
    public void unbind() {
        OtherColorProductView target = this.target;
        // A second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._image = null;
    }
}
