/*
 * Makes text clickable, so a tap reports the content and activity type given at construction to a
 * listener; because super is not called, the text is drawn with neither an underline nor the
 * default link colour.
 */
package com.norravan.csharpcorner.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ContentClickableSpan extends ClickableSpan
{
    private String content;

    private ContentClickListener listener;
    private String activityType;


    public ContentClickableSpan(String content, ContentClickListener listener, String type)
    {
        this.content = content;
        this.listener = listener;
        activityType = type;
    }


    public interface ContentClickListener
    {
        void onContentClick(String content, String activityType);
    }


    @Override
    public void onClick(View view)
    {
        listener.onContentClick(content, activityType);
    }


    @Override
    public void updateDrawState(TextPaint ds)
    {
        ds.setUnderlineText(false);
    }
}
