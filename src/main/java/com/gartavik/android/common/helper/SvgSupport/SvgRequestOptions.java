package com.gartavik.android.common.helper.SvgSupport;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c3.f_2;

import com.bumptech.glide.Priority;

import t2.j_2;

/**
 * Overrides here only narrow return types, so chained calls stay typed as SvgRequestOptions. Each
 * cast holds only while the base method returns this instance or a copy of the same class.
 * Otherwise it throws ClassCastException.
 */
public final class SvgRequestOptions extends f_2 {
    @Override
    public SvgRequestOptions a(c3.a_2<?> requestOptions) {
        return (SvgRequestOptions) super.a(requestOptions);
    }

    // Helper methods for chaining method calls typed to this RequestOptions class.
    @Override
    public SvgRequestOptions b() {
        return (SvgRequestOptions) super.b();
    }

    @Override
    public SvgRequestOptions M() {
        return (SvgRequestOptions) super.M();
    }

    @Override
    public SvgRequestOptions N() {
        return (SvgRequestOptions) super.N();
    }

    @Override
    public SvgRequestOptions O() {
        return (SvgRequestOptions) super.O();
    }

    @Override
    public SvgRequestOptions P() {
        return (SvgRequestOptions) super.P();
    }

    @Override
    public SvgRequestOptions S(int width, int height) {
        return (SvgRequestOptions) super.S(width, height);
    }

    @Override
    public SvgRequestOptions c0(float val) {
        return (SvgRequestOptions) super.c0(val);
    }

    @Override
    public SvgRequestOptions T(Drawable drawable) {
        return (SvgRequestOptions) super.T(drawable);
    }

    @Override
    public SvgRequestOptions U(Priority priority) {
        return (SvgRequestOptions) super.U(priority);
    }

    @Override
    public SvgRequestOptions g(int res) {
        return (SvgRequestOptions) super.g(res);
    }

    @Override
    public SvgRequestOptions f(j_2 strategy) {
        return (SvgRequestOptions) super.f(strategy);
    }

    @Override
    public SvgRequestOptions e(l2.a_2 diskCacheStrategy) {
        return (SvgRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    public <Y> SvgRequestOptions a0(i2.c_2<Y> option, Y value) {
        return (SvgRequestOptions) super.a0(option, value);
    }

    @Override
    public SvgRequestOptions d(Class<?> clazz) {
        return (SvgRequestOptions) super.d(clazz);
    }

    @Override
    public SvgRequestOptions j0(boolean isLocked) {
        return (SvgRequestOptions) super.j0(isLocked);
    }

    @Override
    public SvgRequestOptions b0(i2.b_2 strategy) {
        return (SvgRequestOptions) super.b0(strategy);
    }

    /**
     * Any base method added later that returns the options needs a matching override here, or a
     * chain through it loses this type.
     */
    @Override
    public SvgRequestOptions f0(i2.f_2<Bitmap> transformation) {
        return (SvgRequestOptions) super.f0(transformation);
    }

    @Override
    public SvgRequestOptions d0(boolean skip) {
        return (SvgRequestOptions) super.d0(skip);
    }

    /**
     * The cast holds only if the base clone keeps the runtime class of the copy.
     */
    @Override
    public SvgRequestOptions clone() {
        return (SvgRequestOptions) super.clone();
    }
}
