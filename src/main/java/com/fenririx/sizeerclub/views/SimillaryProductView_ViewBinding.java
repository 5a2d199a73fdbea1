/*
 * Connects SimillaryProductView to its layout. The constructor looks up the image, brand and name
 * views by id and assigns them to the fields, and unbind nulls them.
 */
package com.fenririx.sizeerclub.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class SimillaryProductView_ViewBinding implements Unbinder {
    private SimillaryProductView target;

    public SimillaryProductView_ViewBinding(SimillaryProductView target) {
        this(target, target);
    }

    /**
     * Each lookup throws if the id is missing from source or has a different type, so all three
     * views must exist in the layout.
     */
    public SimillaryProductView_ViewBinding(SimillaryProductView target, View source) {
        this.target = target;

        target._image = Utils.findRequiredViewAsType(source, R.id.similar_image, "field '_image'", ImageView.class);
        target._brand = Utils.findRequiredViewAsType(source, R.id.similar_brand, "field '_brand'", ImageView.class);
        target._name = Utils.findRequiredViewAsType(source, R.id.similar_name, "field '_name'", TextView.class);
    }

    @Override
    public void unbind() {
        SimillaryProductView target = this.target;
        // Clearing target first makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._image = null;
        target._brand = null;
        target._name = null;
    }
}
