/*
 * Shows search results as title-and-publish-date rows, filters them by author unique name, and can
 * summarize them as a per-author list sorted by content count. data, inherited from
 * LoadMoreBaseAdapter, is the list on screen. setList keeps it as the caller's list and takes a
 * copy as the unfiltered snapshot. getFilter builds a ContentFilter from that snapshot, and the
 * filter's results are written back into data in place.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.views.models.SearchResultDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Search results that can be filtered by author unique name. unfilteredList holds the unfiltered
 * snapshot the filter starts from.
 */
public class SearchContentAdapter extends LoadMoreBaseAdapter<ContentDataModel, SearchContentAdapter.ItemViewHolder>
        implements Filterable {

    private Context context;
    private SearchContentItemListener mItemListener;
    private List<ContentDataModel> unfilteredList;

    private LayoutInflater inflater;

    public SearchContentAdapter(List<ContentDataModel> list, SearchContentItemListener listener) {
        setList(list);
        mItemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_content_list_row, parent, false);
        return new ItemViewHolder(view, mItemListener);
    }


    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only VIEW_TYPE_ITEM rows are bound here; rows of other types are left untouched.
        int type = getItemViewType(position);

        if (type == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }


    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        // position is used directly as a data index, with no header offset.
        holder.setItem(data.get(position));
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @Nullable
        @BindView(R.id.search_content_list_title)
        TextView searchContentTitleTextView;


        @Nullable
        @BindView(R.id.search_content_date_textview)
        TextView searchContentDateTextView;

        private ContentDataModel mItem;
        private SearchContentItemListener mItemListener;


        public ItemViewHolder(View view, SearchContentItemListener listener) {
            super(view);
            ButterKnife.bind(this, view);

            mItemListener = listener;
            // The whole row is the click target; a tap reports the bound item.
            view.setOnClickListener(this);

        }

        public void setItem(ContentDataModel item) {
            mItem = item;
            searchContentTitleTextView.setText(Html.fromHtml(mItem.getTitle()));
            searchContentDateTextView.setText(DateUtil.getStringDate((mItem.getPublishedDate())));
        }

        @Override
        public void onClick(View view) {
            mItemListener.onContentClick(mItem);

        }


    }


    public void replaceData(List<ContentDataModel> contentList) {
        // data is cleared before the new list is adopted, which empties the list the caller handed
        // in earlier. Passing that same list again leaves both data and the snapshot empty.
        data.clear();
        setList(contentList);
        notifyDataSetChanged();
    }

    private void setList(List<ContentDataModel> list) {
        data = list;
        // The snapshot is a copy, so filtering that rewrites data does not shrink what the next
        // filter starts from.
        unfilteredList = new ArrayList<>(list);
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new filter that copies the snapshot as it is now; a filter obtained
        // earlier keeps its older copy.
        return new ContentFilter(this, unfilteredList);
    }


    public interface SearchContentItemListener {
        void onContentClick(ContentDataModel item);
    }


    private static class ContentFilter extends Filter {
        private final SearchContentAdapter adapter;

        private final List<ContentDataModel> originalList;

        /**
         * Reused across runs and cleared at the start of each; results.values points at this list.
         */
        private final List<ContentDataModel> filteredList;


        private ContentFilter(SearchContentAdapter adapter, List<ContentDataModel> originalList) {
            super();
            this.adapter = adapter;
            this.originalList = new LinkedList<>(originalList);
            this.filteredList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            filteredList.clear();
            final FilterResults results = new FilterResults();

            // An empty constraint restores every item from the snapshot.
            if (constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // Matching is a case-insensitive substring test: the pattern "ab" keeps an author
                // unique name "xAbz".
                final String filterPattern = constraint.toString().toLowerCase();

                for (final ContentDataModel dataModel : originalList) {
                    if (dataModel.getAuthorUniqueName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(dataModel);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Android's Filter runs performFiltering on a worker thread and this method on the UI
            // thread. data is rewritten in place, so the caller's list passed to setList receives
            // the filtered items too.
            adapter.data.clear();
            adapter.data.addAll((ArrayList<ContentDataModel>) results.values);
            adapter.notifyDataSetChanged();
        }
    }


    public List<SearchResultDataModel> getAuthorList() {
        // Works on a copy of the current data, so after filtering only the authors of the visible
        // items are counted.
        List<ContentDataModel> tempData = new ArrayList<>(data);
        List<SearchResultDataModel> authorList = new ArrayList<>();

        boolean isAuthoreExist;

        for (ContentDataModel model : tempData) {
            // Linear search over the authors gathered so far. Unique names are compared with
            // contentEquals, so case matters.
            int index = -1;
            isAuthoreExist = false;
            for (int k = 0; k < authorList.size(); k++) {
                if (authorList.get(k).getAuthorUniqueName().contentEquals(model.getAuthorUniqueName())) {
                    isAuthoreExist = true;
                    index = k;
                }
            }

            // Example: items by a, b, a, c, b, a give entries a, b and c in first-seen order, with
            // a incremented twice, b once and c not at all.
            if (isAuthoreExist) {
                SearchResultDataModel authorListModel = authorList.get(index);
                authorListModel.increaseContentCount();
                authorList.remove(index);
                authorList.add(index, authorListModel);
            } else {
                SearchResultDataModel authorListModel = new SearchResultDataModel(model);
                authorList.add(authorListModel);
            }
        }

        // sort authors by content count, descending

        Collections.sort(authorList, new Comparator<SearchResultDataModel>() {
            @Override
            public int compare(SearchResultDataModel o1, SearchResultDataModel o2) {
                // Returns -1 when o1 has the larger count, so larger counts sort first. For counts
                // 3 and 5, compare(3-entry, 5-entry) returns 1 and the 5 entry goes first.
                // Collections.sort is stable, so equal counts keep first-seen order.
                return o2.getContentCount() < o1.getContentCount() ? -1
                        : o2.getContentCount() == o1.getContentCount() ? 0 : 1;
            }
        });

        return authorList;
    }


}
