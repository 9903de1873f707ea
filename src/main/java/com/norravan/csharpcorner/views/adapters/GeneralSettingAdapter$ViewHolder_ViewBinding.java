/*
 * Connects a GeneralSettingAdapter.ViewHolder to its row's text view and switch, and unbind clears
 * both fields again.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class GeneralSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GeneralSettingAdapter.ViewHolder target;

  public GeneralSettingAdapter$ViewHolder_ViewBinding(GeneralSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw right away if the row lacks either id, so both fields are non-null
    // after binding.
    target.itemTextView = Utils.findRequiredViewAsType(source, R.id.menu_item_text_view, "field 'itemTextView'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    GeneralSettingAdapter.ViewHolder target = this.target;
    // Rejects a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTextView = null;
    target.switchCompat = null;
  }
}
