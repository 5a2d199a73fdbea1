/*
 * Fills the eight view fields of a FavoritesRecycleAdapter.ViewHolder from its row view, looking
 * each one up by id and checking its type. unbind nulls the same fields so the holder no longer
 * refers to the views. Each binding can be cleared only once.
 */
package com.fenririx.sizeerclub.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class FavoritesRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoritesRecycleAdapter.ViewHolder target;

  public FavoritesRecycleAdapter$ViewHolder_ViewBinding(FavoritesRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws during
    // construction, so the layout and the holder's field types must match.
    target.brand = Utils.findRequiredViewAsType(source, R.id.item_favorite_brand, "field 'brand'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_favorite_image, "field 'image'", ImageView.class);
    target.vendor = Utils.findRequiredViewAsType(source, R.id.item_favorite_vendor, "field 'vendor'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_favorite_text, "field 'title'", TextView.class);
    target.yourPrice = Utils.findRequiredViewAsType(source, R.id.item_favorite_your_price, "field 'yourPrice'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.item_favorite_discount, "field 'discount'", TextView.class);
    target.oryginalPrice = Utils.findRequiredViewAsType(source, R.id.item_favorite_oryginal_price, "field 'oryginalPrice'", TextView.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.item_favorite_discount_price, "field 'discountPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoritesRecycleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently running twice.
    this.target = null;

    target.brand = null;
    target.image = null;
    target.vendor = null;
    target.title = null;
    target.yourPrice = null;
    target.discount = null;
    target.oryginalPrice = null;
    target.discountPrice = null;
  }
}
