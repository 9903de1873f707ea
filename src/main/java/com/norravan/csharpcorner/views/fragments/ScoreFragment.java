/*
 * Shows a single exam result: getInstance stores the exam id in the fragment's arguments, and
 * onCreateView inflates the layout once and starts a GET request for that id. The request runs
 * through VolleyStringGetRequest on the application's request queue. Its response, a JSON array,
 * is parsed with Gson, and the first entry fills the score, course name and date views and sets
 * the download URL that onDownloadClicked opens in a browser. Each success and error callback
 * hides the loading view.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.ExamResult;

public class ScoreFragment extends BaseFragment {


    TextView downloadTextView;
    TextView courseNameTextView;
    TextView scoreTextView;
    TextView dateTextView;
    TextView emptyTextView;
    /**
     * The inflated root is cached so onCreateView returns the same view, without a new request,
     * when the fragment's view is created again.
     */
    View view;
    LoadingView loadingView;

    private String mDownloadUrl;
    /**
     * Static; holds the id from the latest getInstance call. Each instance reads its own id from its arguments.
     */
    private static String id;

    public static ScoreFragment getInstance(String id) {

        ScoreFragment.id = id;
        ScoreFragment scoreFragment = new ScoreFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        scoreFragment.setArguments(args);
        return scoreFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflating, binding and requesting happen only the first time; later calls return the
        // cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_score, container, false);
            ButterKnife.bind(this, view);
            // The id from the arguments is preferred; the static id is used only when no arguments
            // are set.
            requestForExamResult(getArguments() != null ? getArguments().getString("id") : id);
        }
        return view;
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation is handled by passing this fragment to fragmentCallbackListener and
            // consuming the event.
            fragmentCallbackListener.showFragment(this, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void onDownloadClicked() {
        // Does nothing until a response has set a non-empty download URL, or when the result had
        // none.
        if (TextUtils.isEmpty(mDownloadUrl)) {
            return;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(mDownloadUrl));
        startActivity(browserIntent);
    }


    private void requestForExamResult(String id) {
        final String url = ApiManager.getExamResultUrl(id);

        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {


            @Override
            public void onServerError(String response) {
                loadingView.hide();
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                loadingView.hide();
            }

            @Override
            public void onFatalError(String error) {
                loadingView.hide();
            }


            @Override
            public void onResponse(String response) {
                loadingView.hide();
                // Malformed JSON ends the callback early, leaving the empty view visible and the
                // labels unset.
                Gson gson = new Gson();
                ExamResult[] results;
                try {
                    results = gson.fromJson(response, ExamResult[].class);
                } catch (JsonParseException e) {
                    return;
                }
                // Only the first result is shown, e.g. for two results only results[0] is used; an
                // empty array also leaves the empty view visible.
                if (results != null && results.length > 0) {
                    // The percentage is shown with a percent sign appended, e.g. 85 becomes "85%".
                    scoreTextView.setText(results[0].getPercentage() + "%");
                    courseNameTextView.setText(results[0].getName());
                    dateTextView.setText("on " + results[0].getExamDate());
                    mDownloadUrl = results[0].getDownloadUrl();
                    emptyTextView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
            }
        });

        // The loading view is shown before the request is queued, and every callback above hides
        // it.
        loadingView.show();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);

    }

    @Override
    String getViewNameForLog() {
        return "Score View";
    }
}
