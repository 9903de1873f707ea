/*
 * Shows the answers to one question as PostDataModel rows in a RecyclerView built on
 * LoadMoreBaseAdapter, which holds data and calls onCreateDataViewHolder and onBindDataViewHolder.
 * Each ItemViewHolder renders one answer: it colours the vote arrows by isLike, highlights
 * accepted answers, and builds a popup menu whose items depend on whether the logged-in user asked
 * the question or wrote the answer. Clicks are passed to AnswerDetailsItemClickListener with the
 * row's layout position. voteUpAnswer, voteDownAnswer, setAccepted and removeAnswer change the
 * list items in place and then redraw every row with notifyDataSetChanged.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.models.PostDataModel;

import java.util.List;

public class AnswerDetailsListAdapter extends LoadMoreBaseAdapter<PostDataModel, AnswerDetailsListAdapter.ItemViewHolder>{

    private Context mContext;
    private AnswerDetailsItemClickListener mItemListener;
    private int previousClickedPosition;
    /**
     * Unique name of the question's author; it is handed to every holder, which compares it with
     * the logged-in user to decide what the menu offers.
     */
    private String mQuestionerUniqueName;

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, and bindAnswersViewHolder passes
        // this value to setItem from then on.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_answers_details_list_row, parent, false);
        return new ItemViewHolder(view, mItemListener, mContext, mQuestionerUniqueName);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAnswersViewHolder((ItemViewHolder) holder, position);
    }

    /**
     * answerList itself becomes data, not a copy, so the vote, accept and remove methods also
     * change the caller's list.
     */
    public AnswerDetailsListAdapter(Context context, List<PostDataModel> answerList, AnswerDetailsItemClickListener itemClickListener, String questionerUniqueName) {
        setList(answerList);
        mContext = context;
        mItemListener = itemClickListener;
        mQuestionerUniqueName = questionerUniqueName;
    }

    private void bindAnswersViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(mContext, data.get(position));
    }

    private void setList(List<PostDataModel> answerList) {
        data = answerList;
    }

    /**
     * The current list is emptied before the new one is stored. If answerList is the same object
     * as the current data, clear empties it first and the adapter ends up showing no rows.
     */
    public void replaceData(List<PostDataModel> answerList) {
        data.clear();
        setList(answerList);
        notifyDataSetChanged();
    }

    /**
     * isLike is -1, 0 or 1 and the count moves to match. From 0 to 1 adds 1. From -1 to 1 adds 2,
     * because the downvote is removed and an upvote added. From 1 back to 0 subtracts 1, so a
     * second press undoes the first. Example: count 5 with isLike -1 becomes 7 with isLike 1. Any
     * other isLike value leaves the item unchanged but still triggers a redraw.
     */
    public void voteUpAnswer(int position) {
        PostDataModel item = data.get(position);
        if (item.getIsLike() == 0) {
            item.setIsLike(1);
            item.setVoteCount(item.getVoteCount() + 1);
        } else if (item.getIsLike() == -1) {
            item.setIsLike(1);
            item.setVoteCount(item.getVoteCount() + 2);
        } else if (item.getIsLike() == 1) {
            item.setIsLike(0);
            item.setVoteCount(item.getVoteCount() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Mirror of voteUpAnswer. Example: count 5 with isLike 1 becomes 3 with isLike -1, and
     * pressing again gives 4 with isLike 0.
     */
    public void voteDownAnswer(int position) {
        PostDataModel item = data.get(position);
        if (item.getIsLike() == 0) {
            item.setIsLike(-1);
            item.setVoteCount(item.getVoteCount() - 1);
        } else if (item.getIsLike() == -1) {
            item.setIsLike(0);
            item.setVoteCount(item.getVoteCount() + 1);
        } else if (item.getIsLike() == 1) {
            item.setIsLike(-1);
            item.setVoteCount(item.getVoteCount() - 2);
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles acceptance and keeps at most one answer accepted by resetting every other answer.
     * previousClickedPosition records the last toggled position.
     */
    public void setAccepted(int position) {
        PostDataModel item = getItem(position);
        if (item.getIsAccepted() == 1) {
            item.setIsAccepted(0);
        } else {
            item.setIsAccepted(1);
        }
        // Example: if answer 0 is accepted and setAccepted(2) is called, item 2 becomes 1 and this
        // loop sets item 0 back to 0.
        for (int i = 0; i < data.size(); i++) {
            if (i != position) {
                getItem(i).setIsAccepted(0);
            }
        }
        previousClickedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Later answers move down one index, and the full redraw lets bound holders pick up their new
     * layout positions.
     */
    public void removeAnswer(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Static nested class, so the listener, context and questioner name reach it only through its
     * constructor.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.answer_upvote_count_text_view)
        TextView mUpvoteCountTextView;

        @BindView(R.id.answer_member_name_text_view)
        TextView mMemberNameTextView;

        @BindView(R.id.answer_date_text_view)
        TextView mDateTextView;

        @BindView(R.id.answer_detail_text_view)
        TextView mThreadMessageTextView;

        @BindView(R.id.accepted_answer_text_view)
        TextView mAcceptedAnswerTextView;

        @BindView(R.id.answer_root_layout)
        RelativeLayout mRootLayout;

        @BindView(R.id.up_vote_image_view)
        ImageView mUpVoteImageView;

        @BindView(R.id.down_vote_image_view)
        ImageView mDownVoteImageView;

        @BindView(R.id.answer_menu_image_view)
        ImageView mMenuImageView;

        private AnswerDetailsItemClickListener mItemListener;
        private PostDataModel mItem;
        private Context context;
        /**
         * Read once when the holder is created, so getUserData() must already return a user at
         * that moment. Holders created earlier keep the old name if the login changes.
         */
        private String loggedInUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();
        private MenuPopupHelper menuHelper;
        private String questionerUniqueName;
        private PopupMenu.OnMenuItemClickListener menuItemClickListener;
        private PopupMenu popupMenu;

        private MenuItem acceptMenuItem;
        private MenuItem editMenuItem;
        private MenuItem deleteMenuItem;

        public ItemViewHolder(View itemView, AnswerDetailsItemClickListener listener, Context context, String questionerUniqueName) {
            super(itemView);
            // Must run before the listeners are attached below, because the annotated fields stay
            // null until binding.
            ButterKnife.bind(this, itemView);
            mItemListener = listener;
            this.context = context;
            mMemberNameTextView.setOnClickListener(this);
            mUpVoteImageView.setOnClickListener(this);
            mDownVoteImageView.setOnClickListener(this);
            mMenuImageView.setOnClickListener(this);
            this.questionerUniqueName = questionerUniqueName;

            // Created once per holder and reused by every popup that prepareAnswerMenu builds. It
            // reads mItem and getLayoutPosition() when clicked, so it reports the answer bound at
            // that time.
            menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {

                        case R.id.menu_edit:
                            mItemListener.onEditClicked(mItem, getLayoutPosition());
                            break;
                        case R.id.menu_delete:
                            mItemListener.onDeleteClicked(mItem, getLayoutPosition());
                            break;
                        case R.id.menu_accept_reject:
                            mItemListener.onAcceptClicked(mItem, getLayoutPosition());
                            break;
                    }
                    return false;
                }
            };
        }

        /**
         * mItem must be assigned before prepareAnswerMenu, which reads it. The mContext parameter
         * is used only for the accepted background; the arrow colours use the holder's own
         * context.
         */
        public void setItem(Context mContext, PostDataModel answer) {
            mItem = answer;
            prepareAnswerMenu();
            mMemberNameTextView.setText(mItem.getPostedUserName());
            // Decoded twice: the first pass turns escaped entities into markup, and the second
            // strips that markup to plain text. Example: "&lt;b&gt;Hi&lt;/b&gt;" becomes
            // "<b>Hi</b>", then "Hi".
            mThreadMessageTextView.setText(Html.fromHtml(Html.fromHtml(mItem.getThreadMessage()).toString()).toString().trim(), TextView.BufferType.SPANNABLE);
            mDateTextView.setText(mItem.getThreadCreatedDate());
            mUpvoteCountTextView.setText(String.valueOf(mItem.getVoteCount()));
            // Arrow colours: 1 gives an orange up arrow, -1 an orange down arrow, 0 two gray
            // arrows. Any other value keeps whatever filters a recycled row already had.
            if (mItem.getIsLike() == 1) {
                mUpVoteImageView.setColorFilter(ContextCompat.getColor(context, R.color.theme_orange_color));
                mDownVoteImageView.setColorFilter(Color.GRAY);
            } else if (mItem.getIsLike() == -1) {
                mUpVoteImageView.setColorFilter(Color.GRAY);
                mDownVoteImageView.setColorFilter(ContextCompat.getColor(context, R.color.theme_orange_color));
            } else if (mItem.getIsLike() == 0) {
                mUpVoteImageView.setColorFilter(Color.GRAY);
                mDownVoteImageView.setColorFilter(Color.GRAY);
            }

            if (mItem.getIsAccepted() > 0) {
                mAcceptedAnswerTextView.setVisibility(View.VISIBLE);
                mRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.accepted_answer_background_color));
            } else {
                mAcceptedAnswerTextView.setVisibility(View.GONE);
                mRootLayout.setBackgroundColor(Color.WHITE);
            }

            // The menu icon appears when the user asked the question or wrote this answer.
            // Example: a user viewing someone else's answer to someone else's question sees no
            // menu.
            if ((loggedInUserUniqueName.equals(questionerUniqueName)) || loggedInUserUniqueName.equals(mItem.getUniqueUserName())) {
                mMenuImageView.setVisibility(View.VISIBLE);
            } else
                mMenuImageView.setVisibility(View.GONE);
        }

        private void prepareAnswerMenu() {
            // A new PopupMenu and helper are built on every bind, so the menu's titles and
            // visibility match the answer that is currently bound.
            popupMenu = new PopupMenu(context, mMenuImageView);
            popupMenu.getMenuInflater().inflate(R.menu.answer_menu, popupMenu.getMenu());
            // The helper wraps the same menu and is what onClick shows; forcing icons on makes the
            // menu entries display their icons.
            menuHelper = new MenuPopupHelper(context, (MenuBuilder) popupMenu.getMenu(), mMenuImageView);
            menuHelper.setForceShowIcon(true);
            popupMenu.setOnMenuItemClickListener(menuItemClickListener);

            // Items are taken by index, so the order in R.menu.answer_menu must be accept, edit,
            // delete.
            acceptMenuItem = popupMenu.getMenu().getItem(0);
            editMenuItem = popupMenu.getMenu().getItem(1);
            deleteMenuItem = popupMenu.getMenu().getItem(2);

            // Edit is hidden in both branches; delete appears only to the answer's author.
            if (mItem.getUniqueUserName().equals(loggedInUserUniqueName)) {
                editMenuItem.setVisible(false);
                deleteMenuItem.setVisible(true);
            } else {
                editMenuItem.setVisible(false);
                deleteMenuItem.setVisible(false);
            }

            // Accept/reject is offered only to the questioner, and only on another user's answer.
            // Its title follows the current state: an accepted answer shows the reject text.
            if (questionerUniqueName.equals(loggedInUserUniqueName) && !loggedInUserUniqueName.equals(mItem.getUniqueUserName())) {
                if (mItem.getIsAccepted() > 0) {
                    acceptMenuItem.setTitle(context.getString(R.string.fragment_answer_detail_reject_answer_menu_text));
                } else {
                    acceptMenuItem.setTitle(context.getString(R.string.fragment_answer_detail_accept_answer_menu_text));
                }
                acceptMenuItem.setVisible(true);
            } else {
                acceptMenuItem.setVisible(false);
            }
        }

        @Override
        public void onClick(View view) {
            // Vote clicks recolour the arrows at once, before the listener runs. The next setItem
            // recolours them again from the model's isLike.
            switch (view.getId()) {
                case R.id.answer_menu_image_view:
                    menuHelper.show();
                    break;
                case R.id.down_vote_image_view:
                    mUpVoteImageView.setColorFilter(Color.GRAY);
                    mDownVoteImageView.setColorFilter(ContextCompat.getColor(context, R.color.theme_orange_color));
                    mItemListener.onVoteDownClicked(mItem, getLayoutPosition());
                    break;
                case R.id.up_vote_image_view:
                    mUpVoteImageView.setColorFilter(ContextCompat.getColor(context, R.color.theme_orange_color));
                    mDownVoteImageView.setColorFilter(Color.GRAY);
                    mItemListener.onVoteUpClicked(mItem, getLayoutPosition());
                    break;
                case R.id.answer_member_name_text_view:
                    mItemListener.onMemberNameClicked(mItem.getUniqueUserName());
                    break;

            }
        }
    }

    /**
     * Every position passed to these callbacks comes from getLayoutPosition() on the clicked row.
     */
    public interface AnswerDetailsItemClickListener {

        void onVoteUpClicked(PostDataModel answer, int position);

        void onVoteDownClicked(PostDataModel answer, int position);

        void onEditClicked(PostDataModel answer, int position);

        void onDeleteClicked(PostDataModel answer, int position);

        void onAcceptClicked(PostDataModel answer, int position);

        void onMemberNameClicked(String uniqueName);

    }
}
