/*
 * Shows certification exams as grid cells on top of LoadMoreBaseAdapter. Each cell shows the exam
 * name and an image. The image is loaded through the shared SVG request builder when its path
 * mentions ".svg" and through plain Glide otherwise. A tap anywhere on a cell sends the bound exam
 * to CertificationGridItemListener. replaceData swaps the whole list and redraws it.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caverock.androidsvg.SVG;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.views.models.CertificationExamDataModel;

import java.io.InputStream;
import java.util.List;

public class CertificationGridAdapter
    extends LoadMoreBaseAdapter<CertificationExamDataModel, CertificationGridAdapter.ItemViewHolder> {
  private CertificationGridItemListener mItemListener;
  /**
   * One builder shared by all cells, which set SVG caching and start loads on it.
   */
  private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;
  /**
   * Taken from the parent when a holder is created and reused for each bind.
   */
  private Context context;

  public CertificationGridAdapter(List<CertificationExamDataModel> data,
      CertificationGridItemListener itemListener,
      GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
    setList(data);
    this.mItemListener = itemListener;
    this.requestBuilder = requestBuilder;
  }

  @Override public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    // The cell layout is expected to contain the category_list title and image ids that the holder
    // binds.
    View rowView = inflater.inflate(R.layout.fragment_certification_grid_row, parent, false);

    return new ItemViewHolder(rowView, mItemListener, requestBuilder);
  }

  @Override public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
    int viewType = getItemViewType(position);
    // 2 is the data item view type; other rows are left unbound
    if (viewType == VIEW_TYPE_ITEM) {
      bindPostViewHolder((ItemViewHolder) holder, position);
    }
  }

  private void bindPostViewHolder(final ItemViewHolder holder, final int position) {
    holder.setItem(context, data.get(position));
  }

  /**
   * Clears the current list before storing the replacement. Passing the list already held would
   * leave the grid empty.
   */
  public void replaceData(List<CertificationExamDataModel> data) {
    this.data.clear();
    setList(data);
    notifyDataSetChanged();
  }

  /**
   * Keeps the caller's list object as data, so clearing data also clears that list.
   */
  private void setList(List<CertificationExamDataModel> data) {
    this.data = data;
  }

  /**
   * The whole cell view is the click target.
   */
  public static class ItemViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    @Nullable @BindView(R.id.category_list_title) TextView titleTextView;
    @Nullable @BindView(R.id.category_list_imageview) ImageView listImageView;
    private CertificationExamDataModel mItem;
    private CertificationGridItemListener mItemListener;
    private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

    public ItemViewHolder(View itemView, CertificationGridItemListener listener,
        GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      mItemListener = listener;
      itemView.setOnClickListener(this);
      this.requestBuilder = requestBuilder;
    }

    /**
     * For example, an image path of "exams/java.svg" goes through the SVG builder, while
     * "exams/java.jpg" goes through Glide with the placeholder and a cross-fade. The test is
     * contains, not an ending check. Both paths are turned into a full address by
     * ApiManager.getImageUrl.
     */
    public void setItem(Context context, final CertificationExamDataModel item) {
      this.mItem = item;
      titleTextView.setText(mItem.getExamName());
      if (mItem.getImagePath().contains(".svg")) {
        // SOURCE caching stores the downloaded SVG bytes, not a decoded image.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        requestBuilder.load(Uri.parse(ApiManager.getImageUrl(mItem.getImagePath())))
            .into(listImageView);
      } else {
        Glide.with(context)
            .load(ApiManager.getImageUrl(mItem.getImagePath()))
            .placeholder(R.drawable.default_placeholder)
            .crossFade()
            .into(listImageView);
      }
    }

    /**
     * Sends the exam bound most recently, so a recycled cell reports its current item.
     */
    @Override public void onClick(View v) {
      mItemListener.onCertificateItemClick(mItem);
    }
  }

  public interface CertificationGridItemListener {
    public void onCertificateItemClick(CertificationExamDataModel category);
  }
}
