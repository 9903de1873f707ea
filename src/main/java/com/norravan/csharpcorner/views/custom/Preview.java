package com.norravan.csharpcorner.views.custom;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Link preview card: an image beside a title, a description, the site name and a message line.
 * setData fills the card directly. setMessage shows a text in the message line and, when the text
 * holds a link not loaded yet, fetches that page and fills the card from its title, description,
 * image and site meta tags. Whenever the card has been filled, the listener's onDataReady runs.
 */
public class Preview extends RelativeLayout {

    private static final Pattern META_TAG = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE_TAG = Pattern.compile("<title[^>]*>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private ImageView mImageView;
    private TextView mTitleTextView;
    private TextView mDescriptionTextView;
    private TextView mSiteTextView;
    private TextView mMessageTextView;
    private PreviewListener mListener;
    /**
     * The link the card shows or is loading; null when the card was filled by setData.
     */
    private String mLink;

    public Preview(Context context) {
        this(context, null);
    }

    public Preview(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.preview_layout, this);
        mImageView = (ImageView) findViewById(R.id.preview_image);
        mTitleTextView = (TextView) findViewById(R.id.preview_title);
        mDescriptionTextView = (TextView) findViewById(R.id.preview_description);
        mSiteTextView = (TextView) findViewById(R.id.preview_site);
        mMessageTextView = (TextView) findViewById(R.id.preview_message);
    }

    public void setListener(PreviewListener listener) {
        mListener = listener;
    }

    /**
     * Fills the card with the given values. The card then has no link of its own.
     */
    public void setData(String title, String description, String imageUrl, String siteName) {
        mLink = null;
        fill(title, description, imageUrl, siteName);
    }

    public String getLink() {
        return mLink;
    }

    /**
     * Shows message in the message line (an empty or null message hides it). If the message
     * contains a link other than the one already shown, that page is fetched and the card filled
     * from it.
     */
    public void setMessage(String message) {
        if (message == null || message.trim().isEmpty()) {
            mMessageTextView.setVisibility(View.GONE);
            return;
        }
        mMessageTextView.setText(message);
        mMessageTextView.setVisibility(View.VISIBLE);

        Matcher matcher = Patterns.WEB_URL.matcher(message);
        if (!matcher.find()) {
            return;
        }
        String link = matcher.group();
        if (!link.toLowerCase().startsWith("http://") && !link.toLowerCase().startsWith("https://")) {
            link = "http://" + link;
        }
        if (link.equals(mLink)) {
            return;
        }
        mLink = link;
        fetch(link);
    }

    private void fill(String title, String description, String imageUrl, String siteName) {
        setText(mTitleTextView, title);
        setText(mDescriptionTextView, description);
        setText(mSiteTextView, siteName);
        if (imageUrl != null && !imageUrl.isEmpty()) {
            mImageView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(imageUrl)
                    .placeholder(R.drawable.default_placeholder)
                    .into(mImageView);
        } else {
            mImageView.setVisibility(View.GONE);
        }
        if (mListener != null) {
            mListener.onDataReady(this);
        }
    }

    private void setText(TextView textView, String text) {
        if (text == null || text.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void fetch(final String link) {
        StringRequest request = new StringRequest(Request.Method.GET, link, new Response.Listener<String>() {
            @Override
            public void onResponse(String html) {
                // The card may have been given other data while the page loaded.
                if (!link.equals(mLink)) {
                    return;
                }
                String title = firstNonEmpty(getMeta(html, "og:title"), getMeta(html, "twitter:title"), getTitleTag(html));
                String description = firstNonEmpty(getMeta(html, "og:description"), getMeta(html, "description"));
                String image = firstNonEmpty(getMeta(html, "og:image"), getMeta(html, "twitter:image"));
                String site = getMeta(html, "og:site_name");
                try {
                    URL pageUrl = new URL(link);
                    if (image != null) {
                        image = new URL(pageUrl, image).toString();
                    }
                    if (site == null) {
                        site = pageUrl.getHost();
                    }
                } catch (Exception e) {
                    CSharpApplication.logError("Preview: " + e.getMessage());
                }
                fill(title, description, image, site);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CSharpApplication.logError("Preview: could not load " + link);
            }
        });
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Content of the first meta tag whose property or name equals key, with HTML entities decoded.
     */
    private static String getMeta(String html, String key) {
        Matcher tags = META_TAG.matcher(html);
        Pattern keyPattern = Pattern.compile("(property|name)\\s*=\\s*[\"']" + Pattern.quote(key) + "[\"']",
                Pattern.CASE_INSENSITIVE);
        Pattern contentPattern = Pattern.compile("content\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE);
        while (tags.find()) {
            String tag = tags.group();
            if (keyPattern.matcher(tag).find()) {
                Matcher content = contentPattern.matcher(tag);
                if (content.find()) {
                    String value = content.group(2) != null ? content.group(2) : content.group(3);
                    return decode(value);
                }
            }
        }
        return null;
    }

    private static String getTitleTag(String html) {
        Matcher matcher = TITLE_TAG.matcher(html);
        return matcher.find() ? decode(matcher.group(1)) : null;
    }

    private static String decode(String text) {
        String decoded = Html.fromHtml(text).toString().trim();
        return decoded.isEmpty() ? null : decoded;
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    public interface PreviewListener {
        void onDataReady(Preview preview);
    }
}
