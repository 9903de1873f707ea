/*
 * Overlay view that inflates the loading layout into itself and toggles its own visibility, with
 * an optional info text. show and hide always hide the text, and only showWithText reveals it.
 * Because onTouchEvent returns true, touches it receives are consumed rather than passed on.
 */
package com.norravan.csharpcorner.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norravan.csharpcorner.R;

public class LoadingView extends RelativeLayout {

    public LoadingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.loading_overlay, this);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
        findViewById(R.id.loading_infoTextView).setVisibility(View.GONE);
    }

    /**
     * Shows at most the first 50 characters: an 80-character message is cut to 50, and a
     * 30-character one is shown whole. The text must not be null, since its length is read.
     */
    public void showWithText(String text) {
        setVisibility(View.VISIBLE);
        findViewById(R.id.loading_infoTextView).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.loading_infoTextView)).setText(text.substring(0, ((text.length() <= 50) ? text.length() : 50)));
    }

    public void hide() {
        setVisibility(View.GONE);
        findViewById(R.id.loading_infoTextView).setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
