/*
 * Lists the answers to an interview question in a RecyclerView; each row shows the author's image,
 * the answer text rendered from HTML, the author name, the date and the like count. The adapter
 * keeps the caller's list and creates holders that share its click listener and SVG request
 * builder, then binds each holder to one answer. Author and like clicks go from the holder to
 * AnswerClickListener, and updateAnswerLikeCount records a like in the stored answer and refreshes
 * the list.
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
import com.norravan.csharpcorner.views.models.InterviewAnswer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.util.List;

public class InterviewAnswersListAdapter
        extends RecyclerView.Adapter<InterviewAnswersListAdapter.ItemViewHolder> {

    private List<InterviewAnswer> mAnswerList;
    private AnswerClickListener mAnswerClickListener;

    Context mContext;
    /**
     * Shared by every holder, so the disk cache setting applied in setItem changes this one
     * builder for all rows.
     */
    private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

    public InterviewAnswersListAdapter(
            List<InterviewAnswer> answerList,
            AnswerClickListener answerClickListener,
            GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
        this.mAnswerList = answerList;
        this.mAnswerClickListener = answerClickListener;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for image loading in setItem; it is set when the first row is created, before any
        // bind.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_interview_answers_list_row, parent, false);
        return new ItemViewHolder(view, mAnswerClickListener, requestBuilder);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(mAnswerList.get(position), mContext);
    }

    @Override
    public int getItemCount() {
        return mAnswerList.size();
    }

    public void addAnswer(InterviewAnswer answer) {
        // Inserting at index 0 moves every existing answer down one position, which is why the
        // whole list is refreshed.
        mAnswerList.add(0, answer);
        notifyDataSetChanged();
    }

    /**
     * Adds exactly one like and marks the answer liked, so a count of 4 becomes 5; once it is
     * marked liked, onLikeClicked stops sending further like requests for it.
     */
    public void updateAnswerLikeCount(int adapterPosition) {
        InterviewAnswer answer = mAnswerList.get(adapterPosition);
        int likesCount = answer.getLikesCount();
        likesCount += 1;
        answer.setLiked(true);
        answer.setLikesCount(likesCount);
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userCircleImageView;

        ImageView likeImageView;

        TextView answerTextView;

        TextView authorNameTextView;

        TextView dateTextView;

        TextView likeCountTextView;

        private AnswerClickListener mAnswerClickListener;

        private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;
        private InterviewAnswer mAnswer;

        public ItemViewHolder(View itemView,
                              AnswerClickListener answerClickListener,
                              GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mAnswerClickListener = answerClickListener;
            this.requestBuilder = requestBuilder;
        }

        public void setItem(InterviewAnswer answer, Context context) {
            mAnswer = answer;


            // Any URL containing ".svg" anywhere is sent through the shared SVG request builder
            // after ApiManager.getImageUrl, with disk caching of the source data; other images
            // load directly through Glide with a placeholder and center crop.
            if (answer.getAuthorImageUrl().contains(".svg")) {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                requestBuilder.load(Uri.parse(ApiManager.getImageUrl(answer.getAuthorImageUrl())))
                              .into(userCircleImageView);
            } else {
                Glide.with(context)
                        .load(answer.getAuthorImageUrl())
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(userCircleImageView);
            }


            answerTextView.setText(Html.fromHtml(answer.getDescription().trim()));
            authorNameTextView.setText(answer.getFullName().trim());
            dateTextView.setText(answer.getPostShowDate());
            likeCountTextView.setText(String.valueOf(answer.getLikesCount()));
        }

        void onAuthorNameClicked() {
            // TextUtils.isEmpty covers both null and empty names, and either one stops the click
            // here.
            if (TextUtils.isEmpty(mAnswer.getUniqueUserName()))
                return;

            mAnswerClickListener.onAuthorNameClicked(mAnswer.getUniqueUserName());
        }

        void onLikeClicked() {
            if (mAnswer.isLiked())
                return;

            // The layout position is sent as adapterPosition, the index that updateAnswerLikeCount
            // reads from the answer list.
            mAnswerClickListener.onAnswerLiked(mAnswer.getAnswerId(), getLayoutPosition());
        }
    }

    public interface AnswerClickListener {
        void onAuthorNameClicked(String uniqueName);

        void onAnswerLiked(int answerId, int adapterPosition);
    }
}
