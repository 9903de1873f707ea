/*
 * An email entry field that turns each completed entry into a token, shown as its own inflated
 * text view.
 */
package com.norravan.csharpcorner.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.tokenautocomplete.TokenCompleteTextView;

public class EmailAutoCompleteTextView extends TokenCompleteTextView<String> {

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(String object) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only for layout parameters; false keeps the inflated view detached,
        // so the token view can place it itself.
        TextView view = (TextView) inflater.inflate(R.layout.email_auto_complete_text_view_layout, (ViewGroup) getParent(), false);
        view.setText(object);
        return view;
    }

    @Override
    protected String defaultObject(String completionText) {
        // Without an '@' the text is treated as a gmail user name
        int index = completionText.indexOf('@');
        if (index == -1) {
            return completionText.replace(" ", "") + "@gmail.com";
        } else
            return completionText.replace(" ", "");
    }
}
