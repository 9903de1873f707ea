/*
 * Makes text clickable, so a tap reports the stored content type to a listener; the override skips
 * super, so the text gets neither an underline nor the default link colour.
 */
package com.norravan.csharpcorner.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ContentTypeClickableSpan extends ClickableSpan
{
    private String contentType;

    private ContentTypeClickListener listener;

    public ContentTypeClickableSpan(String contentType, ContentTypeClickListener listener)
    {
        this.contentType = contentType;
        this.listener = listener;
    }

    public interface ContentTypeClickListener
    {
        void onContentTypeClick(String content);
    }

    @Override
    public void onClick(View view)
    {
        listener.onContentTypeClick(contentType);
    }


    @Override
    public void updateDrawState(TextPaint ds)
    {
        ds.setUnderlineText(false);
    }
}
