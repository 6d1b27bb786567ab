/*
 * A Glide RequestManager whose builders and default options are the Svg subclasses, so chains
 * started from it keep SvgRequestBuilder and its options stay SvgRequestOptions. Builders come
 * from as(), and the other overrides only narrow the return type of base calls that reach it.
 */
package com.gartavik.android.common.helper.SvgSupport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class SvgRequestManager extends RequestManager {

    public SvgRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                             Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options of another type are wrapped so they stay SvgRequestOptions.
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof SvgRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // apply copies the settings made on the given options into a fresh instance. For
            // example, a plain RequestOptions with override(100, 100) becomes an SvgRequestOptions
            // with the same size.
            super.setRequestOptions(new SvgRequestOptions().apply(requestOptions));
        }
    }

    /**
     * This builds the subclass directly. The casts in asBitmap(), asDrawable() and load(String) hold only while
     * the base creates its builders through this method.
     */
    @Override
    public <ResourceType> SvgRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new SvgRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public SvgRequestBuilder<Bitmap> asBitmap() {
        return (SvgRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public SvgRequestBuilder<Drawable> asDrawable() {
        return (SvgRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public SvgRequestBuilder<Drawable> load(String string) {
        // The base load(String) goes through asDrawable(), so this builder also comes from as().
        return (SvgRequestBuilder<Drawable>) super.load(string);
    }
}
