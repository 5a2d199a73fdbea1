/*
 * Binds HistoriesActivity's pager: the constructor runs the base binding, then looks the pager up
 * by id in the source view. unbind clears the pager before the base unbinds, and a second call
 * throws.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class HistoriesActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding
{
  private HistoriesActivity target;

  public HistoriesActivity_ViewBinding(HistoriesActivity target)
  {
    // Without a given source view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HistoriesActivity_ViewBinding(HistoriesActivity target, View source)
  {
    super(target, source);

    this.target = target;

    target._pager = Utils.findRequiredViewAsType(source, R.id.histories_pager, "field '_pager'", ViewPager.class);
  }

  @Override
  public void unbind()
  {
    HistoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pager = null;

    super.unbind();
  }
}
