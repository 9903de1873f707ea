/*
 * Shows one interview question with its author header, counts, a list of answers, a
 * country-filtered random ad link and a reply box. onCreateView binds the views, creates the
 * presenter and asks it for the question named in the "FragmentData" argument. The presenter
 * answers through showQuestionDetails, which fills the header, picks an ad and requests the
 * answers, which arrive in showAnswersList. Posting answers, likes and ad view counts also go
 * through the presenter, while the fragment keeps the like and answer counts in its own fields and
 * updates the screen from them.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.ItemOffsetDecoration;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NumberUtil;
import com.norravan.csharpcorner.views.adapters.InterviewAnswersListAdapter;
import com.norravan.csharpcorner.views.contracts.InterviewDetailsContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.AdsLinkDataModel;
import com.norravan.csharpcorner.views.models.InterviewAnswer;
import com.norravan.csharpcorner.views.models.InterviewDetails;
import com.norravan.csharpcorner.views.presenters.InterviewDetailsPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Fragment for Interview Details Page
 */
public class InterviewDetailFragment extends BaseFragment implements InterviewDetailsContract.View,
        InterviewAnswersListAdapter.AnswerClickListener {

    public static final String TAG = "InterviewDetailFragment";
    private View mView;
    /**
     * Set from the arguments in onCreateView and read later by showAnswersList and
     * onPostAnswerClicked, so those paths expect the argument to have been supplied.
     */
    private FragmentData mFragmentData;
    private InterviewAnswersListAdapter mAdapter;

    private InterviewDetailsContract.Presenter mPresenter;
    /**
     * Holds the ads from MainActivity.adsList whose country is "All" or the user's country; it is
     * rebuilt on each showQuestionDetails call and sampled by showRandomAds.
     */
    private ArrayList<AdsLinkDataModel> adsFilteredList = new ArrayList<>();

    @BindView(R.id.recycler_view_fragment_interview_details)
    RecyclerView recyclerView;

    @BindView(R.id.fab_fragment_interview_details_answer)
    FloatingActionButton postAnswerFloatingActionButton;

    @BindView(R.id.loading_view_fragment_interview_details)
    LoadingView mLoadingView;

    @BindView(R.id.empty_view_fragment_interview_details)
    TextView mEmptyView;

    @BindView(R.id.network_connection_view_fragment_interview_details)
    NetworkConnectionView mConnectionView;

    @BindView(R.id.circle_image_view_layout_interview_details)
    CircleImageView userCircleImageView;

    @BindView(R.id.text_view_question_title_layout_interview_details)
    TextView questionTitleTextView;

    /**
     * Shown only for long titles; clicking it shows the full title in an alert dialog.
     */
    @BindView(R.id.text_view_more_list_items_fragment_sign_up)
    TextView moreLestTextView;

    @BindView(R.id.text_view_author_name_layout_interview_details)
    TextView authorNameTextView;

    @BindView(R.id.text_view_category_layout_interview_details)
    TextView categoryTextView;

    /**
     * The reply box; the open and close handlers keep its visibility opposite to that of the
     * floating answer button.
     */
    @BindView(R.id.answers_linear_layout_fragment_interview_details)
    LinearLayout answerLinearLayout;

    @BindView(R.id.edit_text_layout_interview_details)
    EditText commentEditText;

    @BindView(R.id.header_relative_layout_fragment_interview_details)
    RelativeLayout headerRelativeLayout;

    @BindView(R.id.count_linear_layout_fragment_interview_details)
    LinearLayout countLinearLayout;

    @BindView(R.id.text_view_date_layout_interview_details)
    TextView dateTextView;

    @BindView(R.id.text_view_view_count_interview_details)
    TextView viewCountsTextView;

    @BindView(R.id.text_view_reply_count_layout_interview_details)
    TextView  replyCountsTextView ;

    @BindView(R.id.img_view_article_like_interview_details)
    ImageView likeImageView;

    @BindView(R.id.text_view_like_count_layout_interview_details)
    TextView likeCountsTextView;

    @BindView(R.id.ads_link_text_view_fragment_interview_details)
    TextView  adsLinkTextView;

    /**
     * The same list object is handed to the adapter, so items added here are the adapter's items.
     */
    private List<InterviewAnswer> mAnswerList = new ArrayList<>();
    /**
     * mIsLiked is 0 for not liked; any other value shows the selected like image. mQuestionId
     * stays 0 until details arrive and is sent with the question like call.
     */
    private int mAnswerCount, mLikeCount, mIsLiked = 0, mQuestionId = 0;
    private String mUserUniqueName;
    /**
     * Set by showRandomAds; viewLink opens whatever URL this holds.
     */
    private String adsLinkUrl = "";
    /**
     * A value of 0 means no ad view count is reported.
     */
    private int adId= 0 ;
    private Unbinder mUnbinder;
    /**
     * Title length threshold: a 150-character title is cut to three ellipsized lines with the
     * "more" text shown, while a 149-character title is shown in full.
     */
    private int maxCharactersDefault = 150;

    public InterviewDetailFragment() {
        //Required Constructor
    }

    /**
     * Returns a fragment without arguments; the caller must attach a bundle holding a FragmentData
     * under "FragmentData", or onCreateView requests nothing.
     */
    public static InterviewDetailFragment newInstance() {
        return new InterviewDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Action Bar - Modification to existing Actionbar
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_interview_details, container, false);

        // bind all views
        mUnbinder = ButterKnife.bind(this, mView);

        //Recycler View
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        final ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getActivity(),
                R.dimen.list_spacing);
        recyclerView.addItemDecoration(itemOffsetDecoration);
        // Keeps the answer button drawn above the list.
        postAnswerFloatingActionButton.bringToFront();

        // Create Presenter
        mPresenter = new InterviewDetailsPresenter(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The host activity is cast to ContentDetailActivity so that its action bar title can
            // be set from this data.
            mFragmentData = (FragmentData) arguments.get("FragmentData");

            //Set Title
            ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(mFragmentData.getFragmentTitle());

            // Sends the logged-in user's author ID with the question name; the result comes back
            // through showQuestionDetails.
            mPresenter.getQuestionDetails(LoginManager.getInstance().getUserData().getAuthorID(),
                    mFragmentData.getQuestionUniqueName());
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks a fresh random ad each time the fragment resumes once ads are loaded; the first
        // pick happens in showQuestionDetails.
        if (adsFilteredList!=null && adsFilteredList.size()>0){
            showRandomAds();
        }
    }

    // Action Bar Callback
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up button first closes an open reply box; only when the box is already closed is the
        // fragment handed to fragmentCallbackListener.showFragment.
        if (itemId == android.R.id.home) {

            // Is Comment Layout Open?
            if (answerLinearLayout.getVisibility() == View.VISIBLE) {

                // Invisible Comment Box
                answerLinearLayout.setVisibility(View.GONE);
                postAnswerFloatingActionButton.setVisibility(View.VISIBLE);

                // Close Keyboard
                KeyboardUtil.hideKeyboard(getActivity());
                return true;
            }

            KeyboardUtil.hideKeyboard(getActivity());
            fragmentCallbackListener.showFragment(this, true);

            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ads_link_text_view_fragment_interview_details})
    public void viewLink() {
        // Opens the current ad URL with ACTION_VIEW, letting the system choose an app to show it.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(adsLinkUrl)));
    }

    @Override
    public void onDestroy() {
        // ButterKnife clears the bound view fields here, so view callbacks arriving after this
        // point cannot use them.
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void setPresenter(InterviewDetailsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        mLoadingView.show();
    }

    @Override
    public void hideProgress() {
        mLoadingView.hide();
    }

    @Override
    public void showAlert(String alertMsg) {
        // A null or empty message shows no dialog.
        if (alertMsg != null && alertMsg.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), alertMsg);
        }
    }

    @Override
    public void logoutUser() {

        // Delete Data From Cache
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().
                getApplicationContext()).deleteAllRecentActivityData();

        LoginManager.getInstance().logoutUser(getActivity());

        //Start Login View
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        // After the cache is cleared and the user is logged out, finishAffinity closes this task's
        // activities, so Back cannot return to signed-in screens.
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void showEmptyView(boolean val) {
        mEmptyView.setVisibility(val ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Snackbar needs an attached view; when the fragment has none, the message is dropped.
        if (getView() != null) {
            String errorMsg = getActivity().getString(R.string.error_network);
            Snackbar.make(getView(), "" + errorMsg, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean val) {
        if (val) {
            // The network and server error states share mConnectionView, so hiding either one
            // hides whichever message is showing.
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message),
                    R.drawable.ic_wifi);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean val) {
        if (val) {
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message),
                    R.drawable.ic_cloud);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip view callbacks once the fragment is no longer attached.
        return isAdded();
    }

    @Override
    String getViewNameForLog() {
        return "InterviewDetailFragment";
    }

    // Show Question Details
    @Override
    public void showQuestionDetails(final InterviewDetails interviewDetails) {

        // Stored for the question like call in onLikeLayoutClicked.
        mQuestionId = interviewDetails.getQuestionId();

        // The length is measured on the raw title, including any HTML markup, before Html.fromHtml
        // renders it below.
        if (interviewDetails.getQuestionTitle().length()>= maxCharactersDefault){
            moreLestTextView.setVisibility(View.VISIBLE);
            questionTitleTextView.setMaxLines(3);
            questionTitleTextView.setEllipsize(TextUtils.TruncateAt.END);

        }else{
            // INVISIBLE rather than GONE keeps the layout space of the "more" text.
            moreLestTextView.setVisibility(View.INVISIBLE);

        }

        // Clearing first stops repeated detail loads from adding the same ads twice.
        if (!adsFilteredList.isEmpty())
            adsFilteredList.clear();

        if (MainActivity.adsList!=null && MainActivity.adsList.size()>0){
            for (int i =0;i<MainActivity.adsList.size();i++){
                // Ads without a country are skipped; the match against "All" or the user's country
                // ignores case.
                if (MainActivity.adsList.get(i).getCountry()!=null)
                    if (MainActivity.adsList.get(i).getCountry().equalsIgnoreCase("All") ||
                            MainActivity.adsList.get(i).getCountry().equalsIgnoreCase(LoginManager.getInstance().getUserData().getUserCountry())){
                        adsFilteredList.add(MainActivity.adsList.get(i));
                    }
            }
        }

        // With no matching ad the link is hidden and no ad view count is sent.
        if (adsFilteredList.size()>0){
            adsLinkTextView.setVisibility(View.VISIBLE);
            showRandomAds();
        }else
            adsLinkTextView.setVisibility(View.GONE);



        // These values are kept for the profile, reply count and like handlers that run after
        // loading.
        mUserUniqueName = interviewDetails.getUserUniqueName();
        mAnswerCount = interviewDetails.getTotalAnswers();
        mLikeCount = interviewDetails.getTotalLikes();
        mIsLiked = interviewDetails.getIsContentLiked();


        //setup likeimageview
        likeImageView.setImageResource(mIsLiked == 0 ? R.drawable.article_like_normal :
                R.drawable.article_like_selected);

        // Set Headers (Details)
        // setup image view
        if (interviewDetails.getPhotoUrl().contains(".svg")) {
            //set svg to image view
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            // SVG photos go through requestBuilder using the URL built by ApiManager.getImageUrl
            // and source disk caching; other photos are loaded directly by Glide with a
            // placeholder and center crop.
            requestBuilder.load(Uri.parse(ApiManager.getImageUrl(interviewDetails.
                    getPhotoUrl())))
                    .into(userCircleImageView);

        } else {
            //load image via glide
            Glide.with(mContext).load(interviewDetails.getPhotoUrl())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(userCircleImageView);
        }
        // The title is rendered as HTML.
        questionTitleTextView.setText(Html.fromHtml(interviewDetails.getQuestionTitle()));
        authorNameTextView.setText(interviewDetails.getFullName());
        categoryTextView.setText(interviewDetails.getCategoryName());
        dateTextView.setText(interviewDetails.getPostShowDate());
        // Counts are formatted with NumberUtil here, whereas onAnswerPosted and
        // onLikeLayoutClicked later write the plain number with String.valueOf.
        viewCountsTextView.setText(NumberUtil.formatNumber(interviewDetails.getTotalViews()));
        replyCountsTextView.setText(NumberUtil.formatNumber(mAnswerCount));
        likeCountsTextView.setText(NumberUtil.formatNumber(mLikeCount));

        // Populate Headers Section
        headerRelativeLayout.setVisibility(View.VISIBLE);
        countLinearLayout.setVisibility(View.VISIBLE);

        // Fetch Answers List
        mPresenter.getAnswersList(interviewDetails.getQuestionId());

        // The listener captures this details object, so the alert shows the title from the most
        // recent load.
        moreLestTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAlert(interviewDetails.getQuestionTitle());

            }
        });
    }

    // Show Answers List
    @Override
    public void showAnswersList(List<InterviewAnswer> response) {

        // Add Items to Array List
        mAnswerList.addAll(new ArrayList<>(response));

        // The adapter is created once over mAnswerList; later calls only append to that shared
        // list.
        if (mAdapter == null) {
            mAdapter = new InterviewAnswersListAdapter(mAnswerList, this,
                    requestBuilder);
            recyclerView.setAdapter(mAdapter);
        }

        // When the fragment was opened with the keyboard flag, the reply box opens on its own once
        // the answers have loaded.
        if (mFragmentData.isToShowKeyboard()) {
            onAnswerFloatingButtonClicked();
        }
    }

    @Override
    public void onAnswerPosted(final InterviewAnswer answer) {
        KeyboardUtil.hideKeyboard(getActivity());
        // When an adapter exists the answer goes through addAnswer; otherwise it is added to
        // mAnswerList and a new adapter is created. Both branches then clear and hide the reply
        // box.
        if (mAdapter != null) {
            // Add Answer
            mAdapter.addAnswer(answer);

            // Clear Comment Box
            commentEditText.getText().clear();

            // Invisible Comment Box
            answerLinearLayout.setVisibility(View.GONE);
        } else {
            mAnswerList.add(answer);
            mAdapter = new InterviewAnswersListAdapter(mAnswerList, this, requestBuilder);
            recyclerView.setAdapter(mAdapter);

            // Clear Comment Box
            commentEditText.getText().clear();

            // Invisible Comment Box
            answerLinearLayout.setVisibility(View.GONE);
        }

        // Reply Count Increase By 1
        mAnswerCount = mAnswerCount + 1;
        // The local count goes up by one, for example from 4 to 5; it is not reloaded from the
        // server.
        replyCountsTextView
                .setText(String.valueOf(mAnswerCount));

        Toast.makeText(mContext, getString(R.string.post_answer_success_message),
                Toast.LENGTH_SHORT).show();

        // Make Floating Post Button Visible
        postAnswerFloatingActionButton.setVisibility(View.VISIBLE);
    }

    // Floating Answer Button Clicked
    @OnClick(R.id.fab_fragment_interview_details_answer)
    void onAnswerFloatingButtonClicked() {
        // Opens the reply box in place of the button, focuses the text field and shows the
        // keyboard for it.
        answerLinearLayout.setVisibility(View.VISIBLE);
        postAnswerFloatingActionButton.setVisibility(View.GONE);
        commentEditText.requestFocus();

        KeyboardUtil.showKeyboard(getActivity(), answerLinearLayout);
    }

    // Reply Box Clicked
    @OnClick(R.id.edit_text_layout_interview_details)
    void onCommentLayoutClicked() {
        // Does the same as onAnswerFloatingButtonClicked when the text field itself is tapped.
        answerLinearLayout.setVisibility(View.VISIBLE);
        postAnswerFloatingActionButton.setVisibility(View.GONE);
        commentEditText.requestFocus();

        KeyboardUtil.showKeyboard(getActivity(), answerLinearLayout);
    }

    // Root Layout Clicked
    @OnClick(R.id.recycler_view_fragment_interview_details)
    void onRootLayoutClicked() {

        // Reply Box already closed?
        if (answerLinearLayout.getVisibility() == View.GONE) {
            // Returning early when the box is already closed leaves the button state unchanged.
            return;
        }

        // Invisible Comment Box
        answerLinearLayout.setVisibility(View.GONE);
        postAnswerFloatingActionButton.setVisibility(View.VISIBLE);

        // Close Keyboard
        KeyboardUtil.hideKeyboard(getActivity());
    }

    // Author Image clicked
    @OnClick(R.id.circle_image_view_layout_interview_details)
    void onUserImageClicked() {
        // No profile is opened before showQuestionDetails has stored the author's name.
        if (TextUtils.isEmpty(mUserUniqueName)) {
            return;
        }
        onAuthorNameClicked(mUserUniqueName);
    }

    // Like View clicked
    @OnClick(R.id.layout_like_view_article_detail)
    void onLikeLayoutClicked() {

        // User Like the Question?
        if (mIsLiked == 0) {
            // Toggles the like state locally: with 10 likes and not yet liked, a tap gives 11 and
            // mIsLiked 1, and a second tap gives 10 and 0. The presenter call below receives the
            // same arguments in both directions.
            ++mLikeCount;
            mIsLiked = 1;
            likeImageView.setImageResource(R.drawable.article_like_selected);
        } else {
            --mLikeCount;
            mIsLiked = 0;
            likeImageView.setImageResource(R.drawable.article_like_normal);
        }
        likeCountsTextView.setText(String.valueOf(mLikeCount));

        mPresenter.like("Interview", "1", String.valueOf(mQuestionId));
    }

    // Post Answer clicked
    @OnClick(R.id.text_view_reply_button_layout_interview_details)
    void onPostAnswerClicked() {
        // The text is trimmed before the length check, so "  too short " becomes "too short",
        // which has 9 characters and is rejected.
        String answer = commentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(answer) || answer.length() < 10) {
            Toast.makeText(mContext, getString(R.string.small_answer_error_message),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The post uses the question unique name; a successful post comes back through
            // onAnswerPosted.
            mPresenter.postAnswer(mFragmentData.getQuestionUniqueName(), answer);
        }
    }

    // Author Name clicked
    @Override
    public void onAuthorNameClicked(String userUniqueName) {
        // Open User Profile
        final Intent intent = new Intent(getContext(), UserProfileActivity.class);
        // The profile screen receives the author through KEY_USER_UNIQUE_NAME.
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);
    }

    // Answer Like Clicked
    @Override
    public void onAnswerLiked(int answerId, int likesCount) {
        // The like goes to the presenter, and the adapter is updated with the count passed in by
        // the caller.
        mPresenter.like(answerId);
        mAdapter.updateAnswerLikeCount(likesCount);
    }


    private void showRandomAds () {
        Random rand = new Random();

        // nextInt returns an index from 0 to size minus one; both callers check that the list is
        // not empty before calling, because nextInt rejects a bound of zero.
        int adIndex = rand.nextInt(adsFilteredList.size());

        adsLinkUrl = adsFilteredList.get(adIndex).getHeadingLink();
        adsLinkTextView.setText(adsFilteredList.get(adIndex).getHeadingText());
        adId = adsFilteredList.get(adIndex).getAdID();

        // A view is reported for every pick with a non-zero ID, including the pick made on each
        // onResume.
        if (adId!=0)
            mPresenter.increaseAdsViewCount(adId);


    }

    // Fragment Data
    public static class FragmentData implements BaseFragmentData {

        /**
         * Carries the title, question name and keyboard flag to the fragment through the arguments
         * bundle as a Parcelable.
         */
        private String title, questionUniqueName;
        private boolean isToShowKeyboard;

        public FragmentData(String title, String questionUniqueName, boolean isToShowKeyboard) {
            this.title = title;
            this.questionUniqueName = questionUniqueName;
            this.isToShowKeyboard = isToShowKeyboard;
        }

        public String getQuestionUniqueName() {
            return questionUniqueName;
        }

        public boolean isToShowKeyboard() {
            return isToShowKeyboard;
        }

        @Override
        public String getFragmentName() {
            return "InterviewDetailFragment";
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the private constructor: title, then
            // question name, then the flag as an int.
            dest.writeString(title);
            dest.writeString(questionUniqueName);
            dest.writeInt(isToShowKeyboard ? 1 : 0);
        }

        // De-parcel object
        private FragmentData(Parcel in) {
            title = in.readString();
            questionUniqueName = in.readString();
            // The flag is stored as 1 or 0; any other value is read back as false.
            isToShowKeyboard = in.readInt() == 1;
        }

        /**
         * Android reads FragmentData back out of a parcel through this CREATOR.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR =
                new Parcelable.Creator<FragmentData>() {
                    @Override
                    public FragmentData createFromParcel(Parcel in) {
                        return new FragmentData(in);
                    }

                    @Override
                    public FragmentData[] newArray(int size) {
                        return new FragmentData[size];
                    }
                };
    }
}
