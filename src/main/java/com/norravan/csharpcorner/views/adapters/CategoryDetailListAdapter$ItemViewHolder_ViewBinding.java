/*
 * Fills the three view fields of a CategoryDetailListAdapter row holder from its inflated row and
 * clears them on unbind. The lookups are optional, so a missing id leaves its field null rather
 * than failing at bind time.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class CategoryDetailListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private CategoryDetailListAdapter.ItemViewHolder target;

    public CategoryDetailListAdapter$ItemViewHolder_ViewBinding(
            CategoryDetailListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.titleTextView = Utils.findOptionalViewAsType(source, R.id.article_title, "field 'titleTextView'", TextView.class);
        target.subTitleTextView = Utils.findOptionalViewAsType(source, R.id.date_article_created, "field 'subTitleTextView'", TextView.class);
        // The image view found here is the one whose clicks the holder reports as author taps.
        target.contentImageView = Utils.findOptionalViewAsType(source, R.id.category_detail_list_imageView, "field 'contentImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        CategoryDetailListAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes unbind single-use: a second call finds it null and
        // throws.
        this.target = null;

        target.titleTextView = null;
        target.subTitleTextView = null;
        target.contentImageView = null;
    }
}
