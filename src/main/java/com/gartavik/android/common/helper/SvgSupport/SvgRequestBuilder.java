package com.gartavik.android.common.helper.SvgSupport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c3.e_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import i2.f_2;

import t2.j_2;

/**
 * Like SvgRequestOptions, overrides only narrow return types so chains stay typed as
 * SvgRequestBuilder. Each cast needs the base method to return this builder or a copy of the same
 * class, or it throws ClassCastException.
 */
public class SvgRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {


    /**
     * The constructor is package-private, so only code in this package, such as
     * SvgRequestManager.as, can create builders.
     */
    SvgRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * This goes through x0, while the k0 override below keeps its own path. Changing one leaves
     * the other as it is.
     */
    public SvgRequestBuilder<TranscodeType> withListener(e_2<TranscodeType> listener) {
        return (SvgRequestBuilder<TranscodeType>) super.x0(listener);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> k0(e_2<TranscodeType> listener) {
        return (SvgRequestBuilder<TranscodeType>) super.k0(listener);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> load(Uri resourceUri) {
        return (SvgRequestBuilder<TranscodeType>) super.load(resourceUri);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> load(Object model) {
        return (SvgRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> load(String string) {
        return (SvgRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * This is named withTransition rather than overriding transition. It returns this subtype,
     * while transition keeps its base return type.
     */
    public SvgRequestBuilder<TranscodeType> withTransition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (SvgRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> h() {
        return (SvgRequestBuilder<TranscodeType>) super.h();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> a(c3.a_2<?> requestOptions) {
        return (SvgRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> N() {
        return (SvgRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> O() {
        return (SvgRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> P() {
        return (SvgRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> S(int width, int height) {
        return (SvgRequestBuilder<TranscodeType>) super.S(width, height);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> c0(float val) {
        return (SvgRequestBuilder<TranscodeType>) super.c0(val);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> T(Drawable drawable) {
        return (SvgRequestBuilder<TranscodeType>) super.T(drawable);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> U(Priority priority) {
        return (SvgRequestBuilder<TranscodeType>) super.U(priority);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> g(int res) {
        return (SvgRequestBuilder<TranscodeType>) super.g(res);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> f(j_2 strategy) {
        return (SvgRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> e(l2.a_2 diskCacheStrategy) {
        return (SvgRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
    }

    @Override
    public <Y> SvgRequestBuilder<TranscodeType> a0(i2.c_2<Y> option, Y value) {
        return (SvgRequestBuilder<TranscodeType>) super.a0(option, value);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> d(Class<?> clazz) {
        return (SvgRequestBuilder<TranscodeType>) super.d(clazz);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> j0(boolean isLocked) {
        return (SvgRequestBuilder<TranscodeType>) super.j0(isLocked);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> b0(i2.b_2 strategy) {
        return (SvgRequestBuilder<TranscodeType>) super.b0(strategy);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> f0(f_2<Bitmap> transformation) {
        return (SvgRequestBuilder<TranscodeType>) super.f0(transformation);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> d0(boolean skip) {
        return (SvgRequestBuilder<TranscodeType>) super.d0(skip);
    }

    /**
     * The cast holds only if the base clone keeps the runtime class of the copy.
     */
    @Override
    public SvgRequestBuilder<TranscodeType> clone() {
        return (SvgRequestBuilder<TranscodeType>) super.clone();
    }
}
