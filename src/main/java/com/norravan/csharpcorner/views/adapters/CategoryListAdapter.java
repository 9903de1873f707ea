/*
 * Shows category rows in a RecyclerView built on LoadMoreBaseAdapter and lets the list be narrowed
 * by name. The base adapter's data list holds the rows on screen. setList keeps a separate copy in
 * unfilteredList, and each CategoryFilter copies that again. When a filter publishes, it rewrites
 * data in place and tells CategoryItemListener whether anything is left. Each row holder loads its
 * image through the shared SVG request builder or a plain Glide request, and passes row clicks to
 * the same listener.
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
import android.widget.Filter;
import android.widget.Filterable;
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
import com.norravan.csharpcorner.views.models.CategoryDataModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Category rows that can be narrowed by name through getFilter. The search always runs over
 * unfilteredList, not over data, because filtering empties and refills data.
 */
public class CategoryListAdapter
    extends LoadMoreBaseAdapter<CategoryDataModel, CategoryListAdapter.ItemViewHolder>
    implements Filterable {
  /**
   * Given to every row holder and to every filter, so it receives both row clicks and empty-list
   * reports.
   */
  private CategoryItemListener mItemListener;
  /**
   * One instance is shared by all holders, and each SVG row sets caching and loads through it.
   */
  private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;
  /**
   * Taken from the parent when a holder is created and reused for every bind after that.
   */
  private Context context;
  /**
   * Copy of data as it stood at the last setList call; filters draw their matches from it, not
   * from data.
   */
  private List<CategoryDataModel> unfilteredList;

  public CategoryListAdapter(List<CategoryDataModel> data,
      CategoryItemListener itemListener,
      GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
    // Keeps the caller's list object itself as data, so later clearing or refilling of data
    // changes the caller's list too.
    setList(data);
    this.mItemListener = itemListener;
    this.requestBuilder = requestBuilder;
  }

  @Override public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View rowView = inflater.inflate(R.layout.category_grid_row, parent, false);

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
   * The old list is cleared before the new one is stored. If the caller passes the list already
   * held, it is emptied first and the adapter ends up with no rows.
   */
  public void replaceData(List<CategoryDataModel> data) {
    this.data.clear();
    setList(data);
    notifyDataSetChanged();
  }

  private void setList(List<CategoryDataModel> data) {
    this.data = data;
    // A separate copy, so a filter that clears and refills data leaves this list untouched.
    unfilteredList = new ArrayList<>(this.data);
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    @Nullable @BindView(R.id.category_list_title) TextView titleTextView;
    @Nullable @BindView(R.id.category_list_imageview) ImageView listImageView;
    private CategoryDataModel mItem;
    private CategoryItemListener mItemListener;
    private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

    public ItemViewHolder(View itemView, CategoryItemListener listener,
        GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      mItemListener = listener;
      itemView.setOnClickListener(this);
      this.requestBuilder = requestBuilder;
    }

    /**
     * Chooses the loader by whether the path contains ".svg" anywhere. For example, "icons/cs.svg"
     * goes through the shared SVG builder, while "icons/cs.png" uses Glide with the placeholder
     * and a cross-fade. Both paths are first turned into a full address by ApiManager.getImageUrl.
     */
    public void setItem(Context context, final CategoryDataModel item) {
      this.mItem = item;
      titleTextView.setText(mItem.getCategoryName());
      if (mItem.getCategoryImageUrl().contains(".svg")) {
        // SOURCE caching keeps the downloaded SVG bytes on disk, not a decoded result.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        requestBuilder.load(Uri.parse(ApiManager.getImageUrl(mItem.getCategoryImageUrl())))
            .into(listImageView);
      } else {
        Glide.with(context)
            .load(ApiManager.getImageUrl(mItem.getCategoryImageUrl()))
            .placeholder(R.drawable.default_placeholder)
            .crossFade()
            .into(listImageView);
      }
    }

    /**
     * Reports whichever category was bound last, so a recycled row sends its current item.
     */
    @Override public void onClick(View v) {
      mItemListener.onCategoryItemClick(mItem);
    }
  }

  public interface CategoryItemListener {
    public void onCategoryItemClick(CategoryDataModel category);

    public void showEmptyList(boolean show);
  }

  /**
   * Each call builds a new filter from the current unfilteredList, so the filter keeps the list as
   * it was when obtained, even if replaceData runs later.
   */
  @Override public Filter getFilter() {
    return new CategoryFilter(this, unfilteredList, mItemListener);
  }

  private static class CategoryFilter extends Filter {
    private final List<CategoryDataModel> originalList;
    private final List<CategoryDataModel> filteredList;
    private final CategoryListAdapter adapter;
    private CategoryItemListener mItemListener;

    private CategoryFilter(CategoryListAdapter adapter, List<CategoryDataModel> originalList,
        CategoryItemListener mItemListener) {
      super();
      this.adapter = adapter;
      // Copied again, so a later setList does not change what this filter searches.
      this.originalList = new LinkedList<>(originalList);
      this.filteredList = new ArrayList<>();
      this.mItemListener = mItemListener;
    }

    /**
     * Android runs this on a worker thread. An empty query keeps every category. Otherwise the
     * match is a case-insensitive substring test: "net" matches both ".NET Core" and "Internet".
     */
    @Override protected FilterResults performFiltering(CharSequence charSequence) {
      // filteredList is reused across calls and cleared here, so each result set starts from
      // nothing.
      filteredList.clear();
      final FilterResults filterResults = new FilterResults();
      if (charSequence.length() == 0) {
        filteredList.addAll(originalList);
      } else {
        final String filterPattern = charSequence.toString().toLowerCase();
        for (final CategoryDataModel category : originalList) {
          if (category.getCategoryName().toLowerCase().contains(filterPattern)) {
            filteredList.add(category);
          }
        }
      }
      filterResults.values = filteredList;
      filterResults.count = filteredList.size();
      return filterResults;
    }

    /**
     * Runs on the UI thread and replaces the contents of data with the matches, keeping the same
     * list object.
     */
    @Override protected void publishResults(CharSequence charSequence,
        FilterResults filterResults) {
      adapter.data.clear();
      // The cast holds because performFiltering always stores filteredList, which is an ArrayList.
      adapter.data.addAll((ArrayList<CategoryDataModel>) filterResults.values);
      adapter.notifyDataSetChanged();
      // An empty result makes the listener show its empty state, and any match hides it.
      if (adapter.getItemCount() > 0) {
        mItemListener.showEmptyList(false);
      } else {
        mItemListener.showEmptyList(true);
      }
    }
  }
}
