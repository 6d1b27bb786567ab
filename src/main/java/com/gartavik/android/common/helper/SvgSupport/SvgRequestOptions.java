/*
 * A RequestOptions subclass whose setters return SvgRequestOptions instead of the base type, so a
 * chain of option calls keeps the subclass type from start to end. Each override only calls the
 * base method and casts its result. SvgRequestManager turns other options into this class through
 * apply().
 */
package com.gartavik.android.common.helper.SvgSupport;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Every override assumes the base method returns this object or a clone of it. A base call that
 * returned a plain RequestOptions would fail its cast with ClassCastException.
 */
public final class SvgRequestOptions extends RequestOptions {
    @Override
    public SvgRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        // Merges the settings made on the argument into this object. SvgRequestManager calls it on
        // a new instance to turn any RequestOptions into this class.
        return (SvgRequestOptions) super.apply(requestOptions);
    }

    // Helper methods for chaining method calls typed to this RequestOptions class.
    @Override
    public SvgRequestOptions autoClone() {
        // After autoClone, later setters act on a copy. The casts still hold as long as clone()
        // keeps the runtime class, which Object.clone does.
        return (SvgRequestOptions) super.autoClone();
    }

    @Override
    public SvgRequestOptions lock() {
        // Locking freezes these options; in Glide, a setter on locked options that are not set to
        // auto-clone throws IllegalStateException.
        return (SvgRequestOptions) super.lock();
    }

    @Override
    public SvgRequestOptions optionalCenterCrop() {
        return (SvgRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public SvgRequestOptions optionalCenterInside() {
        return (SvgRequestOptions) super.optionalCenterInside();
    }

    @Override
    public SvgRequestOptions optionalFitCenter() {
        return (SvgRequestOptions) super.optionalFitCenter();
    }

    @Override
    public SvgRequestOptions override(int width, int height) {
        return (SvgRequestOptions) super.override(width, height);
    }

    @Override
    public SvgRequestOptions sizeMultiplier(float val) {
        return (SvgRequestOptions) super.sizeMultiplier(val);
    }

    @Override
    public SvgRequestOptions placeholder(Drawable drawable) {
        return (SvgRequestOptions) super.placeholder(drawable);
    }

    @Override
    public SvgRequestOptions priority(Priority priority) {
        return (SvgRequestOptions) super.priority(priority);
    }

    @Override
    public SvgRequestOptions error(int res) {
        return (SvgRequestOptions) super.error(res);
    }

    @Override
    public SvgRequestOptions downsample(DownsampleStrategy strategy) {
        return (SvgRequestOptions) super.downsample(strategy);
    }

    @Override
    public SvgRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (SvgRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public <Y> SvgRequestOptions set(Option<Y> option, Y value) {
        return (SvgRequestOptions) super.set(option, value);
    }

    @Override
    public SvgRequestOptions decode(Class<?> clazz) {
        return (SvgRequestOptions) super.decode(clazz);
    }

    @Override
    public SvgRequestOptions useAnimationPool(boolean flag) {
        return (SvgRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public SvgRequestOptions signature(Key signature) {
        return (SvgRequestOptions) super.signature(signature);
    }

    @Override
    public SvgRequestOptions transform(Transformation<Bitmap> transformation) {
        return (SvgRequestOptions) super.transform(transformation);
    }

    @Override
    public SvgRequestOptions skipMemoryCache(boolean skip) {
        return (SvgRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public SvgRequestOptions clone() {
        // Returns a copy of the same class, so this cast holds and the copy can be changed without
        // touching these options.
        return (SvgRequestOptions) super.clone();
    }
}
