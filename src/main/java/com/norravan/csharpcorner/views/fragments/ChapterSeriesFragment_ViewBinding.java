/*
 * Finds the views of ChapterSeriesFragment's layout, stores them in the fragment's fields, and
 * wires clicks on the Next and filter views to onNextClicked and onFilterImageClicked. The
 * constructor does all of the binding, and unbind nulls the same fields and removes the two click
 * listeners. After the first unbind the binding is cleared, and a second unbind throws.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class ChapterSeriesFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private ChapterSeriesFragment target;

  /**
   * The raw clickable views are kept so that unbind can detach their listeners.
   */
  private View nextTextView;

  private View filterImageView;

  public ChapterSeriesFragment_ViewBinding(final ChapterSeriesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.chapterRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_recycler_view, "field 'chapterRecyclerView'", RecyclerView.class);
    target.chapterListLayout = Utils.findRequiredViewAsType(source, R.id.chapter_list_layout, "field 'chapterListLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.content_web_view, "field 'webView'", WebView.class);
    target.chapterNameTextView = Utils.findRequiredViewAsType(source, R.id.chapter_name_text_view, "field 'chapterNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_text_view, "field 'nextTextView' and method 'onNextClicked'");
    target.nextTextView = Utils.castView(view, R.id.next_text_view, "field 'nextTextView'", TextView.class);
    nextTextView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely, so
    // a quick double tap advances only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_image_view, "field 'filterImageView' and method 'onFilterImageClicked'");
    target.filterImageView = Utils.castView(view, R.id.filter_image_view, "field 'filterImageView'", ImageView.class);
    filterImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterImageClicked();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.content_series_loading_view, "field 'loadingView'", LoadingView.class);
    target.connectionView = Utils.findRequiredViewAsType(source, R.id.content_series_connectivity_view, "field 'connectionView'", NetworkConnectionView.class);
  }

  @Override
  public void unbind() {
    ChapterSeriesFragment target = this.target;
    // Calling unbind twice fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterRecyclerView = null;
    target.chapterListLayout = null;
    target.webView = null;
    target.chapterNameTextView = null;
    target.nextTextView = null;
    target.filterImageView = null;
    target.loadingView = null;
    target.connectionView = null;

    // Listeners are removed so the views no longer refer back to the fragment.
    nextTextView.setOnClickListener(null);
    nextTextView = null;
    filterImageView.setOnClickListener(null);
    filterImageView = null;
  }
}
