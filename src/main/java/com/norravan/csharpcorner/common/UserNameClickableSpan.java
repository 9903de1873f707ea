/*
 * Makes a run of text clickable so that tapping it passes the stored unique value to the listener,
 * and draws that text without an underline.
 */
package com.norravan.csharpcorner.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UserNameClickableSpan extends ClickableSpan {

    private String uniqueValue;
    private UserClickListener userClickListener;

    public UserNameClickableSpan(String uniqueValue,UserClickListener userClickListener){
        this.uniqueValue = uniqueValue;
        this.userClickListener = userClickListener;
    }
    @Override
    public void onClick(View widget) {
        userClickListener.onUserClick(uniqueValue);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's link color and underline are both left off.
        ds.setUnderlineText(false);
    }

    public interface UserClickListener{
        public void onUserClick(String uniqueValue);
    }
}
