package com.melberio.tattooeditor.others;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.b.a.l;
import c.b.a.q.h;
import c.b.a.q.m;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances and
 * keeps its options as {@link AppRequestOptions}.
 */
public class GlideRequestManager extends l {

    public GlideRequestManager(
            c.b.a.e glide,
            h lifecycle,
            m treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void s(c.b.a.t.e toSet) {
        // Wraps any other options type before storing it, so every value passed up from here is
        // AppRequestOptions.
        if (!(toSet instanceof AppRequestOptions)) {
            toSet = new AppRequestOptions().b(toSet);
        }
        super.s(toSet);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> i(Class<ResourceType> resourceClass) {
        // The casts in j(), k(), o() and loadFromString depend on the superclass creating its
        // builders through this method.
        return new GlideRequestBuilder<>(
                a /* glide */, this /* requestManager */, resourceClass, b /* context */);
    }

    @Override
    public GlideRequestBuilder<Bitmap> j() {
        return (GlideRequestBuilder<Bitmap>) super.j();
    }

    @Override
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    @Override
    public GlideRequestBuilder<Drawable> o(Integer integer) {
        return (GlideRequestBuilder<Drawable>) super.o(integer);
    }

    public GlideRequestBuilder<Drawable> loadFromString(String model) {
        return (GlideRequestBuilder<Drawable>) super.p(model);
    }
}
