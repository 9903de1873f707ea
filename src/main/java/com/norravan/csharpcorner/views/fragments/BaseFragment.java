package com.norravan.csharpcorner.views.fragments;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.caverock.androidsvg.SVG;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.FragmentCallbackListener;
import com.norravan.csharpcorner.svg.SvgDecoder;
import com.norravan.csharpcorner.svg.SvgDrawableTranscoder;
import com.norravan.csharpcorner.svg.SvgSoftwareLayerSetter;
import com.norravan.csharpcorner.utils.NetworkUtil;

import java.io.InputStream;

/**
 * Parent of the app's screens: keeps the host's context and FragmentCallbackListener, the shared
 * Glide request for SVG category images, the network check and the screen-view log.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Data a screen is opened with, put in its arguments under KEY_FRAGMENT_DATA. The name picks
     * the screen in ContentDetailActivity and the title goes to the toolbar.
     */
    public interface BaseFragmentData extends Parcelable {

        String getFragmentName();

        String getFragmentTitle();
    }

    protected Context mContext;
    protected FragmentCallbackListener fragmentCallbackListener;
    protected GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof FragmentCallbackListener) {
            fragmentCallbackListener = (FragmentCallbackListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestBuilder = Glide.with(mContext)
                .using(Glide.buildStreamModelLoader(Uri.class, mContext), InputStream.class)
                .from(Uri.class)
                .as(SVG.class)
                .transcode(new SvgDrawableTranscoder(), PictureDrawable.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new FileToStreamDecoder<SVG>(new SvgDecoder()))
                .decoder(new SvgDecoder())
                .animate(android.R.anim.fade_in)
                .listener(new SvgSoftwareLayerSetter<Uri>());
    }

    public boolean isNetworkConnected() {
        return NetworkUtil.isNetworkConnected(mContext != null ? mContext : CSharpApplication.getInstance());
    }

    /**
     * Records that this screen was shown, under the name the screen gives for it.
     */
    void logFragmentView() {
        CSharpApplication.logDebug("Screen view: " + getViewNameForLog());
    }

    /**
     * The name this screen is logged under.
     */
    abstract String getViewNameForLog();
}
