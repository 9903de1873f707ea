/*
 * Attaches the views of one profile content row to an ItemViewHolder by id, and later detaches
 * them. The constructor looks up five views in the row view and stores them on the holder's
 * fields, and unbind nulls those fields. The title, subtitle and image lookups are optional, so
 * those fields can stay null. The view count and status lookups are required and throw if their id
 * is absent.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class MyProfileContentListAdapter$ItemViewHolder_ViewBinding implements Unbinder {

    private MyProfileContentListAdapter.ItemViewHolder target;

    public MyProfileContentListAdapter$ItemViewHolder_ViewBinding(MyProfileContentListAdapter.ItemViewHolder target, View view) {
        this.target = target;

        target.titleTextView = Utils.findOptionalViewAsType(view, R.id.content_list_title, "field 'titleTextView'", TextView.class);
        target.subTitleTextView = Utils.findOptionalViewAsType(view, R.id.content_list_sub_title, "field 'subTitleTextView'", TextView.class);
        target.viewCountTextView = Utils.findRequiredViewAsType(view, R.id.content_list_view_count, "field 'viewCountTextView'", TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(view, R.id.content_list_status, "field 'statusTextView'", TextView.class);
        target.contentImageView = Utils.findOptionalViewAsType(view, R.id.content_list_imageview, "field 'contentImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyProfileContentListAdapter.ItemViewHolder target = this.target;
        // Clearing target before the fields are nulled means a second unbind finds null and
        // throws, so each binding is released once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.subTitleTextView = null;
        target.viewCountTextView = null;
        target.statusTextView = null;
        target.contentImageView = null;
    }
}
