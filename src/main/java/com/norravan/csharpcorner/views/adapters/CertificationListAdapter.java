/*
 * Lists a user's certifications, each with a title and an institution, on a plain RecyclerView
 * adapter. The adapter edits the list it was given in place: update rewrites one entry, delete
 * removes one and add inserts at the top. Each change redraws the whole list. Rows remember their
 * own position, so a tap sends both the certification and its index to
 * OnCertificationItemClickListener.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.GeneralSetting;

import java.util.List;

public class CertificationListAdapter
    extends RecyclerView.Adapter<CertificationListAdapter.ViewHolder> {

  /**
   * The caller's list itself, not a copy; every edit here changes it.
   */
  private List<GeneralSetting.GetCertification> certificationList;
  private OnCertificationItemClickListener listener;
  private Context context;

  public CertificationListAdapter(List<GeneralSetting.GetCertification> certifications, OnCertificationItemClickListener listener) {

    this.certificationList = certifications;
    this.listener = listener;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View rowView = inflater.inflate(R.layout.fragment_certification_list_row, parent, false);

    return new ViewHolder(rowView, listener);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    // The position is stored in the holder so a click can report which index to edit or delete.
    holder.setItem(certificationList.get(position), position);
  }

  @Override public int getItemCount() {
    return certificationList.size();
  }

  /**
   * Changes the stored entry in place. For example, update("Java SE", "Some Institute", 2)
   * rewrites the third entry. An index outside the list throws.
   */
  public void update(String title, String instituteName, int selectedCertificationPos) {

    GeneralSetting.GetCertification selectedCertification =
        certificationList.get(selectedCertificationPos);

    selectedCertification.setCertificationTitle(title);
    selectedCertification.setInstitutionName(instituteName);

    notifyDataSetChanged();
  }

  /**
   * Removes by index only. Later entries move up one place, and the full refresh rebinds them so
   * their stored positions match again.
   */
  public void delete(String certificationId, int selectedCertificationPos) {

    certificationList.remove(selectedCertificationPos);

    notifyDataSetChanged();
  }

  /**
   * Inserting at index 0 moves every existing entry down one. The full refresh, rather than a
   * single insert notice, makes every holder pick up its new position.
   */
  public void add(GeneralSetting.GetCertification generalSetting) {
    certificationList.add(0, generalSetting);
    notifyDataSetChanged();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.title_text_view) public TextView titleTextView;
    @BindView(R.id.institute_name_text_view) public TextView instituteTextView;
    private OnCertificationItemClickListener listener;
    private GeneralSetting.GetCertification certification;
    /**
     * Position as of the last bind; it stays correct only because every change redraws the whole
     * list.
     */
    private int position;

    public ViewHolder(View itemView, OnCertificationItemClickListener listener) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.listener = listener;
      itemView.setOnClickListener(this);
    }

    /**
     * Reports the certification and index from the last bind, which the caller can pass back to
     * update or delete.
     */
    @Override public void onClick(View v) {
      listener.onItemClicked(certification, position);
    }

    public void setItem(GeneralSetting.GetCertification certification, int position) {
      titleTextView.setText(certification.getCertificationTitle());
      instituteTextView.setText(certification.getInstitutionName());

      this.certification = certification;
      this.position = position;
    }
  }

  public interface OnCertificationItemClickListener {
    public void onItemClicked(GeneralSetting.GetCertification certification, int position);
  }
}
