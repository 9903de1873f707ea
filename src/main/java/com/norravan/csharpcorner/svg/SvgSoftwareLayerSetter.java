/*
 * A Glide request listener that changes the target ImageView's layer type around PictureDrawable
 * loads. It switches to software rendering once a picture is ready and removes the layer when
 * loading fails. Both callbacks return false, so Glide still does its own default handling.
 */
package com.norravan.csharpcorner.svg;

import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter<T> implements RequestListener<T, PictureDrawable> {

    @Override
    public boolean onException(Exception e, T model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The target must be an ImageViewTarget, or this cast throws.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // setLayerType exists only from Honeycomb onward, hence the SDK guard.
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, T model, Target<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            // A software layer is used because hardware-accelerated canvases cannot draw Pictures
            // on many API levels.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return false;
    }
}
