/*
 * Connects a MyContributionListAdapter.ItemViewHolder to the title, subtitle and image views of a
 * contribution row, and later disconnects them. The holder's constructor binds through ButterKnife
 * before it attaches its click listener.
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

public class MyContributionListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private MyContributionListAdapter.ItemViewHolder target;

    @UiThread
    public MyContributionListAdapter$ItemViewHolder_ViewBinding(MyContributionListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // The subtitle view is stored in mDateTextView. Each view is found by id and cast, and a
        // missing one makes ButterKnife throw with the field name in its message.
        target.mArticleTitle = Utils.findRequiredViewAsType(source, R.id.content_list_title, "field 'mArticleTitle'", TextView.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.content_list_sub_title, "field 'mDateTextView'", TextView.class);
        target.mCategoryImageView = Utils.findRequiredViewAsType(source, R.id.content_list_imageview, "field 'mCategoryImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyContributionListAdapter.ItemViewHolder target = this.target;
        // Calling unbind twice throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mArticleTitle = null;
        target.mDateTextView = null;
        target.mCategoryImageView = null;
    }
}
