/*
 * Glide helpers: a plain load with placeholder and error drawables, and a variant that retries
 * with a fallback URL when the first load fails.
 */
package com.ixnoza.business.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideUtils {

    public static void glideLoader(Context context, String url, int placeholderRes, int errorRes, ImageView imageView, int a, int b) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    public static void glideLoader(final Context context, String url, final String fallbackUrl, final int placeholderRes, final int errorRes, final ImageView imageView, int a, int b) {
        Glide.with(context).load(url).placeholder(placeholderRes).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Posting delays the retry until Glide's failure callback has returned. The retry
                // uses the plain overload, so a failing fallback shows errorRes.
                imageView.post(() -> glideLoader(context, fallbackUrl, placeholderRes, errorRes, imageView, a, b));
                // Returning true marks the failure as handled, so Glide leaves the target alone
                // before the retry.
                return true;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning false lets Glide put the loaded image into the view as usual.
                return false;
            }
        }).into(imageView);
    }
}
