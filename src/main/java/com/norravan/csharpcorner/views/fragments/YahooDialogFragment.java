package com.norravan.csharpcorner.views.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class YahooDialogFragment extends DialogFragment
{
    @BindView(R.id.custom_view)
    LinearLayout mWebViewContainer;

    @BindView(R.id.loading_view_yahoo)
    LoadingView loadingView;


    private Unbinder binder;
    private View rootView;

    /**
     * The URL is stored under "keydialogurl", the same key onViewCreated reads back, so both
     * places must change together.
     */
    public static YahooDialogFragment getInstance(String url) {

        YahooDialogFragment instance = new YahooDialogFragment();
        Bundle argument = new Bundle();
        argument.putString("keydialogurl", url);
        instance.setArguments(argument);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.yahoo_dialog_fragment_dialog,container);
        binder= ButterKnife.bind(this,rootView);
        // Resizes the host activity's window; the dialog's own window is sized separately in
        // onStart.
        getActivity().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, so the
        // resize is skipped in that case.
        if (dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on the arguments Bundle set by getInstance; a fragment created any other way has
        // no arguments here.
        String url=getArguments().getString("keydialogurl");
        getDialog().setTitle("Fetching contacts");
        // The WebView is built in code with the activity as its context and then placed inside the
        // bound container, so the layout only needs an empty LinearLayout.
        WebView webview = new WebView(getActivity());
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setWebViewClient(new CustomWebViewClient());
        mWebViewContainer.addView(webview);
        // Stays visible until CustomWebViewClient.onPageFinished hides it.
        loadingView.showWithText("loading..");
        loadData(url,webview);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the two bound view fields, so code that runs after this must not use loadingView
        // or mWebViewContainer.
        binder.unbind();
    }

    private void loadData(String url, WebView webview) {
        webview.loadUrl(url);
    }

    private class CustomWebViewClient extends WebViewClient
    {
        public CustomWebViewClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            Log.e("","Processing webview url click...");
            if (url.contains("oauth://ya4jsampleTest"))
            {
                // the verifier is the value of the second query parameter
                String[] queryParams=url.split("&");
                String[] verifierPair=queryParams[1].trim().split("=");
                String verifier=verifierPair[1].trim();
                Intent intent = new Intent();
                intent.putExtra("tokenverifierfromdialogyahoo", verifier);
                // The dialog is dismissed first, and only then is the verifier sent to the
                // requesting fragment with its own request code.
                getDialog().dismiss();
                getTargetFragment().onActivityResult(getTargetRequestCode(), InviteFriendsFragment.YAHOO_RESULT_CODE, intent);
            } else
            {
                // Every other URL is loaded inside this same WebView; returning true tells the
                // WebView the client has handled the navigation itself.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // remove loader
            if (getView()!=null)
            {
                loadingView.hide();
            }
        }
    }
}
