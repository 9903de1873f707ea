/*
 * Fills the four view fields of a BookmarksListAdapter row holder from its inflated row, and
 * clears them on unbind. Each lookup is optional, so an id absent from the layout leaves that
 * field null instead of failing here. unbind may run only once, since it clears the target
 * reference before nulling the fields.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class BookmarksListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private BookmarksListAdapter.ItemViewHolder target;

    public BookmarksListAdapter$ItemViewHolder_ViewBinding(BookmarksListAdapter.ItemViewHolder target,
            View source) {
        this.target = target;

        target.titleTextView = Utils.findOptionalViewAsType(source, R.id.bookmarks_item_title, "field 'titleTextView'", TextView.class);
        target.subTitleTextView = Utils.findOptionalViewAsType(source, R.id.bookmarks_item_sub_title, "field 'subTitleTextView'", TextView.class);
        target.shortDescriptionTextView = Utils.findOptionalViewAsType(source, R.id.bookmarks_item_short_description, "field 'shortDescriptionTextView'", TextView.class);
        target.deleteImageView = Utils.findOptionalViewAsType(source, R.id.bookmarks_item_delete_image_view, "field 'deleteImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        BookmarksListAdapter.ItemViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.subTitleTextView = null;
        target.shortDescriptionTextView = null;
        target.deleteImageView = null;
    }
}
