/*
 * Binds YourPriceFavoritesActivity's recycler and message views from the source view, or from the
 * window's decor view in the one-argument constructor, after the base-class binding. unbind nulls
 * both fields before the base class clears its own, and a second unbind throws
 * IllegalStateException.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class YourPriceFavoritesActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding {
  private YourPriceFavoritesActivity target;

  public YourPriceFavoritesActivity_ViewBinding(YourPriceFavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YourPriceFavoritesActivity_ViewBinding(YourPriceFavoritesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the id is missing or the view has another type.
    target._recycler = Utils.findRequiredViewAsType(source, R.id.your_price_favorites_recycler, "field '_recycler'", RecyclerView.class);
    target._message = Utils.findRequiredViewAsType(source, R.id.your_price_favorites_message, "field '_message'", TextView.class);
  }

  @Override
  public void unbind() {
    YourPriceFavoritesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._recycler = null;
    target._message = null;

    super.unbind();
  }
}
