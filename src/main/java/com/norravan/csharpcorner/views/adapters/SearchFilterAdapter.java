/*
 * Shows one of three lists as single-choice radio rows, chosen by filterType: 0 shows content-type
 * strings, 1 shows complexity strings, and any other value shows authors. The shared
 * SearchContentFilter works both ways. replaceData reads it to decide which row starts checked,
 * and a row click writes the choice into it before passing it to the listener. selectedPosition is
 * the single checked row, and every bind compares against it.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.constants.ContentTypeConstant;
import com.norravan.csharpcorner.views.fragments.SearchContentFragment;
import com.norravan.csharpcorner.views.models.SearchResultDataModel;

import java.util.List;

public class SearchFilterAdapter extends RecyclerView.Adapter<SearchFilterAdapter.ViewHolder> {
    private SearchFiterItemListener mItemListener;
    private SearchContentFragment.SearchContentFilter mSearchContentFilter;
    /**
     * Only the list picked by filterType is read, so only that one has to be non-null.
     */
    private List<String> contentType;
    private List<String> complexityLevel;
    private List<SearchResultDataModel> authorList;
    private int filterType = 0;
    private int selectedPosition = 0;

    public SearchFilterAdapter(List<String> contentType, List<String> complexityLevel,
                               List<SearchResultDataModel> authorList, int filterType,
                               SearchFiterItemListener itemListener,
                               SearchContentFragment.SearchContentFilter searchContentFilter) {
        this.contentType = contentType;
        this.complexityLevel = complexityLevel;
        this.authorList = authorList;
        this.filterType = filterType;
        this.mItemListener = itemListener;
        // Must be set before the replaceData call below, which reads this filter to pick the
        // starting row.
        this.mSearchContentFilter = searchContentFilter;
        // The first selection is looked up in the list that matches filterType.
        replaceData(contentType, complexityLevel, authorList, filterType);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.fragment_search_filter_list_row, parent, false);
        return new ViewHolder(view, mItemListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (filterType == 0) {
            holder.tvName.setText(contentType.get(position));
        } else if (filterType == 1) {
            holder.tvName.setText(complexityLevel.get(position));
        } else {
            // A null author entry is the "All" row; other entries show as name plus count, e.g. a
            // count of 12 gives "Name(12)".
            if (authorList.get(position) == null) {
                holder.tvName.setText("All");
            } else {
                holder.tvName.setText(authorList.get(position).getAuthorName()
                        + "(" + authorList.get(position).getContentCount() + ")");
            }

        }

        // Both branches are needed because holders are recycled; a reused holder would otherwise
        // keep the check from its previous row.
        if (selectedPosition == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        if (filterType == 0) {
            return contentType.size();
        } else if (filterType == 1) {
            return complexityLevel.size();
        } else {
            return authorList.size();
        }
    }

    public void replaceData(List<String> contentType, List<String> complexityLevel,
                            List<SearchResultDataModel> authorList, int filterType) {
        this.contentType = contentType;
        this.complexityLevel = complexityLevel;
        this.authorList = authorList;
        this.filterType = filterType;

        if (filterType == 0) {
            // The stored content id is turned back into its display string and looked up; if that
            // string isn't in the list, indexOf gives -1 and no row is checked.
            setSelectedIndex(this.contentType.indexOf(ContentTypeConstant.getSearchContentType(mSearchContentFilter.getContentType())));
        } else if (filterType == 1) {
            // The stored complexity level is used directly as the row index, so the list order has
            // to match those level values.
            setSelectedIndex(mSearchContentFilter.getComplexityLevel());
        } else {
            if (!mSearchContentFilter.getAuthorUniqueName().isEmpty()) {
                // Null entries (the "All" row) are skipped; if no author matches, selectedPosition
                // keeps its earlier value.
                for (int i = 0; i < authorList.size(); i++) {
                    if (authorList.get(i) != null &&
                            authorList.get(i).getAuthorUniqueName().equals(mSearchContentFilter.getAuthorUniqueName())) {
                        setSelectedIndex(i);
                        break;
                    }
                }
            } else {
                setSelectedIndex(0);
            }
        }
        // Redraws every row so the new lists and the checked row show at once.
        notifyDataSetChanged();
    }

    /**
     * Records the index only; rows show it the next time they are bound.
     */
    private void setSelectedIndex(int index) {
        selectedPosition = index;
    }


    /**
     * Non-static so that clicks can reach the adapter's lists, filterType, shared filter and
     * selectedPosition.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        RelativeLayout topLayout;
        RadioButton radioButton;
        TextView tvName;

        private SearchFiterItemListener mItemListener;

        public ViewHolder(View itemView, SearchFiterItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mItemListener = listener;
            // The whole row layout takes the click, not only the radio button.
            topLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            setSelectedIndex(position);
            if (filterType == 0) {
                mSearchContentFilter.setContentType(ContentTypeConstant.getSearchContentId(contentType.get(position)));
                mItemListener.onContentFilterClick(mSearchContentFilter);
                // Cleared only after the listener returns, so the listener still sees the previous
                // author name in the same filter object.
                mSearchContentFilter.setAuthorUniqueName("");
            } else if (filterType == 1) {
                mSearchContentFilter.setComplexityLevel(ContentTypeConstant.getSearchComplexityId(complexityLevel.get(position)));
                mItemListener.onContentFilterClick(mSearchContentFilter);
                mSearchContentFilter.setAuthorUniqueName("");
            } else {
                SearchResultDataModel author = authorList.get(position);
                // The "All" row clears the author name, which removes that filter.
                if (author == null) {
                    mSearchContentFilter.setAuthorUniqueName("");
                } else {
                    mSearchContentFilter.setAuthorUniqueName(author.getAuthorUniqueName());
                }
                mItemListener.onAuthorFilterClick(mSearchContentFilter);
            }


        }
    }

    /**
     * Content-type and complexity choices arrive through onContentFilterClick and author choices
     * through onAuthorFilterClick; both receive the same filter instance the adapter keeps
     * changing.
     */
    public interface SearchFiterItemListener {
        void onContentFilterClick(SearchContentFragment.SearchContentFilter searchContentFilter);

        void onAuthorFilterClick(SearchContentFragment.SearchContentFilter searchContentFilter);
    }
}
