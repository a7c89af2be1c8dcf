package com.melberio.tattooeditor.others;

import android.graphics.Bitmap;

import c.b.a.p.h;
import c.b.a.p.n;
import c.b.a.p.p.i;
import c.b.a.p.r.c.j;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class AppRequestOptions extends c.b.a.t.e implements Cloneable {

    /**
     * Each override only narrows the return type so chained calls stay AppRequestOptions. Every
     * cast assumes the superclass returns this object or an instance of this class.
     */
    @Override
    public final AppRequestOptions b(c.b.a.t.e options) {
        return (AppRequestOptions) super.b(options);
    }

    @Override
    public final AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public final AppRequestOptions clone() {
        // The cast relies on super.clone() keeping the runtime class.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions f(Class<?> resourceClass) {
        return (AppRequestOptions) super.f(resourceClass);
    }

    @Override
    public final AppRequestOptions h(i value) {
        return (AppRequestOptions) super.h(value);
    }

    @Override
    public final AppRequestOptions j(j value) {
        return (AppRequestOptions) super.j(value);
    }

    @Override
    public final AppRequestOptions M() {
        // Unlike the other overrides, this one ignores super's result and returns this.
        super.M();
        return this;
    }

    @Override
    public final AppRequestOptions N() {
        return (AppRequestOptions) super.N();
    }

    @Override
    public final AppRequestOptions O() {
        return (AppRequestOptions) super.O();
    }

    @Override
    public final AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }

    @Override
    public final AppRequestOptions S(int first, int second) {
        return (AppRequestOptions) super.S(first, second);
    }

    @Override
    public final AppRequestOptions T(c.b.a.i value) {
        return (AppRequestOptions) super.T(value);
    }

    @Override
    public final <T> AppRequestOptions W(c.b.a.p.j<T> option, T value) {
        return (AppRequestOptions) super.W(option, value);
    }

    @Override
    public final AppRequestOptions X(h value) {
        return (AppRequestOptions) super.X(value);
    }

    @Override
    public final AppRequestOptions Z(float value) {
        return (AppRequestOptions) super.Z(value);
    }

    @Override
    public final AppRequestOptions a0(boolean value) {
        return (AppRequestOptions) super.a0(value);
    }

    @Override
    public final AppRequestOptions b0(n<Bitmap> value) {
        return (AppRequestOptions) super.b0(value);
    }

    @Override
    @SafeVarargs
    public final AppRequestOptions f0(n<Bitmap>... values) {
        return (AppRequestOptions) super.f0(values);
    }

    @Override
    public final AppRequestOptions g0(boolean value) {
        return (AppRequestOptions) super.g0(value);
    }
}
