/*
 * Wires YourPriceActivity's view fields. The two-argument constructor looks up each id in the
 * source view, requires the view to exist with the stated type, and assigns it to the matching
 * field; unbind sets those fields back to null. The one-argument constructor uses the activity
 * window's decor view as the source. The base-class binding runs first in the constructor and last
 * in unbind.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenririx.sizeerclub.views.LinearGridLayout;
import com.tellybug.talent.poland.R;

import org.apmem.tools.layouts.FlowLayout;

public class YourPriceActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding {
  /**
   * Held so that unbind can reach the fields; setting it to null marks the binding as cleared.
   */
  private YourPriceActivity target;

  public YourPriceActivity_ViewBinding(YourPriceActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YourPriceActivity_ViewBinding(YourPriceActivity target, View source) {
    // The superclass binds the base activity's views before this class's own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target._name = Utils.findRequiredViewAsType(source, R.id.your_price_name, "field '_name'", TextView.class);
    target._vendoCode = Utils.findRequiredViewAsType(source, R.id.your_price_vendor_code, "field '_vendoCode'", TextView.class);
    target._oryginalPrice = Utils.findRequiredViewAsType(source, R.id.your_price_oryginal_price, "field '_oryginalPrice'", TextView.class);
    target._discountPrice = Utils.findRequiredViewAsType(source, R.id.your_price_discount_price, "field '_discountPrice'", TextView.class);
    target._yourPrice = Utils.findRequiredViewAsType(source, R.id.your_price_price, "field '_yourPrice'", TextView.class);
    target._disconut = Utils.findRequiredViewAsType(source, R.id.your_price_discount_value, "field '_disconut'", TextView.class);
    target._brandImage = Utils.findRequiredViewAsType(source, R.id.your_price_brand, "field '_brandImage'", ImageView.class);
    target._productImage = Utils.findRequiredViewAsType(source, R.id.your_price_image, "field '_productImage'", ImageView.class);
    target._similaries = Utils.findRequiredViewAsType(source, R.id.your_price_simillary_products, "field '_similaries'", LinearGridLayout.class);
    target._favoritiesButton = Utils.findRequiredViewAsType(source, R.id.your_price_add_remove_favorities_layout, "field '_favoritiesButton'", LinearLayout.class);
    target._favoritiesText = Utils.findRequiredViewAsType(source, R.id.your_price_add_remove_favorities_text, "field '_favoritiesText'", TextView.class);
    target._favoritiesImage = Utils.findRequiredViewAsType(source, R.id.your_price_add_remove_favorities_icon, "field '_favoritiesImage'", ImageView.class);
    target._productLayout = Utils.findRequiredViewAsType(source, R.id.your_price_product_layout, "field '_productLayout'", ScrollView.class);
    // _loadingLayout is declared as a plain View, so it uses the untyped lookup with no type
    // check.
    target._loadingLayout = Utils.findRequiredView(source, R.id.your_price_loading_layout, "field '_loadingLayout'");
    target._simillaryText = Utils.findRequiredViewAsType(source, R.id.your_price_simillary_text, "field '_simillaryText'", TextView.class);
    target._otherColors = Utils.findRequiredViewAsType(source, R.id.your_price_other_colors, "field '_otherColors'", LinearGridLayout.class);
    target._otherColorsLayout = Utils.findRequiredViewAsType(source, R.id.your_price_other_colors_layout, "field '_otherColorsLayout'", LinearLayout.class);
    target._storeAvalibleLayot = Utils.findRequiredViewAsType(source, R.id.your_price_store_avalible_layout, "field '_storeAvalibleLayot'", LinearLayout.class);
    target._storeAvalibleLed = Utils.findRequiredViewAsType(source, R.id.your_price_store_avalible, "field '_storeAvalibleLed'", ImageView.class);
    target._sizezLayout = Utils.findRequiredViewAsType(source, R.id.your_price_sizez_layout, "field '_sizezLayout'", FlowLayout.class);
    target._sizesOnlineLayout = Utils.findRequiredViewAsType(source, R.id.your_price_online_sizez_layout, "field '_sizesOnlineLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    YourPriceActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target._name = null;
    target._vendoCode = null;
    target._oryginalPrice = null;
    target._discountPrice = null;
    target._yourPrice = null;
    target._disconut = null;
    target._brandImage = null;
    target._productImage = null;
    target._similaries = null;
    target._favoritiesButton = null;
    target._favoritiesText = null;
    target._favoritiesImage = null;
    target._productLayout = null;
    target._loadingLayout = null;
    target._simillaryText = null;
    target._otherColors = null;
    target._otherColorsLayout = null;
    target._storeAvalibleLayot = null;
    target._storeAvalibleLed = null;
    target._sizezLayout = null;
    target._sizesOnlineLayout = null;

    // Base fields are cleared after this class's own, the reverse of the constructor's order.
    super.unbind();
  }
}
