/*
 * Attaches ShopsMapActivity's detail-panel views for ButterKnife. The constructor lets the base
 * binding attach its own fields first. It then looks up each id inside the source view, checks the
 * view's type and assigns it to the matching field; a missing or wrongly typed view throws there.
 * unbind nulls these fields and then lets the base binding clear its own. A binding can be unbound
 * only once.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class ShopsMapActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding
{
    private ShopsMapActivity target;

    @UiThread
    public ShopsMapActivity_ViewBinding(ShopsMapActivity target) {
        // Without an explicit source view, the activity window's decor view is searched, which
        // covers the whole content tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopsMapActivity_ViewBinding(ShopsMapActivity target, View source) {
        // The base binding runs first, so inherited fields are set before this class's fields.
        super(target, source);

        this.target = target;

        // The string names the field so that the exception for a missing or mismatched view can
        // point to it.
        target._topPanel = Utils.findRequiredViewAsType(source, R.id.maps_shop_top_panel, "field '_topPanel'", LinearLayout.class);
        target._place = Utils.findRequiredViewAsType(source, R.id.map_place, "field '_place'", TextView.class);
        target._address = Utils.findRequiredViewAsType(source, R.id.map_address, "field '_address'", TextView.class);
        target._city = Utils.findRequiredViewAsType(source, R.id.map_city, "field '_city'", TextView.class);
        target._telephone = Utils.findRequiredViewAsType(source, R.id.map_telephone, "field '_telephone'", TextView.class);
        target._hours1 = Utils.findRequiredViewAsType(source, R.id.map_hours1, "field '_hours1'", TextView.class);
        target._hours2 = Utils.findRequiredViewAsType(source, R.id.map_hours2, "field '_hours2'", TextView.class);
        target._hours3 = Utils.findRequiredViewAsType(source, R.id.map_hours3, "field '_hours3'", TextView.class);

        target._phoneBtn = Utils.findRequiredViewAsType(source, R.id.map_phone_btn, "field '_phoneBtn'", LinearLayout.class);
        target._phoneBtnText = Utils.findRequiredViewAsType(source, R.id.map_phone_btn_text, "field '_phoneBtnText'", TextView.class);
        target._routeBtn = Utils.findRequiredViewAsType(source, R.id.map_route_btn, "field '_routeBtn'", LinearLayout.class);
        target._closeLayout = Utils.findRequiredViewAsType(source, R.id.map_close_layout, "field '_closeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        ShopsMapActivity target = this.target;
        if (target == null)
        {
            // A second unbind fails fast, because target was cleared by the first one.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before the fields makes any later unbind call hit the check above.
        this.target = null;

        target._topPanel = null;
        target._place = null;
        target._address = null;
        target._city = null;
        target._telephone = null;
        target._hours1 = null;
        target._hours2 = null;
        target._hours3 = null;
        target._phoneBtn = null;
        target._phoneBtnText = null;
        target._routeBtn = null;
        target._closeLayout = null;

        // Own fields are released before the base binding releases the inherited ones, the reverse
        // of the order in the constructor.
        super.unbind();
    }
}
