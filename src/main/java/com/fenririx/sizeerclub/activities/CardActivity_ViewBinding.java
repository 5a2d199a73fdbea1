/*
 * Binds the card screen's views to its fields by id and clears them again on unbind, on top of the
 * base activity's binding, which runs first when binding and last when clearing.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class CardActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding
{
  private CardActivity target;

  public CardActivity_ViewBinding(CardActivity target)
  {
    // Binds against the window's decor view, which holds the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public CardActivity_ViewBinding(CardActivity target, View source)
  {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target._cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field '_cardNumber'", TextView.class);
    target._name = Utils.findRequiredViewAsType(source, R.id.card_name, "field '_name'", TextView.class);
    target._discountValue = Utils.findRequiredViewAsType(source, R.id.card_discount_value, "field '_discountValue'", ImageView.class);
    target._discountDate = Utils.findRequiredViewAsType(source, R.id.card_discount_date, "field '_discountDate'", TextView.class);
    target._historyList = Utils.findRequiredViewAsType(source, R.id.card_history_list, "field '_historyList'", ListView.class);
    target._historyEmpty = Utils.findRequiredViewAsType(source, R.id.card_history_empty, "field '_historyEmpty'", TextView.class);
    // The two buttons are kept as plain View, so any view type with these ids is accepted.
    target._logoutButton = Utils.findRequiredView(source, R.id.card_logout_button, "field '_logoutButton'");
    target._updateButton = Utils.findRequiredView(source, R.id.card_update_button, "field '_updateButton'");
  }

  @Override
  public void unbind()
  {
    CardActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields, so the binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding the views after unbind.
    target._cardNumber = null;
    target._name = null;
    target._discountValue = null;
    target._discountDate = null;
    target._historyList = null;
    target._historyEmpty = null;
    target._logoutButton = null;
    target._updateButton = null;

    // Base fields are cleared after this screen's own, the reverse of the binding order.
    super.unbind();
  }
}
