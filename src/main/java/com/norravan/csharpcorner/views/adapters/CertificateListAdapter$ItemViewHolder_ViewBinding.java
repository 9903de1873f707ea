/*
 * Connects a CertificateListAdapter.ItemViewHolder to its row. The constructor finds the exam
 * name, time, date and score text views and the download image by id, and stores them in the
 * holder's fields. unbind sets the same five fields back to null. Each lookup is optional, so an
 * id missing from the layout leaves its field null instead of throwing.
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

public class CertificateListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CertificateListAdapter.ItemViewHolder target;

  @UiThread public CertificateListAdapter$ItemViewHolder_ViewBinding(
      CertificateListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.certificateNameTextView =
        Utils.findOptionalViewAsType(source, R.id.certificate_name_text_view,
            "field 'certificateNameTextView'", TextView.class);
    target.timeTextView =
        Utils.findOptionalViewAsType(source, R.id.time_text_view, "field 'timeTextView'",
            TextView.class);
    target.certificateDateTextView =
        Utils.findOptionalViewAsType(source, R.id.certificate_date_text_view,
            "field 'certificateDateTextView'", TextView.class);
    target.certificateScoreTextView =
        Utils.findOptionalViewAsType(source, R.id.certificate_score_text_view,
            "field 'certificateScoreTextView'", TextView.class);
    target.downloadImageView =
        Utils.findOptionalViewAsType(source, R.id.download_image_view, "field 'downloadImageView'",
            ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    CertificateListAdapter.ItemViewHolder target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a second unbind fails at once.
    this.target = null;

    target.certificateNameTextView = null;
    target.timeTextView = null;
    target.certificateDateTextView = null;
    target.certificateScoreTextView = null;
    target.downloadImageView = null;
  }
}
