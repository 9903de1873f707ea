/*
 * Looks up the row's CheckBox under the menu_item_text_view id and stores it in
 * DesignationAdapter.ViewHolder.itemCheckBox, then nulls it on unbind. The lookup is required, so
 * a layout without that id, or with a view there that is not a CheckBox, throws during binding.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class DesignationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DesignationAdapter.ViewHolder target;

  public DesignationAdapter$ViewHolder_ViewBinding(DesignationAdapter.ViewHolder target, View view) {
    this.target = target;

    target.itemCheckBox = Utils.findRequiredViewAsType(view, R.id.menu_item_text_view, "field 'itemCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DesignationAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheckBox = null;
  }
}
