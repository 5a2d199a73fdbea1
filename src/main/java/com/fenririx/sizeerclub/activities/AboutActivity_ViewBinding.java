/*
 * Fills AboutActivity's three view fields from the layout and clears them again on unbind. The
 * parent binding handles the base activity's own views first.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class AboutActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding
{
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target)
  {
    // With no explicit source, views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source)
  {
    super(target, source);

    this.target = target;

    target._version = Utils.findRequiredViewAsType(source, R.id.about_app_version, "field '_version'", TextView.class);
    target._report = Utils.findRequiredViewAsType(source, R.id.about_report, "field '_report'", TextView.class);
    target._about = Utils.findRequiredViewAsType(source, R.id.about_about, "field '_about'", TextView.class);
  }

  @Override
  public void unbind()
  {
    AboutActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._version = null;
    target._report = null;
    target._about = null;

    // The parent's fields are cleared only after this class's fields.
    super.unbind();
  }
}
