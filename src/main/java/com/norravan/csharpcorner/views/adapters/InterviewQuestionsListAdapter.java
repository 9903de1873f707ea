/*
 * Shows interview questions in a RecyclerView built on LoadMoreBaseAdapter. Rows are inflated in
 * onCreateDataViewHolder and filled by QuestionViewHolder.setItem with the author photo, HTML
 * question title, category, job function and formatted post date. Row taps and profile image taps
 * go back to the OnQuestionClickListener given to the constructor. The list passed in is kept by
 * reference, and replaceData swaps it for another and redraws every row. The caller's single SVG
 * request builder is handed to every holder for photos whose URL contains .svg.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caverock.androidsvg.SVG;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.views.models.InterviewQuestion;

import java.io.InputStream;
import java.util.List;

public class InterviewQuestionsListAdapter extends LoadMoreBaseAdapter<InterviewQuestion, InterviewQuestionsListAdapter.QuestionViewHolder> {
    private Context mContext;
    private OnQuestionClickListener mListener;
    /**
     * The same builder is handed to every holder this adapter creates; setItem sets its disk cache
     * strategy before each SVG load.
     */
    private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;


    public InterviewQuestionsListAdapter(Context context, List<InterviewQuestion> data, GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder, OnQuestionClickListener listener) {
        setList(data);
        this.mContext = context;
        this.mListener = listener;
        this.requestBuilder = requestBuilder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_interview_list_row, parent, false);
        return new QuestionViewHolder(itemView, requestBuilder);
    }

    @Override
    protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows of type VIEW_TYPE_ITEM are bound here; rows of any other view type are left as
        // inflated.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ITEM:
                bindPostViewHolder((QuestionViewHolder) holder, position, mListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void setList(List<InterviewQuestion> data) {
        this.data = data;
    }

    /**
     * Clearing acts on the stored list object itself, so a caller still holding the previous list,
     * such as the one passed to the constructor, finds it empty afterwards.
     */
    public void replaceData(List<InterviewQuestion> data) {
        // The old list is cleared before the new one is stored, unless the caller passes back the
        // same list object.
        if (this.data != data)
            this.data.clear();
        setList(data);
        // Redraws every row, since the new list may differ in both size and content from the old
        // one.
        notifyDataSetChanged();
    }

    private void bindPostViewHolder(QuestionViewHolder holder, int position, OnQuestionClickListener listener) {
        holder.setItem(data.get(position), mContext, listener);
    }

    public interface OnQuestionClickListener {
        void onQuestionClicked(InterviewQuestion questionModel, int position);

        void onProfileImageClicked(String uniqueName);
    }

    /**
     * Holds the views of one row and the question bound to it; the view fields are filled by
     * ButterKnife.bind through the matching _ViewBinding class.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView userImageView;
        TextView questionTextView;
        TextView categoryTextView;
        TextView designationTextView;
        TextView dateTextView;

        private InterviewQuestion mItem;
        private OnQuestionClickListener listener;
        private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

        public QuestionViewHolder(View view, GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
            super(view);
            // Must run before any setItem call, since setItem writes to the view fields this
            // fills.
            ButterKnife.bind(this, view);
            this.requestBuilder = requestBuilder;
            // A tap anywhere on the row reaches onClick, while the profile image gets its own
            // listener during binding.
            view.setOnClickListener(this);
        }

        void onProfileImageClicked() {
            // Questions without a user unique name, null or empty, ignore profile image taps, so
            // the listener never receives an empty name.
            if (TextUtils.isEmpty(mItem.getUserUniqueName()))
                return;
            listener.onProfileImageClicked(mItem.getUserUniqueName());
        }

        public void setItem(InterviewQuestion item, Context mContext, OnQuestionClickListener listener) {
            mItem = item;
            this.listener = listener;
            // The loader is chosen by photo URL. A URL containing .svg, for example one ending in
            // avatar.svg, is resolved through ApiManager.getImageUrl and decoded by the SVG
            // builder. Any other URL goes straight to Glide with a centre crop, a placeholder and
            // no animation.
            if (mItem.getPhotoUrl().contains(".svg")) {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                requestBuilder.load(Uri.parse(ApiManager.getImageUrl(mItem.getPhotoUrl()))).into(userImageView);
            } else {
                Glide.with(mContext).load(mItem.getPhotoUrl()).
                        centerCrop().
                        placeholder(R.drawable.user_placeholder).
                        dontAnimate().
                        into(userImageView);
            }
            // The title is HTML, so its tags are rendered as styled text rather than shown raw.
            questionTextView.setText(Html.fromHtml(item.getQuestionTitle()));
            categoryTextView.setText(item.getCategory());
            designationTextView.setText(item.getJobFunction());
            dateTextView.setText(DateUtil.getStringDate(item.getPostShowDate()));
        }

        @Override
        public void onClick(View v) {
            // The row's position as currently laid out is passed along with the bound question.
            listener.onQuestionClicked(mItem, getLayoutPosition());
        }
    }
}
