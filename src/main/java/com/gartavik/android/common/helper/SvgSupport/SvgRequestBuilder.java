/*
 * A Glide RequestBuilder whose chaining methods return SvgRequestBuilder, so a request started by
 * SvgRequestManager.as() keeps its subclass type through load, sizing, caching, transform and
 * listener calls. Each method forwards to the base method of the same purpose and casts the result
 * back. That cast relies on the base returning this builder or a copy made by clone().
 * withListener and withTransition are added methods, not overrides, and reach listener() and
 * transition() under other names.
 */
package com.gartavik.android.common.helper.SvgSupport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;


import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class SvgRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {


    /**
     * The constructor is package-private, so builders are made only inside this package, as
     * SvgRequestManager.as() does with its own glide and context.
     */
    SvgRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * This goes through listener, while the addListener override below keeps its own path. Changing one leaves
     * the other as it is.
     */
    public SvgRequestBuilder<TranscodeType> withListener(RequestListener<TranscodeType> listener) {
        // Glide's listener() replaces any listeners set before with this one, while addListener()
        // below appends. Calling withListener after addListener therefore drops the listener added
        // earlier.
        return (SvgRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (SvgRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> load(Uri resourceUri) {
        return (SvgRequestBuilder<TranscodeType>) super.load(resourceUri);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> load(Object model) {
        // Setting the model returns this builder, so the request can be continued with the sizing
        // and caching methods below without a cast at the call site.
        return (SvgRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> load(String string) {
        return (SvgRequestBuilder<TranscodeType>) super.load(string);
    }

    public SvgRequestBuilder<TranscodeType> withTransition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The options must accept TranscodeType; for example, a builder for Drawable takes a
        // DrawableTransitionOptions.
        return (SvgRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> fitCenter() {
        return (SvgRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder's own. SvgRequestManager supplies
        // SvgRequestOptions, but any BaseRequestOptions is accepted here.
        return (SvgRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterInside() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> optionalFitCenter() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public SvgRequestBuilder<TranscodeType> override(int width, int height) {
        return (SvgRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> sizeMultiplier(float val) {
        return (SvgRequestBuilder<TranscodeType>) super.sizeMultiplier(val);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (SvgRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> priority(Priority priority) {
        return (SvgRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> error(int res) {
        // In Glide, error(int) shows that drawable resource when the load fails.
        return (SvgRequestBuilder<TranscodeType>) super.error(res);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (SvgRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (SvgRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public <Y> SvgRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // The value's type is tied to the option, so an Option<Integer> only accepts an Integer.
        return (SvgRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return (SvgRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (SvgRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> signature(Key signature) {
        return (SvgRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (SvgRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (SvgRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> clone() {
        // Copies the request so the copy can be changed separately. The cast holds only while the
        // base clone keeps the runtime class, as Object.clone does.
        return (SvgRequestBuilder<TranscodeType>) super.clone();
    }
}
