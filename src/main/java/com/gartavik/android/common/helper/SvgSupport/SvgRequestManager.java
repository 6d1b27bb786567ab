package com.gartavik.android.common.helper.SvgSupport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c3.f_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import z2.e_2;
import z2.h_2;

public class SvgRequestManager extends RequestManager {

    public SvgRequestManager(Glide glide, e_2 lifecycle, h_2 treeNode,
                             Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options of another type are wrapped so they stay SvgRequestOptions.
    @Override
    protected void v(f_2 requestOptions) {
        // Options already of this type pass through unchanged, so no extra copy is made.
        if (requestOptions instanceof SvgRequestOptions) {
            super.v(requestOptions);
        } else {
            super.v(new SvgRequestOptions().a(requestOptions));
        }
    }

    /**
     * This builds the subclass directly. The casts in i(), n() and load(String) hold only while
     * the base creates its builders through this method.
     */
    @Override
    public <ResourceType> SvgRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new SvgRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public SvgRequestBuilder<Bitmap> i() {
        return (SvgRequestBuilder<Bitmap>) super.i();
    }

    @Override
    public SvgRequestBuilder<Drawable> n() {
        return (SvgRequestBuilder<Drawable>) super.n();
    }

    @Override
    public SvgRequestBuilder<Drawable> load(String string) {
        return (SvgRequestBuilder<Drawable>) super.load(string);
    }
}
