/*
 * Standalone static helpers for screens: YouTube video id extraction and thumbnail display, device
 * and app details, SIM or network country lookup, mobile number and email format checks,
 * permission checks, and Intents for rating and sharing the app. The methods do not call each
 * other; the only shared values are the two compiled patterns and the thumbnail URL template, all
 * constants. Device and app details are read through the application instance rather than a passed
 * Context.
 */
package com.norravan.csharpcorner.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.norravan.csharpcorner.application.CSharpApplication;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {

    /**
     * Video id after watch?v=, youtu.be/, embed/ or v/ in a URL or in an embed script (iframe).
     */
    private static final Pattern VIDEO_ID_PATTERN = Pattern.compile(
            "(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:[^\"'\\s]*?&)?v=|embed/|v/)|youtu\\.be/)([A-Za-z0-9_-]+)");

    /**
     * "+<1-4 digit code>-<number>", the format the mobile number screens save.
     */
    private static final Pattern COUNTRY_CODE_PATTERN = Pattern.compile("^\\+\\d{1,4}-.+");

    /**
     * The %s is filled with the video id by displayVideoTumb.
     */
    private static final String THUMBNAIL_URL = "https://img.youtube.com/vi/%s/0.jpg";

    /**
     * Shows the container and the video's thumbnail image, or hides both when there is no id.
     */
    public static void displayVideoTumb(String videoId, RelativeLayout container, YouTubeThumbnailView thumbnailView) {
        // GONE rather than INVISIBLE, so the empty thumbnail area takes no layout space.
        if (videoId == null || videoId.isEmpty()) {
            container.setVisibility(View.GONE);
            thumbnailView.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        thumbnailView.setVisibility(View.VISIBLE);
        // Glide fetches the image in the background and sets it on the view when it arrives.
        Glide.with(thumbnailView.getContext())
                .load(String.format(THUMBNAIL_URL, videoId))
                .into(thumbnailView);
    }

    public static String getVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID_PATTERN.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(CSharpApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersionName() {
        Context context = CSharpApplication.getInstance();
        try {
            // Flag 0 asks for no extra package details; only versionName is used.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields "" rather than null.
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Content type label in the singular, for messages: "Articles" -> "Article", "Blogs" ->
     * "Blog", "Videos" -> "Video"; "News" stays "News".
     */
    public static String getSingularContentType(String contentType) {
        if (contentType == null) {
            return "";
        }
        String type = contentType.trim();
        // Checked before the plural rules, because the "s" rule would turn "News" into "New"; the
        // match ignores case and returns the trimmed text as it was written.
        if (type.equalsIgnoreCase("News")) {
            return type;
        }
        // "Categories" becomes "Category"; the "ies" case must come before the plain "s" case,
        // which would give "Categorie".
        if (type.endsWith("ies")) {
            return type.substring(0, type.length() - 3) + "y";
        }
        if (type.endsWith("s")) {
            return type.substring(0, type.length() - 1);
        }
        return type;
    }

    /**
     * ISO country code of the SIM, else of the mobile network, else null (callers then fall back
     * to the locale's country).
     */
    public static String getUserCountry(Activity activity) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return null;
            }
            String simCountry = telephonyManager.getSimCountryIso();
            // The length check rejects empty values; Locale.US keeps the lowercasing independent
            // of the device language.
            if (simCountry != null && simCountry.length() == 2) {
                return simCountry.toLowerCase(Locale.US);
            }
            // On CDMA phones the network country is not consulted, so only the SIM value can give
            // a result there.
            if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = telephonyManager.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            // Any failure here is logged and the method falls through to null.
            CSharpApplication.logError("getUserCountry: " + e.getMessage());
        }
        return null;
    }

    public static boolean hasCountryCode(String mobileNo) {
        // matches needs the whole string to fit: "+1-5550100" passes, while "+15550100" (no dash)
        // and "1-5550100" (no plus) fail.
        return mobileNo != null && COUNTRY_CODE_PATTERN.matcher(mobileNo).matches();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context, null array or empty list of permissions counts as all granted.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                // The first permission not granted ends the check with false.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens the app's store page in the store app, or in the browser when no store app is there.
     */
    public static void rateTheApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void shareUrl(String url, Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(shareIntent, "Share via");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which an
        // Activity does not.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static boolean validateEmail(String email) {
        // Null gives false; otherwise the whole string must fit Android's built-in email pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
