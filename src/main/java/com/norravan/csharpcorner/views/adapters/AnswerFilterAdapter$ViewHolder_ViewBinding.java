/*
 * Connects the three view fields of an AnswerFilterAdapter.ViewHolder to a filter row, and nulls
 * them on unbind. The lookups are optional, so a missing id leaves that field null instead of
 * throwing.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class AnswerFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerFilterAdapter.ViewHolder target;

  @UiThread
  public AnswerFilterAdapter$ViewHolder_ViewBinding(AnswerFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findOptionalViewAsType(source, R.id.textview_title, "field 'tvName'", TextView.class);
    target.radioButton = Utils.findOptionalViewAsType(source, R.id.radioSelected, "field 'radioButton'", RadioButton.class);
    target.topLayout = Utils.findOptionalViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerFilterAdapter.ViewHolder target = this.target;
    // A second unbind call throws, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.radioButton = null;
    target.topLayout = null;
  }
}
