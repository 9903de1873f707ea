/*
 * Lets the user type a reply to a thread post and sends it to the answer-details presenter. The
 * post id, the thread id and the subject are taken from the given post when the dialog is built,
 * with the ids stored as strings. Cancel closes the dialog. Post sends the typed text with those
 * values, unless the field is empty.
 */
package com.norravan.csharpcorner.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.contracts.AnswerDetailsContract;
import com.norravan.csharpcorner.views.models.PostDataModel;

public class ReplyThreadDialog extends Dialog implements View.OnClickListener{

    private AnswerDetailsContract.Presenter mPresenter;

    @BindView(R.id.answer_edit_text)
    EditText answerEditText;
    @BindView(R.id.post_button)
    AppCompatButton postButton;
    @BindView(R.id.cancel_edit_button)
    AppCompatButton cancelButton;

    private String threadParentId;
    private String postId;
    private String subject;

    /**
     * The ids are turned into strings with String.valueOf. When postData is null, none of the
     * fields are set, including the presenter.
     */
    public ReplyThreadDialog(Context context, AnswerDetailsContract.Presenter presenter, PostDataModel postData) {
        super(context);
        if (postData != null) {
            this.postId = String.valueOf(postData.getPostID());
            this.threadParentId = String.valueOf(postData.getThreadID());
            this.subject=postData.getThreadSubject();
            this.mPresenter = presenter;
        }
    }

    public ReplyThreadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_thread_dialog);
        setTitle("Reply");
        ButterKnife.bind(this);
        cancelButton.setOnClickListener(this);
        postButton.setOnClickListener(this);

        // Full-width window whose height fits the content, matching ReasonDialog.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The text is not trimmed, so only a truly empty field is rejected; whitespace alone still
        // posts.
        String postBody = answerEditText.getText().toString();
        switch (v.getId()) {
            case R.id.cancel_edit_button:
                this.dismiss();
                break;
            case R.id.post_button:
                String replyText = answerEditText.getText().toString();
                if(replyText==null || replyText.isEmpty()){
                    answerEditText.requestFocus();
                    answerEditText.setError("Reply can't be left blank.");
                }else {
                    // Argument order is post id, reply body, thread id, subject.
                    mPresenter.postReply(postId, postBody, threadParentId,subject);
                    this.dismiss();
                }
                break;
        }
    }
}
