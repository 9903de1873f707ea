/*
 * Attaches the five views of a notification row to an ItemViewHolder by id and detaches them in
 * unbind. Those views are the date, comment and article texts, the round user image and the text
 * layout. Every lookup is required, so the constructor throws if the row lacks any id. The
 * holder's constructor then registers click listeners on the image and the layout, relying on both
 * being non-null.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationsListAdapter$ItemViewHolder_ViewBinding implements Unbinder {

    private NotificationsListAdapter.ItemViewHolder target;

    public NotificationsListAdapter$ItemViewHolder_ViewBinding(NotificationsListAdapter.ItemViewHolder target, View view) {
        this.target = target;

        target.mNotificationDateTextView = Utils.findRequiredViewAsType(view, R.id.notification_date_text_view, "field 'mNotificationDateTextView'", TextView.class);
        target.mNotificationCommentTextView = Utils.findRequiredViewAsType(view, R.id.notification_comment_text_view, "field 'mNotificationCommentTextView'", TextView.class);
        target.mNotificationArticleTextView = Utils.findRequiredViewAsType(view, R.id.notification_article_text_view, "field 'mNotificationArticleTextView'", TextView.class);
        target.mUserImageView = Utils.findRequiredViewAsType(view, R.id.notification_user_image_view, "field 'mUserImageView'", CircleImageView.class);
        target.mNotificationTextLayout = Utils.findRequiredViewAsType(view, R.id.notification_text_layout, "field 'mNotificationTextLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NotificationsListAdapter.ItemViewHolder target = this.target;
        // Clearing target first means a second unbind sees null and throws, so the fields are
        // nulled on the first call only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotificationDateTextView = null;
        target.mNotificationCommentTextView = null;
        target.mNotificationArticleTextView = null;
        target.mUserImageView = null;
        target.mNotificationTextLayout = null;
    }
}
