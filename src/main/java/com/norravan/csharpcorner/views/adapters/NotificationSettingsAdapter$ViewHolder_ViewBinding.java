/*
 * Fills the three view fields of a NotificationSettingsAdapter.ViewHolder from a row view by id,
 * and clears them again in unbind. All three lookups are required, so a row missing any of the ids
 * fails during construction instead of leaving a null field.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class NotificationSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {

    private NotificationSettingsAdapter.ViewHolder target;

    public NotificationSettingsAdapter$ViewHolder_ViewBinding(NotificationSettingsAdapter.ViewHolder target, View view) {
        this.target = target;

        target.headerTextView = Utils.findRequiredViewAsType(view, R.id.settings_notification_row_headerTextView, "field 'headerTextView'", TextView.class);
        target.contentTextView = Utils.findRequiredViewAsType(view, R.id.settings_notification_row_contentTextView, "field 'contentTextView'", TextView.class);
        target.contentCheckBox = Utils.findRequiredViewAsType(view, R.id.settings_notification_row_checkBox, "field 'contentCheckBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        NotificationSettingsAdapter.ViewHolder target = this.target;
        // After the first unbind the target is null, so a repeat call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTextView = null;
        target.contentTextView = null;
        target.contentCheckBox = null;
    }
}
