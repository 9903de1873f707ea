/*
 * Keeps one reference to the running Application for static access, a Volley queue built on first
 * use that addToRequestQueue feeds, and three observables that live as long as the process.
 * onCreate must run before getInstance, the log helpers or isDebuggable give useful values.
 */
package com.norravan.csharpcorner.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.norravan.csharpcorner.common.HomeFeedsObservable;
import com.norravan.csharpcorner.common.IdeaVoteObservable;
import com.norravan.csharpcorner.common.MyAccountObservable;

/**
 * Application singleton: holds the shared Volley queue and the app-wide observables.
 */
public class CSharpApplication extends Application {

    private static final String TAG = CSharpApplication.class.getSimpleName();

    /**
     * Null until onCreate runs; getInstance returns whatever is stored here.
     */
    private static CSharpApplication mInstance;

    /**
     * Set in onCreate from the FLAG_DEBUGGABLE flag of the installed package.
     */
    public static boolean isDebuggable;

    /**
     * Built on the first addToRequestQueue call from the application context, then reused for
     * every later request.
     */
    private RequestQueue mRequestQueue;

    /**
     * Each getter hands out this same instance, so every screen registers with and notifies one
     * shared object.
     */
    private final MyAccountObservable mMyAccountObservable = new MyAccountObservable();
    private final HomeFeedsObservable mHomeFeedsObservable = new HomeFeedsObservable();
    private final IdeaVoteObservable mIdeaVoteObservable = new IdeaVoteObservable();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        isDebuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static synchronized CSharpApplication getInstance() {
        return mInstance;
    }

    public static void logDebug(String message) {
        if (isDebuggable) {
            // String.valueOf makes a null message log as the text "null"; in a non-debuggable
            // build nothing is logged at all.
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void logError(String message) {
        if (isDebuggable) {
            Log.e(TAG, String.valueOf(message));
        }
    }

    /**
     * Synchronized so two threads reaching this at the same moment cannot each build a queue.
     */
    private synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public MyAccountObservable getObserver() {
        return mMyAccountObservable;
    }

    public HomeFeedsObservable getFeedsObservable() {
        return mHomeFeedsObservable;
    }

    public IdeaVoteObservable getIdeaVoteObservable() {
        return mIdeaVoteObservable;
    }
}
