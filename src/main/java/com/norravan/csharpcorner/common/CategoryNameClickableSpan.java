package com.norravan.csharpcorner.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Span for a category name. A click passes the stored name and id to the listener unchanged, so
 * the listener must not be null.
 */
public class CategoryNameClickableSpan extends ClickableSpan
{


    /**
     * Listener for clicks on a category name.
     */
    public interface CategoryClickListener
    {
        void onCategoryClick(String categoryName, String categoryId);
    }

    private String categoryName;
    private String uniqueValue;

    private CategoryClickListener userClickListener;

    public CategoryNameClickableSpan(String name, String id, CategoryClickListener userClickListener)
    {
        this.categoryName = name;
        this.uniqueValue = id;
        this.userClickListener = userClickListener;
    }

    @Override
    public void onClick(View widget) {
        userClickListener.onCategoryClick(categoryName,uniqueValue);

    }

    /**
     * Super is not called, so the default link color is not applied either. Only the underline is
     * turned off.
     */
    @Override
    public void updateDrawState(TextPaint ds)
    {
        ds.setUnderlineText(false);
    }
}
