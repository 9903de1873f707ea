/*
 * Shows an important-updates screen whose privacy text carries a tappable link, and records the
 * user's acceptance on the server. onCreate turns the phrase "privacy policy" in the text view
 * into a ClickableSpan through createLink, then wires the "got it" view to UpdatePrivacy.
 * UpdatePrivacy posts an authenticated request and, only when the reply's JSON has Status 0,
 * stores the "important_updates" flag before closing. A transport-level error closes the screen
 * without storing the flag, so acceptance is not recorded.
 */
package com.norravan.csharpcorner.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ImportantUpdatesActivity extends AppCompatActivity {

    private TextView gotItTextView;
    private TextView privacyPolicyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_updates);
        gotItTextView = findViewById(R.id.textview_got_it);
        privacyPolicyTextView = findViewById(R.id.textView_privacy);

        // The link text is taken from the layout's own text, so textToHighlight must appear in it
        // for createLink to find a span range.
        String source = privacyPolicyTextView.getText().toString();
        String textToHighlight = "privacy policy";
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Tapping the span opens the policy page in whatever app handles ACTION_VIEW for
                // the parsed Uri.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example/privacypolicy.aspx"));
                startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first keeps the default link styling, after which the colour is
                // replaced with colorPrimary and the underline is forced on.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(ImportantUpdatesActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(true);
            }
        };
        createLink(privacyPolicyTextView, source, textToHighlight, clickableSpan);

        gotItTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdatePrivacy();
            }
        });
    }

    /**
     * Builds a POST carrying the login headers and a null final argument, then hands it to the
     * application-wide queue, so the reply arrives later through the listeners below.
     */
    private void UpdatePrivacy(){

        String url  = ApiManager.getUpdateGDPRUrl();
        CSharpApplication.logDebug(url);

        // Each of the three message callbacks routes its text through showAlert, so null or empty
        // messages produce no dialog.
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMsg) {
                showAlert(errorMsg);
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                showAlert(errorMsg);
            }

            @Override
            public void onFatalError(String errorMsg) {
                showAlert(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A reply without "Status", or with any nonzero status, leaves the screen open
                    // and the flag unset; unparsable JSON is only logged.
                    if(jObj.has("Status")){
                        int status = jObj.getInt("Status");
                        if(status == 0){
                            PrefUtil.putBoolean(ImportantUpdatesActivity.this,"important_updates",true);
                            finish();
                        }
                    }
                }
                catch(JSONException e){
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the screen finishes without writing the preference.
                finish();
            }
        };

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(url, volleyStringResponseListener, errorListener,
                LoginManager.getInstance().getLoginHeaders(), null);

        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }
    /**
     * Skips null or zero-length messages so an empty dialog is never shown.
     */
    public void showAlert(String error) {
        if (error != null && error.length() > 0)
            AlertDialogManager.showAlertDialogWithTitle(this, error);
    }
    /**
     * Makes the span run from the first occurrence of textToHighlight to the end of its last
     * occurrence, e.g. source "a x b x", textToHighlight "x" gives range 2 to 7, covering "x b x".
     */
    public static TextView createLink(TextView textView, final String source, final String textToHighlight,
                                      final ClickableSpan clickableSpan) {
        final SpannableString spannableString = new SpannableString(source);

        spannableString.setSpan(
                clickableSpan,
                source.indexOf(textToHighlight),
                source.lastIndexOf(textToHighlight) + textToHighlight.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        textView.setText(spannableString);
        // Without LinkMovementMethod the text view would not pass touches to the ClickableSpan, so
        // taps would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }
}
