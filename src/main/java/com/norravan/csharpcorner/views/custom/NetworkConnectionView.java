/*
 * Inflates the network connection layout and shows it with a message and image chosen by the
 * caller, or hides it. Each showWithTextAndImage call resets both the image and the text, while
 * hide changes only visibility. Because onTouchEvent returns true, touches it receives are
 * consumed.
 */
package com.norravan.csharpcorner.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravan.csharpcorner.R;

public class NetworkConnectionView extends LinearLayout {

    public NetworkConnectionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.network_connection_view_layout, this);
        }
    }

    /**
     * imageId must be a drawable resource id, since it goes to setImageResource; both views are
     * looked up among this view's own inflated children.
     */
    public void showWithTextAndImage(String text, int imageId) {
        setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.server_error_image)).setImageResource(imageId);
        ((TextView) findViewById(R.id.custom_login_view_message_text)).setText(text);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
