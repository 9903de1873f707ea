/*
 * Binds the settings fragment's list view by id and forwards each row click's position to
 * onSettingItemClicked. unbind clears the field and the item click listener, and throws if called
 * twice.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View settingsListView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.settings_list_view, "field 'mSettingsListView' and method 'onSettingItemClicked'");
    target.mSettingsListView = Utils.castView(view, R.id.settings_list_view, "field 'mSettingsListView'", ListView.class);
    // The list view is kept so unbind can remove the item click listener set here; p2 is the
    // clicked row's position.
    settingsListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSettingItemClicked(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // target is null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingsListView = null;

    ((AdapterView<?>) settingsListView).setOnItemClickListener(null);
    settingsListView = null;
  }
}
