/*
 * Connects a MyFollowedCategoryListAdapter.ItemViewHolder to its title, image and selection
 * overlay views, and later disconnects them. Only the overlay is required; the title and image may
 * be absent from the layout.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class MyFollowedCategoryListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private MyFollowedCategoryListAdapter.ItemViewHolder target;

    @UiThread
    public MyFollowedCategoryListAdapter$ItemViewHolder_ViewBinding(MyFollowedCategoryListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Optional lookups leave the field null when no view with that id exists, instead of
        // throwing.
        target.titleTextView = Utils.findOptionalViewAsType(source, R.id.category_list_title, "field 'titleTextView'", TextView.class);
        target.listImageView = Utils.findOptionalViewAsType(source, R.id.category_list_imageview, "field 'listImageView'", ImageView.class);
        // The overlay is required, so a layout without it makes ButterKnife throw and name the
        // field.
        target.selectedOverlay = Utils.findRequiredViewAsType(source, R.id.selected_overlay, "field 'selectedOverlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFollowedCategoryListAdapter.ItemViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.listImageView = null;
        target.selectedOverlay = null;
    }
}
