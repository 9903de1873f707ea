/*
 * Collects a free-text reason for a piece of content and submits it through one of three
 * presenters. Which presenter is used depends on the constructor that built the dialog. Each
 * constructor stores a source code in mCallingFrom, together with the presenter and data for that
 * source. onClick uses that code to pick the presenter and the content fields to send. Blank input
 * is rejected in place and leaves the dialog open.
 */
package com.norravan.csharpcorner.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.data.UserFeedData;
import com.norravan.csharpcorner.views.contracts.ContentDetailContracts;
import com.norravan.csharpcorner.views.contracts.FeedActivityContract;
import com.norravan.csharpcorner.views.contracts.MemberFeedActivityContract;
import com.norravan.csharpcorner.views.models.ContentDetail;

public class ReasonDialog extends Dialog implements View.OnClickListener {

    /**
     * Source codes compared against mCallingFrom in onClick.
     */
    private final Short FROM_HOME_FEED = 1;
    private final Short FROM_MEMBER_FEED = 2;
    private final Short FROM_CONTENT_DETAIL = 3;

    /**
     * 0 means no source was set; only the context-only constructor leaves this value.
     */
    private Short mCallingFrom = 0;

    private FeedActivityContract.Presenter mHomeFeedPresenter;
    private MemberFeedActivityContract.Presenter mMemberFeedPresenter;
    private ContentDetailContracts.Presenter mContentDetailPresenter;

    @BindView(R.id.reason_edit_text)
    EditText reasonEditText;
    @BindView(R.id.post_button)
    AppCompatButton postButton;
    @BindView(R.id.cancel_edit_button)
    AppCompatButton cancelButton;

    private UserFeedData feedData;
    private ContentDetail mContentDetailData;
    private String reasonString;

    public ReasonDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * Home-feed source: the reason is submitted through FeedActivityContract with fields from
     * UserFeedData.
     */
    public ReasonDialog(@NonNull Context context,
                        FeedActivityContract.Presenter presenter,
                        UserFeedData data) {
        super(context, R.style.CustomDialog);
        this.mHomeFeedPresenter = presenter;
        this.feedData = data;
        mCallingFrom = FROM_HOME_FEED;
    }

    public ReasonDialog(@NonNull Context context,
                        MemberFeedActivityContract.Presenter presenter,
                        UserFeedData data) {
        super(context, R.style.CustomDialog);
        this.mMemberFeedPresenter = presenter;
        this.feedData = data;
        mCallingFrom = FROM_MEMBER_FEED;
    }

    /**
     * Content-detail source: the reason is submitted with the title and full path of ContentDetail
     * rather than a feed item's URL.
     */
    public ReasonDialog(@NonNull Context context,
                        ContentDetailContracts.Presenter presenter,
                        ContentDetail data) {
        super(context, R.style.CustomDialog);
        this.mContentDetailPresenter = presenter;
        this.mContentDetailData = data;
        mCallingFrom = FROM_CONTENT_DETAIL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reason_dialog);
        setTitle(getContext().getString(R.string.reason_dialog_title));
        ButterKnife.bind(this);
        cancelButton.setOnClickListener(this);
        postButton.setOnClickListener(this);

        // Stretches the dialog to the full screen width and fits its height to the content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed before the button is checked, so input made only of whitespace, such
        // as "   ", becomes "" and counts as blank.
        reasonString = reasonEditText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.cancel_edit_button:
                this.dismiss();
                break;

            case R.id.post_button:
                if(reasonString==null || reasonString.isEmpty()){
                    reasonEditText.requestFocus();
                    reasonEditText.setError("Reason can't be left blank.");
                }else{
                // Any code other than the two feed codes falls through to the content-detail
                // presenter.
                if (mCallingFrom == FROM_HOME_FEED)
                    mHomeFeedPresenter.submitReason(feedData.getContentId(),
                            feedData.getContentType(), reasonString, feedData.getContentTitle(), feedData.getContentUrl());
                else if (mCallingFrom == FROM_MEMBER_FEED)
                    mMemberFeedPresenter.submitReason(feedData.getContentId(),
                            feedData.getContentType(), reasonString, feedData.getContentTitle(), feedData.getContentUrl());
                else
                    mContentDetailPresenter.submitReason(mContentDetailData.getContentId(),
                            mContentDetailData.getContentType(), reasonString, mContentDetailData.getTitle(), mContentDetailData.getFullPath());
                // The dialog closes only after a non-blank reason has been submitted.
                this.dismiss();
                }
                break;
        }
    }
}
