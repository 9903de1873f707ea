/*
 * Lists a user's exam certificates on top of LoadMoreBaseAdapter. Each row shows the exam name, a
 * relative date, the time taken and the score. Only the download icon reacts to taps, and it hands
 * the row's Certificate to CertificateListItemListener. replaceData swaps the whole list and
 * redraws it.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.views.models.Certificate;

import java.util.List;

public class CertificateListAdapter
    extends LoadMoreBaseAdapter<Certificate, CertificateListAdapter.ItemViewHolder> {
  /**
   * Shared by every row holder and receives download taps.
   */
  private CertificateListItemListener mItemListener;
  /**
   * Captured from the parent when a holder is created, then passed to each bind.
   */
  private Context context;

  public CertificateListAdapter(List<Certificate> data,
      CertificateListItemListener itemListener) {
    setList(data);
    this.mItemListener = itemListener;
  }

  @Override public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.certificate_list_row, parent, false);
    return new ItemViewHolder(view, mItemListener);
  }

  @Override public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
    int viewType = getItemViewType(position);
    // 2 is the data item view type; other rows are left unbound
    if (viewType == VIEW_TYPE_ITEM) {
      bindPostViewHolder((ItemViewHolder) holder, position);
    }
  }

  private void bindPostViewHolder(final ItemViewHolder holder, final int position) {
    holder.setItem(data.get(position), context);
  }

  /**
   * Clears the current list before storing the new one. Passing the list already held would leave
   * it empty.
   */
  public void replaceData(List<Certificate> data) {
    this.data.clear();
    setList(data);
    notifyDataSetChanged();
  }

  /**
   * Stores the caller's list object as data without copying it.
   */
  private void setList(List<Certificate> data) {
    this.data = data;
  }

  /**
   * The row itself has no click listener; only the download image is wired to onClick.
   */
  public static class ItemViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    @Nullable @BindView(R.id.certificate_name_text_view) TextView certificateNameTextView;
    @Nullable @BindView(R.id.time_text_view) TextView timeTextView;
    @Nullable @BindView(R.id.certificate_date_text_view) TextView certificateDateTextView;
    @Nullable @BindView(R.id.certificate_score_text_view) TextView certificateScoreTextView;
    @Nullable @BindView(R.id.download_image_view) ImageView downloadImageView;
    private Certificate mItem;
    private CertificateListItemListener mItemListener;

    public ItemViewHolder(View itemView, CertificateListItemListener listener) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      mItemListener = listener;
    }

    /**
     * Builds the display text from the item. A score of 85 reads "Score 85%", and the date goes
     * through DateUtil.getRelativeDateText.
     */
    public void setItem(Certificate certificate, Context context) {
      this.mItem = certificate;
      certificateNameTextView.setText(mItem.getExamName());
      certificateDateTextView.setText(DateUtil.getRelativeDateText(mItem.getExamDate()));

      timeTextView.setText("Time Taken " + mItem.getTimeTaken());
      certificateScoreTextView.setText("Score " + mItem.getScore() + "%");

      // Registered on each bind so that the tap reports the certificate bound most recently.
      downloadImageView.setOnClickListener(this);
    }

    @Override public void onClick(View view) {
      // Only the download image's id is handled; taps from any other view do nothing.
      switch (view.getId()) {
        case R.id.download_image_view:
          mItemListener.onDownloadClicked(mItem);
          break;
      }
    }
  }

  public interface CertificateListItemListener {
    public void onDownloadClicked(Certificate certificate);
  }
}
