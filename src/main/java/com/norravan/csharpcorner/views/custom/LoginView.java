/*
 * Inflates the login prompt layout into itself and shows or hides itself, optionally with a
 * message. show and hide change only the container, so a message set by showWithText stays visible
 * and unchanged if the view is hidden and then shown again with show. Because onTouchEvent returns
 * true, touches it receives are consumed.
 */
package com.norravan.csharpcorner.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravan.csharpcorner.R;

public class LoginView extends LinearLayout {

    public LoginView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.login_view_layout, this);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void showWithText(String text) {
        setVisibility(View.VISIBLE);
        findViewById(R.id.custom_login_view_message_text).setVisibility(View.VISIBLE);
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
