/*
 * Connects a MemberDetailGridAdapter.ContributionViewHolder to the two text views of its row
 * layout, and later disconnects them. The constructor fills the holder's fields from the row view.
 * unbind clears those fields and may run only once per binding.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class MemberDetailGridAdapter$ContributionViewHolder_ViewBinding implements Unbinder {
    private MemberDetailGridAdapter.ContributionViewHolder target;

    @UiThread
    public MemberDetailGridAdapter$ContributionViewHolder_ViewBinding(MemberDetailGridAdapter.ContributionViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to TextView. If the view is
        // missing, ButterKnife throws, and its message includes the quoted field name.
        target.contributionTypeTextView = Utils.findRequiredViewAsType(source, R.id.contribution_type_text_view, "field 'contributionTypeTextView'", TextView.class);
        target.contributionCountTextView = Utils.findRequiredViewAsType(source, R.id.contribution_count_text_view, "field 'contributionCountTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberDetailGridAdapter.ContributionViewHolder target = this.target;
        // The first unbind sets target to null, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contributionTypeTextView = null;
        target.contributionCountTextView = null;
    }
}
