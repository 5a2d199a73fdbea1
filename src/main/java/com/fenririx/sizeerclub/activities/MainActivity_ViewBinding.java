/*
 * Assigns each of MainActivity's fifteen @BindView fields from a root view and sets them back to
 * null on unbind, with the base binding handling its own fields first on bind and last on unbind.
 * The one-argument constructor uses the window's decor view as that root.
 * Utils.findRequiredViewAsType throws when an id is missing from the layout or the view is of a
 * different type, so each layout id must exist with the declared class.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenririx.sizeerclub.views.AutoScrollViewPager;
import com.fenririx.sizeerclub.views.ManiarFlycoPageIndicaor;
import com.tellybug.talent.poland.R;

public class MainActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The base binding receives the same target and source view and binds its fields before these
    // are set.
    super(target, source);

    this.target = target;

    target._shopMan = Utils.findRequiredViewAsType(source, R.id.main_shop_man, "field '_shopMan'", ImageView.class);
    target._shopWoman = Utils.findRequiredViewAsType(source, R.id.main_shop_woman, "field '_shopWoman'", ImageView.class);
    target._loginBanner = Utils.findRequiredViewAsType(source, R.id.main_login_banner, "field '_loginBanner'", ImageView.class);
    target._discountLayout = Utils.findRequiredViewAsType(source, R.id.main_discount_layout, "field '_discountLayout'", FrameLayout.class);
    target._discountValue = Utils.findRequiredViewAsType(source, R.id.main_discount_value, "field '_discountValue'", ImageView.class);
    target._discountDate = Utils.findRequiredViewAsType(source, R.id.main_discount_date, "field '_discountDate'", TextView.class);
    target._sizeerLayout = Utils.findRequiredViewAsType(source, R.id.main_sizeer_section, "field '_sizeerLayout'", RelativeLayout.class);
    target._sizeerPlug = Utils.findRequiredViewAsType(source, R.id.main_sizeer_plug, "field '_sizeerPlug'", ImageView.class);
    target._sizeerPager = Utils.findRequiredViewAsType(source, R.id.main_sizeer_pager, "field '_sizeerPager'", AutoScrollViewPager.class);
    target._sizeerPageIndicaor = Utils.findRequiredViewAsType(source, R.id.main_sizeer_indicator, "field '_sizeerPageIndicaor'", ManiarFlycoPageIndicaor.class);
    target._nikeLayout = Utils.findRequiredViewAsType(source, R.id.main_nike_section, "field '_nikeLayout'", RelativeLayout.class);
    target._nikePlug = Utils.findRequiredViewAsType(source, R.id.main_nike_plug, "field '_nikePlug'", ImageView.class);
    target._nikePager = Utils.findRequiredViewAsType(source, R.id.main_nike_pager, "field '_nikePager'", AutoScrollViewPager.class);
    target._nikePageIndicaor = Utils.findRequiredViewAsType(source, R.id.main_nike_indicator, "field '_nikePageIndicaor'", ManiarFlycoPageIndicaor.class);
    target._virtualShelf = Utils.findRequiredViewAsType(source, R.id.main_virtual_shelf, "field '_virtualShelf'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view so the activity no longer holds references to the view tree.
    target._shopMan = null;
    target._shopWoman = null;
    target._loginBanner = null;
    target._discountLayout = null;
    target._discountValue = null;
    target._discountDate = null;
    target._sizeerLayout = null;
    target._sizeerPlug = null;
    target._sizeerPager = null;
    target._sizeerPageIndicaor = null;
    target._nikeLayout = null;
    target._nikePlug = null;
    target._nikePager = null;
    target._nikePageIndicaor = null;
    target._virtualShelf = null;

    // Base fields are cleared after this class's own.
    super.unbind();
  }
}
