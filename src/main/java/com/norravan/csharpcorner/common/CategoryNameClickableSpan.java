/*
 * Makes a run of text clickable, so a tap hands the category name and id it was built with to a
 * listener, and draws that text without an underline.
 */
package com.norravan.csharpcorner.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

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
    private String categoryId;

    private CategoryClickListener categoryClickListener;

    public CategoryNameClickableSpan(String name, String id, CategoryClickListener categoryClickListener)
    {
        this.categoryName = name;
        this.categoryId = id;
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public void onClick(View widget) {
        categoryClickListener.onCategoryClick(categoryName,categoryId);

    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // Super is not called, so the default link colour is also skipped and the text keeps the
        // surrounding paint.
        ds.setUnderlineText(false);
    }
}
