/*
 * Shows job listings in a RecyclerView built on LoadMoreBaseAdapter. Each row is inflated from
 * job_list_row and filled by JobViewHolder.setItem with title, company and location text. Row taps
 * are passed, along with the row position, to the OnJobItemClickListener given to the constructor.
 * The list given to the constructor or to replaceData is kept by reference.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.JobDataModel;

import java.util.List;

public class JobsListAdapter extends LoadMoreBaseAdapter<JobDataModel, JobsListAdapter.JobViewHolder> {
    private Context mContext;
    private OnJobItemClickListener mListener;

    public JobsListAdapter(Context context, List<JobDataModel> data, OnJobItemClickListener listener) {
        setList(data);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.job_list_row, parent, false);
        return new JobViewHolder(itemView);
    }

    @Override
    protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows of type VIEW_TYPE_ITEM are bound here; rows of any other view type are left as
        // inflated.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ITEM:
                bindPostViewHolder((JobViewHolder) holder, position, mListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void setList(List<JobDataModel> data) {
        this.data = data;
    }

    /**
     * Clearing acts on the stored list object, so a caller still holding the previous list finds
     * it empty afterwards.
     */
    public void replaceData(List<JobDataModel> data) {
        // The old list is cleared before the new one is stored, unless the caller passes back the
        // same list object.
        if (this.data != data) {
            this.data.clear();
        }
        setList(data);
        notifyDataSetChanged();
    }

    private void bindPostViewHolder(JobViewHolder holder, int position, OnJobItemClickListener listener) {
        holder.setItem(data.get(position), mContext, listener);
    }

    public interface OnJobItemClickListener {
        void onJobClicked(JobDataModel jobDataModel, int position);
    }

    class JobViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView jobTitleTextView;
        TextView companyNameTextView;
        TextView jobLocationTextView;

        private JobDataModel mItem;
        private OnJobItemClickListener listener;

        public JobViewHolder(View view) {
            super(view);
            // Fills the three text view fields, which must happen before setItem writes to them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }


        public void setItem(JobDataModel item, Context mContext, OnJobItemClickListener listener) {
            mItem = item;
            this.listener = listener;
            jobTitleTextView.setText(item.getJobTitle());
            // Company, city and state are trimmed but the country is not; for city "Pune ", state
            // " MH" and country "India" the location reads "Pune, MH, India".
            companyNameTextView.setText(item.getCompanyName().trim());
            jobLocationTextView.setText(item.getCity().trim() + ", " + item.getState().trim() + ", " + item.getCountry());
        }

        @Override
        public void onClick(View v) {
            // Only a click on a view whose id is job_main_lay reaches the listener, and the holder
            // registers itself on the row root view alone, so that root must carry this id.
            switch (v.getId()) {
                case R.id.job_main_lay:
                    listener.onJobClicked(mItem, getLayoutPosition());
                    break;
            }
        }
    }
}
